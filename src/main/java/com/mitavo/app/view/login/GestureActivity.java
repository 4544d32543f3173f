/*
 * Shows the gesture-password login screen. onCreate inflates the layout, binds the hint text, two
 * buttons and the gesture grid, and hands finished gestures to a GestureActivityCallback built on
 * this activity. The forget button opens a confirm dialog that leads to Login2Activity, and the
 * other-account button goes straight to LoginActivity. showToast writes HTML-formatted hints into
 * the hint view.
 */
package com.mitavo.app.view.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.a.a.stock.StockRepository;
import com.mitavo.app.ui.dialog.DialogBuilder;
import com.mitavo.app.ui.gesture.GesturePassWordView;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.view.BaseActivity;

/**
 * 手势密码登录画面
 */
public class GestureActivity extends BaseActivity implements View.OnClickListener {

	GesturePassWordView gestureView;
	TextView toastView;
	StockRepository helper;
	private Button forgetButton;
	private Button otherAccountButton;

	/**
	 * Static, so every instance and other classes share one value. It starts at 5, and
	 * RegisterSuccessListener sets it back to 5 after a registration.
	 */
	public static int loginErrorNum = 5;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this,
				"login_gesture", R.layout.login_gesture));

		toastView = (TextView) findViewById(ResourceHelper.getIdId(
				this, "gesture_txt_toast", R.id.gesture_txt_toast));
		helper = new StockRepository(this);

		forgetButton = (Button) findViewById(ResourceHelper.getIdId(
				this, "gesture_btn1", R.id.gesture_btn1));
		forgetButton.setOnClickListener(this);

		otherAccountButton = (Button) findViewById(ResourceHelper
				.getIdId(this, "gesture_btn2", R.id.gesture_btn2));
		otherAccountButton.setOnClickListener(this);

		// 初始化一个显示各个点的viewGroup
		try {
			gestureView = (GesturePassWordView) findViewById(ResourceHelper
					.getIdId(this, "gesture_password_view", R.id.gesture_password_view));
		} catch (Exception ex) {
			finish();
		}
		// 设置手势输入完成的监听器
		gestureView.setOnCompleteListener(new GestureActivityCallback(this));
	}

	/**
	 * 忘记手势密码提示框
	 */
	private void showForgetGestureDialog() {
		// 提示对话框
		DialogBuilder builder = new DialogBuilder(this);
		builder.setMessage("忘记手势密码，需要重新登录");
		builder.setPositiveButton("确 定", ResourceHelper.getDrawableId(this, "shape_btn_red", R.drawable.shape_btn_red),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						AnalyticsHelper.onEvent(GestureActivity.this, "ForgetGestureConfirm");// 忘记手势密码确定
						dialog.dismiss();
						// Confirming records an event, dismisses the dialog and then moves to the
						// password login screen. Cancelling only dismisses the dialog.
						next(Login2Activity.class, null, true);
					}
				});
		builder.setNegativeButton("取 消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	public void onClick(View v) {
		// The ids are resolved with the same names and fallbacks used in onCreate, so they match
		// the bound buttons. A click from any other view does nothing.
		int forgetButtonId = ResourceHelper.getIdId(this,
				"gesture_btn1", R.id.gesture_btn1);
		int otherAccountButtonId = ResourceHelper.getIdId(this,
				"gesture_btn2", R.id.gesture_btn2);

		if (v.getId() == forgetButtonId) {
			AnalyticsHelper.onEvent(this, "ForgetGesture");// 忘记手势密码
			showForgetGestureDialog();
		} else if (v.getId() == otherAccountButtonId) {
			AnalyticsHelper.onEvent(this, "OtherAccount");// 其他账户登录
			next(LoginActivity.class, null, true);
		}
	}
	
	public void showToast(String message) {
		// The message is parsed as HTML, so callers can pass markup such as line breaks or colored
		// text.
		toastView.setText(Html.fromHtml(message));
	}
}
