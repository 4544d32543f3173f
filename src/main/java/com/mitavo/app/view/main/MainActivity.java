/*
 * Hosts the main screen: a ViewPager of four inflated pages, each driven by an IMainView, under a
 * four-tab bar and a title button. onCreate restarts the quote polling service, binds the tabs,
 * inflates the pages and hands them to their views. It may then route to the gesture screen or
 * show a nickname dialog, and registers for push messages. switchPage records the page in the
 * static currIndex, refreshes that page and the balance page, and restyles the tabs and title;
 * onStocksReceived and the click listeners read currIndex to reach the visible page.
 */
package com.mitavo.app.view.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.mitavo.app.R;
import com.mitavo.app.adapter.main.ViewPagerAdapter;
import com.mitavo.app.common.Contants;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.common.UserSession;
import com.mitavo.app.common.UserSession.UserState;
import com.mitavo.app.a.a.stock.StockRepository;
import com.mitavo.app.entity.request.push.PushReqData;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.polling.PollingService;
import com.mitavo.app.ui.dialog.DialogBuilder;
import com.mitavo.app.ui.toast.ToastHelper;
import com.mitavo.app.ui.viewpager.FixedDurationScroller;
import com.mitavo.app.utils.AnalyticsHelper;
import com.mitavo.app.utils.NetworkUtils;
import com.mitavo.app.utils.ResourceHelper;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.utils.SysApplication;
import com.mitavo.app.view.BaseActivity;
import com.mitavo.app.view.login.GestureActivity;
import com.mitavo.app.view.user.UserAccountActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MainActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance; true from onCreate until onDestroy.
     */
    public static boolean isActive = false;
	/**
	 * Built on the thread that creates the activity; uploadPushToken uses it to delay its retry.
	 */
	private Handler handler = new Handler();
    ViewPager viewPager;
    Button userButton;
    private Button titleButton, searchButton;
    IMainView homeView, sellView, balanceView, tradeView;
    /**
     * Page shown in the pager: 0 home, 1 sell, 2 balance, 3 trade, the order in which inflatePages
     * adds them. Static, and onCreate does not reset it.
     */
    public static int currIndex = 0;

    /**
     * Each array holds one entry per tab, indexed 0 to 3 in tab order, and is filled by
     * bindTabViews.
     */
    private TextView[] titleTexts = new TextView[4];
    private ImageView[] tabIcons = new ImageView[4];
    private LinearLayout[] tabLayouts = new LinearLayout[4];

    /**
     * Title text per page index; switchPage puts titles[screenId] on the title button.
     */
    private String[] titles = new String[] { "示例理财", "当前交易", "结算记录", "资讯动态" };
    private LinearLayout sdkLayout;
    private View homeLayout, sellLayout, balanceLayout, tradeLayout;
    private List<View> pageViews;// 页卡视图集合

    /**
     * Starting at 0 makes the first press always show the toast, since the current time is far
     * more than 2000 ms past it.
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getLayoutId(this, "main_quzi", R.layout.main_quzi));
        isActive = true;
        checkNetwork();

        checkUpdate(false, false);

        // 重启行情轮询服务
        restartPolling();

        stockRepository = new StockRepository(this);
        
        // Order matters. bindTabViews binds the tab views, inflatePages inflates
        // the page layouts, and initPageViews passes those layouts to each IMainView. Calling
        // initPageViews earlier would give init null root views.
        bindTabViews();
        inflatePages();
        initPageViews();
        
        loadTradingDay(null);


        // 未登录时进入手势密码界面
        UserSession session = getUserSession();
        // The gesture screen opens only when a session with a token exists and its state is
        // unlogin; onDestroy writes that state to the session on exit.
        if (session != null && session.getUserToken() != null && session.getUserState() == UserState.unlogin) {
        	next(GestureActivity.class, null, false);
        }
        
        
        // Only in SDK builds, and only when the current user's nickname is empty.
        if (Contants.IS_SDK && StringUtils.isEmpty(getCurrentUser().getNickName())) {
            int bgRedId = ResourceHelper.getDrawableId(this, "shape_btn_red", R.drawable.shape_btn_red);
			NickNameDialogBuilder builder = new NickNameDialogBuilder(this);
			builder.setMessage("给自己设个讨口彩的昵称吧");
            // The confirm listener only dismisses the dialog.
            builder.setConfirmButton("确定", bgRedId, new NickNameConfirmListener(this));
            builder.create().show();
		}
        
        // 注册推送
        initUmPush();
    }
    
    
	/**
	 * initUmPush calls this when a registration id is already known. With no id yet, or one that
	 * counts as empty, it posts MainActivityRunnable one second later; otherwise it posts the id
	 * with the user token to PUSH_TOKEN_URL, with MainEmptyCallback as the callback.
	 */
	final void uploadPushToken() {
		final String registrationId = UmengRegistrar.getRegistrationId(this);
		if (StringUtils.isEmpty(registrationId, true)) {
			handler.postDelayed(new MainActivityRunnable(this), 1 * 1000L);
		} else {
			// 上传umengtoken给后台
			PushReqData req = new PushReqData();
			req.setPushToken(registrationId);
			UserToken token = getUserToken();
			getRequester().post(token, req, SystemDataInterface.PUSH_TOKEN_URL, new MainEmptyCallback(this), false, null);
		}
	}
    
 	public void initUmPush() {
 		PushAgent instance = PushAgent.getInstance(this);
 		final String registrationId = UmengRegistrar.getRegistrationId(this);
 		// Uploads right away when an id is cached; enable is still called either way, and its
 		// result goes to MainRegisterCallback.
 		if (!StringUtils.isEmpty(registrationId, true)) {
 			uploadPushToken();
 		}
 		instance.enable(new MainRegisterCallback(this));
 	}
    

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Needs the layouts from inflatePages. Each page gets init and then initLayout,
     * which runs its initContent.
     */
    private void initPageViews() {
        // 股票首页
        homeView = new MainView();
        homeView.init(homeLayout, this, getRequester(), this);
        homeView.initLayout();

        // 股票卖出
        sellView = new MainStockSellView();
        sellView.init(sellLayout, this, getRequester(), this);
        sellView.initLayout();

        // 结算记录
        balanceView = new MainStockBalanceView();
        balanceView.init(balanceLayout, this, getRequester(), this);
        balanceView.initLayout();

        tradeView = new MainTradeView();
        tradeView.init(tradeLayout, this, getRequester(), this);
        tradeView.initLayout();

        // The title, user, search and SDK controls belong to the activity layout, so they are
        // found on the activity rather than on a page root. titleButton must be bound before
        // switchPage runs, since switchPage sets its text.
        titleButton = (Button) findViewById(ResourceHelper.getIdId(this, "main_btn_title", R.id.main_btn_title));
        titleButton.setOnClickListener(new TitleClickListener(this));

        userButton = (Button) findViewById(ResourceHelper.getIdId(this, "main_btn_user", R.id.main_btn_user));
        userButton.setOnClickListener(new UserClickListener(this));

        // 搜索
        searchButton = (Button) findViewById(ResourceHelper.getIdId(this, "main_btn_search1", R.id.main_btn_search1));
        searchButton.setOnClickListener(new SearchClickListener(this));
        
        // sdk
        sdkLayout = (LinearLayout) findViewById(ResourceHelper.getIdId(this, "main_layout_sdk", R.id.main_layout_sdk));
        sdkLayout.setOnClickListener(new SdkClickListener(this));
        // Only SDK builds make this layout visible here; otherwise it keeps the visibility set in
        // the layout file.
        if (Contants.IS_SDK) {
        	sdkLayout.setVisibility(View.VISIBLE);
		}
    }
    
    /**
     * Quotes go to a page only while this activity is on top and only for pages 0 and 1; the
     * balance and trade pages never get them here. The user button refresh runs on every call, on
     * top or not.
     */
    @Override
    protected void onStocksReceived(List<Stock> stocks) {
    	if (isTopActivity()) {
    		// 更新首页数据
    		if (currIndex == 0) {
    			homeView.showStockPrice(stocks);
    		}
    		if (currIndex == 1) {
    			sellView.showStockPrice(stocks);
    		}
    	}
		
		refreshUserButton();
    }
    
    private void refreshUserButton() {
        // Looks up by id the same button that the userButton field holds.
        Button userButton = (Button) findViewById(ResourceHelper.getIdId(this, "main_btn_user", R.id.main_btn_user));

        int backgroundRes = ResourceHelper.getDrawableId(this, "user3_2", R.drawable.user3_2);
        int fallbackRes = ResourceHelper.getDrawableId(this, "user3", R.drawable.user3);
        // Both drawable ids go with the button to MainVersionCheckCallback, which is the callback
        // passed to loadMessage.
        loadMessage(new MainVersionCheckCallback(this, userButton, backgroundRes, fallbackRes));
	}
    

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 1 for request code 2 shows the sell page; switchPage is also called
        // directly, so currIndex, the tabs and the title match it.
        if (resultCode == 1) {
            if (requestCode == 2) {
                viewPager.setCurrentItem(1);
                switchPage(1);
            }
        }
    }
    
    private void inflatePages() {
        viewPager = (ViewPager) findViewById(ResourceHelper.getIdId(this, "vPager", R.id.vPager));

        // 取得ViewPager显示的视图集
        pageViews = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();
        // With a null parent the inflater does not apply the root element's layout attributes.
        homeLayout = inflater.inflate(ResourceHelper.getLayoutId(this, "main_view", R.layout.main_view), null);
        sellLayout = inflater.inflate(ResourceHelper.getLayoutId(this, "main_sell", R.layout.main_sell), null);
        balanceLayout = inflater.inflate(ResourceHelper.getLayoutId(this, "main_balance", R.layout.main_balance), null);
        tradeLayout = inflater.inflate(ResourceHelper.getLayoutId(this, "main_trade", R.layout.main_trade), null);

        // 添加到ViewPager显示视图集合
        pageViews.add(homeLayout);
        pageViews.add(sellLayout);
        pageViews.add(balanceLayout);
        pageViews.add(tradeLayout);

        // 设置ViewPager适配器
        viewPager.setAdapter(new ViewPagerAdapter(pageViews));

        // 设置当前页
        viewPager.setCurrentItem(0);

        // 设置缓存数目
        viewPager.setOffscreenPageLimit(2);

        // 切换
        viewPager.setOnPageChangeListener(new MainPageChangeListener(this));

        setViewPagerScroller();
    }

    private void bindTabViews() {
        titleTexts[0] = (TextView) findViewById(ResourceHelper.getIdId(this, "main_txt_title1", R.id.main_txt_title1));
        titleTexts[1] = (TextView) findViewById(ResourceHelper.getIdId(this, "main_txt_title2", R.id.main_txt_title2));
        titleTexts[2] = (TextView) findViewById(ResourceHelper.getIdId(this, "main_txt_title3", R.id.main_txt_title3));
        titleTexts[3] = (TextView) findViewById(ResourceHelper.getIdId(this, "main_txt_title4", R.id.main_txt_title4));

        tabIcons[0] = (ImageView) findViewById(ResourceHelper.getIdId(this, "main_img1", R.id.main_img1));
        tabIcons[1] = (ImageView) findViewById(ResourceHelper.getIdId(this, "main_img2", R.id.main_img2));
        tabIcons[2] = (ImageView) findViewById(ResourceHelper.getIdId(this, "main_img3", R.id.main_img3));
        tabIcons[3] = (ImageView) findViewById(ResourceHelper.getIdId(this, "main_img4", R.id.main_img4));

        tabLayouts[0] = (LinearLayout) findViewById(ResourceHelper.getIdId(this, "main_icon1", R.id.main_icon1));
        tabLayouts[1] = (LinearLayout) findViewById(ResourceHelper.getIdId(this, "main_icon2", R.id.main_icon2));
        tabLayouts[2] = (LinearLayout) findViewById(ResourceHelper.getIdId(this, "main_icon3", R.id.main_icon3));
        tabLayouts[3] = (LinearLayout) findViewById(ResourceHelper.getIdId(this, "main_icon4", R.id.main_icon4));
        // Each listener holds its tab index, so a tap moves the pager to that page.
        tabLayouts[0].setOnClickListener(new MainOnClickListener(this, 0));
        tabLayouts[1].setOnClickListener(new MainOnClickListener(this, 1));
        tabLayouts[2].setOnClickListener(new MainOnClickListener(this, 2));
        tabLayouts[3].setOnClickListener(new MainOnClickListener(this, 3));

        // 初始化状态
        updateTabState(0);
    }

    /**
     * Public entry that refreshes only the balance page, through its delayed startRefData.
     */
    public void loadData() {
        balanceView.startRefData();
    }

    /**
     * Marks one tab with a given icon and text colour, outside updateTabState. The drawable id is
     * kept as a string tag; when it equals the jiesuan3 id, updateTabState leaves that tab's
     * styling alone until the tab is selected.
     */
    public void setTextViewTextColor(int itemId, int colorId, int drawableId) {
        tabIcons[itemId].setBackgroundResource(drawableId);
        titleTexts[itemId].setTextColor(getResources().getColor(colorId));
        titleTexts[itemId].setTag(drawableId + "");
    }

    private void updateTabState(int itemId) {
        int[] tabIds = new int[] { ResourceHelper.getDrawableId(this, "xuangu", R.drawable.xuangu),
                ResourceHelper.getDrawableId(this, "jiaoyi", R.drawable.jiaoyi),
                ResourceHelper.getDrawableId(this, "jiesuan", R.drawable.jiesuan),
                ResourceHelper.getDrawableId(this, "zixun", R.drawable.zixun) };
        int[] tabPressIds = new int[] { ResourceHelper.getDrawableId(this, "xuangu2", R.drawable.xuangu2),
                ResourceHelper.getDrawableId(this, "jiaoyi2", R.drawable.jiaoyi2),
                ResourceHelper.getDrawableId(this, "jiesuan2", R.drawable.jiesuan2),
                ResourceHelper.getDrawableId(this, "zixun2", R.drawable.zixun2) };

        int redId = ResourceHelper.getColorId(this, "red", R.color.red);
        int grayId = ResourceHelper.getColorId(this, "gray7", R.color.gray7);
        int jiesuanRedId = ResourceHelper.getDrawableId(this, "jiesuan3", R.drawable.jiesuan3);
        // The selected tab gets its pressed icon, red text and a cleared tag, which drops any
        // jiesuan3 mark. Other tabs go back to their plain icon and gray text unless their tag is
        // the jiesuan3 id as a string: with jiesuan3 = 42, a tab tagged "42" keeps its marked
        // look.
        for (int i = 0; i < titleTexts.length; i++) {
            if (i == itemId) {
                    tabIcons[i].setBackgroundResource(tabPressIds[i]);
                    titleTexts[i].setTextColor(getResources().getColor(redId));
                    titleTexts[i].setTag(null);
            } else {
                Object tag = titleTexts[i].getTag();
                if (tag == null || !tag.toString().equals(jiesuanRedId + "")) {
                    tabIcons[i].setBackgroundResource(tabIds[i]);
                    titleTexts[i].setTextColor(getResources().getColor(grayId));
                }
            }
        }
    }

	/**
	 * Valid ids are 0 to 3, matching the pages. The balance page refreshes in every case, and the
	 * sell page also reloads basic data first. Pages 1 to 3 log an analytics event, with 1 and 2
	 * both logging StockOrder. Any other id skips the refreshes, leaves every tab unselected in
	 * updateTabState and then throws ArrayIndexOutOfBoundsException at titles[screenId].
	 */
	final void switchPage(int screenId) {
        currIndex = screenId;
        switch (screenId) {
            case 0:
                homeView.startRefData();
                balanceView.startRefData();
                break;
            case 1:
				AnalyticsHelper.onEvent(this, "StockOrder");
                sellView.refBasic();
                sellView.startRefData();
                balanceView.startRefData();
                break;
            case 2:
				AnalyticsHelper.onEvent(this, "StockOrder");
                balanceView.startRefData();
                break;
            case 3:
                AnalyticsHelper.onEvent(this, "TradeInfo");
                tradeView.startRefData();
                balanceView.startRefData();
                break;
        }
        updateTabState(screenId);
        titleButton.setText(titles[screenId]);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On exit the session is marked unlogin with an expiry of now and saved; that is the state
        // onCreate's gesture check looks for.
        UserSession session = getUserSession();
        if (session != null) {
            session.setUserState(UserState.unlogin);
            session.setExpireTime(Calendar.getInstance().getTime());
            saveUserSession(session);
        }
        stopPolling();
        isActive = false;
        SysApplication.getInstance().exitApp();
    }

    /**
     * Uses reflection to replace the ViewPager's private mScroller field with a
     * FixedDurationScroller, which changes how page switches animate. Any exception, such as the
     * field not existing, is caught and ignored, and the pager keeps its own scroller.
     */
    private void setViewPagerScroller() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            FixedDurationScroller scroller = new FixedDurationScroller(viewPager.getContext());
            scrollerField.set(viewPager, scroller);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // UserClickListener disables this button on click, and it is enabled again here.
        userButton.setEnabled(true);
        // Puts the pager back on the page recorded in currIndex. Only pages 0 and 1 reload on
        // return, page 0 by running initContent again and checking for updates.
        viewPager.setCurrentItem(currIndex);
        if (currIndex == 0) {
            homeView.initContent();
            checkUpdate(false, false);
        } else if (currIndex == 1) {
            sellView.refBasic();
            sellView.startRefData();
        }
    }

    @Override
    protected void stopPolling() {
        // Stops PollingService. restartPolling restarts it.
        stopService(new Intent(this, PollingService.class));
    }

    @Override
    protected void restartPolling() {
        // Stopping first tears down a running PollingService when nothing is bound to it.
        // startService then creates a fresh instance instead of only sending another start
        // command.
        Intent service = new Intent(this, PollingService.class);
        stopService(service);
        startService(service);
    }
    
	// 返回键触发的逻辑
	@Override
	public void onBackPressed() {
		// Two presses within 2000 ms finish the activity. For example, a press at 10000 ms shows
		// the toast and stores 10000, and a second press at 11500 ms is 1500 ms later and
		// finishes. A second press at 12500 ms would be 2500 ms later and show the toast again. A
		// gap of exactly 2000 ms finishes.
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			lastBackPressTime = System.currentTimeMillis();
			ToastHelper.makeToast(this, "再按一次返回键退出", 1000).show();
    	} else {
    		finish();
    	}
    }

    /**
     * Stores the activity but only dismisses the nickname dialog on confirm.
     */
    static class NickNameConfirmListener implements DialogInterface.OnClickListener {
    	final MainActivity activity;
          NickNameConfirmListener(MainActivity activity) {
          this.activity = activity;
          }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Tapping the title scrolls the current page's pull-to-refresh scroll view to the top, using
     * the static currIndex; the sell and trade pages also start a refresh. Each page's
     * mPullRefreshScrollView must be bound, and its refreshable view must be a ScrollView for the
     * cast.
     */
    static class TitleClickListener implements View.OnClickListener {
       final MainActivity activity;
       TitleClickListener(MainActivity activity) {
       this.activity = activity;
       }

    @Override
    public void onClick(View v) {
        if (MainActivity.currIndex == 0) {
            ((ScrollView) activity.homeView.mPullRefreshScrollView.getRefreshableView()).scrollTo(0, 0);
        } else if (MainActivity.currIndex == 1) {
            ((ScrollView) activity.sellView.mPullRefreshScrollView.getRefreshableView()).scrollTo(0, 0);
            activity.sellView.startRefData();
        } else if (MainActivity.currIndex == 2) {
            ((ScrollView) activity.balanceView.mPullRefreshScrollView.getRefreshableView()).scrollTo(0, 0);
        } else if (MainActivity.currIndex == 3) {
            ((ScrollView) activity.tradeView.mPullRefreshScrollView.getRefreshableView()).scrollTo(0, 0);
            activity.tradeView.startRefData();
        }
    }
    }

    /**
     * Without a network only a toast is shown and the button stays enabled. Otherwise the button
     * is disabled, so repeated taps do nothing until onRestart enables it. checkUser gets the
     * account screen as its target and also in the bundle under nextActivityName.
     */
    static class UserClickListener implements View.OnClickListener {
    	final MainActivity activity;
       UserClickListener(MainActivity activity) {
       this.activity = activity;
       }

       @Override
       public void onClick(View v) {
           if (!NetworkUtils.isNetworkAvailable(activity)) {
               ToastHelper.makeToast(activity, "请检查网络是否已连接", Toast.LENGTH_SHORT).show();
           } else {
               //禁用该按钮
               activity.userButton.setEnabled(false);
               AnalyticsHelper.onEvent(activity, "User");
               Bundle bundle = new Bundle();
               bundle.putSerializable("nextActivityName", UserAccountActivity.class);
               activity.checkUser(UserAccountActivity.class, bundle, false);
           }
       }
    }

    static class SearchClickListener implements View.OnClickListener {
    	final MainActivity activity;
    
        SearchClickListener(MainActivity activity) {
    	this.activity = activity;
        }


        @Override
        public void onClick(View v) {
       	this.activity.next(SearchStockActivity.class, null, false);
        }
    }

    /**
     * Asks before leaving the app; the two dialog listeners keep this listener to reach the
     * activity.
     */
    static class SdkClickListener implements View.OnClickListener {
    	final MainActivity activity;
    	SdkClickListener(MainActivity activity) {
    	this.activity = activity;
    	}

    	@Override
    	public void onClick(View v) {
    		DialogBuilder builder = new DialogBuilder(this.activity);
    		builder.setMessage("是否退出本炒股应用?");
    		builder.setPositiveButton("确 定", new ExitConfirmListener(this));
    		builder.setNegativeButton("取 消", new ExitCancelListener(this));
    		builder.createWithIcon(R.drawable.warn).show();
    		}
    }

    static class ExitConfirmListener implements DialogInterface.OnClickListener {
    
    	final SdkClickListener outer;
    	ExitConfirmListener(SdkClickListener outer) {
    		this.outer = outer;
    	}

        @Override
        public void onClick(DialogInterface dialog, int which) {
    	
    		dialog.dismiss();
    		// finish leads to onDestroy, which saves the session as unlogin, stops polling and
    		// exits the app.
    		outer.activity.finish();
    		}
    }

    static class ExitCancelListener implements DialogInterface.OnClickListener {
    	final SdkClickListener outer;
    	ExitCancelListener(SdkClickListener outer) {
    		this.outer = outer;
    	}

    		@Override
    		public void onClick(DialogInterface dialog, int which) {

    			// Cancel only closes the dialog.
    			dialog.dismiss();
    		}
    }

    /**
     * Tab bar click: moves the pager to this tab's index, 0 to 3 as set in bindTabViews.
     */
    static class MainOnClickListener implements View.OnClickListener {
        private int tabIndex = 0;
        final MainActivity activity;
        public MainOnClickListener(MainActivity activity,int id) {
            this.activity = activity;
            tabIndex = id;
        }

        @Override
        public void onClick(View v) {
            this.activity.viewPager.setCurrentItem(tabIndex);
            // Only the home tab also scrolls its page back to the top, which needs homeView's
            // scroll view to be bound.
            if (tabIndex == 0) {
                ((ScrollView) activity.homeView.mPullRefreshScrollView.getRefreshableView()).scrollTo(0, 0);
            }
        }
    }
}
