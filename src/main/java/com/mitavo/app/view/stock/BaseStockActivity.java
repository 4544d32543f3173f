package com.mitavo.app.view.stock;

import com.mitavo.app.view.BaseActivity;

/**
 * Base of the stock trading screens (buy, order detail).
 */
public class BaseStockActivity extends BaseActivity {
}
