// Stand-in for the Umeng social SDK (outside service, no registry serves it): shares a text. No platform
// SDK is there, so the text goes to Android's share chooser; the listener hears a() first, then
// a(media, 200, entity), or status -1 when no app can take the text.
package com.umeng.socialize.controller.impl;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.f;

public class ShareController {
	SocializeEntity entity = new SocializeEntity();

	public void postShare(Context context, SHARE_MEDIA media, String text, f listener) {
		listener.a();
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
		Intent chooser = Intent.createChooser(send, null);
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		int status = 200;
		try {
			context.startActivity(chooser);
		} catch (ActivityNotFoundException e) {
			status = -1;
		}
		listener.a(media, status, entity);
	}
}
