/*
 * Shows the find-password choice screen. onCreate binds two buttons to this activity: one records
 * an event and opens GetBackActivity, and the other finishes this screen.
 */
package com.mitavo.app.view.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mitavo.app.R;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.getbackpwd.GetBackActivity;

/**
 * 找回密码画面
 */
public class LoginGetBackActivity extends BaseActivity implements View.OnClickListener {
	// UI references.
	private Button getBackButton;
	private Button mainButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "login_getback", R.layout.login_getback));
		super.setTitleWithLeftButton("找回密码", ResourceHelper.getDrawableId(this, "back", R.drawable.back));

		getBackButton = (Button) findViewById(ResourceHelper.getIdId(this,
				"logingetback_btn_getback", R.id.logingetback_btn_getback));
		getBackButton.setOnClickListener(this);
		
		mainButton = (Button) findViewById(ResourceHelper.getIdId(this,
				"logingetback_btn_main", R.id.logingetback_btn_main));
		mainButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Ids come from the bound buttons, so clicks from any other view are ignored. Unlike
		// LoginActivity, this screen passes no backActivityName to GetBackActivity.
		if (v.getId() == getBackButton.getId()) {
			AnalyticsHelper.onEvent(LoginGetBackActivity.this, "GetBackPwd");// 找回密码
			next(GetBackActivity.class, null, true);
		} else if (v.getId() == mainButton.getId()){
			finish();
		}
	}
}
