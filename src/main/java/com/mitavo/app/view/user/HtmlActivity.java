package com.mitavo.app.view.user;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.mitavo.app.R;
import com.mitavo.app.common.Contants;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.BaseActivity;

/**
 * A web page: extra "name" is the title; extra "url" (the banners) is loaded as given, else the
 * server's page for extra "type" (教程, 帮助中心, the agreements ...), with nickName, userId and
 * stockName as its query when given (the investment agreement).
 */
public class HtmlActivity extends BaseActivity {
	Dialog loadingDialog;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "user_html", R.layout.user_html));
		Bundle extras = getIntent().getExtras();
		super.setTitleWithLeftButton(extras.getString("name"), ResourceHelper.getDrawableId(this, "back", R.drawable.back));

		webView = (WebView) findViewById(ResourceHelper.getIdId(this, "help_view", R.id.help_view));
		webView.setWebViewClient(new HtmlWebViewClient(this));

		String url = extras.getString("url");
		if (StringUtils.isEmpty(url, true)) {
			url = Contants.SERVER_URL + SystemDataInterface.HTML_URL + extras.getString("type");
			String query = "";
			for (String name : new String[] { "nickName", "userId", "stockName" }) {
				if (extras.getString(name) != null) {
					query += (query.length() == 0 ? "?" : "&") + name + "=" + Uri.encode(extras.getString(name));
				}
			}
			url += query;
		}
		webView.loadUrl(url);
	}
}
