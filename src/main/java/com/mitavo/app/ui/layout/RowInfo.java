/*
 * Row record written by AutoBreakLayout.onMeasure and read by its onLayout; each value is cast to
 * short, so it must fit -32768..32767.
 */
package com.mitavo.app.ui.layout;

class RowInfo {
	
	final AutoBreakLayout layout;
	public short itemCount;
	public short freeWidth;
	public short height;
	RowInfo(AutoBreakLayout layout, int itemCount, int freeWidth, int height) {
		this.layout = layout;
		this.itemCount = (short) itemCount;
		this.freeWidth = (short) freeWidth;
		this.height = (short) height;
	}
}
