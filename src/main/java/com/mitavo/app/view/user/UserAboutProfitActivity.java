/*
 * Shows a fixed layout under the title 关于收益 with a back button; nothing is loaded or handled
 * beyond what the base activity does.
 */
package com.mitavo.app.view.user;

import android.os.Bundle;

import com.mitavo.app.R;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.view.BaseActivity;

/**
 * "关于收益": explains the figures of the balance screen; text only.
 */
public class UserAboutProfitActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "user_about_profit", R.layout.user_about_profit));
		super.setTitleWithLeftButton("关于收益", ResourceHelper.getDrawableId(this, "back", R.drawable.back));
	}
}
