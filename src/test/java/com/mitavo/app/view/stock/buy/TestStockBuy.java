package com.mitavo.app.view.stock.buy;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.entity.request.stockbuy.StockBuyReqData;

import org.robolectric.shadows.ShadowDialog;

/** Test helper for the buy screens: the stock bought, texts of views and of the open dialog. */
public final class TestStockBuy {
	private TestStockBuy() {
	}

	/** 招商银行 on the server stand-in, as the callers hand it on under "stockBuy". */
	static StockBuyReqData stock() {
		StockBuyReqData req = new StockBuyReqData();
		req.setStockMarket(0);
		req.setStockCode("600036");
		req.setStockName("招商银行");
		return req;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The message of the DialogBuilder dialog showing, or "". */
	static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		TextView msg = d == null || !d.isShowing() ? null : (TextView) d.findViewById(R.id.u_dialog_msg);
		return msg == null ? "" : msg.getText().toString();
	}
}
