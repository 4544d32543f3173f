/*
 * Reads the SMS rows at the given URI through the activity's managedQuery, sorted by date
 * descending. It returns the newest row as a single SmsMessage in a list, or null when the query
 * throws.
 */
package com.mitavo.app.receiver;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SmsQuery {

	private Activity activity;
	private Uri uri;
	/**
	 * Accumulates across calls on one instance; SmsObserver creates a new instance for each
	 * change, so the list holds one message there.
	 */
	List<SmsMessage> messages = new ArrayList<SmsMessage>();

	public SmsQuery(Activity activity, Uri uri) {
		this.activity = activity;
		this.uri = uri;
	}

	@SuppressWarnings("deprecation")
	public List<SmsMessage> query() {

		try {
			String[] columns = new String[] { "_id", "address", "person",
					"body", "date", "type" };
			// managedQuery ties the cursor to the activity's lifecycle.
			Cursor cursor = activity.managedQuery(uri,
					columns, null, null, "date desc"); // 排序方式
			int nameColumn = cursor.getColumnIndex("person");
			int phoneNumberColumn = cursor.getColumnIndex("address");
			int smsbodyColumn = cursor.getColumnIndex("body");
			int dateColumn = cursor.getColumnIndex("date");
			int typeColumn = cursor.getColumnIndex("type");

			if (cursor != null) {

				while (cursor.moveToNext()) {
					// 只取出最新的一条短信

					SmsMessage sms = new SmsMessage();
					sms.setPerson(cursor.getString(nameColumn));
					sms.setDate(cursor.getString(dateColumn));
					sms.setAddress(cursor.getString(phoneNumberColumn));
					sms.setBody(cursor.getString(smsbodyColumn));
					sms.setType(cursor.getString(typeColumn));
					messages.add(sms);
					// Stopping after the first row yields the newest message, given the date desc
					// order.
					break;

				}
				// 如果activity销毁系统将会自动关闭cursor
				// 但是用managedQuery实现的cursor，依赖activity的生命周期，
				// 所以在activity庭院方法中要调用activity.stopManagingCursor(cursor)
				if (Build.VERSION.SDK_INT < 14) {
					cursor.close();
				}
			}
			return messages;
		} catch (Exception e) {
			// Any exception is logged when it has a non-empty message, and the caller gets null
			// instead of a list.
			if (!StringUtils.isEmpty(e.getMessage())) {
				LogUtils.e(e.getMessage());
			}
			return null;
		}
	}

}
