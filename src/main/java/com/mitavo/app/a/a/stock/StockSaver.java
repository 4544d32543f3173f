/*
 * Writes the downloaded stock list into the stock table on a background thread, inside one
 * transaction. An empty table gets a plain insert of every stock. Otherwise each stock is matched
 * on market and code, its name and date are updated, and it is inserted when no row matched. Every
 * written row carries today's date, which refreshStockListIfStale compares to decide whether to
 * fetch again.
 */
package com.mitavo.app.a.a.stock;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.utils.DatabaseHelper;
import com.mitavo.app.utils.DateUtil;
import com.mitavo.app.utils.StringUtils;

import java.util.Calendar;
import java.util.List;

class StockSaver implements Runnable {
    private final StockRepository owner;
    private final List stocks;

    StockSaver(StockRepository stockRepository, List stockList) {
        owner = stockRepository;
        stocks = stockList;
    }


    @Override
    public void run() {
        SQLiteDatabase db = null;
        try {
            db = new DatabaseHelper(owner.context).getWritableDatabase();
            boolean isFirstSave = false;
            String today = DateUtil.formatDateToString(Calendar.getInstance().getTime(), DateUtil.SIMPLE_DATE_PATTERN);
            db.beginTransaction();
            // The count is read once inside the transaction and fixes the mode for the whole list.
            Cursor cursor = db.rawQuery("select count(1) from stock", null);
            cursor.moveToFirst();
            int count = cursor.getInt(0);
            cursor.close();
            isFirstSave = count == 0;
            for (Object object : stocks) {
                Stock stock = (Stock) object;
                if (isFirstSave) {
                    db.execSQL("INSERT INTO stock(stockMarket,stockCode,stockName,pinyin,date)  VALUES(?,?, ?, ?, ?)",
                            new Object[]{stock.getStockMarket(), stock.getStockCode(), stock.getStockName(), stock.getPinyin(), today});
                } else {
                    ContentValues values = new ContentValues();
                    values.put("stockName", stock.getStockName());
                    values.put("date", today);
                    // Pinyin keeps its stored value on update. Example: an existing row for the
                    // same market and code gets the new name and today's date, changed is 1 and no
                    // insert runs. A new listing gives 0 and is inserted.
                    int changed = db.update("stock", values, "stockMarket=? AND stockCode=?", new String[]{"" + stock.getStockMarket(), stock.getStockCode()});
                    if (changed == 0) {
                        db.execSQL("INSERT INTO stock(stockMarket,stockCode,stockName,pinyin,date)  VALUES(?,?, ?, ?, ?)",
                                new Object[]{stock.getStockMarket(), stock.getStockCode(), stock.getStockName(), stock.getPinyin(), today});
                    }
                }
            }
        } catch (Exception e) {
            if (!StringUtils.isEmpty(e.getMessage())) {
                LogUtils.e(e.getMessage());
            }
        } finally {
            // The transaction is marked successful here in finally, so rows written before an
            // exception are committed as well.
            if (db != null && db.isOpen()) {
                db.setTransactionSuccessful();
                db.endTransaction();
                db.close();
            }
        }
    }
}
