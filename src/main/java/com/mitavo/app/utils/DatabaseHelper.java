package com.mitavo.app.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database as DbUtils keeps it ("xUtils.db", version 1), for raw SQL on the table
 * "stock" (entity.db.StockEntity).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		super(context, "xUtils.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/** The table may not exist yet when DbUtils hasn't stored a stock. */
	@Override
	public void onOpen(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS stock (id INTEGER PRIMARY KEY AUTOINCREMENT, stockMarket INTEGER,"
				+ " stockCode TEXT, stockName TEXT, pinyin TEXT, date TEXT, status INTEGER, modifyTime INTEGER,"
				+ " haveFavourite INTEGER, favouriteTime INTEGER, haveBrowse INTEGER, browseTime INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
