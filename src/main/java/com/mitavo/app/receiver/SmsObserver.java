/*
 * When the observed content changes and the activity is a BaseSmsActivity, queries the SMS inbox
 * newest first and passes the body of the newest message to its processSmsBody.
 */
package com.mitavo.app.receiver;

import android.app.Activity;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.BaseSmsActivity;

import java.util.List;

/**
 * 监听短信运营商短信
 * 
 */
public class SmsObserver extends ContentObserver {

	private Activity activity;

	/**
	 * Result of the latest query, replaced on each change.
	 */
	private List<SmsMessage> smsList;

	public SmsObserver(Handler handler, Activity activity) {
		super(handler);
		this.activity = activity;
	}

	@Override
	public void onChange(boolean selfChange) {
		if (activity instanceof BaseSmsActivity) {
			Uri inboxUri = Uri.parse("content://sms/inbox");
            SmsQuery smsQuery = new SmsQuery(activity, inboxUri);
            smsList = smsQuery.query();
			// Other activity types get no query at all.
			if (!StringUtils.isEmpty(smsList)) {
				String body = smsList.get(0).getBody();
				((BaseSmsActivity) activity).processSmsBody(body);
			}
		}

		super.onChange(selfChange);

	}
}
