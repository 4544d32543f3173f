/*
 * Callback interface whose single method receives an integer position.
 */
package com.mitavo.app.ui.chart;

public interface OnPositionChangeListener
{
    public void onPositionChanged(int position);
}
