/*
 * Stock search screen that looks up stocks in a local xUtils database as the user types and lists
 * recently viewed stocks. onCreate binds the two lists and the search field, attaches the text
 * watcher, opens the database and loads the history. attachKeyboard swaps in a KeyBoardUtil2
 * keyboard for the field. searchStocks matches the typed text against name, code and pinyin and
 * shows a placeholder row when nothing matches. Both lists share one item click listener, and the
 * history is reloaded whenever the screen restarts.
 */
package com.mitavo.app.view.main;

import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.R;
import com.mitavo.app.adapter.main.SearchResultAdapter;
import com.mitavo.app.entity.db.StockEntity;
import com.mitavo.app.utils.KeyBoardUtil2;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.SoftInputHelper;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchStockActivity extends BaseActivity{
	
	private ListView resultList;
	EditText searchEdit;
	/**
	 * The result adapter starts with no stocks until searchStocks fills it.
	 */
	SearchResultAdapter resultAdapter;
	/**
	 * DbUtils is created lazily by initDb and stays null if creation fails.
	 */
	DbUtils dbUtils=null;
	private ListView historyList;
	private SearchResultAdapter historyAdapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceHelper.getLayoutId(this, "search_main",
				R.layout.search_main));

		super.setTitleWithLeftButton("搜索股票", ResourceHelper.getDrawableId(this, "back", R.drawable.back));
		
		bindViews();

		// This also loads the history list, so the later loadHistory call repeats the
		// query.
		initResultList();
		
		//取消默认弹出软键盘
		SoftInputHelper.disableSoftInput(searchEdit,this);
		searchEdit.setOnTouchListener(new SearchStockTouchListener(this));
		loadHistory();
	}



	private void bindViews() {
		resultList=(ListView) this.findViewById(ResourceHelper.getIdId(this,	"search_list",R.id.search_list));
		
		historyList=(ListView) this.findViewById(ResourceHelper.getIdId(this,	"search_list2",R.id.search_list2));
		
		searchEdit=(EditText) this.findViewById(ResourceHelper.getIdId(this,	"search_edit",R.id.search_edit));
	}
	
	
	/**
	 * The input type is saved, the system keyboard is suppressed and the custom keyboard is
	 * installed, and then the saved type is put back on the field.
	 */
	final void attachKeyboard() {
		int inputType = searchEdit.getInputType();
		//取消默认弹出软键盘
		SoftInputHelper.disableSoftInput(searchEdit,this);
		//设置软键盘
		setupKeyboard(searchEdit);
		searchEdit.setInputType(inputType);
	}
	
	/**
	 * One listener instance serves both the result list and the history list.
	 */
	private AdapterView.OnItemClickListener itemClickListener=new SearchStockItemClickListener(this);


	
	//初始化搜索结果列表
	private void initResultList(){
		if(resultAdapter==null){
			resultAdapter=new SearchResultAdapter(this, null);
			resultList.setAdapter(resultAdapter);
			resultList.setOnItemClickListener(itemClickListener);
		}
		
		searchEdit.addTextChangedListener(new SearchStockTextWatcher(this));
		// The database is opened before loadHistory, which queries it.
		initDb();
		loadHistory();
	}
	
	/**
	 * 刷新最近浏览的股票列表
	 */
	final void loadHistory() {
		try {
			// Selects rows with status "1", newest modifyTime first, at most 5.
			List<StockEntity> stocks=dbUtils.findAll(Selector.from(StockEntity.class).where("status","=","1")
							.orderBy("modifyTime",true).limit(5).offset(0));
			// The first call creates the history adapter and its click listener; later calls only
			// swap in the new stocks and invalidate the list.
			if (historyAdapter==null) {
				historyAdapter=new SearchResultAdapter(this, stocks);
				historyList.setAdapter(historyAdapter);
				historyList.setOnItemClickListener(itemClickListener);
			}else
			{
				historyAdapter.setStocks(stocks);
				historyAdapter.notifyDataSetInvalidated();
			}
		} catch (Exception e) {
			// Failures are logged only when their message is not blank.
			if (!StringUtils.isEmpty(e.getMessage(), true))
				LogUtils.e(e.getMessage());
		}
		
		
	}

	final void searchStocks() {
		// initDb is tried again here in case an earlier open failed; if dbUtils is still null, the
		// search does nothing.
		initDb();
		if(dbUtils==null){
			return;
		}
		List<StockEntity> dataList=null;
		//查询本地数据库
		try {
			String searchText=searchEdit.getText().toString();
			// Blank input skips the query, so dataList stays null and the placeholder is shown.
			// Other text is upper-cased first: "pa" is matched as '%PA%' against name, code and
			// pinyin.
			if(!StringUtils.isEmpty(searchText, true))
				dataList=dbUtils.findAll(Selector.from(StockEntity.class).where("stockName","like","%"+searchText.toUpperCase()+"%")
						.or("stockCode","like","%"+searchText.toUpperCase()+"%")
						.or("pinyin","like","%"+searchText.toUpperCase()+"%"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		//无结果时，提示
		if(StringUtils.isEmpty(dataList)){
			// The placeholder carries only the no-match text and market -1, with no stock code.
			dataList=new ArrayList<StockEntity>();
			StockEntity stockEntity=new StockEntity();
			stockEntity.setStockName("无匹配的搜索结果");
			stockEntity.setStockMarket(-1);
			dataList.add(stockEntity);
		}
		resultAdapter.setStocks(dataList);
		resultAdapter.notifyDataSetInvalidated();

	}
	
	@Override
	protected void onRestart() {
		super.onRestart();

		// The history is reloaded when the user returns to this screen, so it reflects stocks
		// viewed meanwhile.
		loadHistory();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		KeyBoardUtil2.dismissKeyBoard();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result=false;
		//按下返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			KeyBoardUtil2.dismissKeyBoard();
			super.onBackPressed();
		}else
		{
			result=super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * 设置软键盘
	 *@param editText
	 */
	private void setupKeyboard(EditText editText) {
		// Confirming on the custom keyboard invokes SearchStockReloadCallback. The idle handler
		// runs once the current thread's message queue goes idle.
		new KeyBoardUtil2(this, editText).setOnConfirmListener(new SearchStockReloadCallback(this));
		Looper.myQueue().addIdleHandler(new SearchStockIdleHandler(this));
	}

	
	/**
	 * 初始化数据库
	 */
	private void initDb(){
		try {
			// DbUtils.create is called only while dbUtils is null, so repeated calls reuse one
			// instance.
			if(dbUtils==null)
				dbUtils = DbUtils.create(this);
		} catch (Exception e) {
			if (!StringUtils.isEmpty(e.getMessage(), true))
				LogUtils.e(e.getMessage());
		}
	}
	
}
