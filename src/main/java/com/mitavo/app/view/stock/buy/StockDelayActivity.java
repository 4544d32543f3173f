/*
 * Screen for extending an open stock order. onCreate binds the views, reads the order detail from
 * the intent, opens a progress dialog and reloads the user profile through a callback that holds
 * this activity. showAvailableBalance and requestExtensionScheme are package-private and are not
 * called inside this class; the latter requests the offer for the order's main id. The rule button
 * folds the rule panel open and shut. Confirm posts the extension apply only once extensionScheme
 * has been set, and onRestart reloads the profile so a changed balance shows.
 */
package com.mitavo.app.view.stock.buy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.response.Login.User;
import com.mitavo.app.entity.response.stockorderdetail.StockExtensionScheme;
import com.mitavo.app.entity.response.stockorderdetail.StockOrderDetail;
import com.mitavo.app.ui.dialog.DialogBuilder;
import com.mitavo.app.utils.DialogUtil;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.view.stock.BaseStockActivity;

/**
 * Extension (延期) of an open order, from the order detail (extra "orderDetail"): the balance and
 * the extension offer are loaded, and confirming applies for the extension.
 */
public class StockDelayActivity extends BaseStockActivity implements OnClickListener {
    /**
     * These fields are package-private, so classes of this package, such as the callbacks built
     * with this activity, can reach them.
     */
    StockOrderDetail orderDetail;
    /**
     * Null until it is assigned outside onCreate. While it is null, onClick ignores confirm, so no
     * apply is sent before an offer is known.
     */
    StockExtensionScheme extensionScheme;
    View costLayout;
    TextView nameText;
    TextView feeText;
    TextView amountText;
    TextView msgText1;
    TextView msgText2;
    TextView moneyText;
    View splitView;
    private TextView availableBalanceText;
    private View ruleButton;
    private View ruleLayout;
    private ImageView ruleImage;
    private View confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getLayoutId(this, "stock_buy_delay", R.layout.stock_buy_delay));
        super.setTitleWithLeftButton("申请延期", ResourceHelper.getDrawableId(this, "back", R.drawable.back));
        // getExtras() is used with no null check, so this screen has to be started with an
        // "orderDetail" extra.
        orderDetail = (StockOrderDetail) getIntent().getExtras().getSerializable("orderDetail");
        nameText = (TextView) findViewById(ResourceHelper.getIdId(this, "sbd_txt_name", R.id.sbd_txt_name));
        costLayout = findViewById(ResourceHelper.getIdId(this, "sbd_layout_cost", R.id.sbd_layout_cost));
        feeText = (TextView) findViewById(ResourceHelper.getIdId(this, "sbd_txt_fee", R.id.sbd_txt_fee));
        amountText = (TextView) findViewById(ResourceHelper.getIdId(this, "sbd_sbd_amount", R.id.sbd_sbd_amount));
        msgText1 = (TextView) findViewById(ResourceHelper.getIdId(this, "sbd_txt_msg1", R.id.sbd_txt_msg1));
        msgText2 = (TextView) findViewById(ResourceHelper.getIdId(this, "sbd_txt_msg2", R.id.sbd_txt_msg2));
        ruleButton = findViewById(ResourceHelper.getIdId(this, "sbd_btn_rule", R.id.sbd_btn_rule));
        ruleImage = (ImageView) findViewById(ResourceHelper.getIdId(this, "sbd_img_rule", R.id.sbd_img_rule));
        ruleLayout = findViewById(ResourceHelper.getIdId(this, "sbd_layout_rule", R.id.sbd_layout_rule));
        moneyText = (TextView) findViewById(ResourceHelper.getIdId(this, "sbd_txt_money", R.id.sbd_txt_money));
        splitView = findViewById(ResourceHelper.getIdId(this, "sbd_view_split", R.id.sbd_view_split));
        availableBalanceText = (TextView) findViewById(ResourceHelper.getIdId(this, "sbd_txt_availableBalance", R.id.sbd_txt_availableBalance));
        confirmButton = findViewById(ResourceHelper.getIdId(this, "sbd_btn_confirm", R.id.sbd_btn_confirm));
        ruleButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // The balance first, then the offer (StockDelayRefreshCallback); the offer's answer
        // dismisses the dialog.
        DialogUtil.showDialog(this, null, null);
        super.loadUserProfile(new StockDelayRefreshCallback(this));
    }

    /** Shows the available balance of the reloaded user. */
    void showAvailableBalance() {
        // When no user is available, the balance text keeps whatever it showed before.
        User user = getCurrentUser();
        if (user != null) {
            // Html.fromHtml turns the markup into styled text: the label, then the balance as
            // given, in red on the next line.
            availableBalanceText.setText(Html.fromHtml("账户可用<br/><font color='#de2d2c'>" + user.getAvailableBalance() + "</font>"));
        }
    }

    /** Requests the extension offer of this order. */
    void requestExtensionScheme() {
        // replaceAll reads its first argument as a regex, but the placeholder has no special
        // characters. So for main id 42, every occurrence of mainStockOrderId becomes 42.
        String url = SystemDataInterface.STOCKORDEREXTENSION_SCHEME_URL.replaceAll("mainStockOrderId", orderDetail.getMainOrder().getMainOrderId() + "");
        getRequester().get(getUserToken(), null, url, new StockExtensionSchemeCallback(this), false, null);
    }

    /** The outcome of the apply; OK closes the dialog, and the screen too when finish is set. */
    void showWarnDialog(String html, boolean success, final boolean finish) {
        DialogBuilder builder = new DialogBuilder(this);
        builder.setMessage(html);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // finish is a final parameter, so the listener can still read it when OK is tapped
                // later.
                if (finish) {
                    finish();
                }
            }
        });
        // success only picks the dialog's look (plain or with the warn icon); whether the screen
        // closes depends on finish alone.
        if (success) {
            builder.create().show();
        } else {
            builder.createWithIcon(ResourceHelper.getDrawableId(this, "warn", R.drawable.warn)).show();
        }
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference, which works because they are the same objects
        // registered as listeners in onCreate.
        if (v == ruleButton) {
            // Any state other than VISIBLE counts as closed, so one tap opens the panel; GONE
            // removes it from the layout, and the arrow points up while it is open.
            boolean show = ruleLayout.getVisibility() != View.VISIBLE;
            ruleLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            ruleImage.setImageResource(show ? ResourceHelper.getDrawableId(this, "icon_arrow_white_up", R.drawable.icon_arrow_white_up)
                    : ResourceHelper.getDrawableId(this, "icon_arrow_white_down", R.drawable.icon_arrow_white_down));
        } else if (v == confirmButton && extensionScheme != null) {
            // The same placeholder substitution as in requestExtensionScheme, here for the apply
            // endpoint.
            String url = SystemDataInterface.APPLY_STOCKORDEREXTENSION_URL.replaceAll("mainStockOrderId", orderDetail.getMainOrder().getMainOrderId() + "");
            getRequester().post(getUserToken(), null, url, new StockDelayApplyCallback(this), true, "延期申请中...");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The balance is reloaded on return, for example after recharging in another screen.
        DialogUtil.showDialog(this, null, null);
        // The reload goes through StockDelayInfoCallback rather than the callback used in
        // onCreate.
        super.loadUserProfile(new StockDelayInfoCallback(this));
    }
}
