/*
 * Builds a NickNameDialog through chained setters for the message and the confirm button. create()
 * then inflates the layout, fills it in and returns the dialog. create casts the context to
 * Activity for every resource lookup, so the context must be an Activity. The dialog is not
 * cancelable, so the back key does not close it.
 */
package com.mitavo.app.view.main;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.utils.ResourceHelper;

public class NickNameDialogBuilder {

	private Context context;

	private String message;

	private String buttonText;
	/**
	 * -1 means the button keeps the layout's own background; setConfirmButton overwrites this
	 * value.
	 */
	private int buttonBackground = -1;

	DialogInterface.OnClickListener confirmListener;

	public NickNameDialogBuilder(Context context) {
		this.context = context;
	}

	public NickNameDialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	public NickNameDialogBuilder setConfirmButton(String buttonText,
			int buttonBackground, DialogInterface.OnClickListener listener) {
		this.buttonText = buttonText;
		this.buttonBackground = buttonBackground;
		this.confirmListener = listener;
		return this;
	}

	@SuppressWarnings("deprecation")
	public NickNameDialog create() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final NickNameDialog dialog = new NickNameDialog(context,
				R.style.dialog_untran);

		dialog.setCancelable(false);

		View layout = inflater.inflate(ResourceHelper.getLayoutId(
				(Activity) context, "main_nickname_dialog",
				R.layout.main_nickname_dialog), null);

		layout.setBackgroundResource((ResourceHelper.getDrawableId(
				(Activity) context, "shape_u_dialog", R.drawable.shape_u_dialog)));
		dialog.addContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		int btnConfirmId = ResourceHelper.getIdId((Activity) context,
				"nk_btn_confirm", R.id.nk_btn_confirm);
		// Without button text the button stays as inflated, with no text, background or click
		// handler set from here.
		if (buttonText != null) {
			Button btnConfirm = ((Button) layout.findViewById(btnConfirmId));
			btnConfirm.setText(buttonText);
			if (buttonBackground != -1) {
				btnConfirm.setBackgroundResource(buttonBackground);
			}
			if (confirmListener != null) {
				btnConfirm.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Forwards the tap as a positive-button click on this dialog; nothing here
						// dismisses the dialog.
						confirmListener.onClick(dialog,
								DialogInterface.BUTTON_POSITIVE);
					}
				});
			}
		}

		// The message is parsed with Html.fromHtml, so tags in it show as formatting.
		if (message != null) {
			((TextView) layout.findViewById(ResourceHelper.getIdId(
					(Activity) context, "nk_txt_msg", R.id.nk_txt_msg)))
					.setText(Html.fromHtml(message));
		}

		// Sets as the window content the same layout that addContentView just added.
		dialog.setContentView(layout);
		return dialog;
	}

	/**
	 * Does the same forwarding as the anonymous listener in create, for a builder and dialog given
	 * at construction. It reads the builder's listener only when tapped, so a later
	 * setConfirmButton changes what it calls.
	 */
	static class ConfirmClickListener implements View.OnClickListener {
		final NickNameDialogBuilder builder;
		final NickNameDialog dialog;
	
		ConfirmClickListener(NickNameDialogBuilder builder, NickNameDialog dialog) {
			this.builder = builder;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			builder.confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		}

	}
}
