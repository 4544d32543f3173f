package com.mitavo.app.view.main;

import android.view.View;

class NickNameDialog$Builder$1 implements View.OnClickListener {
	final NickNameDialogBuilder builder;
	final NickNameDialog dialog;
	
	NickNameDialog$Builder$1(NickNameDialogBuilder builder, NickNameDialog nicknamedialog) {
		this.builder = builder;
		dialog = nicknamedialog;
	}

	@Override
	public void onClick(View v) {
		// Reports the click as -1, the value of DialogInterface.BUTTON_POSITIVE, to the builder's
		// confirm listener.
		builder.confirmListener.onClick(dialog, -1);
	}

}
