package com.mitavo.app.view.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mitavo.app.TestServer;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.PageReqData;
import com.mitavo.app.entity.request.stockbuy.StockBuyReqData;
import com.mitavo.app.entity.request.stocksell.StockSellReqData;
import com.mitavo.app.entity.response.BaseResponse;
import com.mitavo.app.entity.response.stock.StockOrderResponse;
import com.mitavo.app.utils.DatabaseHelper;
import com.mitavo.app.utils.DateUtil;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.polling.BasePollingService;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.login.TestAccounts;
import com.mitavo.app.view.recharge.TestFunds;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * Test helper for the main screen: launches MainActivity against the server stand-in, plays the
 * host's part where Robolectric doesn't (the top task, running a started polling service), and
 * makes orders on the server the app's way.
 */
public final class MainScreen {
	private MainScreen() {
	}

	/** MainActivity created, started and shown, reported as the top task. */
	public static MainActivity launch() {
		TestServer.start();
		// Static, and the process outlives a test here (on a device the exit ends it).
		MainActivity.currIndex = 0;
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = activity.getComponentName();
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(task));
		return activity;
	}

	/**
	 * Waits for the condition as TestServer.await does, letting the main looper's clock run on too,
	 * so that layout passes and short delays happen.
	 */
	public static void await(final BooleanSupplier condition) {
		TestServer.await(() -> {
			idleFor(16);
			return condition.getAsBoolean();
		});
	}

	/**
	 * Rows of the local stock table ("market,code,name,pinyin"), dated today as the app's stock list
	 * download writes them, so that the app finds the table fresh. Before any screen is made.
	 */
	public static void localStocks(String... rows) {
		SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		String today = DateUtil.formatDateToString(Calendar.getInstance().getTime(), DateUtil.SIMPLE_DATE_PATTERN);
		for (String row : rows) {
			String[] f = row.split(",");
			db.execSQL("INSERT INTO stock(stockMarket,stockCode,stockName,pinyin,date) VALUES(?,?,?,?,?)",
					new Object[] { Integer.parseInt(f[0]), f[1], f[2], f[3], today });
		}
		db.close();
	}

	/** Lets the main looper's clock run on by ms, running what falls due. */
	public static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A finger pulls the view down (or up, for the next page) far enough for a refresh. */
	public static void pull(View view, boolean down) {
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		float y = view.getHeight() / 2f;
		float dy = down ? 600 : -600;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	/**
	 * Runs one BasePollingService start, as the system does for startService: one price request.
	 * Robolectric hands every receiver the same price holder, which the first one empties (a device
	 * copies it per receiver), so the other screens these tests open stop listening first.
	 */
	public static void pollPrices() {
		BasePollingService.deleteReceiverAction(BaseActivity.class.getName());
		BasePollingService.deleteReceiverAction(MainNewHelpActivity.class.getName());
		Robolectric.buildService(BasePollingService.class).create().startCommand(0, 1);
	}

	/** The next activity the app started (they queue up), or null. */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Waits until the app starts an activity of this class (passing over others) and returns its intent. */
	public static Intent awaitStarted(final Class<?> cls) {
		final Intent[] found = new Intent[1];
		await(() -> {
			for (Intent i = nextStarted(); i != null && found[0] == null; i = found[0] == null ? nextStarted() : null) {
				found[0] = cls.getName().equals(i.getComponent().getClassName()) ? i : null;
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** The class that the next started activity is of, or null. */
	public static String nextStartedClass() {
		Intent intent = nextStarted();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	/** A user with money on the server, logged in here; returns a screen to make requests from. */
	public static BaseActivity userWithMoney() {
		TestServer.start();
		TestFunds.user(3, "5000");
		return Robolectric.buildActivity(BaseActivity.class).setup().get();
	}

	/** The background resource a view was given. */
	public static int backgroundOf(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** Rows of a list adapter, as the row views show them ("|" between the fields). */
	public static String rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			sb.append(texts(adapter.getView(i, null, list))).append('\n');
		}
		return sb.toString();
	}

	/** The texts of the shown TextViews (buttons too) under view, "|" between them. */
	public static String texts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder sb = new StringBuilder();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				String t = texts(group.getChildAt(i));
				if (t.length() > 0) {
					sb.append(sb.length() > 0 ? "|" : "").append(t);
				}
			}
		}
		return sb.toString();
	}

	/** Buys 100 shares with a 5千 scheme for the logged-in user of activity, who needs money. */
	public static void buy(BaseActivity activity, int market, String code) {
		StockBuyReqData buy = new StockBuyReqData();
		buy.setWfdSchemeId(4);
		buy.setStockMarket(market);
		buy.setStockCode(code);
		buy.setQuantityOfIntent(100);
		String answer = TestAccounts.call(activity, activity.getUserToken(), buy, SystemDataInterface.STOCK_BUY_URL);
		if (!((BaseResponse) JsonUtil.fromJson(answer, BaseResponse.class)).isSuccess()) {
			throw new AssertionError(answer);
		}
	}

	/** Buys as buy does, then sells the order: one settled order. */
	public static void buyAndSell(BaseActivity activity, int market, String code) {
		buy(activity, market, code);
		PageReqData page = new PageReqData();
		page.setPageIndex(1);
		page.setPageSize(10);
		StockOrderResponse holding = (StockOrderResponse) JsonUtil.fromJson(TestAccounts.call(activity,
				activity.getUserToken(), page, SystemDataInterface.STOCK_ORDER_URL + "/holding"), StockOrderResponse.class);
		StockSellReqData sell = new StockSellReqData();
		sell.setQuantityOfIntent(100);
		String url = SystemDataInterface.MAIN_ORDER_SELL_URL.replace("mainOrderId",
				"" + holding.getResponse().getItems().get(0).getOrderId());
		TestAccounts.call(activity, activity.getUserToken(), sell, url);
	}
}
