/*
 * Deposit screen. A user without a bound card is sent to BindBankCardActivity and this screen
 * closes. Otherwise the card is shown, an amount watcher is attached and the card's deposit limit
 * is requested. Tapping the charge button checks the typed amount against depositLimit, then posts
 * a ChargeReqData to CHARGE_URL with ChargeCallback handling the reply. The two static listener
 * classes are dialog button handlers that hold a ChargeCallback.
 */
package com.mitavo.app.view.recharge.stat2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.R;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.request.recharge.BankCardAdvanceReqData;
import com.mitavo.app.entity.response.Login.BankCard;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.entity.response.recharge.DepositLimit;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.ArithmeticUtil;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.recharge.BaseRechargeActivity;
import com.mitavo.app.view.recharge.BindBankCardActivity;

public class ChargeActivity extends BaseRechargeActivity implements View.OnClickListener {

    private EditText amountInput;
    private TextView messageView;
    private LinearLayout bankLayout;
    private TextView bankNameView;
    private TextView bankNoView;
    private ImageView bankIconView;
    private Button chargeButton;
    /**
     * This is null until set from outside this class; while it is null, validateAmount rejects
     * every amount without showing a warning.
     */
    DepositLimit depositLimit;
    /**
     * It is static, so the last submitted request stays reachable without an instance; each submit
     * replaces it.
     */
    public static BankCardAdvanceReqData.ChargeReqData chargeReqData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getLayoutId(this, "recharge2", R.layout.recharge2));
        super.setTitleWithLeftButton("账户充值", ResourceHelper.getDrawableId(this, "back", R.drawable.back));
        // Only the exact string 1 counts as bound, so null or any other value sends the user to
        // binding.
        boolean bankBinded = "1".equals(super.getUserSession().getUserToken().getUser().getBankCardBinded());
        if (!bankBinded) {
            AnalyticsHelper.onEvent(this, "BindBankClick");
            // Views are not bound on this path, so this screen closes rather than stay inert.
            next(BindBankCardActivity.class, null, true);
        } else {
            bindViews();
            // setupAmountWatcher and showBankCard write into views, so bindViews must come first.
            setupAmountWatcher();
            showBankCard();
            loadDepositLimit();
        }
    }

    private void bindViews() {
        bankNameView = (TextView) findViewById(ResourceHelper.getIdId(this, "charge_txt_bankName", R.id.charge_txt_bankName));
        bankNoView = (TextView) findViewById(ResourceHelper.getIdId(this, "charge_txt_bankNo", R.id.charge_txt_bankNo));
        bankIconView = (ImageView) findViewById(ResourceHelper.getIdId(this, "charge_img_bank", R.id.charge_img_bank));
        messageView = (TextView) findViewById(ResourceHelper.getIdId(this, "charge_txt_msg", R.id.charge_txt_msg));
        amountInput = (EditText) findViewById(ResourceHelper.getIdId(this, "recharge_edit_amount", R.id.recharge_edit_amount));
        bankLayout = (LinearLayout) findViewById(ResourceHelper.getIdId(this, "recharge_layout_bank", R.id.recharge_layout_bank));
        bankLayout.setOnClickListener(this);
        chargeButton = (Button) findViewById(ResourceHelper.getIdId(this, "recharge_btn", R.id.recharge_btn));
        chargeButton.setOnClickListener(this);
    }

    private void setupAmountWatcher() {
        // Html.fromHtml turns the font and br tags into styled text with a line break.
        messageView.setText(Html.fromHtml("用户及充值服务均由 <font color='black'>新浪支付</font> 提供<br/>确保您的资金安全"));
        amountInput.addTextChangedListener(new AmountWatcher(this));
    }

    /**
     * Uses the same display logic as BankCardActivity.showBankCard: a missing card, a missing bank
     * code or a card number under four characters is caught, and only a non-empty message is
     * logged.
     */
    private void showBankCard() {
        BankCard bankCard = getCurrentUser().getBankCard();
        try {
            bankNameView.setText(bankCard.getBankName());
            String cardNo = bankCard.getCardNo();
            int cardLen = cardNo.length();
            bankNoView.setText("尾号 " + cardNo.substring(cardLen - 4));
            // For example, bank code CMB looks up drawable quzi_cmb; an unknown code gives id 0,
            // which removes the background.
            int resId = getResources().getIdentifier("quzi_" + bankCard.getBankCode().toLowerCase(), "drawable", getPackageName());
            bankIconView.setBackgroundResource(resId);
        } catch (Exception e) {
            if (!StringUtils.isEmpty(e.getMessage())) {
                LogUtils.e(e.getMessage());
            }
        }
    }

    final void showDepositLimitHint() {
        if (depositLimit != null && !depositLimit.isFirstDepositFlag()) {
            String hint = "该卡本次最多可转入" + depositLimit.getOnceMax() + "元";
            if (depositLimit.getTodayTotal() > 0.0) {
            }
        }
    }

    /**
     * Requests the deposit limit for the current card with a GET built from the session token;
     * DepositLimitCallback receives the reply.
     */
    private void loadDepositLimit() {
        UserToken userToken = getUserToken();
        String bankCardId = getCurrentUser().getBankCard().getCardId();
        // replaceAll treats its first argument as a regex, which here matches the plain text
        // bankCardId. For example, template a/bankCardId/b with card id 42 becomes a/42/b.
        String url = SystemDataInterface.DEPOSIT_LIMIT_URL.replaceAll("bankCardId", bankCardId);
        getRequester().get(userToken, null, url, new DepositLimitCallback(this), true, "");
    }

    /**
     * Returns true only when depositLimit is loaded, the text parses as a number, the amount is
     * within the limits that apply and it is at least 10. Every rejection except the missing limit
     * shows a warning.
     */
    final boolean validateAmount() {
        try {
            // Clears any earlier warning so only the current problem is shown.
            hideWarning();
            if (depositLimit == null) {
                return false;
            }
            String amountStr = amountInput.getText().toString();
            if (StringUtils.isEmpty(amountStr, true)) {
                showWarning("请输入充值金额");
                return false;
            } else {
                // Surrounding spaces are trimmed before parsing; text such as 12a makes
                // parseDouble throw and lands in the catch.
                amountStr = amountStr.trim();
                double amount = Double.parseDouble(amountStr);
                // A first deposit is checked only against firstMax; the once and daily limits
                // apply only to later deposits.
                if (depositLimit.isFirstDepositFlag()) {
                    if (amount > depositLimit.getFirstMax()) {
                        // The cast truncates for display, so a limit of 4999.5 shows as 4999.
                        int firstMax = (int) depositLimit.getFirstMax();
                        showWarning("该卡<font color='black'>首次</font>最多可转入" + firstMax + "元");
                        return false;
                    }
                } else {
                    if (amount > depositLimit.getOnceMax()) {
                        int onceMax = (int) depositLimit.getOnceMax();
                        showWarning("该卡本次最多可转入" + onceMax + "元");
                        return false;
                    } else {
                        double dailyMax = depositLimit.getDailyMax();
                        double todayTotal = depositLimit.getTodayTotal();
                        // The amount is rejected when ArithmeticUtil.add of today's total and the
                        // amount exceeds dailyMax.
                        if (ArithmeticUtil.add(todayTotal, amount) > dailyMax) {
                            int dayMax = (int) dailyMax;
                            // leftAmount stays a double, so dailyMax 20000 and todayTotal 18000
                            // print as 2000.0, while dayMax is truncated to 20000.
                            double leftAmount = dailyMax - todayTotal;
                            showWarning("该卡单日最多可转入" + dayMax + "元" + "，当前还可转入" + leftAmount + "元。");
                            return false;
                        }
                    }
                }
                // This runs after the limit checks, so it also catches zero and negative amounts
                // such as -5 that passed them; exactly 10 is accepted.
                if (amount < 10) {
                    showWarning("充值金额不能低于10元");
                    return false;
                }
                return true;
            }
        } catch (Exception e) {
            // Only non-empty messages are logged, but the user always sees the generic
            // invalid-amount warning.
            if (!StringUtils.isEmpty(e.getMessage(), true)) {
                LogUtils.e(e.getMessage());
            }
            showWarning("请输入正确的充值金额");
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == chargeButton.getId()) {
            if (validateAmount()) {
                AnalyticsHelper.onEvent(this, "ChargeConfirm");
                // Binding is checked again on each tap. An unbound user is sent to binding while
                // this screen stays open because the flag is false.
                boolean bankBinded = "1".equals(super.getUserSession().getUserToken().getUser().getBankCardBinded());
                if (bankBinded) {
                    // 已经绑定银行卡
                    submitCharge();
                } else {
                    // 未绑定银行卡
                    AnalyticsHelper.onEvent(this, "BindBankClick");
                    next(BindBankCardActivity.class, null, false);
                }
            }
        } else if (v.getId() == bankLayout.getId()) {
            // 管理银行卡
            next(BankCardActivity.class, null, false);
        }
    }

    /**
     * Builds a fresh request from the raw amount text and the card id parsed as an int, and stores
     * it in the static chargeReqData. It then posts the request with the session token, and
     * ChargeCallback receives the reply.
     */
    private void submitCharge() {
        String amountStr = amountInput.getText().toString();
        chargeReqData = new BankCardAdvanceReqData.ChargeReqData();
        chargeReqData.setAmount(amountStr);
        chargeReqData.setBankCardId(Integer.parseInt(getCurrentUser().getBankCard().getCardId()));
        UserToken userToken = getUserSession().getUserToken();
        getRequester().post(userToken, chargeReqData, SystemDataInterface.CHARGE_URL, new ChargeCallback(this), true, "");
    }

    /**
     * Dialog listener that closes this screen and opens BankCardActivity, reaching the activity
     * through the ChargeCallback it holds.
     */
    static class BankCardSettingsListener implements DialogInterface.OnClickListener {
        final ChargeCallback owner;

        BankCardSettingsListener(ChargeCallback owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            this.owner.activity.next(BankCardActivity.class, null, true);
        }
    }

    /**
     * Dialog listener whose click only dismisses the dialog, leaving this screen as it was.
     */
    static class ChargeCancelListener implements DialogInterface.OnClickListener {
        final ChargeCallback owner;

        ChargeCancelListener(ChargeCallback owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
