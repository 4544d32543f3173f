/*
 * Shows the screen where a user draws a new gesture password. onCreate inflates the layout, binds
 * the grid, hint text, reset button and indicator, and then wires the header button and a
 * GestureSetPasswordCallback for finished gestures. The header right button and the back key share
 * one exit rule: open MainActivity when it is not active, otherwise just finish.
 */
package com.mitavo.app.view.login;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.ui.gesture.GesturePassWordView;
import com.mitavo.app.ui.gesture.LockIndicatorView;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.main.MainActivity;

/**
 * 设置手势密码 设置画面
 */
public class GestureSetPasswordActivity extends BaseActivity implements View.OnClickListener{

	GesturePassWordView gestureView;
	LockIndicatorView indicatorView;
	Button resetButton;
	private TextView toastView;
	/**
	 * Nothing in this class sets this to a value. The reset button clears it back to null.
	 */
	String pendingPassword;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// 初始化一个显示各个点的viewGroup
			gestureView = (GesturePassWordView) findViewById(R.id.gesture_set_password_View);
		} catch (Exception ex) {
			finish();
		}
		setContentView(ResourceHelper.getLayoutId(this,
				"login_gesture_set", R.layout.login_gesture_set));
		
		super.setTitleWithLeftButton("设置手势密码", ResourceHelper.getDrawableId(this, "back", R.drawable.back));

		// This binds the views, so it has to run before initListeners, which puts the completion
		// listener on gestureView.
		initViews();
		initListeners();
		AnalyticsHelper.onEvent(GestureSetPasswordActivity.this, "GestureSet");// 手势密码设置
	}
	
	/**
	 * 初始化画面控件。
	 */
	private void initViews() {
		gestureView = (GesturePassWordView) findViewById(ResourceHelper
				.getIdId(this, "gesture_set_password_View", R.id.gesture_set_password_View));
		toastView = (TextView) findViewById(ResourceHelper.getIdId(
				this, "gesture_txt_toast", R.id.gesture_txt_toast));
		resetButton = (Button) findViewById(ResourceHelper.getIdId(
				this, "gesture_set_btn_reset", R.id.gesture_set_btn_reset));
		resetButton.setOnClickListener(this);
		indicatorView = (LockIndicatorView) findViewById(ResourceHelper
				.getIdId(this, "gesture_set_view", R.id.gesture_set_view));
	}
	
	/**
	 * 初始化HEADER按钮和手势监听器。
	 */
	private void initListeners() {
		// The right header button is made visible here, so the user can leave without setting a
		// gesture, by the same rule as the back key.
		super.headerRightButton.setVisibility(View.VISIBLE);
		super.headerRightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!MainActivity.isActive){
					next(MainActivity.class, null, true);
				}else{
					finish();
				}
			}
		});
		
		gestureView.setOnCompleteListener(new GestureSetPasswordCallback(this));
	}

	public void onClick(View v) {
		// Only resetButton uses this listener, so every click is a reset. It clears the indicator
		// path, the drawn gesture, the button label and pendingPassword, and puts back the
		// starting hint.
		indicatorView.setPath("");
		this.gestureView.clear();
		showToast("设置手势密码");
		resetButton.setText("");
		pendingPassword = null;
	}
	
	public void showToast(String message) {
		toastView.setText(Html.fromHtml(message));
	}
	
	@Override
	public void onBackPressed() {
		// When MainActivity.isActive is false, MainActivity is opened. Otherwise this screen only
		// finishes.
		if(!MainActivity.isActive){
			next(MainActivity.class, null, true);
		}else{
			finish();
		}
	}
}
