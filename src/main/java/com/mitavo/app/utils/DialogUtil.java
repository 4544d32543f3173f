/*
 * Shows one loading dialog at a time: showDialog first dismisses whatever dialog the static field
 * still holds, then creates and shows a new one with the tip text; exceptions in either step are
 * swallowed.
 */
package com.mitavo.app.utils;

import android.app.Dialog;
import android.content.Context;

import com.mitavo.app.ui.dialog.LoadingDialog;

public class DialogUtil {
	private static Dialog currentDialog;
	
	public static void showDialog(Context context, String title, String tip) {
		try {
			dismissDialog();
			currentDialog = LoadingDialog.createLoadingDialog(context,tip);
			currentDialog.show();
		} catch (Exception e) {
			
		}
	}
	
	public static void dismissDialog() {
		try {
			if (currentDialog != null) {
				if (currentDialog.isShowing()) {
					currentDialog.dismiss();
				}
			}
		} catch (Exception e) {
			
		}
	}
}
