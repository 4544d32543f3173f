/*
 * Builds Toast objects with a custom view: the ui_toast layout is inflated, its message text is
 * set from HTML, and the toast is centered vertically with the given duration. The second helper
 * also makes the layout's image visible. Both cast the context to Activity to resolve resource
 * ids, and they return null when any step throws, so callers must check for null and then call
 * show() themselves.
 */
package com.mitavo.app.ui.toast;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mitavo.app.R;
import com.mitavo.app.utils.ResourceHelper;

public class ToastHelper extends Toast {
	/**
	 * The static helpers never create instances of this class; they return plain Toast objects.
	 */
	protected ToastHelper() {
		super(null);
	}

	/**
	 * 创建居中显示的自定义提示，失败时返回 null
	 */
	public static Toast makeToast(final Context context, String msg,
			int duration) {
		Toast toast = null;
		try {
			toast = new Toast(context);
			// A context that is not an Activity makes the cast below throw a ClassCastException,
			// which the catch turns into a null result.
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(
					ResourceHelper.getLayoutId((Activity)context, "ui_toast", R.layout.ui_toast), null);
			TextView text = (TextView) layout.findViewById(ResourceHelper.getIdId((Activity)context, "message", R.id.message));
			// Html.fromHtml lets callers pass markup in msg, which appears styled in the text.
			text.setText(Html.fromHtml(msg));
			toast.setView(layout);
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.setDuration(duration);

		} catch (Exception e) {
			toast = null;
		}

		return toast;
	}

	public static Toast makeToastWithImage(final Context context, String msg,
			int duration) {
		Toast toast = null;
		try {
			toast = new Toast(context);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(
					ResourceHelper.getLayoutId((Activity)context, "ui_toast", R.layout.ui_toast), null);
			TextView text = (TextView) layout.findViewById(ResourceHelper.getIdId((Activity)context, "message", R.id.message));
			ImageView img = (ImageView) layout.findViewById(ResourceHelper.getIdId((Activity)context, "img", R.id.img));
			// This is the only step that differs from makeToast; a layout without an "img" view
			// causes a null result.
			img.setVisibility(View.VISIBLE);
			text.setText(Html.fromHtml(msg));
			toast.setView(layout);
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.setDuration(duration);

		} catch (Exception e) {
			toast = null;
		}

		return toast;
	}
}
