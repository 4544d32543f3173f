/*
 * Server stand-in (see StubServer): trading. Margin schemes, buying at the current quote (the
 * margin and fee come out of the balance, the margin is frozen), holdings, settled orders and the
 * trade history, the order detail, selling (settles the order and credits the balance), the order
 * extension and its cancel, objections, the public trade feed and the global amounts.
 */
package com.mitavo.server;

import static com.mitavo.app.common.SystemDataInterface.*;
import static com.mitavo.server.StubServer.fail;
import static com.mitavo.server.StubServer.map;
import static com.mitavo.server.StubServer.money;
import static com.mitavo.server.StubServer.now;
import static com.mitavo.server.StubServer.round2;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Trading {
	static final double PARTNER_RATIO = 0.9, INVESTOR_RATIO = 0.1, EXTENSION_RATE = 0.0009;
	static final int MAX_EXTENSIONS = 3;
	static final LocalTime CUTOFF = LocalTime.of(14, 50);

	static class Scheme {
		long id;
		int days, amount, margin, extensionDays;
		String daysLabel, amountLabel;
		double fee, stopLoss;
	}

	static class Order {
		long id, buyId, sellId, buyObjection, sellObjection;
		String no, status = "2000";
		Accounts.User user;
		Market.Stk stk;
		Scheme sc;
		long qty;
		double buyPrice, sellPrice, profit, partnerProfit, investorProfit, extFee;
		LocalDateTime time, sellTime, extDue;
		LocalDate termination;
		int extStatus, extCount;
	}

	static class Objection {
		long id;
		Order order;
		String type, content;
		LocalDateTime time;
	}

	private final StubServer server;
	private final List<Scheme> schemes = new ArrayList<>();
	private final List<Order> orders = new ArrayList<>();
	private final List<Objection> objections = new ArrayList<>();
	private final List<Object> feed = new ArrayList<>();
	private long seq = 50000;

	Trading(StubServer server) {
		this.server = server;
		int[] amounts = { 2000, 5000, 10000, 20000, 50000, 100000 };
		String[] labels = { "2千", "5千", "1万", "2万", "5万", "10万" };
		for (int days : new int[] { 2, 5 }) {
			for (int a = 0; a < amounts.length; a++) {
				for (double ratio : new double[] { 0.1, 0.15, 0.2 }) {
					Scheme sc = new Scheme();
					sc.id = schemes.size() + 1;
					sc.days = days;
					sc.daysLabel = days + "个交易日";
					sc.amount = amounts[a];
					sc.amountLabel = labels[a];
					sc.margin = (int) (amounts[a] * ratio);
					sc.fee = round2(amounts[a] * EXTENSION_RATE * days);
					sc.stopLoss = round2(ratio * 0.8);
					sc.extensionDays = days;
					schemes.add(sc);
				}
			}
		}
	}

	void routes() {
		server.route(WFDSCHEMES_URL, r -> map("items", schemes()));
		server.route(STOCK_BUY_URL, this::buy);
		server.route(STOCK_ORDER_URL + "/holding", r -> list(r, true));
		server.route(STOCK_ORDER_URL + "/settlement", r -> list(r, false));
		server.route(STOCK_TRADE_ORDERS_URL, r -> list(r, null));
		server.route(STOCK_ORDER_DETAIL_URL, r -> detail(own(r, r.argId(0))));
		server.route(MAIN_ORDER_SELL_URL, this::sell);
		server.route(CANCEL_STOCKORDEREXTENSION_URL, this::cancelExtension);
		server.route(STOCKORDEREXTENSION_SCHEME_URL, this::extensionScheme);
		server.route(APPLY_STOCKORDEREXTENSION_URL, this::applyExtension);
		server.route(OBJECTION_URL, this::objection);
		server.route(OBJECTION_ID_URL, r -> {
			for (Objection ob : objections) {
				if (("" + ob.id).equals(r.arg(0)) && ob.order.user == server.accounts.user(r)) {
					return objection(ob);
				}
			}
			throw fail("异议不存在");
		});
		server.route(OBJECTIONS_URL, r -> {
			List<Object> items = new ArrayList<>();
			Accounts.User u = server.accounts.user(r);
			for (Objection ob : objections) {
				if (ob.order.user == u) {
					items.add(0, objection(ob));
				}
			}
			return StubServer.page(items, r);
		});
		server.route(STOCK_TRADE_INFO_URL, r -> StubServer.page(feed, r));
		server.route(GLOBAL_STOCK_AMOUNT_URL, r -> {
			double borrowed = 0, profit = 0;
			for (Order o : orders) {
				borrowed += o.sc.amount;
				profit += Math.max(0, o.partnerProfit);
			}
			return map("globalBorrowAmount", money(borrowed), "globalProfitAmount", money(profit));
		});
	}

	private List<Object> schemes() {
		LocalDate today = now().toLocalDate();
		LocalDate start = Market.tradingDay(today) ? today : Market.nextTradingDay(today, 1);
		Map<Integer, Map<String, Object>> byDays = new LinkedHashMap<>();
		Map<String, Map<String, Object>> byAmount = new HashMap<>();
		for (Scheme sc : schemes) {
			Map<String, Object> days = byDays.computeIfAbsent(sc.days, d -> map("holdingDays", sc.days, "holdingDaysLabel",
					sc.daysLabel, "terminatedTime", Market.nextTradingDay(start, sc.days - 1) + " " + CUTOFF, "amounts",
					new ArrayList<>()));
			Map<String, Object> amount = byAmount.computeIfAbsent(sc.days + ":" + sc.amount, k -> {
				Map<String, Object> m = map("amount", sc.amount, "amountLabel", sc.amountLabel, "margins", new ArrayList<>());
				add(days.get("amounts"), m);
				return m;
			});
			add(amount.get("margins"), map("margin", "" + sc.margin, "marginLabel", sc.margin + "元", "fee", sc.fee,
					"stopLossPer", sc.stopLoss, "wfdSchemeId", sc.id, "extensionDays", sc.extensionDays));
		}
		return new ArrayList<>(byDays.values());
	}

	@SuppressWarnings("unchecked")
	private static void add(Object list, Object item) {
		((List<Object>) list).add(item);
	}

	private Object buy(StubServer.Req r) {
		Accounts.User u = server.accounts.user(r);
		Scheme sc = null;
		for (Scheme c : schemes) {
			sc = c.id == r.paramLong("wfdSchemeId") ? c : sc;
		}
		if (sc == null) {
			throw fail("请选择配资方案");
		}
		Market.Stk st = server.market.find(r);
		if (st.index) {
			throw fail("指数不能买入");
		}
		long qty = r.paramLong("quantityOfIntent");
		if (qty <= 0 || qty % 100 != 0) {
			throw fail("买入股数须为100股的整数倍");
		}
		// The price is the server's quote, whatever the request says; a move since the app's quote is tolerated.
		double price = server.market.quote(st).last;
		if (qty * price > sc.amount * 1.05) {
			throw fail("买入金额超过配资金额，请重新选择");
		}
		if (u.available < sc.margin + sc.fee) {
			throw fail("BALANCE_NOT_ENOUGH", "您的账户余额不足，请先完成充值");
		}
		u.move(-sc.margin - sc.fee, sc.margin);
		server.accounts.fund(u, 5, "服务费", sc.fee, 1, "成功");
		server.accounts.fund(u, 3, "冻结保证金", sc.margin, 1, "成功");
		Order o = new Order();
		o.id = 10001 + orders.size();
		o.time = now();
		o.no = o.time.format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%06d", o.id);
		o.user = u;
		o.stk = st;
		o.sc = sc;
		o.qty = qty;
		o.buyPrice = price;
		o.buyId = ++seq;
		LocalDate today = o.time.toLocalDate();
		o.termination = Market.nextTradingDay(Market.tradingDay(today) ? today : Market.nextTradingDay(today, 1), sc.days - 1);
		orders.add(o);
		feed(o, "B");
		server.accounts.message(u, "买入成功", "您已买入" + st.name + "(" + st.code + ")" + qty + "股，成交价" + money(price) + "元，冻结保证金"
				+ sc.margin + "元。");
		return map("buyOrderId", o.buyId);
	}

	private void feed(Order o, String type) {
		int wins = 0;
		for (Order x : orders) {
			wins += x.user == o.user && x.partnerProfit > 0 ? 1 : 0;
		}
		LocalDateTime t = now();
		feed.add(0, map("stockMarket", o.stk.market, "stockCode", o.stk.code, "stockName", o.stk.name, "nickName",
				o.user.nickName, "expert", wins >= 3 ? 1 : 0, "tradeType", type, "tradeDate",
				Integer.parseInt(t.format(DateTimeFormatter.BASIC_ISO_DATE)), "tradeTime", t.toLocalTime().toString().substring(0, 5),
				"amountLabel", o.sc.amountLabel, "profit", o.partnerProfit));
	}

	private Order own(StubServer.Req r, long id) {
		Accounts.User u = server.accounts.user(r);
		for (Order o : orders) {
			if (o.id == id && o.user == u) {
				resolveExtension(o);
				return o;
			}
		}
		throw fail("订单不存在");
	}

	private static boolean holding(Order o) {
		return o.status.startsWith("2");
	}

	/** Holdings (open orders), settled orders or (open null) all orders of the user, newest first. */
	private Object list(StubServer.Req r, Boolean open) {
		Accounts.User u = server.accounts.user(r);
		List<Object> items = new ArrayList<>();
		for (Order o : orders) {
			if (o.user == u && (open == null || holding(o) == open)) {
				resolveExtension(o);
				items.add(0, stockOrder(o));
			}
		}
		return StubServer.page(items, r);
	}

	/** A StockOrder; newPrice and openPx are left out (the app's "no quote" default). */
	private Map<String, Object> stockOrder(Order o) {
		Map<String, Object> m = map("orderId", o.id, "stockMarket", o.stk.market, "stockCode", o.stk.code, "stockName",
				o.stk.name, "quantityOfBuy", o.qty, "priceOfBuy", o.buyPrice, "assetsOfBuy", round2(o.qty * o.buyPrice),
				"quantityOfHold", holding(o) ? o.qty : 0, "amountOfSell", round2(o.qty * o.sellPrice), "terminationTime",
				o.termination + " " + CUTOFF, "terminationDate", o.termination.toString(), "status", o.status, "statusName",
				holding(o) ? "持仓中" : "已结算", "amount", o.sc.amount, "amountLabel", o.sc.amountLabel, "margin", o.sc.margin,
				"marginLabel", o.sc.margin + "元", "sellable", holding(o), "quantityOfSell", holding(o) ? 0 : o.qty,
				"priceOfSell", o.sellPrice, "orderTime", o.time.format(StubServer.TIME), "reasonOfSell", holding(o) ? 0 : 1,
				"holdingDays", o.sc.days, "holdingDaysLabel", o.sc.daysLabel, "settlementTime",
				o.sellTime == null ? "" : o.sellTime.format(StubServer.TIME), "investorProfit", o.investorProfit,
				"partnerProfit", o.partnerProfit, "partnerRatio", PARTNER_RATIO, "investorRatio", INVESTOR_RATIO,
				"extensionId", o.extCount, "extensionStatus", o.extStatus, "stopLossPer", o.sc.stopLoss, "prompt",
				o.extStatus == 1 ? "延期申请中，结果将于15:00前通过消息中心通知" : "");
		if (!holding(o)) {
			m.put("profit", o.profit);
		}
		return m;
	}

	private Object detail(Order o) {
		Map<String, Object> main = map("mainOrderId", o.id, "mainOrderNo", o.no, "stockMarket", o.stk.market, "stockCode",
				o.stk.code, "stockName", o.stk.name, "orderTime", o.time.format(StubServer.TIME), "terminatedTime",
				o.termination + " " + CUTOFF, "terminatedDate", o.termination.toString(), "quantityOfHold",
				"" + (holding(o) ? o.qty : 0), "amountOfSell", round2(o.qty * o.sellPrice), "profit", o.profit, "sellable",
				holding(o), "status", o.status, "statusName", holding(o) ? "持仓中" : "已结算", "partner", o.user.nickName,
				"investor", "示例理财", "partnerProfit", o.partnerProfit, "investorProfit", o.investorProfit, "partnerRatio",
				PARTNER_RATIO, "investorRatio", INVESTOR_RATIO, "extensionId", o.extCount, "extensionStatus", o.extStatus,
				"remainExtensionDays", (MAX_EXTENSIONS - o.extCount) * o.sc.extensionDays);
		Map<String, Object> scheme = map("id", o.sc.id, "amount", o.sc.amount, "amountLabel", o.sc.amountLabel, "margin",
				o.sc.margin, "marginLabel", o.sc.margin + "元", "fee", o.sc.fee, "stopLossPer", o.sc.stopLoss, "holdingDays",
				o.sc.days, "holdingDaysLabel", o.sc.daysLabel);
		Map<String, Object> buy = map("buyOrderId", o.buyId, "priceOfBuy", o.buyPrice, "quantityOfBuy", o.qty, "orderTime",
				o.time.format(StubServer.TIME), "reasonOfBuy", 1, "reasonOfBuyLabel", "用户买入", "objectionId", o.buyObjection,
				"status", 1, "statusName", "已成交");
		List<Object> sells = new ArrayList<>();
		if (o.sellTime != null) {
			sells.add(map("sellOrderId", o.sellId, "priceOfSell", o.sellPrice, "quantityOfSell", o.qty, "orderTime",
					o.sellTime.format(StubServer.TIME), "reasonOfSell", "1", "reasonOfSellLabel", "用户卖出", "objectionId",
					o.sellObjection));
		}
		return map("id", o.id, "mainOrder", main, "wfdSchema", scheme, "buyOrder", buy, "sellOrders", sells);
	}

	/** StockSellReqData{quantityOfIntent}: the whole holding is sold at the server's quote. */
	private Object sell(StubServer.Req r) {
		Order o = own(r, r.argId(0));
		if (!holding(o)) {
			throw fail("该订单已卖出");
		}
		if (r.paramLong("quantityOfIntent") != o.qty) {
			throw fail("卖出股数须与持仓股数一致");
		}
		Accounts.User u = o.user;
		if (o.extStatus == 1) {
			refundExtension(o);
		}
		o.sellPrice = server.market.quote(o.stk).last;
		o.sellId = ++seq;
		o.sellTime = now();
		o.status = "3000";
		o.profit = round2((o.sellPrice - o.buyPrice) * o.qty);
		// A gain is split by ratio; a loss falls on the margin first, and beyond it on the investor.
		if (o.profit > 0) {
			o.partnerProfit = round2(o.profit * PARTNER_RATIO);
			o.investorProfit = round2(o.profit - o.partnerProfit);
		} else if (-o.profit > o.sc.margin) {
			o.partnerProfit = -o.sc.margin;
			o.investorProfit = round2(o.profit + o.sc.margin);
		} else {
			o.partnerProfit = o.profit;
		}
		u.move(o.sc.margin + o.partnerProfit, -o.sc.margin);
		server.accounts.fund(u, 4, "解冻保证金", o.sc.margin, 1, "成功");
		server.accounts.fund(u, o.partnerProfit >= 0 ? 8 : 7, o.partnerProfit >= 0 ? "交易盈利" : "交易亏损",
				Math.abs(o.partnerProfit), 1, "成功");
		feed(o, "S");
		server.accounts.message(u, "卖出成功", "您已卖出" + o.stk.name + "(" + o.stk.code + ")" + o.qty + "股，成交价" + money(o.sellPrice)
				+ "元，订单已结算，收益" + money(o.partnerProfit) + "元。");
		return map("sellOrderId", "" + o.sellId);
	}

	private double extensionFee(Order o) {
		return round2(o.sc.amount * EXTENSION_RATE * o.sc.extensionDays);
	}

	private Object extensionScheme(StubServer.Req r) {
		Order o = own(r, r.argId(0));
		return map("id", o.id, "maxCount", MAX_EXTENSIONS, "triggerTime", CUTOFF.toString(), "fee", extensionFee(o),
				"extensionPer", EXTENSION_RATE, "extensionDays", o.sc.extensionDays);
	}

	/** Freezes the fee; the extension is decided at 14:50 of the trading day. */
	private Object applyExtension(StubServer.Req r) {
		Order o = own(r, r.argId(0));
		if (!holding(o) || o.extStatus == 1 || o.extCount >= MAX_EXTENSIONS) {
			throw fail("该订单当前不能申请延期");
		}
		double fee = extensionFee(o);
		if (o.user.available < fee) {
			throw fail("您的账户余额不足，请先完成充值");
		}
		LocalDateTime t = now();
		o.user.move(-fee, fee);
		o.extFee = fee;
		o.extStatus = 1;
		o.extDue = Market.tradingDay(t.toLocalDate()) && t.toLocalTime().isBefore(CUTOFF) ? t.toLocalDate().atTime(CUTOFF)
				: Market.nextTradingDay(t.toLocalDate(), 1).atTime(CUTOFF);
		server.accounts.fund(o.user, 10, "冻结延期费", fee, 1, "成功");
		return null;
	}

	private void resolveExtension(Order o) {
		if (o.extStatus == 1 && !now().isBefore(o.extDue)) {
			o.extStatus = 2;
			o.extCount++;
			o.termination = Market.nextTradingDay(o.termination, o.sc.extensionDays);
			o.user.move(0, -o.extFee);
			server.accounts.fund(o.user, 5, "延期费", o.extFee, 1, "成功");
			server.accounts.message(o.user, "延期成功", o.stk.name + "(" + o.stk.code + ")订单已延期" + o.sc.extensionDays + "个交易日，到期日"
					+ o.termination + "。");
		}
	}

	private void refundExtension(Order o) {
		o.user.move(o.extFee, -o.extFee);
		o.extStatus = 0;
		server.accounts.fund(o.user, 9, "退还延期费", o.extFee, 1, "成功");
	}

	private Object cancelExtension(StubServer.Req r) {
		Order o = own(r, r.argId(0));
		if (o.extStatus != 1) {
			throw fail("没有可撤销的延期申请");
		}
		refundExtension(o);
		return null;
	}

	/** ObjectionReqData: one objection per buy or sell order of the user's own main order. */
	private Object objection(StubServer.Req r) {
		Order o = own(r, r.paramLong("mainOrderId"));
		String content = r.param("objectionContent");
		if (content == null || content.isEmpty()) {
			throw fail("请输入您的异议理由");
		}
		boolean buy = "B".equals(r.param("tradeType"));
		if (r.paramLong("orderId") != (buy ? o.buyId : o.sellId) || (!buy && o.sellTime == null)) {
			throw fail("交易不存在");
		}
		if ((buy ? o.buyObjection : o.sellObjection) != 0) {
			throw fail("该笔交易已申报过异议");
		}
		Objection ob = new Objection();
		ob.id = objections.size() + 1;
		ob.order = o;
		ob.type = buy ? "B" : "S";
		ob.content = content;
		ob.time = now();
		objections.add(ob);
		if (buy) {
			o.buyObjection = ob.id;
		} else {
			o.sellObjection = ob.id;
		}
		return null;
	}

	/** An objection; the service desk's reply, made from the order's data, comes a minute later. */
	private Map<String, Object> objection(Objection ob) {
		Order o = ob.order;
		boolean buy = "B".equals(ob.type);
		LocalDateTime reply = ob.time.plusMinutes(1);
		boolean replied = !now().isBefore(reply);
		return map("objectionId", ob.id, "mainOrderNo", Long.parseLong(o.no), "tradeType", ob.type, "objectionSubmitTime",
				ob.time.format(StubServer.TIME), "objectionContent", ob.content, "replyTime",
				replied ? reply.format(StubServer.TIME) : "", "replyContent", replied ? "经核查，该笔" + (buy ? "买入" : "卖出") + "于"
						+ (buy ? o.time : o.sellTime).format(StubServer.TIME) + "以" + money(buy ? o.buyPrice : o.sellPrice)
						+ "元成交，与当时行情一致。" : "");
	}

	/** Open orders per stock key: their count, or their funded amount. */
	Map<String, Double> held(boolean byAmount) {
		Map<String, Double> held = new HashMap<>();
		for (Order o : orders) {
			if (holding(o)) {
				held.merge(o.stk.key(), byAmount ? o.sc.amount : 1.0, Double::sum);
			}
		}
		return held;
	}

	/** The user's share of orders settled from toDays to fromDays days ago. */
	double income(Accounts.User u, int fromDays, int toDays) {
		LocalDate today = now().toLocalDate();
		double sum = 0;
		for (Order o : orders) {
			if (o.user == u && o.sellTime != null && !o.sellTime.toLocalDate().isBefore(today.minusDays(toDays))
					&& !o.sellTime.toLocalDate().isAfter(today.minusDays(fromDays))) {
				sum += o.partnerProfit;
			}
		}
		return sum;
	}
}
