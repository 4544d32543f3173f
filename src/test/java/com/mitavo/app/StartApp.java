package com.mitavo.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mitavo.app.polling.BasePollingService;
import com.mitavo.app.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

/**
 * The start command (not part of the test run): mvn -q -B test -Dtest=StartApp
 * Starts the server stand-in, launches MainActivity under Robolectric with the project's manifest
 * and resources, plays the host's part that the first screen needs (reports the top task, runs
 * the price polling service the app starts) and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		TestServer.start();
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = activity.getComponentName();
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

		final ViewPager banners = (ViewPager) activity.findViewById(R.id.viewPager);
		final ListView heavy = (ListView) activity.findViewById(R.id.main_layout1_list4);
		await(() -> banners != null && banners.getAdapter() != null && heavy.getChildCount() > 0);
		// Two seconds on, the home page starts price polling: one round, as the system would run it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Robolectric.buildService(BasePollingService.class).create().startCommand(0, 1);
		final View totals = activity.findViewById(R.id.main_layout_statistics);
		await(() -> totals.getVisibility() == View.VISIBLE);

		StringBuilder out = new StringBuilder("\n===== " + text(activity.findViewById(R.id.main_btn_title)) + " =====\n");
		out.append("标签: ").append(text(activity.findViewById(R.id.main_txt_title1))).append(" | ")
				.append(text(activity.findViewById(R.id.main_txt_title2))).append(" | ")
				.append(text(activity.findViewById(R.id.main_txt_title3))).append(" | ")
				.append(text(activity.findViewById(R.id.main_txt_title4))).append('\n');
		out.append("横幅: ").append(banners.getAdapter().getCount()).append(" 张");
		for (int i = 0; i < banners.getChildCount(); i++) {
			out.append("  ").append(banners.getChildAt(i).getTag());
		}
		out.append("\n累计配资 ").append(text(activity.findViewById(R.id.main_txt_globalBorrowAmount)))
				.append("  累计盈利 ").append(text(activity.findViewById(R.id.main_txt_globalProfitAmount))).append('\n');
		int[][] sections = { { R.id.main_l1_item2, R.id.main_layout1_list1 }, { R.id.main_l1_item3, R.id.main_layout1_list2 },
				{ R.id.main_l1_item4, R.id.main_layout1_list3 }, { R.id.main_l1_item5, R.id.main_layout1_list4 } };
		for (int[] section : sections) {
			View header = activity.findViewById(section[0]);
			if (header.getVisibility() != View.VISIBLE) {
				continue;
			}
			out.append("-- ").append(text(((android.view.ViewGroup) header).getChildAt(0))).append('\n');
			ListView list = (ListView) activity.findViewById(section[1]);
			for (int i = 0; i < list.getChildCount(); i++) {
				android.view.ViewGroup row = (android.view.ViewGroup) ((android.view.ViewGroup) list.getChildAt(i)).getChildAt(0);
				android.view.ViewGroup name = (android.view.ViewGroup) row.getChildAt(0);
				out.append(String.format("   %-6s %s %10s %8s%n", text(name.getChildAt(0)), text(name.getChildAt(1)),
						text(row.getChildAt(1)), text(row.getChildAt(2))));
			}
		}
		System.out.println(out);
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** Waits as TestServer.await does, letting the clock run on for layout passes. */
	private static void await(java.util.function.BooleanSupplier condition) {
		TestServer.await(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			return condition.getAsBoolean();
		});
	}
}
