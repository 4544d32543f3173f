package com.mitavo.app.view.main;

import android.content.DialogInterface;

/**
 * Cancel in the exit dialog: only dismisses it.
 */
class MainActivity$8$2 implements DialogInterface.OnClickListener {
	final MainActivity$8 outer;
	MainActivity$8$2(MainActivity$8 outer) {
		this.outer = outer;
	}

		@Override
		public void onClick(DialogInterface dialog, int which) {

			dialog.dismiss();
		}
}
