/*
 * Shows the buy agreement with links to two HTML documents and a confirm button. Confirming
 * depends on whether a "stockBuy" request came in. With one, the buy screen opens carrying that
 * same request; without one, result code 3 goes back to the caller.
 */
package com.mitavo.app.view.stock.buy;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.mitavo.app.R;
import com.mitavo.app.entity.request.stockbuy.StockBuyReqData;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.user.HtmlActivity;

/**
 * The agreement shown before a buy. Started with a "stockBuy" extra (the trade feed), confirming
 * opens the buy screen itself. Started without one (the stock detail, for result), confirming
 * returns result 3 and the caller opens the buy screen.
 */
public class AgreementActivity extends BaseActivity implements OnClickListener {
    private StockBuyReqData reqData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getLayoutId(this, "stock_buy_agreement", R.layout.stock_buy_agreement));
        super.setTitleWithLeftButton("参买协议", ResourceHelper.getDrawableId(this, "back", R.drawable.back));
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // reqData stays null when the intent has no extras or no "stockBuy" entry, and onClick
            // relies on that null to choose the result path.
            reqData = (StockBuyReqData) extras.getSerializable("stockBuy");
        }
        findViewById(ResourceHelper.getIdId(this, "sba_btn_protocol", R.id.sba_btn_protocol)).setOnClickListener(this);
        findViewById(ResourceHelper.getIdId(this, "sba_btn_explain", R.id.sba_btn_explain)).setOnClickListener(this);
        findViewById(ResourceHelper.getIdId(this, "sba_btn_confirm", R.id.sba_btn_confirm)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceHelper.getIdId(this, "sba_btn_protocol", R.id.sba_btn_protocol)) {
            next(HtmlActivity.class, new String[]{"name", "type"}, new String[]{"投资合作协议", "13"}, false);
        } else if (v.getId() == ResourceHelper.getIdId(this, "sba_btn_explain", R.id.sba_btn_explain)) {
            next(HtmlActivity.class, new String[]{"name", "type"}, new String[]{"交易规则", "3"}, false);
        } else if (reqData == null) {
            setResult(3);
            finish();
        } else {
            // The same request object is passed on unchanged under the same "stockBuy" key.
            next(StockBuyActivity.class, new String[]{"stockBuy"}, new Object[]{reqData}, true);
        }
    }
}
