/*
 * Checks that ObjectionListAdapter resets the reply mark when a row view is reused. The mark is
 * shown for an objection with a reply time and hidden for one whose reply time is an empty string.
 */
package com.mitavo.app.adapter.stock;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.mitavo.app.R;
import com.mitavo.app.entity.response.stockorderdetail.ObjectionsItem;
import com.mitavo.app.utils.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ObjectionListAdapterTest {

	@Test
	public void aRecycledRowShowsTheReplyMarkOnlyForAnsweredObjections() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		ObjectionsItem replied = JsonUtil.fromJson("{\"tradeType\":\"B\",\"replyTime\":\"2024-01-02 10:01:00\"}", ObjectionsItem.class);
		ObjectionsItem open = JsonUtil.fromJson("{\"tradeType\":\"S\",\"replyTime\":\"\"}", ObjectionsItem.class);
		ObjectionListAdapter adapter = new ObjectionListAdapter(a, Arrays.asList(replied, open));
		ListView list = new ListView(a);
		// Passing null builds a fresh row. Passing that same row back for the second item
		// reproduces what a ListView does when it recycles a view, which is where a mark left over
		// from the answered objection would wrongly stay visible.
		View row = adapter.getView(0, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.stocktradeobjects_txt_replay).getVisibility());
		row = adapter.getView(1, row, list);
		assertEquals(View.GONE, row.findViewById(R.id.stocktradeobjects_txt_replay).getVisibility());
	}
}
