/*
 * Lists the server paths the app calls, grouped by feature; as interface fields they are
 * constants. BaseRepository puts Contants.SERVER_URL in front of whichever path a caller passes. A
 * path with a placeholder segment must be completed by the caller before it is sent. For example,
 * DEPOSIT_LIMIT_URL for card 12 becomes /api/bankcard/12/limit.
 */
package com.mitavo.app.common;

/**
 * 接口地址. Paths relative to Contants.SERVER_URL; the callers replace the placeholders
 * bankCardId, orderId, objectionId, mainOrderId and mainStockOrderId.
 */
public interface SystemDataInterface {
	// 用户
	String TOKEN_URL = "/api/token";
	String USER_URL = "/api/user";
	String USER_PROFILE_URL = "/api/user/profile";
	String PASSWORD_URL = "/api/user/password";
	String REAL_NAME_AUTH_URL = "/api/user/realname";
	String TRADING_DAY_URL = "/api/tradingday";
	String CHECK_UPDATING_URL = "/api/version";
	String MESSAGE_LIST_URL = "/api/messages";
	String PUSH_TOKEN_URL = "/api/push/token";

	// 用户中心
	String AVATAR_URL = "/api/user/avatar";
	String FEEDBACK_URL = "/api/feedback";
	String FUND_TRADE_ORDERS_URL = "/api/user/fundorders";
	/** Web pages of HtmlActivity: the page's type follows, e.g. "/html/1". */
	String HTML_URL = "/html/";

	// 验证码与找回密码
	String VCODE_URL = "/api/vcode";
	String VCODE_USER_URL = "/api/getback/user";
	String VERIFY_IDNO_URL = "/api/getback/idno";
	String VERIFY_BANKCARD_URL = "/api/getback/bankcard";
	String FIND_PASSWORD_URL = "/api/getback/password";

	// 银行卡、充值、提现
	String BANKS_URL = "/api/banks";
	String AREAS_URL = "/api/areas";
	String BANK_CARD_URL = "/api/bankcard";
	String BANK_CARD_ADVANCE_URL = "/api/bankcard/advance";
	String DEPOSIT_LIMIT_URL = "/api/bankcard/bankCardId/limit";
	String CHARGE_URL = "/api/charge";
	String CHARGE_ADVANCE_URL = "/api/charge/advance";
	/**
	 * The orderId segment is replaced with the charge order's id before the state is requested.
	 */
	String CHARGE_STATE_URL = "/api/charge/orderId/state";
	String WITHDRAW_URL = "/api/withdraw";

	// 首页
	String BANNER_URL = "/api/banners";
	String PRODUCT_RECOMMEND_URL = "/api/products/recommend";
	String GLOBAL_STOCK_AMOUNT_URL = "/api/stocks/amount";
	String STOCK_TRADE_INFO_URL = "/api/trades";

	// 股票列表与自选
	String STOCKS_URL = "/api/stocks";
	String HOT_STOCK_LIST_URL = "/api/stocks/hot";
	String HEAVY_STOCK_LIST_URL = "/api/stocks/heavy";
	String MY_FAV_STOCK_LIST_URL = "/api/stocks/favourite";
	String WATCHED_STOCK_LIST_URL = "/api/stocks/watched";
	String LATEST_READ_STOCK_LIST_URL = "/api/stocks/browsed";
	String STOCK_LATEST_PRICE_URL = "/api/stocks/prices";
	String FAVOURITE_STOCK_LIST_URL = "/api/user/favourites";
	/**
	 * Sent with BaseRepository.delete, this path unmarks the items in the JSON body, which is
	 * built the same way as for post.
	 */
	String STOCK_FAVOURITE_URL = "/api/user/favourite";

	// 行情
	String STOCK_DETAIL_URL = "/api/stock/detail";
	String MARKET_BEST_STOCKS_URL = "/api/stock/best";
	String STOCK_MINUTE_DATAS_URL = "/api/stock/minute";
	String STOCK_DAILY_DATAS_URL = "/api/stock/daily";

	// 交易与订单
	String WFDSCHEMES_URL = "/api/wfdschemes";
	String STOCK_BUY_URL = "/api/stock/buy";
	String STOCK_ORDER_URL = "/api/stockorders";
	/** Trade history (StockTradeOrdersActivity): every order of the user, a page at a time. */
	String STOCK_TRADE_ORDERS_URL = "/api/stockorders/history";
	/**
	 * Only the segment spelled mainOrderId is the placeholder; the lowercase mainorder is literal,
	 * so id 88 gives /api/mainorder/88.
	 */
	String STOCK_ORDER_DETAIL_URL = "/api/mainorder/mainOrderId";
	/**
	 * Uses the same placeholder as the detail path: for id 88 it becomes /api/mainorder/88/sell.
	 */
	String MAIN_ORDER_SELL_URL = "/api/mainorder/mainOrderId/sell";
	/**
	 * The extension paths use mainStockOrderId, which does not contain the text mainOrderId, so
	 * replacing mainOrderId leaves them unchanged.
	 */
	String CANCEL_STOCKORDEREXTENSION_URL = "/api/mainorder/mainStockOrderId/extension/cancel";
	String STOCKORDEREXTENSION_SCHEME_URL = "/api/mainorder/mainStockOrderId/extension/scheme";
	String APPLY_STOCKORDEREXTENSION_URL = "/api/mainorder/mainStockOrderId/extension";
	String OBJECTIONS_URL = "/api/objections";
	String OBJECTION_URL = "/api/objection";
	/**
	 * objectionId is replaced with the objection's id; OBJECTION_URL and OBJECTIONS_URL have no
	 * placeholder.
	 */
	String OBJECTION_ID_URL = "/api/objection/objectionId";
}
