package com.mitavo.app.view.stock.buy;

import android.os.Bundle;
import android.view.View;

import com.mitavo.app.R;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.view.BaseActivity;

/**
 * First-time help of the buy screen: a full-screen image. A tap clears the "buyNewHelp" flag
 * that StockBuyActivity reads, so the help is not shown again, and closes the screen.
 */
public class StockBuyNewHelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getLayoutId(this, "stock_buy_new_help", R.layout.stock_buy_new_help));
        findViewById(ResourceHelper.getIdId(this, "buy_new_img", R.id.buy_new_img)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSharedPreferences("buyNewHelp", 0).edit().putBoolean("buyNewHelp", false).commit();
                finish();
            }
        });
    }
}
