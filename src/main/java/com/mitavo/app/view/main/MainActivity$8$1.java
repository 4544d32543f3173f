package com.mitavo.app.view.main;

import android.content.DialogInterface;

/**
 * Confirm in the exit dialog: dismisses it and finishes the main activity, which leads to
 * onDestroy.
 */
class MainActivity$8$1 implements DialogInterface.OnClickListener {
	
	final MainActivity$8 outer;
	MainActivity$8$1(MainActivity$8 outer) {
		this.outer = outer;
	}

    @Override
    public void onClick(DialogInterface dialog, int which) {
		
		dialog.dismiss();
		outer.activity.finish();
		}
}
