/*
 * Shows objection buttons for a stock order and routes their taps to the screen that files or
 * shows an objection on the buy order or the first sell order. orderDetail is not assigned in this
 * class; until it holds a response, bindButtons and handleObjection change nothing. Each time the
 * stock list loads, bindButtons gives each found button either a toast listener or one that calls
 * handleObjection with "B" or "S". handleObjection opens ObjectionActivity when the chosen order's
 * objectionId is 0 and ObjectionInfoActivity otherwise. Each restart calls the onReload hook,
 * which is empty here.
 */
package com.mitavo.app.view.stock.order.stat2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.R;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.stockorderdetail.BuyOrder;
import com.mitavo.app.entity.response.stockorderdetail.SellOrder;
import com.mitavo.app.entity.response.stockorderdetail.StockOrderDetail;
import com.mitavo.app.entity.response.stockorderdetail.StockOrderDetailResponse;
import com.mitavo.app.ui.toast.ToastHelper;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.TradeTimeUtil;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.view.BasePullToRefreshScrollActivity;
import com.mitavo.app.view.stock.order.ObjectionActivity;
import com.mitavo.app.view.stock.order.ObjectionInfoActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Base for order detail screens. initButtons must run before bindButtons. Otherwise buyObjectionButton is
 * null, and the outer catch in bindButtons swallows the failure with neither button bound.
 */
public class BaseOrderDetailActivity extends BasePullToRefreshScrollActivity {

    /**
     * Read by bindButtons and handleObjection, and passed whole to ObjectionActivity. If it is
     * null or its response is null, handleObjection returns at once and bindButtons throws into
     * its outer catch.
     */
    protected StockOrderDetailResponse orderDetail;

    /**
     * Static and not final, so every instance shares one value; it is the toast text for an order
     * whose day has passed and that has no objection yet.
     */
    static String tradeDayHint = "交易当天有效";

    private Button buyObjectionButton;
    private Button sellObjectionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Passes each button's resource name along with its R id to ResourceHelper. findViewById
     * searches the content view that is already set, so this must run after the layout is in
     * place.
     */
    protected void initButtons() {

        buyObjectionButton = (Button) findViewById(ResourceHelper.getIdId(this,
                "sos_btn_catch1", R.id.sos_btn_catch1));
        sellObjectionButton = (Button) findViewById(ResourceHelper.getIdId(this,
                "sos_btn_catch2", R.id.sos_btn_catch2));
    }

    @Override
    protected void onBackClick(View v) {
        super.onBackClick(v);

        // Logged after the base back handling has run.
        AnalyticsHelper.onEvent(this, "StockOrderDetailBack");
    }

    @Override
    protected void onStockListLoaded(List<Stock> stocks) {
        // This reruns on every stock list load; setOnClickListener replaces the previous listener
        // rather than adding one. bindButtons already catches its own exceptions, so this catch
        // rarely does anything.
        try {
            this.bindButtons();
        } catch (Exception e) {
            if (!StringUtils.isEmpty(e.getMessage(), true)) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    /**
     * "B" selects the buy order; any other value selects the first sell order.
     */
    protected void handleObjection(String type) {
        if (this.orderDetail == null || this.orderDetail.getResponse() == null) {
            return;
        }
        StockOrderDetail stockOrderDetail = this.orderDetail.getResponse();
        BuyOrder buyOrder = stockOrderDetail.getBuyOrder();
        List<SellOrder> sellOrders = stockOrderDetail.getSellOrders();
        SellOrder sellOrder = null;
        // Only the first sell order is ever used; an empty list leaves sellOrder null, so the sell
        // branch below does nothing.
        if (!StringUtils.isEmpty(sellOrders)) {
            sellOrder = sellOrders.get(0);
        }
        if ("B".equals(type)) {
            long objectionId = buyOrder.getObjectionId();
            // An objectionId of 0 means no objection exists yet, so the submit screen opens; any
            // other id opens the info screen for that objection.
            if (objectionId == 0) {
                //ObjectionUpdate 买单异议-提交
                AnalyticsHelper.onEvent(BaseOrderDetailActivity.this,
                        "ObjectionUpdate");
                // Keys and values are matched by position: "stockOrderDetailResponse" gets the
                // whole response and "type" gets "B" or "S".
                next(ObjectionActivity.class, new String[]{
                                "stockOrderDetailResponse",
                                "type",
                        }, new Serializable[]{
                                this.orderDetail,
                                type,
                        }, false);
            } else {
                //ObjectionInfo 买单异议-异议信息
                AnalyticsHelper.onEvent(BaseOrderDetailActivity.this,
                        "ObjectionInfo");
                // Ids are sent as strings by concatenation, so an objectionId of 42 arrives as
                // "42".
                next(ObjectionInfoActivity.class, new String[]{
                                "objectionId",
                                "orderId",
                                "type",
                        }, new Serializable[]{
                                "" + objectionId,
                                "" + buyOrder.getBuyOrderId(),
                                type,
                        }, false);
            }
        } else {
            // With no sell order, a sell tap has no effect.
            if (sellOrder != null) {
                long objectionId = sellOrder.getObjectionId();
                if (sellOrder.getObjectionId() == 0) {
                    //SellObjectionUpdate 卖单异议-提交
                    AnalyticsHelper.onEvent(BaseOrderDetailActivity.this,
                            "SellObjectionUpdate");
                    next(ObjectionActivity.class, new String[]{
                                    "stockOrderDetailResponse",
                                    "type",
                            }, new Serializable[]{
                                    this.orderDetail,
                                    type,
                            }, false);
                } else {
                    //SellObjectionInfo 卖单异议-异议信息
                    AnalyticsHelper.onEvent(BaseOrderDetailActivity.this,
                            "SellObjectionInfo");
                    next(ObjectionInfoActivity.class, new String[]{
                                    "objectionId",
                                    "orderId",
                                    "type",
                            }, new Serializable[]{
                                    "" + objectionId,
                                    "" + sellOrder.getSellOrderId(),
                                    type,
                            }, false);
                }
            }
        }
    }

    protected void bindButtons() {
        try {
            // A null orderDetail throws here, and the outer catch leaves both buttons as they
            // were.
            StockOrderDetail stockOrderDetail = this.orderDetail
                    .getResponse();
            BuyOrder buyOrder = stockOrderDetail.getBuyOrder();
            //买单异议
            if (buyOrder.getObjectionId() == 0l) {
                try {
                    // The order time is split on its first space, so a value of the form "D
                    // hh:mm:ss" becomes "D 23:59:59", the last second of the order's day. When
                    // isBeforeToday returns true for that time, a tap only shows the hint.
                    if (TradeTimeUtil.isBeforeToday(buyOrder.getOrderTime()
                            .split(" ")[0] + " 23:59:59")) {
                        // The button stays enabled so that the tap can show the hint instead of
                        // doing nothing.
                        buyObjectionButton.setEnabled(true);
                        buyObjectionButton
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ToastHelper
                                                .makeToast(
                                                        BaseOrderDetailActivity.this,
                                                        tradeDayHint,
                                                        0)
                                                .show();
                                    }
                                });
                    } else {

                        // The order's day has not passed, so a tap goes on to file an objection.
                        buyObjectionButton.setEnabled(true);

                        buyObjectionButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handleObjection("B");
                            }
                        });
                    }
                } catch (Exception e) {
                    // A null order time, or a time TradeTimeUtil fails on, ends up here. The buy
                    // button keeps its old state, and the sell button is still handled below.
                    if (!StringUtils.isEmpty(e.getMessage(), true)) {
                        LogUtils.e(e.getMessage());
                    }
                }
            } else {
                // An existing objection can be opened whatever the order's date.
                buyObjectionButton.setEnabled(true);
                buyObjectionButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleObjection("B");
                    }
                });
            }
            // Unlike buyObjectionButton, the sell button may be absent from a layout.
            if (sellObjectionButton != null) {
                //卖单异议
                List<SellOrder> sellOrders = stockOrderDetail.getSellOrders();
                // With no sell orders, the sell button keeps whatever state it had.
                if (!StringUtils.isEmpty(sellOrders)) {
                    SellOrder sellOrder = sellOrders.get(0);
                    // Same rule as the buy side, applied to the first sell order only.
                    if (sellOrder.getObjectionId() == 0) {
                        try {
                            if (TradeTimeUtil.isBeforeToday(sellOrder
                                    .getOrderTime().split(" ")[0]
                                    + " 23:59:59")) {
                                // Unlike the buy button, the sell button's text color is set on
                                // each path that binds it.
                                sellObjectionButton.setTextColor(Color
                                        .parseColor("#20b1f2"));
                                sellObjectionButton.setEnabled(true);
                                sellObjectionButton
                                        .setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ToastHelper
                                                        .makeToast(
                                                                BaseOrderDetailActivity.this,
                                                                tradeDayHint,
                                                                0)
                                                        .show();
                                            }
                                        });
                            } else {
                                sellObjectionButton.setTextColor(Color
                                        .parseColor("#20b1f2"));
                                sellObjectionButton.setEnabled(true);
                                sellObjectionButton
                                        .setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                handleObjection("S");
                                            }
                                        });
                            }
                        } catch (Exception e) {
                            // Only the date check and its binding are skipped; this catch ends the
                            // sell handling without affecting the buy button.
                            if (!StringUtils.isEmpty(e.getMessage(), true)) {
                                LogUtils.e(e.getMessage());
                            }
                        }
                    } else {
                        // An existing sell objection can be opened whatever the order's date.
                        sellObjectionButton.setTextColor(Color.parseColor("#20b1f2"));
                        sellObjectionButton.setEnabled(true);
                        sellObjectionButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handleObjection("S");
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            // Messages that are empty or blank are not logged, so a failure that has no message
            // leaves no trace.
            if (!StringUtils.isEmpty(e.getMessage(), true)) {
                LogUtils.e(e.getMessage());
            }
        }

    }

    /**
     * Empty hook; onRestart calls it so a subclass can refresh when the activity comes back, for
     * example after an objection screen closes.
     */
    protected void onReload() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs after the base restart handling has finished.
        this.onReload();
    }
}
