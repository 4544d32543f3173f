/*
 * Fills the profile fields from the current user once, then reacts to clicks. The avatar opens a
 * bottom popup whose camera or gallery button starts a picker for a result; onActivityResult
 * scales that picture, encodes it as Base64 JPEG and posts it. Logout clears the user, closes the
 * open screens and starts the main screen. This activity is the one listener for both its own
 * buttons and the popup's.
 */
package com.mitavo.app.view.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.mitavo.app.R;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.user.AvatarReqData;
import com.mitavo.app.entity.response.Login.User;
import com.mitavo.app.ui.img.CircleImageView;
import com.mitavo.app.utils.BitmapEncoder;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.utils.SysApplication;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.login.ResetGestureActivity;
import com.mitavo.app.view.login.ResetPwdActivity;
import com.mitavo.app.view.main.MainActivity;

/**
 * 个人资料: the profile of the logged-in user; the avatar is replaced by a camera shot or a
 * gallery picture (uploaded, then shown by AvatarCallback); buttons to reset the login password
 * and the gesture, and to log out.
 */
public class UserDetailActivity extends BaseActivity implements OnClickListener {
	/**
	 * Request codes for startActivityForResult; onActivityResult handles only these two and passes
	 * any other code to the superclass.
	 */
	static final int REQUEST_CAMERA = 1;
	static final int REQUEST_PHOTO = 2;

	BitmapUtils bitmapUtils;
	/**
	 * The placeholder shown while the avatar loads.
	 */
	int defaultLoadingResId;
	CircleImageView avatarView;

	private View mainLayout;
	private View pwdButton;
	private View gestureButton;
	private View logoutButton;
	/**
	 * Created anew each time the avatar is tapped; onClick dismisses it when any popup button is
	 * pressed.
	 */
	private PopupWindow picturePopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "user_detail", R.layout.user_detail));
		super.setTitleWithLeftButton("个人资料", ResourceHelper.getDrawableId(this, "back", R.drawable.back));

		bitmapUtils = new BitmapUtils(this);
		defaultLoadingResId = ResourceHelper.getDrawableId(this, "user2", R.drawable.user2);

		mainLayout = findViewById(ResourceHelper.getIdId(this, "userdetail_main", R.id.userdetail_main));
		avatarView = (CircleImageView) findViewById(ResourceHelper.getIdId(this, "account_img", R.id.account_img));
		avatarView.setOnClickListener(this);
		pwdButton = findViewById(ResourceHelper.getIdId(this, "userdetail_btn_pwd", R.id.userdetail_btn_pwd));
		pwdButton.setOnClickListener(this);
		gestureButton = findViewById(ResourceHelper.getIdId(this, "userdetail_btn_gesture", R.id.userdetail_btn_gesture));
		gestureButton.setOnClickListener(this);
		logoutButton = findViewById(ResourceHelper.getIdId(this, "userdetail_btn_logout", R.id.userdetail_btn_logout));
		logoutButton.setOnClickListener(this);

		showUser();
	}

	/**
	 * Runs once from onCreate, so later changes to the user show only when the screen is created
	 * again.
	 */
	private void showUser() {
		User user = getCurrentUser();
		setText("userdetail_txt_nickName", R.id.userdetail_txt_nickName, user.getNickName());
		String mobile = user.getMobile();
		// Keeps the first three and last three digits, e.g. 12345678901 becomes 123 ***** 901,
		// while the next field shows the full number.
		setText("userdetail_txt_phone1", R.id.userdetail_txt_phone1,
				mobile.substring(0, 3) + " ***** " + mobile.substring(mobile.length() - 3));
		setText("userdetail_txt_phone", R.id.userdetail_txt_phone, mobile);
		// A non-blank real name counts as verified; then the ID number is shown too, otherwise
		// both fields read 未认证.
		boolean authed = !StringUtils.isEmpty(user.getRealName(), true);
		setText("userdetail_txt_name", R.id.userdetail_txt_name, authed ? user.getRealName() : "未认证");
		setText("userdetail_txt_idNo", R.id.userdetail_txt_idNo, authed ? user.getIdNo() : "未认证");
		// The placeholder is configured before display so that it applies to this load.
		bitmapUtils.configDefaultLoadingImage(defaultLoadingResId);
		bitmapUtils.display(avatarView, user.getAvatar());
	}

	private void setText(String name, int id, String text) {
		((TextView) findViewById(ResourceHelper.getIdId(this, name, id))).setText(text);
	}

	/** The choice of camera, gallery or cancel, at the bottom of the screen. */
	private void showPicturePopup() {
		View view = getLayoutInflater().inflate(ResourceHelper.getLayoutId(this, "ui_select_pic", R.layout.ui_select_pic), null);
		view.findViewById(ResourceHelper.getIdId(this, "selectpic_btn_camera", R.id.selectpic_btn_camera)).setOnClickListener(this);
		view.findViewById(ResourceHelper.getIdId(this, "selectpic_btn_photo", R.id.selectpic_btn_photo)).setOnClickListener(this);
		view.findViewById(ResourceHelper.getIdId(this, "selectpic_btn_canel", R.id.selectpic_btn_canel)).setOnClickListener(this);
		picturePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A transparent background together with outside-touchable lets a tap outside close the
		// popup; focusable true in the constructor lets the back key close it.
		picturePopup.setBackgroundDrawable(new ColorDrawable(0));
		picturePopup.setOutsideTouchable(true);
		picturePopup.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v) {
		if (v == avatarView) {
			showPicturePopup();
		} else if (v == pwdButton) {
			next(ResetPwdActivity.class, null, false);
		} else if (v == gestureButton) {
			next(ResetGestureActivity.class, null, false);
		} else if (v == logoutButton) {
			// Every open screen shows the old user: all close and the main screen starts anew.
			logoutUser();
			SysApplication.getInstance().finishActivities();
			next(MainActivity.class, null, false);
		} else {
			// The remaining clickable views are the popup's camera, gallery and cancel buttons;
			// each closes the popup, and cancel does nothing more.
			picturePopup.dismiss();
			if (v.getId() == ResourceHelper.getIdId(this, "selectpic_btn_camera", R.id.selectpic_btn_camera)) {
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
			} else if (v.getId() == ResourceHelper.getIdId(this, "selectpic_btn_photo", R.id.selectpic_btn_photo)) {
				startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PHOTO);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes go to the superclass; a cancelled pick or an empty result leaves the
		// avatar unchanged.
		if ((requestCode != REQUEST_CAMERA && requestCode != REQUEST_PHOTO) || resultCode != RESULT_OK || data == null) {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
		try {
			// The camera hands back a small picture; a gallery one is made at most 300 px wide.
			Bitmap bitmap = requestCode == REQUEST_CAMERA ? (Bitmap) data.getExtras().get("data")
					: MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
			// Scales to 300 px wide keeping the aspect ratio, with integer math: 600×800 becomes
			// 300×400, and 1000×750 becomes 300×225.
			if (bitmap.getWidth() > 300) {
				bitmap = Bitmap.createScaledBitmap(bitmap, 300, bitmap.getHeight() * 300 / bitmap.getWidth(), true);
			}
			AvatarReqData avatar = new AvatarReqData();
			avatar.setAvatarData(BitmapEncoder.toBase64Jpeg(bitmap));
			// The upload shows 头像上传中... while it runs; nothing on this screen changes until
			// AvatarCallback handles the answer.
			getRequester().post(getUserToken(), avatar, SystemDataInterface.AVATAR_URL, new AvatarCallback(this), true,
					"头像上传中...");
		} catch (Exception e) {
			// Any failure while reading, scaling or encoding, including a camera result without a
			// data extra, ends here with a request to choose again.
			showWarning("图片读取失败，请重新选择");
		}
	}
}
