package com.mitavo.app.view.main;

import android.content.DialogInterface;

/**
 * Confirm button of the nickname dialog; it only dismisses the dialog.
 */
class MainActivity$1 implements DialogInterface.OnClickListener {
	final MainActivity activity;
      MainActivity$1(MainActivity activity) {
      this.activity = activity;
      }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
