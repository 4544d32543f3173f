/*
 * Shows the password login screen for a user whose session is already saved. It displays that
 * user's masked phone, nickname and avatar, and the user types a phone number and password to log
 * in again. login checks both fields and posts them to the token endpoint with a Login2Callback,
 * which is given the same phone and password. The other buttons lead to registration, password
 * recovery or the plain LoginActivity.
 */
package com.mitavo.app.view.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.mitavo.app.R;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.common.UserSession;
import com.mitavo.app.a.a.stock.StockRepository;
import com.mitavo.app.entity.request.login.LoginReqData;
import com.mitavo.app.entity.response.Login.User;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.SpacingFormatter;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.getbackpwd.GetBackActivity;

import java.io.Serializable;

/**
 * 输入密码登录画面
 */
public class Login2Activity extends BaseActivity implements View.OnClickListener{
	// UI references.
	private Button registerButton;
	private Button loginButton;
	private Button forgetButton;
	private Button otherButton;
	private TextView phoneText;
	private TextView nameText;
	private EditText passwordEdit;
	private EditText phoneEdit;
	private ImageView avatarImage;
	/**
	 * Used by showSavedUser to load the avatar from its URL into avatarImage.
	 */
	private BitmapUtils bitmapUtils;

	StockRepository helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "login2", R.layout.login2));

		super.setTitleWithLeftButton("登录", ResourceHelper.getDrawableId(this, "back", R.drawable.back));
		// The helper and bitmapUtils are created before the views are bound and the saved user
		// is shown, because showSavedUser uses bitmapUtils.
		helper = new StockRepository(this);
		bitmapUtils = new BitmapUtils(this);
		initViews();
		showSavedUser();
	}

	private void initViews() {
		phoneEdit = (EditText) findViewById(ResourceHelper
				.getIdId(this, "login_edit_phone", R.id.login_edit_phone));
		SpacingFormatter.addSpacingWatcher(phoneEdit);
		passwordEdit = (EditText) findViewById(ResourceHelper
				.getIdId(this, "login_edit_pwd", R.id.login_edit_pwd));

		forgetButton = (Button) findViewById(ResourceHelper.getIdId(
				this, "login2_btn_forget", R.id.login2_btn_forget));
		forgetButton.setOnClickListener(this);
		
		otherButton = (Button) findViewById(ResourceHelper.getIdId(
				this, "login2_btn_other", R.id.login2_btn_other));
		otherButton.setOnClickListener(this);
		
		registerButton = (Button) findViewById(ResourceHelper.getIdId(
				this, "login2_btn_register", R.id.login2_btn_register));
		registerButton.setOnClickListener(this);
		
		loginButton = (Button) findViewById(ResourceHelper.getIdId(
				this, "login2_btn", R.id.login2_btn));
		loginButton.setOnClickListener(this);

		avatarImage = (ImageView) findViewById(ResourceHelper
				.getIdId(this, "account_img", R.id.account_img));
		phoneText = (TextView) findViewById(ResourceHelper.getIdId(
				this, "login2_txt_phone", R.id.login2_txt_phone));
		nameText = (TextView) findViewById(ResourceHelper.getIdId(
				this, "login2_txt_name", R.id.login2_txt_name));
	}

	/**
	 * 显示已保存用户的手机号、昵称和头像。
	 */
	private void showSavedUser() {
		// Both the session and its token are checked for null. If either is null, or the token has
		// no user, the phone and name views keep their layout text and the default avatar is
		// shown.
		UserSession userSession = super.getUserSession();
		User user = null;
		if (userSession != null && userSession.getUserToken() != null) {
			user = userSession.getUserToken().getUser();
			if(user != null){
				String phone = user.getMobile();
				// The number is masked to its first three and last four characters, so 13812345678
				// becomes 138 *** 5678.
				phoneText.setText(phone.substring(0, 3) + " *** "
						+ phone.substring(phone.length() - 4));
				nameText.setText(user.getNickName());
			}
		}
		
		// The avatar is loaded from that same user's avatar URL when one is set. Otherwise a fixed
		// drawable is used as the background.
		if(user != null && !StringUtils.isEmpty(user.getAvatar(), true)){
			bitmapUtils.display(avatarImage, user.getAvatar());
		}else{			
			avatarImage.setBackgroundResource(ResourceHelper.getDrawableId(this, "user2", R.drawable.user2));
		}
	}

	/**
	 * 验证输入。
	 */
	private boolean checkInput() {
		boolean ok = false;
		// Spaces are removed before the check, so a phone of only spaces counts as empty. The
		// phone is checked before the password, and only the first failure is shown, with that
		// field's hint as the warning text.
		if (StringUtils.isEmpty(phoneEdit.getText().toString().replaceAll(" ", ""), true)) {
			super.showWarning(phoneEdit.getHint().toString());
		} else if (StringUtils.isEmpty(passwordEdit.getText().toString(), true)) {
			super.showWarning(passwordEdit.getHint().toString());
		} else {
			ok = true;
		}
		return ok;
	}

	/**
	 * 验证输入并发送登录请求。
	 */
	private void login() {
		if (checkInput()) {
			String password = passwordEdit.getText().toString();
			// The phone is sent without spaces, while the password is sent exactly as typed.
			String phone = phoneEdit.getText().toString().replaceAll(" ", "");
			LoginReqData data = new LoginReqData();
			data.setLoginName(phone);
			data.setPassword(password);
			// The callback is given the same phone and password that go into the request.
			super.getRequester().post(null, data, SystemDataInterface.TOKEN_URL, new Login2Callback(this, phone, password), true,
					"登录中...");
		}
	}

	@Override
	public void onClick(View v) {
		// Ids are compared with the bound buttons, so each branch matches one button. Only the
		// login branch records an analytics event.
		if (v.getId() == registerButton.getId()) {
			next(RegisterActivity.class, null, true);
		} else if (v.getId() == loginButton.getId()) {
			AnalyticsHelper.onEvent(Login2Activity.this, "Login");// 登录
			login();
		}else if(v.getId() == forgetButton.getId()){
			// Password recovery receives LoginActivity under the key backActivityName, just as it
			// does from LoginActivity itself.
			next(GetBackActivity.class, new String[] { "backActivityName" },
					new Serializable[] { LoginActivity.class }, true);
		}else if(v.getId() == otherButton.getId()){
			next(LoginActivity.class, null, true);
		}
	}
}
