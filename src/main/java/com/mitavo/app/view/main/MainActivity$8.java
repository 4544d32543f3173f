package com.mitavo.app.view.main;

import android.view.View;

import com.mitavo.app.ui.dialog.DialogBuilder;

/**
 * SDK layout click: asks whether to exit the app, with a confirm handler and a cancel handler.
 */
class MainActivity$8 implements View.OnClickListener {
	final MainActivity activity;
	MainActivity$8(MainActivity activity) {
	this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DialogBuilder builder = new DialogBuilder(this.activity);
		builder.setMessage("是否退出本炒股应用?");
		builder.setPositiveButton("确 定", new MainActivity$8$1(this));
		builder.setNegativeButton("取 消", new MainActivity$8$2(this));
		builder.createWithIcon(2130837902).show();
		}
}
