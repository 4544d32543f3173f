/*
 * Home page showing the user's nickname, a fixed asset text and a pager of recommended products.
 * onCreate binds the views, fills the user header, then requests recommendations with the stored
 * token through MainRecommendCallback. buildProductPages inflates one page per entry of
 * productList and installs MainP2pPagerAdapter and MainP2pPageChangeListener. It then starts the
 * progress animation for page 0 and posts refreshTask on handler after one second.
 * refreshProductInfo and startProgressAnimation both use one position to index productList and the
 * adapter's views, so the two lists must keep the same size and order.
 */
package com.mitavo.app.view.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mitavo.app.R;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.response.Login.User;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.entity.response.main.ProductRecommendItem;
import com.mitavo.app.ui.main.RoundProgressBar;
import com.mitavo.app.utils.DateUtil;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.view.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainP2pActivity extends BaseActivity {

	private TextView nameText;
	private TextView assetText;
	ViewPager pager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceHelper.getLayoutId(this, "main_p2p",
				R.layout.main_p2p));

		// Only binds the name, asset and pager views. It must run before showUserInfo,
		// which writes to nameText and assetText.
		bindViews();
		showUserInfo();
		loadProducts();

	}

	private void bindViews() {
		nameText = (TextView) findViewById(ResourceHelper.getIdId(this,
				"mp_txt_name", R.id.mp_txt_name));

		assetText = (TextView) findViewById(ResourceHelper.getIdId(this,
				"mp_txt_asset", R.id.mp_txt_asset));

		pager = (ViewPager) findViewById(ResourceHelper.getIdId(this,
				"mp_pager", R.id.mp_pager));
	}

	private void loadProducts() {
		UserToken token=getUserToken();
		// A null token, or a blank token string, skips the product request entirely.
		if(token==null||StringUtils.isEmpty(token.getToken(), true))
			return;
		
		//查询产品数据
		getRequester().get(token, null, SystemDataInterface.PRODUCT_RECOMMEND_URL, new MainRecommendCallback(this), true, "");
	}

	
	final void buildProductPages(){
		// When StringUtils reports the product list empty, the method returns before touching the
		// pager, so any adapter already set stays in place.
		if(StringUtils.isEmpty(productList))
			return;
		List<View> views = new ArrayList<View>();
		RoundProgressBar roundProgressBar;
		TextView txtName;
		TextView txtDesc;
		TextView txtPercent;
		// Pages are added in productList order, and later lookups by pager position depend on that
		// order.
		for(ProductRecommendItem item:productList){
			View pageView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(
		               ResourceHelper.getLayoutId(this, "main_p2p_item", R.layout.main_p2p_item), null); 
			roundProgressBar=(RoundProgressBar)pageView.findViewById(ResourceHelper.getIdId(this,	
						"mpItem_roundProgressBar",R.id.mpItem_roundProgressBar));
			txtName=(TextView)pageView.findViewById(ResourceHelper.getIdId(this,	
					"mpItem_txt_name",R.id.mpItem_txt_name));
			txtName.setText(item.getName());
			txtDesc=(TextView)pageView.findViewById(ResourceHelper.getIdId(this,	
					"mpItem_txt_desc",R.id.mpItem_txt_desc));
			txtDesc.setText(item.getSummary());
			// This works on the pager's current adapter, not on the page being built here, and it
			// only writes text once the pager has an adapter.
			refreshProductInfo();
			txtPercent=(TextView)pageView.findViewById(ResourceHelper.getIdId(this,	
					"mpItem_txt_percent",R.id.mpItem_txt_percent));
			txtPercent.setText("0%");
			//重置设置值
			roundProgressBar.setTitle((item.getYearRate()*100) + "%");
			roundProgressBar.setTitle2("预期年化收益");
			views.add(pageView);
		}
		// The adapter has to be set before startProgressAnimation, which casts pager.getAdapter()
		// and reads its view at position 0.
		pager.setAdapter(new MainP2pPagerAdapter(this,views));
		pager.setOnPageChangeListener(new MainP2pPageChangeListener(this));
		//加载滚动条动画
		startProgressAnimation(0);
		// The first run of refreshTask, a MainPollRunnable, comes one second after the pages are
		// built.
		handler.postDelayed(refreshTask,1000);
	}
	
	/**
	 * 刷新首页模块内容
	 */
	private void showUserInfo(){
		User user = getCurrentUser();
		// The user is not null-checked, so getCurrentUser must return a user when this screen
		// opens.
		nameText.setText(user.getNickName());
		// The asset amount is a fixed literal in HTML; the small tags shrink the label and the
		// unit around the number.
		assetText.setText(Html.fromHtml("<small>总资产</small><br/>45123.12<small>元</small>"));
	}
	
	/**
	 * 刷新当前产品的起投、期限和剩余时间
	 */
	final void refreshProductInfo() {
		//当前页码
		int currItem= pager.getCurrentItem();
		//当前View
		View curView;
		// Without an adapter the method does nothing, so calls made while pages are still being
		// inflated leave every text unchanged.
		if(pager.getAdapter()!=null){
			MainP2pPagerAdapter adapter=(MainP2pPagerAdapter)pager.getAdapter();
			curView=adapter.getItems().get(currItem);
			//得到当前的产品
			ProductRecommendItem item=productList.get(currItem);
			// Unit code 3 means years and 2 means months; any other value falls back to days.
			String unitDesc="天";
			if(item.getUnit()==3){
				unitDesc="年";
			}else if(item.getUnit()==2){
				unitDesc="个月";
			}
			//结束日期
			long endTime = item.getCollectEndDate();
			
			// The remaining time runs from the current clock time to the product's collect end
			// date, formatted by DateUtil.timeDiff.
			String leftTime=DateUtil.timeDiff(Calendar.getInstance().getTime().getTime(), endTime);
			
			//重置设置值
			TextView txtDesc2=(TextView)curView.findViewById(ResourceHelper.getIdId(this,
													"mpItem_txt_desc2",R.id.mpItem_txt_desc2));
			// The minimum amount is cast to int, which drops any fraction. Deadline 3 with unit 2,
			// for example, shows "期限3个月".
			txtDesc2.setText("起投"+(int)item.getMinAmount()+"元 ｜ 期限"+ item.getDeadLine()+unitDesc+" ｜ 剩余"+leftTime);
		}

	}

	/**
	 * Created without a Looper argument, this handler posts to the thread that builds the
	 * activity; it carries the delayed refreshTask.
	 */
	Handler handler = new Handler();
	public Handler mHandler = new MainProgressHandler(this);
	List<ProductRecommendItem> productList;
	/**
	 * 刷新处理类
	 */
	Runnable refreshTask = new MainPollRunnable(this);
	
	
	/**
	 * 滚动条动画
	 */

	final void startProgressAnimation(int position){
		//滚动条
		RoundProgressBar roundProgressBar=(RoundProgressBar)((MainP2pPagerAdapter)pager.getAdapter()).getItems().get(position)
							.findViewById(ResourceHelper.getIdId(this,	"mpItem_roundProgressBar",R.id.mpItem_roundProgressBar));
		ProductRecommendItem item=productList.get(position);
		//进度值
		double progress=0.0;
		// Progress stays 0 if either amount is zero. Otherwise it is the ratio times 100,
		// truncated to an int, and any result below 1 is raised to 1 so that a product with some
		// completed amount never shows an empty ring.
		if(item.getTotalAmount()!=0&&item.getCompleteAmount()!=0){
			progress=(int)(item.getCompleteAmount()/item.getTotalAmount()*100);
			if(progress<1)
				progress=1;
		}
		//设置当前占比
		// Each call runs its animation on a new thread.
		new Thread(new MainProgressRunnable(this, (int)progress, roundProgressBar)).start();
	}

}
