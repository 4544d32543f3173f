package com.mitavo.app.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mitavo.app.receiver.SmsObserver;

/**
 * Base of the screens that take an SMS code: while one is open, each new SMS's body is handed to
 * processSmsBody, which a screen overrides to fill in the code.
 */
public class BaseSmsActivity extends BaseActivity {

	private SmsObserver smsObserver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerSmsReceiver();
	}

	/** Watches content://sms/ (once per screen). */
	protected void registerSmsReceiver() {
		if (smsObserver == null) {
			try {
				smsObserver = new SmsObserver(new Handler(), this);
				getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
			} catch (Exception e) {
				smsObserver = null;
			}
		}
	}

	/** The body of the newest SMS; nothing by default. */
	public void processSmsBody(String body) {
	}

	protected void hideKeyboard() {
		View focus = getCurrentFocus();
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	@Override
	protected void onDestroy() {
		if (smsObserver != null) {
			getContentResolver().unregisterContentObserver(smsObserver);
			smsObserver = null;
		}
		super.onDestroy();
	}
}
