package com.mitavo.app.ui.gesture;

/**
 * Receives what is drawn on a GesturePassWordView: a finished pattern of dot indices, or a message
 * when the drawing is too short to count.
 */
public interface GestureCallback {

	void onPatternComplete(String pattern);

	void onPatternError(String msg);
}
