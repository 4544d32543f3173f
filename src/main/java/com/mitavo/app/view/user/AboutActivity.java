package com.mitavo.app.view.user;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.utils.DeviceUtil;
import com.mitavo.app.utils.DialogUtil;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.view.BaseActivity;

/**
 * 关于我们: the installed version, a "new version" mark when the server names another one
 * (AboutVersionCallback), and the version button that checks for an update by hand.
 */
public class AboutActivity extends BaseActivity implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "user_about", R.layout.user_about));
		super.setTitleWithLeftButton("关于我们", ResourceHelper.getDrawableId(this, "back", R.drawable.back));

		PackageInfo pi = DeviceUtil.getPackageInfo(this);
		if (pi != null)
			((TextView) findViewById(ResourceHelper.getIdId(this, "sys_txt_version", R.id.sys_txt_version)))
					.setText(Html.fromHtml("示例理财   <small>" + pi.versionName + "</small>"));
		findViewById(ResourceHelper.getIdId(this, "about_btn_version", R.id.about_btn_version)).setOnClickListener(this);

		DialogUtil.showDialog(this, "提示", "");
		loadVersion(new AboutVersionCallback(this));
	}

	@Override
	public void onClick(View view) {
		// A manual check: the update dialog, or "当前版本已经是最新的".
		checkUpdate(true, true);
	}
}
