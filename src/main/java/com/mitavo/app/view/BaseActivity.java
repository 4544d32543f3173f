/*
 * Base activity that the app's screens share for session handling, navigation, the header bar,
 * warnings and server requests. onCreate opens the private preferences file that every session
 * method reads and writes, registers broadcast receivers that onDestroy later unregisters, and
 * adds the activity to SysApplication. The user session is stored as encrypted JSON and decoded
 * again on each read, so every check sees the latest saved state rather than a cached copy. Polled
 * stock prices arrive through UpdateReceiver on an action named after the concrete class and are
 * handed to the overridable onStocksReceived.
 */
package com.mitavo.app.view;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.R;
import com.mitavo.app.data.BaseRepository;
import com.mitavo.app.a.a.stock.StockRepository;
import com.mitavo.app.common.Contants;
import com.mitavo.app.common.ProgressListener;
import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.common.UserSession;
import com.mitavo.app.common.UserSession.UserState;
import com.mitavo.app.common.VersionCallback;
import com.mitavo.app.entity.request.PageReqData;
import com.mitavo.app.entity.request.version.VersionReqData;
import com.mitavo.app.entity.response.BaseResponse;
import com.mitavo.app.entity.response.Login.LockInfo;
import com.mitavo.app.entity.response.Login.User;
import com.mitavo.app.entity.response.Login.UserResponse;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.version.Version;
import com.mitavo.app.polling.PollingService;
import com.mitavo.app.polling.StockPriceHolder;
import com.mitavo.app.receiver.HomeWatcherReceiver;
import com.mitavo.app.ui.dialog.DialogBuilder;
import com.mitavo.app.ui.dialog.ThemeDialog;
import com.mitavo.app.ui.toast.ToastHelper;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.CodecUtil;
import com.mitavo.app.utils.DeviceUtil;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.NetworkUtils;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.SessionUtil;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.utils.SysApplication;
import com.mitavo.app.view.login.GestureActivity;
import com.mitavo.app.view.login.LoginActivity;
import com.mitavo.app.view.login.LoginGetBackActivity;
import com.umeng.message.PushAgent;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BaseActivity extends Activity implements Serializable {

	/**
	 * One repository shared by all instances; getRequester rebinds its context to whichever
	 * activity asked last, so requests run with the most recent caller.
	 */
	private static BaseRepository requester;

	/**
	 * Synchronized so two callers cannot both see null and create separate repositories.
	 */
	protected synchronized BaseRepository getRequester() {
		if (requester == null) {
			requester = new BaseRepository(this);
		} else {
			requester.setContext(this);
		}
		return requester;
	}

	/**
	 * Opened in onCreate; until then getUserSession returns null, and saveUserSession's edit call
	 * throws into its own catch.
	 */
	public SharedPreferences preferences;
	private LinearLayout headerLeftLayout;
	private LinearLayout headerRightLayout;
	private LinearLayout headerLayout;
	protected Button headerLeftButton;
	protected Button headerRightButton;
	/**
	 * Looked up lazily by showWarning and then cached; stays null when the layout has no warning
	 * text view.
	 */
	private TextView warnText;
	private TextView titleText;
	protected UpdateReceiver updateReceiver;
	protected HomeWatcherReceiver homeWatcher;
	protected BroadcastReceiver screenReceiver;
	/**
	 * Kept so checkUpdate can skip a new check while an update dialog is already on screen.
	 */
	private ThemeDialog updateDialog;
	public StockRepository stockRepository;

	/**
	 * Hook called by UpdateReceiver with each polled stock list; the default ignores it.
	 */
	protected void onStocksReceived(List<Stock> stocks) {
		return;
	}

	@Override
	public void onBackPressed() {
		// Routes the hardware back key through the same logic as the header's left button.
		onBackClick(null);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Finishes this activity only for request code 100 answered with result code 2; any other
		// result is ignored.
		if (resultCode == 2 && requestCode == 100) {
			finish();
		}
	}

	protected void checkNetwork() {
		try{
			// At most one toast appears, because the second check runs only when the first passes;
			// any error from either check is swallowed.
			if (!NetworkUtils.isNetworkAvailable(this)) {
				ToastHelper.makeToast(getApplicationContext(), "请检查网络是否已连接", 1).show();
			} else if (!NetworkUtils.isWifiConnected(this)) {
				ToastHelper.makeToast(getApplicationContext(), "建议在WIFI环境下使用", 1).show();
			}
		} catch (Exception e) {
			//Continue regardless of errors
		}
	}

	// 检查版本更新
	public void loadVersion(final VersionCallback callback) {
		VersionReqData reqData = new VersionReqData();
		PackageInfo packageInfo = DeviceUtil.getPackageInfo(this);
		reqData.setAppId("android");
		reqData.setVersion(packageInfo.versionName);
		UserToken userToken = getUserToken();
		// Skips the request entirely when there is no logged-in token or the token is blank, so
		// the callback is never invoked in that case.
		if (userToken != null && !StringUtils.isEmpty(userToken.getToken(), true)) {
			getRequester().post(userToken, reqData, SystemDataInterface.CHECK_UPDATING_URL,
					new VersionCheckHandler(this, callback), false, null);
		}
	}

	// 加载消息
	public void loadMessage(final ProgressListener progressListener) {
		PageReqData pageReqData = new PageReqData();
		// Page 0 with size 1 asks for only the first entry of the message list.
		pageReqData.setPageIndex(0);
		pageReqData.setPageSize(1);
		UserToken userToken = getUserToken();
		if (userToken != null && !StringUtils.isEmpty(userToken.getToken(), true)) {
			getRequester().post(userToken, pageReqData, SystemDataInterface.MESSAGE_LIST_URL,
					new MessageListHandler(this, progressListener), false, null);
		}
	}

	/** 显示更新对话框 */
	void showUpdateDialog(final String downloadUrl, String message, final Version version) {
		DialogBuilder builder = new DialogBuilder(BaseActivity.this);
		// Turns each newline in the server text into a <br/> break before the builder receives it.
		builder.setMessage(message.replaceAll("\n", "<br/>"));
		builder.setTitle("发现新版本");
		builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				try {
					// Opens the download address in whatever app handles the view intent; if none
					// can, the exception is swallowed and the dialog is simply gone.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
				} catch (Exception ex) {
					// for catching error
				}
			}
		});

		// A non-zero enforce value omits the postpone button, leaving only the update action.
		if (version.getEnforce() == 0) {
			builder.setNegativeButton("稍候再说", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Editor editor = preferences.edit();
					// Records the offered version under "versionNoIgnore" in the shared
					// preferences file.
					editor.putString("versionNoIgnore", version.getAppNewVersion());
					editor.commit();
					dialog.dismiss();
				}
			});
		}

		updateDialog = builder.create();
		updateDialog.show();
	}

	/** 进行自动更新 */
	protected void checkUpdate(final boolean isManualUpdate, final boolean isLessVersionDialog) {
		try {
			// Skips a new check while the previous update dialog is still showing; failures are
			// printed and not rethrown.
			if (updateDialog == null || !updateDialog.isShowing()) {
				com.umeng.update.c.a((String) null);
				com.umeng.update.c.b(false);
				com.umeng.update.c.c(false);
				com.umeng.update.c.d(false);
				// The listener receives this activity and both flags passed to this method.
				com.umeng.update.c.a(new UpdateCheckListener(this, isManualUpdate, isLessVersionDialog));
				com.umeng.update.c.a(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void showLatestVersionDialog() {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setMessage("当前版本已经是最新的");
		builder.setPositiveButton("确认", ResourceHelper.getDrawableId(this, "shape_btn_blue", R.drawable.shape_btn_blue),
				new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.createWithIcon(ResourceHelper.getDrawableId(this, "warn", R.drawable.warn)).show();
	}

	/**
	 * Returns false and does nothing when the launching intent carries no "nextActivityName"
	 * class; otherwise starts that class with the given bundle.
	 */
	public boolean goToNextActivity(Bundle bundle, boolean finish) {
		Class<?> nextActivity = getNextActivityClass();
		if (nextActivity != null) {
			next(nextActivity, bundle, finish);
			return true;
		}

		return false;
	}

	/** 返回上一个Activity */
	protected Class getBackActivityClass() {
		// Returns null for a missing extras bundle, a missing "backActivityName" entry, or an
		// entry that is not a Class, so callers only need a null check.
		if (this.getIntent().getExtras() == null) {
			return null;
		}

		Serializable extra = this.getIntent().getExtras().getSerializable("backActivityName");
		if (extra == null) {
			return null;
		} else {
			if (!(extra instanceof Class)) {
				return null;
			} else {
				return (Class) extra;
			}
		}
	}

	/** 返回下一个Activity */
	protected Class getNextActivityClass() {
		// Same rules as getBackActivityClass, reading the "nextActivityName" extra instead.
		if (this.getIntent().getExtras() == null) {
			return null;
		}

		Serializable extra = this.getIntent().getExtras().getSerializable("nextActivityName");
		if (extra == null) {
			return null;
		} else {
			if (!(extra instanceof Class)) {
				return null;
			} else {
				return (Class) extra;
			}
		}
	}

	// 检查返回结果状态
	public boolean checkResponse(BaseResponse baseResponse) {
		// On failure the result is always false; the branch only decides which message or screen
		// the user sees.
		if (!baseResponse.isSuccess()) {
			
			// Offer the reset option when the password is locked.
			if (baseResponse instanceof UserResponse) {
				UserResponse userResponse = (UserResponse) baseResponse;
				// A missing inner response is treated like missing lock information and falls
				// through to the generic message.
				LockInfo lockInfo = userResponse.getResponse() == null ? null : userResponse.getResponse().getLockInfo();
				
				// Check for specific case where user's acc is locked.
				if (lockInfo != null) {
					// A locked account jumps to the recovery screen and closes this one; otherwise
					// the warning states how many attempts remain as reported by
					// getRemainCountNum.
					if (lockInfo.isLocked()) {
						this.next(LoginGetBackActivity.class, null, true);
					} else {
						this.showWarning("密码错误，请重新输入，您还有" + lockInfo.getRemainCountNum() + "次机会");
					}
					return false;
				}
			}
			
			// Non-user responses, and user responses without lock information, show the server's
			// message as given.
			this.showWarning(baseResponse.getMessage());
			return false;
		} else {
			return true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Every step shares one try, so an exception stops the remaining steps; for example a
		// failure while registering receivers leaves stockRepository null. The exception is only
		// logged.
		try {
			super.onCreate(savedInstanceState);
			ViewUtils.inject(this);
			// 推送服务
			PushAgent pushAgent = PushAgent.getInstance(this);
			pushAgent.onAppStart();
			// Must run before any session method, since they all read this file.
			preferences = this.getSharedPreferences("SP_DATA_NAME", Activity.MODE_PRIVATE);

			this.registerUpdateReceiver();
			this.registerScreenReceivers();
			
			SysApplication.getInstance().addActivity(this);
			
			stockRepository = new StockRepository(this);
			// Runs on every creation; the repository decides whether its stored list needs
			// refreshing.
			stockRepository.refreshStockListIfStale();
			
            AnalyticsHelper.setDebugEnabled(Contants.MOBCLICKAGENT_SETDEBUGMODE);
			
		} catch (Exception ex) {
			if (!StringUtils.isEmpty(ex.getMessage())) {
				LogUtils.e(ex.getMessage());
			}
		}
	}

	protected void registerUpdateReceiver() {
		updateReceiver = new UpdateReceiver(this);
		IntentFilter filter = new IntentFilter();
		// The action string is the concrete class name, so each screen type receives only
		// broadcasts addressed to its own name; PollingService is given the name here and has it
		// removed in onDestroy.
		String name = this.getClass().getName();
		PollingService.addReceiverAction(name);
		filter.addAction(name);
		BaseActivity.this.registerReceiver(updateReceiver, filter);
	};

	public void showWarning(String message) {
		try {
			if (warnText == null) {
				// Resolves the view id through ResourceHelper by name, with the R id passed
				// alongside.
				View view = this.findViewById(ResourceHelper.getIdId(this, "warn_txt_msg", R.id.warn_txt_msg));
				if (view != null) {
					warnText = (TextView) view;
				}
			}

			if (warnText != null) {
				LinearLayout layout = (LinearLayout) this.findViewById(ResourceHelper.getIdId(this, "warn_layout",
						R.id.warn_layout));
				layout.setVisibility(View.VISIBLE);
				int colorId = ResourceHelper.getColorId(this, "default_warn_bg", R.color.default_warn_bg);
				layout.setBackgroundColor(getResources().getColor(colorId));
				warnText.setVisibility(View.VISIBLE);
				// The message is parsed as HTML, so markup such as <br/> is rendered rather than
				// shown literally.
				warnText.setText(android.text.Html.fromHtml(message));
			} else {
				// Screens whose layout has no warning view fall back to a toast.
				this.showToast(message);
			}
		} catch (Exception ex) {
		}
	}

	protected void hideWarning() {
		// Does nothing if showWarning never found the warning view.
		if (warnText != null) {
			LinearLayout layout = (LinearLayout) this.findViewById(ResourceHelper.getIdId(this, "warn_layout",
					R.id.warn_layout));
			// Leaves the bar in place but turns it translucent white, alpha 100 out of 255, and
			// blanks the text to a single space.
			layout.setBackgroundColor(Color.WHITE);
			layout.getBackground().setAlpha(100);
			warnText.setText(" ");
		}
	}

	public void showToast(String message) {
		try {
			ToastHelper.makeToast(this, message, 1000).show();
		} catch (Exception ex) {
		}
	}

	/** 保存用户信息 **/
	public void saveUserSession(UserSession userSession) {
		try {
			// The session is serialised to JSON and encrypted with SessionUtil.SESSION_KEY before
			// storage under "user_data_name"; getUserSession reverses both steps. Any failure is
			// swallowed, leaving the previously stored value.
			String data = JsonUtil.toJson(userSession);
			data = CodecUtil.encrypt(data, SessionUtil.SESSION_KEY);
			Editor editor = preferences.edit();
			editor.putString("user_data_name", data);
			editor.commit();
		} catch (Exception ex) {
		}
	}
	
	public void markUserLoggedIn() {
		// Loads the stored session, changes only its state and writes it back; does nothing when
		// no session is stored.
		UserSession userSession = this.getUserSession();
		if (userSession != null) {
			userSession.setUserState(UserState.login);
			saveUserSession(userSession);
		}
	}

	public void logoutUser() {
		UserSession userSession = this.getUserSession();
		if (userSession != null) {
			// Clearing remember-me and the token as well means checkUser later routes to
			// LoginActivity instead of GestureActivity.
			userSession.logout();
			userSession.setRememberMe(false);
			userSession.setUserToken(null);
			saveUserSession(userSession);
		}
	}
	
	public UserToken getUserToken() {
		UserSession userSession = this.getUserSession();
		// A stored token is hidden while the state is unlogin, so requests guarded by this method
		// are not sent after logout or after a timed-out background session.
		if (userSession == null || userSession.getUserState() == UserState.unlogin) {
			return null;
		} else {
			return userSession.getUserToken();
		}
	}

	public UserState getUserState() {

		// No stored session counts as unlogin.
		UserSession userSession = this.getUserSession();
		if (userSession == null) {
			return UserState.unlogin;
		} else {
			return userSession.getUserState();
		}
	}

	public UserSession getUserSession() {
		try {
			// Returns null before onCreate has opened the preferences, when nothing is stored, or
			// when decryption or JSON parsing fails; callers cannot tell these cases apart.
			if (preferences == null) {
				return null;
			} else {
				String data = preferences.getString("user_data_name", "");
				if (StringUtils.isEmpty(data, true)) {
					return null;
				}
				data = CodecUtil.decrypt(data, SessionUtil.SESSION_KEY);
				return JsonUtil.fromJson(data, UserSession.class);
			}
		} catch (Exception ex) {
			return null;
		}
	}

	public User getCurrentUser() {
		UserSession session = this.getUserSession();
		// Needs both a token and a state other than unlogin; otherwise null.
		if (session == null || session.getUserToken() == null || session.getUserState() == UserState.unlogin) {
			return null;
		} else {
			return session.getUserToken().getUser();
		}
	}

	public boolean checkHomeState() {
		UserSession userSession = this.getUserSession();
		// Only the home state, set by refreshHomeSession, is subject to the timeout; every other
		// state passes unchanged with true.
		if (userSession == null || userSession.getUserState() != UserState.home) {
			return true;
		} else {
			Date expireDate = userSession.getExpireTime();
			// Elapsed seconds since the saved time. Example: saved at 10:00:00 and checked at
			// 10:16:00 gives 960, above 900 (fifteen minutes), so the session becomes unlogin and
			// false is returned; at 10:14:00 it gives 840 and the state returns to login.
			long diff = (Calendar.getInstance().getTime().getTime() - expireDate.getTime()) / 1000;
			if (diff > 900L) {
				userSession.setUserState(UserState.unlogin);
				saveUserSession(userSession);
				return false;
			} else {
				userSession.setUserState(UserState.login);
				saveUserSession(userSession);
				return true;
			}
		}
	}

	/** 检查用户是否处于登录状态,返回true条件:用户已登录且不处于拦截界面 **/
	public boolean checkUser(Class<?> clazz, Bundle bundles, boolean finish) {
		// Returns true only when a token exists, the state after the home check is neither unlogin
		// nor null, and clazz is null; every other path starts another screen and returns false.
		UserSession userSession = this.getUserSession();
		if (userSession == null || userSession.getUserToken() == null) {
			this.next(LoginActivity.class, bundles, false);
		} else {
			// Runs the timeout first and then reloads, because checkHomeState saves its change to
			// storage rather than to this session object.
			this.checkHomeState();
			UserSession newUserSession = this.getUserSession();
			if (newUserSession.getUserState() == UserState.unlogin || newUserSession.getUserState() == null) {
				// With remember-me still set, the user unlocks through GestureActivity rather than
				// a full login.
				if (!newUserSession.isRememberMe()) {
					this.next(LoginActivity.class, bundles, false);
				} else {
					this.next(GestureActivity.class, bundles, false);
				}
			} else {
				if (clazz != null) {
					this.next(clazz, bundles, false);
				} else {
					return true;
				}
			}
		}
		return false;
	}

	public void next(Class<?> clz, String[] names, Object[] values, boolean finish) {
		Intent intent = new Intent();
		// Starting from the base context, which is not an Activity, requires the
		// FLAG_ACTIVITY_NEW_TASK added below.
		intent.setClass(getBaseContext(), clz);
		if (values != null) {
			Bundle bundle = new Bundle();
			// names and values are parallel arrays walked by names.length, so values must be at
			// least as long; entries that are neither String nor Serializable are skipped, and
			// names is ignored when values is null.
			for (int i = 0; i < names.length; i++) {
				if (values[i] instanceof String) {
					bundle.putString(names[i], values[i].toString());
				} else if (values[i] instanceof Serializable) {
					bundle.putSerializable(names[i], (Serializable) values[i]);
				}
			}
			intent.putExtras(bundle);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getBaseContext().startActivity(intent);
		if (finish) {
			// Finishing after the start makes the new screen replace this one rather than stack
			// above it.
			finish();
		}
	}

	public void nextForResult(Class<?> clz, String[] names, Serializable[] values, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(getBaseContext(), clz);
		if (values != null) {
			Bundle bundle = new Bundle();
			for (int i = 0; i < names.length; i++) {
				bundle.putSerializable(names[i], values[i]);
			}
			intent.putExtras(bundle);
		}
		// Started from this activity rather than the base context so the result comes back to
		// onActivityResult.
		startActivityForResult(intent, requestCode);
	}

	public void nextForResult(Class<?> clazz, Bundle bundle, int requestCode) {
		Intent intent = new Intent();
		intent.setClass(getBaseContext(), clazz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, requestCode);
	}

	public void next(Class<?> clazz, Bundle bundle, boolean finish) {
		Intent intent = new Intent();
		intent.setClass(getBaseContext(), clazz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getBaseContext().startActivity(intent);
		if (finish) {
			finish();
		}
	}

	/**
	 * Requires the header views in the current layout; a missing one raises NullPointerException
	 * to the caller. No click listeners are bound.
	 */
	protected void setTitleOnly(String title) {
		initHeaderViews();
		titleText.setText(android.text.Html.fromHtml(title));
		// Hide the left text and both buttons.
		findViewById(ResourceHelper.getIdId(BaseActivity.this, "header_txt_left", R.id.header_txt_left)).setVisibility(View.GONE);
		headerLeftButton.setVisibility(View.GONE);
		headerRightButton.setVisibility(View.GONE);
	}

	protected void setTitleWithLeftButton(String title, int leftResourceId) {
		// Must follow setContentView, since the header views are looked up in the current layout;
		// any failure, such as a missing view, is swallowed and may leave the header partly set.
		try {
			initHeaderViews();
			titleText.setText(android.text.Html.fromHtml(title));
			headerLeftButton.setBackgroundResource(leftResourceId);
			bindHeaderListeners();
		} catch (Exception ex) {
			return;
		}
	}

	protected void setTitleWithButtons(String title, int leftResourceId, int rightResourceId) {
		// Same steps as setTitleWithLeftButton, also giving the right button its background; both
		// sides then get click listeners.
		try {
			initHeaderViews();
			titleText.setText(android.text.Html.fromHtml(title));
			headerLeftButton.setBackgroundResource(leftResourceId);
			headerRightButton.setBackgroundResource(rightResourceId);
			bindHeaderListeners();
		} catch (Exception ex) {
			return;
		}
	}

	/**
	 * 初始化顶部两侧页面元素
	 */
	private void initHeaderViews() {
		// Re-queried on each call, so the fields reflect whichever layout is current.
		headerLayout = (LinearLayout) BaseActivity.this.findViewById(ResourceHelper.getIdId(BaseActivity.this,
				"header_main", R.id.header_main));
		headerLeftButton = (Button) BaseActivity.this.findViewById(ResourceHelper.getIdId(BaseActivity.this,
				"header_btn_left", R.id.header_btn_left));
		headerRightButton = (Button) BaseActivity.this.findViewById(ResourceHelper.getIdId(BaseActivity.this,
				"header_btn_right", R.id.header_btn_right));
		titleText = (TextView) BaseActivity.this.findViewById(ResourceHelper.getIdId(BaseActivity.this,
				"header_txt_title", R.id.header_txt_title));
	}

	/**
	 * 绑定顶部两侧页面元素事件
	 */
	protected void bindHeaderListeners() {
		// Both the surrounding layout and the button get a listener so a tap anywhere in the side
		// area counts; the left side goes to onBackClick, the right to onHeaderRightClick.
		if (headerLeftButton != null) {
			headerLeftLayout = (LinearLayout) BaseActivity.this.findViewById(ResourceHelper.getIdId(BaseActivity.this,
					"header_layout_left", R.id.header_layout_left));
			headerLeftLayout.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					onBackClick(v);
				}
			});
			headerLeftButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					onBackClick(v);
				}
			});
		}

		if (headerRightButton != null) {
			headerRightLayout = (LinearLayout) BaseActivity.this.findViewById(ResourceHelper.getIdId(BaseActivity.this,
					"header_layout_right", R.id.header_layout_right));
			headerRightLayout.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					onHeaderRightClick(v);
				}
			});
			headerRightButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					onHeaderRightClick(v);
				}
			});
		}
	}

	protected void onBackClick(View view) {
		Class<?> activity = this.getBackActivityClass();
		if (activity == null) {
			finish();
		} else {
			// With a back target in the intent, this screen is replaced by it, carrying the
			// subclass's extras; by default both hooks return null and no extras are sent.
			this.next(activity, getExtraNames(), getExtraValues(), true);
		}
	}

	/**
	 * Overridden by screens that pass data back; names and values must line up index by index.
	 */
	protected String[] getExtraNames() {
		return null;
	}

	protected Serializable[] getExtraValues() {
		return null;
	}

	/**
	 * Default ignores taps on the header's right side.
	 */
	protected void onHeaderRightClick(View v) {
		return;
	}

	// 加载用户
	public void loadUserProfile(final ResultCallback resultCallback) {
		// Unlike getUserToken, this uses the stored token even when the state is unlogin.
		if (this.getUserSession() != null && this.getUserSession().getUserToken() != null) {
			final UserToken userToken = this.getUserSession().getUserToken();
			getRequester().post(userToken, null, SystemDataInterface.USER_PROFILE_URL,
					new UserProfileHandler(this, userToken, resultCallback), false, null);
		}
	}

	// 加载交易日
	public void loadTradingDay(final ResultCallback resultCallback) {
		try {
			// Posts even when getUserToken returns null; exceptions while building the request are
			// only logged.
			UserToken token = getUserToken();
			getRequester().post(token, null, SystemDataInterface.TRADING_DAY_URL,
					new TradingDayHandler(this, resultCallback), false, null);
		} catch (Exception ex) {
			if (!StringUtils.isEmpty(ex.getMessage())) {
				LogUtils.e(ex.getMessage());
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsHelper.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsHelper.onPause(this);
	}

	/**
	 * Hooks for subclasses that poll; both defaults do nothing.
	 */
	protected void stopPolling() {
		return;
	}

	protected void restartPolling() {
		return;
	}

	void refreshHomeSession() {
		UserSession userSession = getUserSession();
		// Only a logged-in session moves to home; the current time is stored as the start of the
		// fifteen-minute window that checkHomeState measures.
		if (userSession != null && userSession.getUserState() == UserState.login) {
			userSession.setUserState(UserState.home);
			userSession.setExpireTime(Calendar.getInstance().getTime());
			saveUserSession(userSession);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Stops and then starts the polling service so it begins afresh when the activity comes
		// back.
		Intent intent = new Intent(this, PollingService.class);
		stopService(intent);
		startService(intent);
		// An expired home session sends the user to login or gesture unlock through checkUser.
		if (!checkHomeState()) {
			checkUser(null, null, false);
		}
	}

	private void registerScreenReceivers() {
		// Register for Screen On/Off
		IntentFilter filter = new IntentFilter();
		// Screen off, screen on and unlock events go to ScreenStateReceiver; both receivers
		// registered here are removed in onDestroy.
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		screenReceiver = new ScreenStateReceiver(this);
		this.registerReceiver(screenReceiver, filter);
		
		// Register for Home Press
		homeWatcher = new HomeWatcherReceiver(this);
		// Listens for the system-dialogs-closing broadcast through HomeWatcherReceiver.
		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		this.registerReceiver(homeWatcher, intentFilter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each cleanup step shares one try, so if an earlier step throws, the later ones are
		// skipped and the exception is only logged.
		try {
			SysApplication.getInstance().removeActivity(this);
			PollingService.deleteReceiverAction(this.getClass().getName());
			this.unregisterReceivers();
		} catch (Exception ex) {
			if (!StringUtils.isEmpty(ex.getMessage())) {
				LogUtils.e(ex.getMessage());
			}
		}
	}

	private void unregisterReceivers() {
		// Requires that onCreate reached both register calls; unregistering a receiver that was
		// never registered throws, which onDestroy catches.
		unregisterReceiver(updateReceiver);
		unregisterReceiver(screenReceiver);
		unregisterReceiver(homeWatcher);
	}

	// 判断是否是第一次的打开 true为第一次
	public boolean checkFirst(String flag) {
		// With no user there is no flag, and saveFirst could not record one.
		if (this.getCurrentUser() == null) {
			return false;
		}
		// The flag is suffixed with the user id and used as both the preferences file name and the
		// key, so each user has a separate record; flag "guide" with user 42 reads key "guide42"
		// from file "guide42".
		flag = flag + this.getCurrentUser().getUserId();
		SharedPreferences preferences = getSharedPreferences(flag, Context.MODE_PRIVATE);
		// Defaults to true until saveFirst stores false for the same flag and user.
		return preferences.getBoolean(flag, true);
	}

	// 记录已不是第一次打开
	public void saveFirst(String flag) {
		if (this.getCurrentUser() != null) {
			flag = flag + this.getCurrentUser().getUserId();
		} else {
			return;
		}
		SharedPreferences preferences = getSharedPreferences(flag, Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putBoolean(flag, false);
		editor.commit();
	}
	
	// Whether this activity is at the top of the running task
	protected boolean isTopActivity(){
	    ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
	    // Looks only at the most recent task and compares its top activity's class name with this
	    // concrete class.
	    List<RunningTaskInfo> runningTaskInfo = activityManager.getRunningTasks(1); 
	    if (runningTaskInfo != null && runningTaskInfo.size()>0) {
	        ComponentName componentInfo = runningTaskInfo.get(0).topActivity;
	        return this.getClass().getName().equals(componentInfo.getClassName());
	    }
	    return false;
	}

	public static class UpdateReceiver extends BroadcastReceiver {

		/**
		 * Holds the activity that registered it, so stock updates go to that instance.
		 */
		final BaseActivity activity;

		public UpdateReceiver(BaseActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(final Context context, final Intent intent) {
			try {
				// Expects a "stockPrice" extra; missing extras or a value of another type throws
				// and is silently ignored.
				StockPriceHolder holder = (StockPriceHolder) intent.getExtras().getSerializable("stockPrice");
				if (holder != null) {
					List<Stock> stocks = holder.getStocks();
					activity.onStocksReceived(stocks);
					// Cleared only after the activity's hook has returned.
					holder.clear();
				}
			} catch (Exception ex) {
			}
		}
	}
}
