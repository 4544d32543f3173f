/*
 * Shows the user's bound bank card: the bank name, the last four card digits and a bank icon found
 * by bank code. One button opens HtmlActivity with the card-limit page extras; the other calls the
 * base class's showWithdrawFirstDialog(true). Views are bound in onCreate before the card is
 * displayed.
 */
package com.mitavo.app.view.recharge.stat2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.R;
import com.mitavo.app.entity.response.Login.BankCard;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.recharge.BaseRechargeActivity;
import com.mitavo.app.view.user.HtmlActivity;

public class BankCardActivity extends BaseRechargeActivity implements View.OnClickListener {
    
    private TextView bankNameView;
    private TextView bankNoView;
    private ImageView bankIconView;
    private Button limitButton;
    private Button unbindButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getLayoutId(this, "recharge2_bank_manager", R.layout.recharge2_bank_manager));
        super.setTitleWithLeftButton("管理银行卡", ResourceHelper.getDrawableId(this, "back", R.drawable.back));
        // This must run before showBankCard, which writes into these views.
        bindViews();
        showBankCard();
    }

    private void bindViews() {
        bankNameView = (TextView) findViewById(ResourceHelper.getIdId(this, "bankcard_txt_bankName", R.id.bankcard_txt_bankName));
        bankNoView = (TextView) findViewById(ResourceHelper.getIdId(this, "bankcard_txt_bankNo", R.id.bankcard_txt_bankNo));
        bankIconView = (ImageView) findViewById(ResourceHelper.getIdId(this, "bankcard_img_bank", R.id.bankcard_img_bank));
        limitButton = (Button) findViewById(ResourceHelper.getIdId(this, "bankcard_btn1", R.id.bankcard_btn1));
        limitButton.setOnClickListener(this);
        unbindButton = (Button) findViewById(ResourceHelper.getIdId(this, "bankcard_btn2", R.id.bankcard_btn2));
        unbindButton.setOnClickListener(this);
    }

    /**
     * Any failure, such as no bound card, a missing bank code or a card number under four
     * characters, is caught and only logged, leaving the views partly filled.
     */
    private void showBankCard() {
        BankCard bankCard = getCurrentUser().getBankCard();
        try {
            bankNameView.setText(bankCard.getBankName());
            String cardNo = bankCard.getCardNo();
            int cardLen = cardNo.length();
            // For example, 6222000012345678 shows as 尾号 5678.
            bankNoView.setText("尾号 " + cardNo.substring(cardLen - 4));
            // The drawable name comes from the lowercased code, so ICBC gives quzi_icbc.
            // getIdentifier returns 0 when no such drawable exists, and setBackgroundResource(0)
            // removes the background.
            int resId = getResources().getIdentifier("quzi_" + bankCard.getBankCode().toLowerCase(), "drawable", getPackageName());
            bankIconView.setBackgroundResource(resId);
        } catch (Exception e) {
            // An exception with a null or empty message is swallowed without any log entry.
            if (!StringUtils.isEmpty(e.getMessage())) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ids are compared with the two bound buttons, so any other view reaching this listener
        // does nothing.
        if (v.getId() == limitButton.getId()) {
            // Keys and values are paired by position. The false flag keeps this screen open
            // beneath the page.
            next(HtmlActivity.class, new String[] { "name", "type" }, new String[] { "银行卡额度", "11" }, false);
        } else if (v.getId() == unbindButton.getId()) {
            showWithdrawFirstDialog(true);
        }
    }

}
