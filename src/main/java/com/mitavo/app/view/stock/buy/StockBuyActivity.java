/*
 * Runs a stock purchase settings screen: it reads a StockBuyReqData from the launching intent,
 * requests funding schemes, and lets the user pick a scheme, an amount and a margin. Each choice
 * rewrites the shared StockBuyInfo and the labels for quantity, fee, stop-loss and total cost.
 * Quote lists arrive through onStocksReceived. On the first list that matches the stock, it builds
 * the scheme buttons and selects the first scheme, and it recomputes the lot quantity on every
 * matching list. The order button leads through a user check and profile load, then a balance
 * check, then a confirm popup whose agreement checkbox must be ticked before submitOrder posts the
 * request.
 */
package com.mitavo.app.view.stock.buy;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.R;
import com.mitavo.app.common.Contants;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.common.UserSession;
import com.mitavo.app.entity.request.stockbuy.StockBuyReqData;
import com.mitavo.app.entity.response.Login.User;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.stockbuy.Amount;
import com.mitavo.app.entity.response.stockbuy.Margin;
import com.mitavo.app.entity.response.stockbuy.StockBuyResponse;
import com.mitavo.app.entity.response.stockbuy.WithfundingSchemes;
import com.mitavo.app.a.a.funds.BalanceChecker;
import com.mitavo.app.ui.dialog.DialogBuilder;
import com.mitavo.app.ui.layout.AutoBreakLayout;
import com.mitavo.app.ui.tooltip.OnToolTipViewClickedListener;
import com.mitavo.app.ui.tooltip.ToolTip;
import com.mitavo.app.ui.tooltip.ToolTipRelativeLayout;
import com.mitavo.app.ui.tooltip.ToolTipView;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.ArithmeticUtil;
import com.mitavo.app.utils.CodecUtil;
import com.mitavo.app.utils.DensityUtils;
import com.mitavo.app.utils.DialogUtil;
import com.mitavo.app.utils.PriceChangeHelper;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.utils.TradeTimeUtil;
import com.mitavo.app.view.login.LoginActivity;
import com.mitavo.app.view.recharge.BindBankCardActivity;
import com.mitavo.app.view.recharge.RealNameActivity;
import com.mitavo.app.view.recharge.stat2.ChargeActivity;
import com.mitavo.app.view.stock.BaseStockActivity;
import com.mitavo.app.view.user.HtmlActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener for the order button and OnToolTipViewClickedListener, so the
 * tooltips it opens can report back through onToolTipClosed.
 */
public class StockBuyActivity extends BaseStockActivity implements OnClickListener, OnToolTipViewClickedListener {
    /**
     * Request loaded from the intent extras in initData. submitOrder later fills in the scheme id,
     * price and quantity from orderInfo before posting it. applyAmount and selectScheme also take
     * their price from it while no stock quote has matched.
     */
    StockBuyReqData reqData;
    StockBuyResponse response;
    /**
     * Quote matched in onStocksReceived by stock code and market. It is null until the first match
     * and is kept even when a later list has no match.
     */
    private Stock stock;
    private TextView timeText;
    private TextView priceText;
    private TextView nameText;
    private TextView codeText;
    private Button orderButton;
    private ScrollView scrollView;
    ToolTipView feeTipView;
    private ToolTipRelativeLayout feeTipLayout;
    ToolTipView stopLossTipView;
    private ToolTipRelativeLayout stopLossTipLayout;
    private BalanceChecker balanceChecker;
    CheckBox agreementCheckBox;
    private Button rechargeButton;
    private Button ruleButton;
    /**
     * Scheme and amount currently selected. selectScheme sets both, and onStocksReceived reapplies
     * selectedAmount on every matching quote list.
     */
    private WithfundingSchemes selectedSchemes;
    private Amount selectedAmount;
    private ViewGroup schemeItemsLayout;
    private ViewGroup amountItemsLayout;
    private ViewGroup marginItemsLayout;
    private ViewGroup feeTipTrigger;
    private ViewGroup stopLossTipTrigger;
    private TextView feeText;
    private TextView stopLossText;
    private TextView quantityText;
    private TextView percentText;
    private TextView moneyText;
    TextView availableBalanceText;
    /**
     * Shared order state. applyAmount, applyMargin, onSchemeSelected and onStocksReceived each
     * write part of it, and the confirm popup, the balance check and submitOrder read it.
     */
    StockBuyInfo orderInfo = new StockBuyInfo();
    /**
     * Makes sure the scheme buttons are built and the first scheme is selected only on the first
     * quote list that matches the stock.
     */
    boolean firstLoad = true;
    /**
     * Text for the stop-loss tooltip. applyMargin rewrites it with the selected margin's ratio, so
     * showStopLossTip always shows the current value.
     */
    private String stopLossTipText = "股票市价跌至已买入成本价的10%时，系统将自动售出股票止损。最多亏损金额等同保证金";
    StockBuyConfirmView orderPopup;
    /**
     * Funding schemes shown as the top row of buttons. renderSchemeButtons and onSchemeSelected do
     * nothing while it is null or empty.
     */
    List<WithfundingSchemes> schemesList;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getLayoutId(this, "stock_buy", R.layout.stock_buy));
        super.setTitleWithButtons("参买设置", ResourceHelper.getDrawableId(this, "back2", R.drawable.back2), ResourceHelper.getDrawableId(this, "help1", R.drawable.help1));
        balanceChecker = new BalanceChecker(this);
        // This call finds all views and builds the confirm popup. It must run before initData and
        // bindClickListeners, which use those views.
        findViews();
        // Starts a profile load through BalanceCallback, the same path that onRestart uses.
        refreshUser();
        initData();
        bindClickListeners();
        // Opens the help screen while the buyNewHelp preference is missing or true; this class
        // only reads that flag and never writes it.
        showBuyHelpIfNeeded();
    }

    /**
     * Looks up each view by the id ResourceHelper resolves, with an R.id fallback. The checkbox
     * and the two buttons below come from the confirm popup's content view, not the activity
     * layout, so the popup has to be created first.
     */
    private void findViews() {
        orderPopup = new StockBuyConfirmView(this, popupClickListener);
        schemeItemsLayout = (LinearLayout) findViewById(ResourceHelper.getIdId(this, "wfs_items_layout", R.id.wfs_items_layout));
        amountItemsLayout = (AutoBreakLayout) findViewById(ResourceHelper.getIdId(this, "wfs_items_limit", R.id.wfs_items_limit));
        feeTipTrigger = (LinearLayout) findViewById(ResourceHelper.getIdId(this, "wfs_tip_layout", R.id.wfs_tip_layout));
        stopLossTipTrigger = (LinearLayout) findViewById(ResourceHelper.getIdId(this, "wfs_tip_layout2", R.id.wfs_tip_layout2));
        marginItemsLayout = (LinearLayout) findViewById(ResourceHelper.getIdId(this, "wfs_items_bond", R.id.wfs_items_bond));
        feeText = (TextView) findViewById(ResourceHelper.getIdId(this, "wfs_txt_fee", R.id.wfs_txt_fee));
        stopLossText = (TextView) findViewById(ResourceHelper.getIdId(this, "wfs_txt_stopLossPer", R.id.wfs_txt_stopLossPer));
        quantityText = (TextView) findViewById(ResourceHelper.getIdId(this, "wfs_txt_msg", R.id.wfs_txt_msg));
        percentText = (TextView) findViewById(ResourceHelper.getIdId(this, "wfs_txt_msg1", R.id.wfs_txt_msg1));
        moneyText = (TextView) findViewById(ResourceHelper.getIdId(this, "wfs_txt_money", R.id.wfs_txt_money));
        availableBalanceText = (TextView) findViewById(ResourceHelper.getIdId(this, "wfs_txt_availableBalance", R.id.wfs_txt_availableBalance));
        priceText = (TextView) findViewById(ResourceHelper.getIdId(this, "wfs_txt_price", R.id.wfs_txt_price));
        timeText = (TextView) findViewById(ResourceHelper.getIdId(this, "wfs_txt_time", R.id.wfs_txt_time));
        nameText = (TextView) findViewById(ResourceHelper.getIdId(this, "wfs_txt_name", R.id.wfs_txt_name));
        codeText = (TextView) findViewById(ResourceHelper.getIdId(this, "wfs_txt_name2", R.id.wfs_txt_name2));
        orderButton = (Button) findViewById(ResourceHelper.getIdId(this, "wfs_btn_order", R.id.wfs_btn_order));
        // The activity itself handles this click, and its onClick passes every click to
        // confirmOrder.
        orderButton.setOnClickListener(this);

        int checkBoxId = ResourceHelper.getIdId(this, "wfs_cbx", R.id.wfs_cbx);
        agreementCheckBox = (CheckBox) orderPopup.getContentView().findViewById(checkBoxId);

        int rechargeButtonId = ResourceHelper.getIdId(this, "wfs_txt", R.id.wfs_txt);
        rechargeButton = (Button) orderPopup.getContentView().findViewById(rechargeButtonId);
        int ruleButtonId = ResourceHelper.getIdId(this, "wfs_txt2", R.id.wfs_txt2);

        ruleButton = (Button) orderPopup.getContentView().findViewById(ruleButtonId);
        scrollView = (ScrollView) findViewById(ResourceHelper.getIdId(this, "wfs_scrool", R.id.wfs_scrool));
        feeTipLayout = (ToolTipRelativeLayout) findViewById(ResourceHelper.getIdId(this, "activity_main_tooltipframelayout", R.id.activity_main_tooltipframelayout));
        stopLossTipLayout = (ToolTipRelativeLayout) findViewById(ResourceHelper.getIdId(this, "activity_main_tooltipframelayout2", R.id.activity_main_tooltipframelayout2));

    }

    private void bindClickListeners() {
        ruleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                next(HtmlActivity.class, new String[]{"name", "type"}, new String[]{"交易规则", "3"}, false);
            }
        });
        // Toggles the fee tooltip: a click shows it when none is open and removes it otherwise.
        // Clearing the reference lets the next click show it again.
        feeTipTrigger.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feeTipView == null) {
                    showFeeTip();
                } else {
                    feeTipView.remove();
                    feeTipView = null;
                }
            }
        });
        stopLossTipTrigger.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stopLossTipView == null) {
                    showStopLossTip();
                } else {
                    stopLossTipView.remove();
                    stopLossTipView = null;
                }
            }
        });
        // This button opens the agreement page in HtmlActivity, passing the nickname, user id and
        // stock name. The first two stay empty strings when no user is loaded.
        rechargeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = StockBuyActivity.this.getCurrentUser();
                String nickname = "";
                String userId = "";
                if (user != null) {
                    nickname = user.getNickName();
                    userId = user.getUserId() + "";
                }
                next(HtmlActivity.class, new String[]{"name", "type", "nickName", "userId", "stockName"}, new String[]{"投资合作协议", "13", nickname, userId,
                        StockBuyActivity.this.orderInfo.getStockName()}, false);
            }
        });
    }

    private void showBuyHelpIfNeeded() {
        SharedPreferences pref = getSharedPreferences("buyNewHelp", 0);
        boolean showHelp = pref.getBoolean("buyNewHelp", true);
        if (showHelp) {
            next(StockBuyNewHelpActivity.class, null, false);
        }
    }

    /**
     * Anchors a tooltip holding the current stopLossTipText to the stop-loss trigger, tinted with
     * the app background color. It keeps the returned view so the trigger can toggle it and
     * onToolTipClosed can clear it.
     */
    final void showStopLossTip() {
        int resId = ResourceHelper.getIdId(this, "wfs_tip_layout2", R.id.wfs_tip_layout2);
        int bgColorId = ResourceHelper.getColorId(this, "default_app_bg", R.color.default_app_bg);
        stopLossTipView = stopLossTipLayout.showToolTipForView(new ToolTip().withText(stopLossTipText).withColor(getResources().getColor(bgColorId)), findViewById(resId));

        stopLossTipView.setOnToolTipViewClickedListener(this);
    }

    /**
     * Same as showStopLossTip, but for the fixed fee explanation anchored to the fee trigger.
     */
    final void showFeeTip() {
        int resId = ResourceHelper.getIdId(this, "wfs_tip_layout", R.id.wfs_tip_layout);
        int bgColorId = ResourceHelper.getColorId(this, "default_app_bg", R.color.default_app_bg);

        feeTipView = feeTipLayout.showToolTipForView(new ToolTip().withText("含股票交易手续费、印花税和其他杂费").withColor(getResources().getColor(bgColorId)), findViewById(resId));

        feeTipView.setOnToolTipViewClickedListener(this);
    }

    /**
     * Clears whichever tooltip reference matches the closed view. The trigger's next click then
     * shows a fresh tooltip instead of trying to remove one that is already closed.
     */
    @Override
    public void onToolTipClosed(ToolTipView view) {
        if (feeTipView == view) {
            feeTipView = null;
        }
        if (stopLossTipView == view) {
            stopLossTipView = null;
        }
    }

    @Override
    protected void onHeaderRightClick(View view) {
        next(HtmlActivity.class, new String[]{"name", "type"}, new String[]{"帮助中心", "10"}, false);
    }

    @Override
    public void onClick(View v) {
        confirmOrder();
    }

    /**
     * Goes ahead only when checkUser passes. It then shows a progress dialog and reloads the user
     * profile, handing the result to StockBuyProgressCallback.
     */
    private void confirmOrder() {
        if (super.checkUser(null, null, false)) {
            DialogUtil.showDialog(this, null, null);
            super.loadUserProfile(new StockBuyProgressCallback(this));
        }
    }

    /**
     * Shows the popup at the bottom of the root layout, then binds orderInfo so the popup shows
     * the current choices. onStocksReceived rebinds it while it stays open.
     */
    private void showOrderPopup() {
        orderPopup.showAtLocation((View) findViewById(ResourceHelper.getIdId(this, "stock_buy_id", R.id.stock_buy_id)), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        orderPopup.bindInfo(orderInfo);
    }

    /**
     * Rebuilds the scheme row from schemesList, one button per scheme labeled with its trimmed
     * holding-days label. With several schemes, all buttons share one weighted LayoutParams, so
     * they split the row equally. A lone scheme gets a fixed width of half the screen, for example
     * 540 px on a 1080 px screen.
     */
    final void renderSchemeButtons() {

        // Removing the old children first keeps repeated calls from stacking buttons.
        schemeItemsLayout.removeAllViews();
        LayoutParams sharedParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        sharedParams.gravity = Gravity.CENTER;
        sharedParams.leftMargin = DensityUtils.dip2px(this, 5.0f);
        sharedParams.rightMargin = DensityUtils.dip2px(this, 5.0f);
        if (!StringUtils.isEmptyList(schemesList)) {

            int width = getItemWidth(2);
            int textColorId = ResourceHelper.getColorId(this, "black", R.color.black);

            for (int index = 0, len = schemesList.size(); index < len; index++) {
                WithfundingSchemes scheme = schemesList.get(index);

                String label = scheme.getHoldingDaysLabel().trim();
                TextView button = new Button(this);
                button.setBackgroundColor(0);
                button.setTextColor(getResources().getColor(textColorId));
                button.setText(label);
                button.setTextSize(14);
                button.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                // Each button carries its own index, which onSchemeSelected uses to look up
                // schemesList.
                button.setOnClickListener(new WfsOnClickListener(index));

                if (schemesList.size() == 1) {
                    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    params.width = width;
                    button.setLayoutParams(params);
                } else {
                    button.setLayoutParams(sharedParams);
                }
                schemeItemsLayout.addView(button);
            }
        }
    }

    /**
     * Copies the scheme id, price and quantity chosen on screen from orderInfo into reqData and
     * posts it to STOCK_BUY_URL with the session token. StockBuyResponseCallback handles the
     * reply. The values come from what applyMargin, applyAmount and onStocksReceived last wrote.
     */
    final void submitOrder() {
        UserToken userToken = super.getUserSession().getUserToken();
        reqData.setWfdSchemeId(orderInfo.getWfdSchemeId());
        reqData.setPriceOfIntent(orderInfo.getPrice());
        reqData.setQuantityOfIntent(orderInfo.getQuantity());
        DialogUtil.showDialog(this, "", "");
        getRequester().post(userToken, reqData, SystemDataInterface.STOCK_BUY_URL, new StockBuyResponseCallback(this), false, null);
    }

    /**
     * Handles clicks inside the confirm popup, and only the popup's order button does anything. If
     * the agreement checkbox is not ticked, it just shows a notice. Otherwise it sets result code
     * 2, logs the event, submits the order and closes the popup.
     */
    private OnClickListener popupClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == orderPopup.getOrderButton().getId()) {
                if (!agreementCheckBox.isChecked()) {
                    DialogBuilder builder = new DialogBuilder(StockBuyActivity.this);
                    builder.setMessage("请阅读并同意示例平台《投资合作协议》&《交易规则》");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    setResult(2, null);
                    AnalyticsHelper.onEvent(StockBuyActivity.this, "StockBuyConfirm");
                    submitOrder();
                    orderPopup.dismiss();
                }
            }
        }
    };

    /**
     * Decides what follows a tap on the order button. A logged-in user with enough balance sees
     * the confirm popup. Too little balance leads to a recharge dialog. A missing session or the
     * unlogin state leads to a login prompt.
     */
    final void checkBeforeBuy() {
        AnalyticsHelper.onEvent(StockBuyActivity.this, "StockBuy");
        UserSession userSession = this.getUserSession();
        if (userSession != null && userSession.getUserState() != UserSession.UserState.unlogin) {
            // BalanceChecker compares the order held in orderInfo with the account behind the
            // session token.
            if (balanceChecker.checkBalance(orderInfo, super.getUserSession().getUserToken()).isSufficient()) {
                showOrderPopup();
            } else {
                DialogBuilder builder = new DialogBuilder(this);
                builder.setMessage("您的账户余额不足，请先完成充值，谢谢");
                builder.setPositiveButton("充 值", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AnalyticsHelper.onEvent(StockBuyActivity.this, "StockBuyReCharge");
                        // Recharge routing: a realNameAuthed value of "1" with a non-blank card
                        // number goes to ChargeActivity. A value of "1" without a card goes to
                        // BindBankCardActivity. Any other value goes to RealNameActivity first.
                        String realNameAuthed = getUserSession().getUserToken().getUser().getRealNameAuthed();
                        if ("1".equals(realNameAuthed)) {
                            if (getCurrentUser().getBankCard() != null && !StringUtils.isBlank(getCurrentUser().getBankCard().getCardNo(), true)) {
                                next(ChargeActivity.class, null, false);
                            } else {
                                next(BindBankCardActivity.class, null, false);
                            }

                        } else {
                            next(RealNameActivity.class, null, false);
                        }
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        } else {
            DialogBuilder builder = new DialogBuilder(this);
            builder.setMessage("请先登录");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AnalyticsHelper.onEvent(StockBuyActivity.this, "StockBuyLogin");
                    checkUser(LoginActivity.class, null, false);
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Applies one margin of the given amount. It draws the margin row, copies the margin's values
     * into orderInfo, and refreshes the fee, stop-loss, expiry, balance and total labels. A single
     * margin is shown as plain red text with a yuan suffix; several margins go through
     * fillItemViews with marginIndex highlighted.
     */
    private void applyMargin(WithfundingSchemes scheme, Amount amount, int marginIndex) {

        List<Margin> marginsList = amount.getMargins();

        if (marginsList.size() == 1) {
            TextView v = new TextView(this);
            v.setText(marginsList.get(0).getMarginLabel() + "元");
            v.setTextSize(13);
            int colorId = ResourceHelper.getColorId(this, "red", R.color.red);
            v.setTextColor(getResources().getColor(colorId));
            v.setGravity(Gravity.LEFT);
            v.setBackgroundColor(0);
            marginItemsLayout.removeAllViews();
            marginItemsLayout.addView(v);
        } else {
            List<String> labels = new ArrayList<String>();
            for (int i = 0; i < marginsList.size(); i++) {
                Margin margin = marginsList.get(i);
                labels.add(margin.getMarginLabel());
            }

            fillItemViews(marginItemsLayout, labels, marginIndex);

        }

        // marginIndex must be a valid index into this amount's margins. The caller passes 0 first, and
        // clicks pass the child index.
        Margin margin = marginsList.get(marginIndex);
        // getMargin must hold an integer string here, because Integer.parseInt throws
        // NumberFormatException on a value like "2000.5". The total below parses the same string
        // as a double.
        orderInfo.setMargin(Integer.parseInt(margin.getMargin()));
        orderInfo.setMarginLabel(margin.getMarginLabel());
        orderInfo.setFee(margin.getFee());
        orderInfo.setWfdSchemeId(margin.getWfdSchemeId());

        feeText.setText(Html.fromHtml(CodecUtil.formatTwoDecimals(margin.getFee()) + "元"));

        // The stop-loss ratio is a fraction: 0.1 becomes "10.0", which is shown as "-10.0%" and
        // also written into the tooltip text.
        String ratio = "" + margin.getStopLossPer() * 100.0;
        stopLossText.setText(Html.fromHtml("-" + ratio + "%"));
        stopLossTipText = "股票市价跌至已买入成本价的" + ratio + "%时，系统将自动售出股票止损。最多亏损金额等同保证金";

        String html = "默认到期时间 <font color='#20b1f2'>" + scheme.getTerminatedTime() + "</font>";
        // The expiry line always shows the terminated time. When Contants.IS_ZQ is set, it also
        // shows the margin's extension count.
        if (Contants.IS_ZQ) {
            html = html + "/可延期<font color='#20b1f2'>" + margin.getExtensionDays() + "</font>次";
        }
        timeText.setText(Html.fromHtml(html));
        User user = this.getCurrentUser();

        int dividerId = ResourceHelper.getIdId(this, "wfs_view_split", R.id.wfs_view_split);

        // The available balance and its divider are shown only when a user is loaded.
        if (user != null) {

            availableBalanceText.setText(Html.fromHtml("账户可用<br/><font color='#de2d2c'>" + user.getAvailableBalance() + "</font>"));
            findViewById(dividerId).setVisibility(View.VISIBLE);
        } else {
            findViewById(dividerId).setVisibility(View.GONE);
        }
        // Total cost is margin plus fee. For example, a margin of "2000" and a fee of 35.5 add to
        // 2035.5, which CodecUtil.formatTwoDecimals formats after the yen sign.
        double money = Double.parseDouble(margin.getMargin());
        double extra = margin.getFee();
        money = ArithmeticUtil.add(money, extra);
        moneyText.setText("¥ " + CodecUtil.formatTwoDecimals(money));

        // Rebinds every child of the margin row on each call, because fillItemViews or the
        // single-margin branch has just replaced them. Each click reapplies the same scheme and
        // amount with that child's index.
        for (int i = 0; i < marginItemsLayout.getChildCount(); i++) {
            View v = marginItemsLayout.getChildAt(i);
            final int index = i;
            v.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    applyMargin(scheme, amount, index);
                }
            });
        }
    }

    /**
     * Works out how many shares the amount buys. The price falls back from the offer price to the
     * last price to the initial price, or comes from reqData when no quote has matched. Quantity
     * is rounded down to whole lots of 100: 10000 at 13.0 gives 769.2, then 700. The percent is
     * the share of the amount spent: 13.0 × 700 / 10000 × 100 = 91.
     */
    private void applyAmount(Amount amount) {
        orderInfo.setAmountLabel(amount.getAmountLabel());
        double fundingAmount = amount.getAmount();
        double price = 0;
        if (stock != null) {
            price = stock.getOfferPx();
            if (price == 0) {
                price = stock.getPrice();
            }
            if (price == 0) {
                price = stock.getInitPrice();
            }
        } else {
            price = reqData.getPriceOfIntent();
        }

        int quantity = 0;
        // A zero price leaves the quantity at 0, which disables the order button through
        // updateBuyButton.
        if (price != 0) {
            quantity = (int) (fundingAmount / price) / 100 * 100;
        }

        updateBuyButton(quantity);

        // NumberFormat.getInstance follows the default locale for separators, and at most two
        // decimals are kept, as in 91.23.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        String percent = numberFormat.format((float) (price * quantity) / (float) fundingAmount * 100);
        orderInfo.setQuantity(quantity);
        quantityText.setText(Html.fromHtml(quantity + ""));
        percentText.setText(Html.fromHtml(percent + "%"));
    }

    /**
     * Selects an amount within a scheme. It records the scheme, redraws the amount row with
     * selectedIndex highlighted, and applies that amount. It then grays out amounts that buy no
     * lot and binds clicks on the others. When selectedIndex is 0, the default moves forward past
     * amounts that buy no lot.
     */
    private void selectScheme(WithfundingSchemes scheme, final int selectedIndex) {
        selectedSchemes = scheme;
        List<Amount> amountList = scheme.getAmounts();
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < amountList.size(); i++) {
            Amount amount = amountList.get(i);
            labels.add(amount.getAmountLabel());
        }
        fillItemViews(amountItemsLayout, labels, selectedIndex);
        selectedAmount = amountList.get(selectedIndex);
        applyAmount(selectedAmount);
        int check = 0;
        // Padding children that fillItemViews appends after the real labels have blank text and
        // are skipped. Only real amounts are indexed into amountList.
        for (int i = 0; i < amountItemsLayout.getChildCount(); i++) {
            final TextView v = (TextView) amountItemsLayout.getChildAt(i);
            if (!StringUtils.isBlank(v.getText().toString(), true)) {

                final double fundingAmount = amountList.get(i).getAmount();
                // This fallback goes from the offer price to the initial price and does not use
                // the last price that applyAmount consults.
                double price = 0;
                if (stock != null) {
                    price = stock.getOfferPx();
                    if (price == 0) {
                        price = stock.getInitPrice();
                    }
                } else {
                    price = reqData.getPriceOfIntent();
                }
                int quantity = (int) (fundingAmount / price) / 100 * 100;
                // check counts the amounts that buy no lot. With selectedIndex 0, the child whose
                // index equals that count is highlighted and applied. At price 25, amounts 1000,
                // 2000 and 50000 give 0, 0 and 2000 shares, so check reaches 2 and the third
                // amount becomes the selection.
                if (quantity == 0) {
                    v.setTextColor(Color.WHITE);
                    int resId = ResourceHelper.getColorId(this, "buy_rect_gray_color", R.color.buy_rect_gray_color);
                    v.setBackgroundColor(getResources().getColor(resId));
                    amountItemsLayout.setBackgroundColor(0);
                    check = check + 1;
                } else {
                    if (selectedIndex == 0 && check == i) {
                        int selectedDrawableId = ResourceHelper.getDrawableId(this, "xuanze2", R.drawable.xuanze2);
                        int textColorId = ResourceHelper.getColorId(this, "red", R.color.red);
                        v.setBackgroundResource(selectedDrawableId);
                        v.setTextColor(getResources().getColor(textColorId));
                        selectedAmount = amountList.get(i);
                        applyAmount(amountList.get(i));
                    }
                    final int index = i;
                    // Clicks on buyable amounts reselect the same scheme at that index, which
                    // redraws the whole row. Grayed amounts get no listener.
                    v.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            selectScheme(scheme, index);
                        }
                    });
                }
            }
        }
        // Margins are taken from the same amount the selection moved to. Otherwise, as when no
        // amount buys a lot, they come from the amount at selectedIndex, and margin index 0 is
        // always applied first.
        if (check != 0 && selectedIndex == 0 && check < amountList.size()) {
            applyMargin(scheme, selectedSchemes.getAmounts().get(check), 0);
        } else {
            applyMargin(scheme, selectedSchemes.getAmounts().get(selectedIndex), 0);
        }
    }

    /**
     * Divides the screen width in pixels evenly, so getItemWidth(6) on a 1080 px screen gives 180.
     */
    private int getItemWidth(int itemCountPerLine) {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels / itemCountPerLine;
    }

    /**
     * Redraws parent as a row of label views with selectedIndex highlighted. It appends empty
     * labels to the caller's list until the size is a multiple of 5, so 7 labels become 10 while 5
     * or 0 stay as they are. The empty ones become blank views that only fill out the row. Any
     * exception is printed, and the row stays as far as it got.
     */
    private void fillItemViews(ViewGroup parent, List<String> labels, int selectedIndex) {
        try {
            parent.removeAllViews();
            // singleFill holds only for one label in the scheme row. That label is then drawn as
            // plain red text with a yuan suffix instead of a sized box.
            boolean singleFill = labels.size() == 1 && parent.getId() == schemeItemsLayout.getId();
            int labelSize = labels.size();
            int width = getItemWidth(6);

            int remainder = labels.size() % 5;
            if (remainder != 0) {
                for (int pad = remainder; pad < 5; pad++) {// 每行显示5个元素
                    labels.add("");
                }
            }

            int marginRowId = ResourceHelper.getIdId(this, "wfs_items_bond", R.id.wfs_items_bond);
            for (int index = 0, len = labels.size(); index < len; index++) {
                String label = labels.get(index);
                TextView view = new TextView(this);
                view.setSingleLine(true);
                view.setMinWidth(width);
                int shapeDrawableId;
                int textColorId;
                // Empty padding labels get no color or background, so they show no text and keep
                // the default look.
                if (!StringUtils.isEmpty(label)) {
                    if (index == selectedIndex) {
                        textColorId = ResourceHelper.getColorId(this, "red", R.color.red);
                        shapeDrawableId = ResourceHelper.getDrawableId(this, "xuanze2", R.drawable.xuanze2);
                        view.setTextColor(getResources().getColor(textColorId));
                        view.setBackgroundResource(shapeDrawableId);
                    } else {
                        view.setTextColor(Color.BLACK);
                        // Unselected items in the margin row get a white background; in other rows
                        // they get a gray shape.
                        if (marginRowId == parent.getId()) {
                            int bgColorId = ResourceHelper.getColorId(this, "white", R.color.white);
                            view.setBackgroundColor(getResources().getColor(bgColorId));
                        } else {
                            shapeDrawableId = ResourceHelper.getDrawableId(this, "shape_title_chart2_gray2", R.drawable.shape_title_chart2_gray2);
                            view.setBackgroundResource(shapeDrawableId);
                        }
                    }
                }
                if (!singleFill || StringUtils.isEmpty(label)) {
                    // labelSize is the count before padding. A lone label is sized at half an item
                    // width, for example 90 px when the item width is 180, while rows of several
                    // labels use the full item width with small margins.
                    if (labelSize == 1) {
                        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        params.width = (int) (width * 0.5);
                        params.height = DensityUtils.dip2px(this, 35.0f);
                        view.setText(label);
                        view.setTextSize(16);
                        view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                        view.setLayoutParams(params);
                    } else {
                        view.setText(label);
                        view.setTextSize(16);
                        view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.CENTER;
                        params.topMargin = DensityUtils.dip2px(this, 5.0f);
                        params.leftMargin = DensityUtils.dip2px(this, 3.0f);
                        params.rightMargin = DensityUtils.dip2px(this, 3.0f);
                        params.height = DensityUtils.dip2px(this, 35.0f);
                        params.width = width;
                        view.setLayoutParams(params);
                    }
                } else {
                    if (StringUtils.isBlank(label, true)) {
                        continue;
                    }
                    view.setText(label + "元");
                    view.setTextSize(13);
                    textColorId = ResourceHelper.getColorId(this, "red", R.color.red);
                    view.setTextColor(getResources().getColor(textColorId));
                    view.setGravity(Gravity.LEFT);
                    view.setBackgroundColor(0);
                }
                parent.addView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles a tap on scheme button index. It logs T_1 for the first scheme and T_2 for any
     * other, highlights that button, records its text as the holding-days label, and selects the
     * scheme's first amount. Exceptions from the view loop or the selection are printed and, when
     * they carry a message, logged.
     */
    void onSchemeSelected(int index) {
        if (!StringUtils.isEmptyList(schemesList)) {
            if (index == 0) {
                AnalyticsHelper.onEvent(StockBuyActivity.this, "T_1");
            } else {
                AnalyticsHelper.onEvent(StockBuyActivity.this, "T_2");
            }
            try {
                int count = schemeItemsLayout.getChildCount();
                for (int i = 0; i < count; i++) {
                    TextView btn = (TextView) schemeItemsLayout.getChildAt(i);
                    if (i == index) {
                        btn.setBackgroundResource(ResourceHelper.getDrawableId(this, "xuanze", R.drawable.xuanze));
                        int colorId = ResourceHelper.getColorId(this, "red", R.color.red);
                        btn.setTextColor(getResources().getColor(colorId));
                        orderInfo.setHoldingDaysLabel(btn.getText().toString());
                    } else {
                        btn.setBackgroundResource(ResourceHelper.getDrawableId(this, "shape_title_chart2_gray2", R.drawable.shape_title_chart2_gray2));
                        int colorId = ResourceHelper.getColorId(this, "black", R.color.black);
                        btn.setTextColor(getResources().getColor(colorId));
                    }
                }
                selectScheme(schemesList.get(index), 0);
            } catch (Exception e) {
                e.printStackTrace();
                if (!StringUtils.isBlank(e.getMessage(), true)) {
                    LogUtils.e(e.getMessage());
                }
            }
        }
    }

    /**
     * Click listener that remembers a scheme index and passes it to onSchemeSelected.
     */
    private class WfsOnClickListener implements OnClickListener {
        private int position;

        public WfsOnClickListener(int position) {
            super();
            this.position = 0;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            onSchemeSelected(position);
        }
    }

    @Override
    public void showWarning(String warning) {
        super.showToast(warning);
    }

    /**
     * Requires the launching intent to carry a StockBuyReqData under the key "stockBuy". Its code,
     * name and intended price seed orderInfo and the header labels, with "--" shown for a zero
     * price. It then requests the funding schemes, handled by WithFundingCallback.
     */
    private void initData() {
        reqData = (StockBuyReqData) getIntent().getExtras().getSerializable("stockBuy");
        orderInfo.setStockCode(reqData.getStockCode());
        orderInfo.setStockName(reqData.getStockName());
        orderInfo.setPrice(reqData.getPriceOfIntent());
        nameText.setText(reqData.getStockName());
        codeText.setText(("（" + reqData.getStockCode() + "）"));
        if (reqData.getPriceOfIntent() == 0) {
            priceText.setText("--");
        } else {
            priceText.setText(reqData.getPriceOfIntent() + "");
        }
        UserToken userToken = super.getUserToken();

        getRequester().get(userToken, null, SystemDataInterface.WFDSCHEMES_URL, new WithFundingCallback(this), true, "");
    }

    @Override
    protected void onStocksReceived(List<Stock> stocks) {
        // Quote lists that arrive before initData has set reqData are ignored.
        if (reqData == null) {
            return;
        }
        for (Stock stock : stocks) {
            if (stock.getStockCode().equals(reqData.getStockCode()) && stock.getStockMarket() == reqData.getStockMarket()) {
                this.stock = stock;
                break;
            }
        }
        // On the first match, the scheme row is built and scheme 0 is selected, which sets
        // selectedAmount before applyAmount uses it below. Every match then updates the colored
        // price, orderInfo's price, the open popup and the lot quantity.
        if (this.stock != null) {
            if (firstLoad) {
                renderSchemeButtons();
                onSchemeSelected(0);
                firstLoad = false;
            }
            // PriceChangeHelper picks the price color by comparing the last price with the initial
            // price. The same HTML is stored in orderInfo for the popup.
            String price = "<font color='" + PriceChangeHelper.buildChangeInfo(StockBuyActivity.this, this.stock.getPrice(), this.stock.getInitPrice()).getColorHex() + "'>" + stock.getPrice() + "</font>";
            priceText.setText(Html.fromHtml(price));
            orderInfo.setPrice(this.stock.getPrice());
            orderInfo.setPriceHtml(price);
            if (orderPopup.isShowing()) {
                orderPopup.bindInfo(orderInfo);
            }
            applyAmount(selectedAmount);
        }
    }

    /**
     * Sets the order button in three passes, each able to override the one before: first by
     * quantity, then by trading hours, then by suspension. For example, a quantity of 700 during
     * continuous-auction hours leaves the button enabled, unless the stock has a zero open or last
     * price and TradeTimeUtil.isBefore0926 returns false.
     */
    private void updateBuyButton(int quantity) {
        int drawableId;
        if (quantity == 0) {
            drawableId = ResourceHelper.getDrawableId(this, "shape_btn_sell_gray", R.drawable.shape_btn_sell_gray);
            orderButton.setBackgroundResource(drawableId);
            orderButton.setText("下一步");
            orderButton.setEnabled(false);
        } else {
            drawableId = ResourceHelper.getDrawableId(this, "shape_btn_red", R.drawable.shape_btn_red);
            orderButton.setBackgroundResource(drawableId);
            orderButton.setText("下一步");
            orderButton.setEnabled(true);
        }
        // Outside continuous-auction hours the button is disabled unless Contants.IS_TEST is set.
        // Inside them it is enabled only when the amount buys a lot.
        if (!TradeTimeUtil.isContinuousAuctionHours(getUserSession()) && !Contants.IS_TEST) {
            drawableId = ResourceHelper.getDrawableId(this, "shape_btn_sell_gray", R.drawable.shape_btn_sell_gray);
            orderButton.setBackgroundResource(drawableId);
            orderButton.setText("非交易时间");
            orderButton.setEnabled(false);
        } else if (quantity != 0) {
            drawableId = ResourceHelper.getDrawableId(this, "shape_btn_red", R.drawable.shape_btn_red);
            orderButton.setBackgroundResource(drawableId);
            orderButton.setText("下一步");
            orderButton.setEnabled(true);
        }
        // A zero open or last price shows the suspended label, unless Contants.IS_TEST is set or
        // TradeTimeUtil.isBefore0926 returns true.
        if (stock != null && (stock.getOpenPx() == 0 || stock.getPrice() == 0)) {
            if (!Contants.IS_TEST) {
                if (!TradeTimeUtil.isBefore0926()) {
                    drawableId = ResourceHelper.getDrawableId(this, "shape_btn_sell_gray", R.drawable.shape_btn_sell_gray);
                    orderButton.setBackgroundResource(drawableId);
                    orderButton.setText("停牌");
                    orderButton.setEnabled(false);
                }
            }
        }
    }

    /**
     * Reloads the user profile each time the activity comes back from a stopped state, such as
     * returning from another screen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        refreshUser();
    }

    private void refreshUser() {
        super.loadUserProfile(new BalanceCallback(this));

    }

}
