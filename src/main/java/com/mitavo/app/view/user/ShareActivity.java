/*
 * Builds one fixed download message from the slogan and the server's download page under HTML_URL.
 * It hands that message, with the chosen media, to the sharing controller, and learns the outcome
 * only through ShareListener.
 */
package com.mitavo.app.view.user;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.mitavo.app.R;
import com.mitavo.app.common.Contants;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.view.BaseActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.impl.ShareController;

/**
 * 分享下载: shares the app's download text to WeChat friends, WeChat moments, Sina Weibo or SMS;
 * ShareListener tells the outcome.
 */
public class ShareActivity extends BaseActivity implements OnClickListener {
	/**
	 * The three buttons are kept only to tell the clicked view apart in onClick; the SMS button
	 * needs no field because it is the fallback.
	 */
	private View weixinButton;
	private View circleButton;
	private View sinaButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "user_share", R.layout.user_share));
		super.setTitleWithLeftButton("分享下载", ResourceHelper.getDrawableId(this, "back", R.drawable.back));

		weixinButton = findViewById(ResourceHelper.getIdId(this, "share_btn_weixin1", R.id.share_btn_weixin1));
		circleButton = findViewById(ResourceHelper.getIdId(this, "share_btn_weixin2", R.id.share_btn_weixin2));
		sinaButton = findViewById(ResourceHelper.getIdId(this, "share_btn_sina", R.id.share_btn_sina));
		weixinButton.setOnClickListener(this);
		circleButton.setOnClickListener(this);
		sinaButton.setOnClickListener(this);
		findViewById(ResourceHelper.getIdId(this, "share_btn_sms", R.id.share_btn_sms)).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Chosen by view identity: any clicked view that is none of the three kept buttons, here
		// the SMS button, shares by SMS.
		SHARE_MEDIA media = view == weixinButton ? SHARE_MEDIA.WEIXIN : view == circleButton ? SHARE_MEDIA.WEIXIN_CIRCLE
				: view == sinaButton ? SHARE_MEDIA.SINA : SHARE_MEDIA.SMS;
		// A new controller is made per click; the link is built like HtmlActivity's server pages,
		// with the type download.
		new ShareController().postShare(this, media, "我在用示例理财，快来下载吧：" + Contants.SERVER_URL + SystemDataInterface.HTML_URL + "download",
				new ShareListener(this));
	}
}
