/*
 * Result screen for a withdrawal. onCreate inflates the layout, sets the titled back bar, binds
 * the message text and OK button, then fills the text from the WithdrawResponse passed in the
 * starting intent; tapping OK just closes the screen.
 */
package com.mitavo.app.view.user;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.entity.response.recharge.Withdraw;
import com.mitavo.app.entity.response.recharge.WithdrawResponse;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.view.BaseActivity;

public class WithdrawCashResultActivity extends BaseActivity implements View.OnClickListener{
    private TextView messageText;
    private Button okButton;
    private WithdrawResponse withdrawResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getLayoutId(this,"user_withdrawcash_result",R.layout.user_withdrawcash_result));
        super.setTitleWithLeftButton("提现成功", ResourceHelper.getDrawableId(this,"back",R.drawable.back));

        messageText = (TextView) this.findViewById(ResourceHelper.getIdId(this,"withdrawcash_result_txt_msg",R.id.withdrawcash_result_txt_msg));
        okButton = (Button) this.findViewById(ResourceHelper.getIdId(this,"withdrawcash_result_btn_ok",R.id.withdrawcash_result_btn_ok));
        okButton.setOnClickListener(this);

        showResult();
    }

    @SuppressWarnings("deprecation")
    private void showResult(){
        // Precondition: the starting intent must carry extras holding a WithdrawResponse under the
        // key result, and its inner Withdraw must be present.
        Bundle bundle = getIntent().getExtras();
        withdrawResponse  = (WithdrawResponse) bundle.getSerializable("result");
        Withdraw withdraw = withdrawResponse.getResponse();
        // Html.fromHtml turns the br tag into a line break, so amounts 100 and 250.5 show as two
        // lines ending in 100元 and 250.5元. The deprecation suppression covers this single-argument
        // call.
        messageText.setText(Html.fromHtml("成功提现：" + withdraw.getWithdrawAmount() + "元<br/>当前您的可用余额为：" + withdraw.getAvailableAmount() + "元"));
    }
    @Override
    public void onClick(View view) {
        finish();
    }

}
