/*
 * Builds the buy-confirmation popup. The constructor inflates the layout, looks up its views,
 * wires the title, cancel and order controls and configures the PopupWindow; callers then fill the
 * labels through bindInfo and show the popup. The order button runs the listener the caller passes
 * in, cancel dismisses, and touches above the panel dismiss through PopupTouchListener, which
 * reads contentView directly.
 */
package com.mitavo.app.view.stock.buy;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.utils.ResourceHelper;

public class StockBuyConfirmView extends PopupWindow {
    /**
     * This is the inflated root. It is protected so PopupTouchListener in the same package can
     * find the panel inside it, and getPopupView returns it.
     */
    protected View contentView;

    private LinearLayout titleLayout;
    private LinearLayout cancelLayout;
    private Button orderButton;

    private TextView stockNameText;
    private TextView holdingDaysText;
    private TextView amountText;
    private TextView numText;
    private TextView priceText;

    public View getPopupView() {
        return contentView;
    }

    /**
     * Fills the labels from info using the views looked up in the constructor. The price is
     * converted to a string before being parsed as HTML, so a null price shows as the text null.
     * The quantity gets the share unit appended.
     */
    public void bindInfo(StockBuyInfo info) {
        stockNameText.setText(info.getStockName() + "  " + info.getStockCode());
        holdingDaysText.setText(info.getHoldingDaysLabel());
        amountText.setText(info.getAmountLabel());

        priceText.setText(Html.fromHtml("" + info.getPriceHtml()));
        numText.setText(info.getQuantity() + "股");
    }

    public Button getOrderButton() {
        return orderButton;
    }

    public StockBuyConfirmView(Activity context, View.OnClickListener itemOrderListener) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // It is inflated with no parent, so the width and height set on the popup below decide its
        // size.
        contentView = inflater.inflate(ResourceHelper.getLayoutId(context, "stock_buy_confirm", R.layout.stock_buy_confirm), null);

        this.orderButton = (Button) contentView.findViewById(ResourceHelper.getIdId(context, "sbc_btn_order", R.id.sbc_btn_order));

        this.titleLayout = (LinearLayout) contentView.findViewById(ResourceHelper.getIdId(context, "sbc_layout_title", R.id.sbc_layout_title));
        // The empty listener still makes the title clickable. Taps on the title are therefore
        // consumed there and do not reach contentView's touch listener, so they never dismiss the
        // popup.
        this.titleLayout.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            }
        );

        this.cancelLayout = (LinearLayout) contentView.findViewById(ResourceHelper.getIdId(context, "sbc_cancel", R.id.sbc_cancel));
        this.cancelLayout.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     dismiss();
                                                 }
                                             }
        );

        // What happens on order is left to the caller's listener; nothing in this class dismisses
        // the popup on that tap.
        this.orderButton.setOnClickListener(itemOrderListener);

        stockNameText = (TextView) contentView.findViewById(ResourceHelper.getIdId(context, "sbc_txt_stockName", R.id.sbc_txt_stockName));
        holdingDaysText = (TextView) contentView.findViewById(ResourceHelper.getIdId(context, "sbc_txt_holdingDays", R.id.sbc_txt_holdingDays));
        amountText = (TextView) contentView.findViewById(ResourceHelper.getIdId(context, "sbc_txt_amout", R.id.sbc_txt_amout));

        numText = (TextView) contentView.findViewById(ResourceHelper.getIdId(context, "sbc_txt_num", R.id.sbc_txt_num));
        priceText = (TextView) contentView.findViewById(ResourceHelper.getIdId(context, "sbc_txt_price", R.id.sbc_txt_price));

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable lets the popup take focus away from the activity while it is shown.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.popup_anim);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // Touches that no clickable child consumes end up here, and a release above the panel
        // dismisses the popup.
        contentView.setOnTouchListener(new PopupTouchListener(this, context));
    }
}
