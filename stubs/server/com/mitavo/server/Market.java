/*
 * Server stand-in (see StubServer): market data. The stocks come from stocks.csv beside this file;
 * prices move from the previous close along a path that is a function of the code, the session
 * day and the minute of the session, so every answer is computed, repeatable within a minute.
 * Also: stock lists, favourites and browsed stocks, trading days, banners and product offers.
 */
package com.mitavo.server;

import static com.mitavo.app.common.SystemDataInterface.*;
import static com.mitavo.server.StubServer.fail;
import static com.mitavo.server.StubServer.map;
import static com.mitavo.server.StubServer.now;
import static com.mitavo.server.StubServer.round2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.SplittableRandom;
import java.util.function.ToDoubleFunction;

class Market {

	static class Stk {
		String code, name, pinyin;
		int market;
		double pre;
		boolean index;

		String key() {
			return market + ":" + code;
		}
	}

	/** A quote at the current minute of the session. */
	static class Quote {
		double[] path;
		long[] qty;
		int minute;
		double last, open, high, low, value;
		long volume;
	}

	private final StubServer server;
	final List<Stk> stocks = new ArrayList<>();

	Market(StubServer server) {
		this.server = server;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				Market.class.getResourceAsStream("stocks.csv"), StandardCharsets.UTF_8))) {
			for (String line; (line = in.readLine()) != null;) {
				String[] f = line.split(",");
				if (line.startsWith("#") || f.length < 5) {
					continue;
				}
				Stk st = new Stk();
				st.code = f[0];
				st.name = f[1];
				st.market = Integer.parseInt(f[2]);
				st.pre = Double.parseDouble(f[3]);
				st.pinyin = f[4];
				st.index = st.market == 0 ? st.code.startsWith("000") : st.code.startsWith("399");
				stocks.add(st);
			}
		} catch (Exception e) {
			throw new IllegalStateException("stocks.csv", e);
		}
	}

	void routes() {
		server.route(TRADING_DAY_URL, r -> map("tradingDay", tradingDay(now().toLocalDate())));
		server.route(STOCKS_URL, r -> {
			List<Object> items = new ArrayList<>();
			for (Stk st : stocks) {
				items.add(map("stockMarket", st.market, "stockCode", st.code, "stockName", st.name, "pinyin", st.pinyin));
			}
			return map("items", items);
		});
		server.route(STOCK_LATEST_PRICE_URL, r -> {
			List<Object> items = new ArrayList<>();
			for (JsonElement e : r.arr("items")) {
				JsonObject o = e.getAsJsonObject();
				Stk st = find(o.has("stockMarket") ? o.get("stockMarket").getAsInt() : -1,
						o.has("stockCode") ? o.get("stockCode").getAsString() : "");
				if (st != null) {
					items.add(stock(st));
				}
			}
			return map("items", items);
		});
		server.route(STOCK_DETAIL_URL, this::detail);
		server.route(MARKET_BEST_STOCKS_URL, r -> {
			List<Stk> list = new ArrayList<>();
			for (Stk st : shares()) {
				if (st.market == r.paramInt("stockMarket")) {
					list.add(st);
				}
			}
			list.sort(Comparator.comparingDouble((Stk st) -> -change(st)));
			return map("items", stocks(list.subList(0, Math.min(10, list.size()))));
		});
		server.route(STOCK_MINUTE_DATAS_URL, this::minutes);
		server.route(STOCK_DAILY_DATAS_URL, this::daily);
		// Most held in open orders, then by turnover; most funded in open orders, then by change.
		server.route(HOT_STOCK_LIST_URL, r -> StubServer.page(stocks(ranked(server.trading.held(false), st -> quote(st).value)), r));
		server.route(HEAVY_STOCK_LIST_URL, r -> StubServer.page(stocks(ranked(server.trading.held(true), this::change)), r));
		server.route(MY_FAV_STOCK_LIST_URL, r -> StubServer.page(stocks(keys(server.accounts.user(r).favourites)), r));
		server.route(FAVOURITE_STOCK_LIST_URL, r -> StubServer.page(stocks(keys(server.accounts.user(r).favourites)), r));
		server.route(WATCHED_STOCK_LIST_URL, r -> StubServer.page(stocks(keys(server.accounts.user(r).browsed)), r));
		server.route(LATEST_READ_STOCK_LIST_URL, r -> StubServer.page(stocks(keys(server.accounts.user(r).browsed)), r));
		server.route(STOCK_FAVOURITE_URL, this::favourite);
		server.route(BANNER_URL, r -> {
			List<Object> items = new ArrayList<>();
			String[][] banners = { { "guide", "新手指引" }, { "rules", "交易规则" }, { "safety", "资金安全" } };
			for (String[] b : banners) {
				items.add(map("imageUrl", r.base + "/img/banner-" + b[0] + ".png", "actionParam",
						map("title", b[1], "url", r.base + "/html/" + b[0])));
			}
			return map("items", items);
		});
		server.route(PRODUCT_RECOMMEND_URL, r -> map("items", products()));
	}

	static boolean tradingDay(LocalDate d) {
		// Only Saturdays and Sundays are excluded, so public holidays count as trading days here,
		// whereas the Shanghai and Shenzhen exchanges stay closed on them.
		return d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY;
	}

	static LocalDate previousTradingDay(LocalDate d) {
		do {
			d = d.minusDays(1);
		} while (!tradingDay(d));
		return d;
	}

	static LocalDate nextTradingDay(LocalDate d, int n) {
		for (int i = 0; i < n; i++) {
			do {
				d = d.plusDays(1);
			} while (!tradingDay(d));
		}
		return d;
	}

	/**
	 * The session the quotes show: today from its first minute (09:31) on a trading day, else the
	 * last one before, so that the minute data is never empty.
	 */
	static LocalDate sessionDay(LocalDateTime t) {
		LocalDate d = t.toLocalDate();
		return tradingDay(d) && !t.toLocalTime().isBefore(LocalTime.of(9, 31)) ? d : previousTradingDay(d);
	}

	/** Minutes of trading since 09:30 (the lunch break folded out), 0..240. */
	static int minuteOf(LocalTime t) {
		int m = t.getHour() * 60 + t.getMinute() - 570;
		if (m > 120) {
			m = Math.max(120, m - 90);
		}
		return Math.max(0, Math.min(240, m));
	}

	/** "HH:mm" of a session minute. */
	static String clock(int m) {
		return (m <= 120 ? LocalTime.of(9, 30).plusMinutes(m) : LocalTime.of(13, 0).plusMinutes(m - 120)).toString();
	}

	/** A repeatable number in [0,1) for a key. */
	static double rnd(String key) {
		return new SplittableRandom(key.hashCode() * 0x9E3779B97F4A7C15L).nextDouble();
	}

	Stk find(int market, String code) {
		Stk byCode = null;
		for (Stk st : stocks) {
			if (st.code.equals(code)) {
				if (st.market == market) {
					return st;
				}
				byCode = byCode == null ? st : byCode;
			}
		}
		return byCode;
	}

	/** The stock of the request's stockMarket/stockCode, or the error. */
	Stk find(StubServer.Req r) {
		Stk st = find(r.paramInt("stockMarket"), r.param("stockCode"));
		if (st == null) {
			throw fail("股票不存在");
		}
		return st;
	}

	List<Stk> shares() {
		List<Stk> list = new ArrayList<>();
		for (Stk st : stocks) {
			if (!st.index) {
				list.add(st);
			}
		}
		return list;
	}

	Quote quote(Stk st) {
		LocalDateTime t = now();
		LocalDate day = sessionDay(t);
		String seed = st.key() + day;
		double pre = st.pre;
		double close = pre * (1 + (rnd(seed + "c") - 0.5) * 0.12);
		double gap = (rnd(seed + "o") - 0.5) * 0.03;
		double amp = 0.004 + rnd(seed + "a") * 0.01;
		int waves = 1 + (int) (rnd(seed + "k") * 4);
		Quote q = new Quote();
		q.path = new double[241];
		q.qty = new long[241];
		q.minute = day.equals(t.toLocalDate()) ? minuteOf(t.toLocalTime()) : 240;
		for (int m = 0; m <= 240; m++) {
			double p = pre + (close - pre) * m / 240 + pre * gap * (1 - m / 240.0)
					+ pre * amp * Math.sin(Math.PI * waves * m / 240) + pre * 0.003 * (rnd(seed + m) - 0.5);
			// Every path, indices included, is clipped to ten percent either side of the previous
			// close; on the exchanges indices have no daily limit, and some boards and stocks
			// trade under limits other than ten percent.
			q.path[m] = round2(Math.max(pre * 0.9, Math.min(pre * 1.1, p)));
			q.qty[m] = (st.index ? 100000 : 100) * (20 + (long) (rnd(seed + "q" + m) * 300));
		}
		q.open = q.high = q.low = q.path[0];
		for (int m = 0; m <= q.minute; m++) {
			q.high = Math.max(q.high, q.path[m]);
			q.low = Math.min(q.low, q.path[m]);
			q.volume += q.qty[m];
			q.value += q.qty[m] * q.path[m];
		}
		q.last = q.path[q.minute];
		return q;
	}

	double change(Stk st) {
		return (quote(st).last - st.pre) / st.pre;
	}

	/** A Stock of the lists and the price polling. */
	Map<String, Object> stock(Stk st) {
		Quote q = quote(st);
		return map("stockMarket", st.market, "stockCode", st.code, "stockName", st.name, "price", q.last, "openPx", q.open,
				"initPrice", st.pre, "offerPx", round2(q.last + 0.01));
	}

	List<Object> stocks(List<Stk> list) {
		List<Object> items = new ArrayList<>();
		for (Stk st : list) {
			items.add(stock(st));
		}
		return items;
	}

	/** The stocks of these keys, newest first. */
	private List<Stk> keys(LinkedHashSet<String> keys) {
		List<Stk> list = new ArrayList<>();
		for (String k : keys) {
			String[] mc = k.split(":");
			list.add(0, find(Integer.parseInt(mc[0]), mc[1]));
		}
		return list;
	}

	private List<Stk> ranked(Map<String, Double> held, ToDoubleFunction<Stk> then) {
		List<Stk> list = shares();
		list.sort(Comparator.comparingDouble((Stk st) -> -held.getOrDefault(st.key(), 0.0))
				.thenComparingDouble(st -> -then.applyAsDouble(st)));
		return list;
	}

	private Object detail(StubServer.Req r) {
		Stk st = find(r);
		Accounts.User u = server.accounts.optional(r);
		if (u != null) {
			u.browsed.remove(st.key());
			u.browsed.add(st.key());
		}
		Quote q = quote(st);
		Map<String, Object> book = map();
		for (int i = 1; i <= 5; i++) {
			book.put("bidPx" + i, round2(q.last - 0.01 * (i - 1)));
			book.put("offerPx" + i, round2(q.last + 0.01 * i));
			book.put("bidSize" + i, 100 * (1 + (long) (rnd(st.key() + q.minute + "b" + i) * 500)));
			book.put("offerSize" + i, 100 * (1 + (long) (rnd(st.key() + q.minute + "s" + i) * 500)));
		}
		return map("stockMarket", st.market, "stockCode", st.code, "stockName", st.name, "lastPrice", q.last, "openPrice",
				q.open, "preClosePrice", st.pre, "highPrice", q.high, "lowPrice", q.low, "upperLimit", round2(st.pre * 1.1),
				"lowerLimit", round2(st.pre * 0.9), "totalValueTrade", round2(q.value), "amplitude",
				(q.high - q.low) / st.pre, "haveFavourite", u != null && u.favourites.contains(st.key()),
				"stockPosition", book);
	}

	/** Minute data up to now (or to endTime "HHmmss" when the session is today), chronological. */
	private Object minutes(StubServer.Req r) {
		Stk st = find(r);
		Quote q = quote(st);
		int upper = q.minute;
		String end = r.param("endTime");
		if (q.minute < 240 && end != null && end.matches("\\d{6}")) {
			upper = Math.min(upper, minuteOf(LocalTime.parse(end, DateTimeFormatter.ofPattern("HHmmss"))));
		}
		List<Object> items = new ArrayList<>();
		double sum = 0;
		long volume = 0;
		for (int m = 1; m <= upper; m++) {
			sum += q.path[m] * q.qty[m];
			volume += q.qty[m];
			items.add(map("time", clock(m), "tradePrice", q.path[m], "avgPrice", round2(sum / volume), "tradeQty", q.qty[m]));
		}
		return map("items", items);
	}

	/** 60 sessions of day data ending with the current one, oldest first. */
	private Object daily(StubServer.Req r) {
		Stk st = find(r);
		Quote q = quote(st);
		LocalDate day = sessionDay(now());
		List<Object> items = new ArrayList<>();
		items.add(day(day, q.open, q.last, q.high, q.low, st.pre, q.volume));
		double close = st.pre;
		for (int i = 1; i < 60; i++) {
			day = previousTradingDay(day);
			String seed = st.key() + day;
			double pre = round2(close / (1 + (rnd(seed + "d") - 0.5) * 0.08));
			double open = round2(pre * (1 + (rnd(seed + "o") - 0.5) * 0.02));
			double high = round2(Math.max(open, close) * (1 + rnd(seed + "h") * 0.02));
			double low = round2(Math.min(open, close) * (1 - rnd(seed + "l") * 0.02));
			items.add(day(day, open, close, high, low, pre, q.volume / 2 + (long) (rnd(seed + "v") * q.volume)));
			close = pre;
		}
		Collections.reverse(items);
		return map("items", items);
	}

	private static Map<String, Object> day(LocalDate d, double open, double close, double high, double low, double pre,
			long volume) {
		return map("date", Integer.parseInt(d.format(DateTimeFormatter.BASIC_ISO_DATE)), "openPx", open, "closePx", close,
				"highPx", high, "lowPx", low, "preClosePx", pre, "volToday", volume);
	}

	/** StockReqData{items}: POST adds them to the user's favourites, DELETE removes them. */
	private Object favourite(StubServer.Req r) {
		Accounts.User u = server.accounts.user(r);
		for (JsonElement e : r.arr("items")) {
			JsonObject o = e.getAsJsonObject();
			Stk st = find(o.has("stockMarket") ? o.get("stockMarket").getAsInt() : -1,
					o.has("stockCode") ? o.get("stockCode").getAsString() : "");
			if (st != null) {
				u.favourites.remove(st.key());
				if (!"DELETE".equals(r.method)) {
					u.favourites.add(st.key());
				}
			}
		}
		return null;
	}

	/** Fund products on offer, each collecting over two weeks from this week's Monday. */
	private List<Object> products() {
		LocalDate monday = now().toLocalDate().with(DayOfWeek.MONDAY);
		long start = monday.atStartOfDay(StubServer.ZONE).toInstant().toEpochMilli();
		long end = monday.plusDays(14).atStartOfDay(StubServer.ZONE).toInstant().toEpochMilli();
		double done = Math.min(1, (now().atZone(StubServer.ZONE).toInstant().toEpochMilli() - start) / (double) (end - start));
		Object[][] offers = { { "月月盈 1个月", 0.052, 2, 1, 1000000.0, 1000.0 }, { "季享盈 3个月", 0.058, 2, 3, 2000000.0, 5000.0 },
				{ "年丰利 1年", 0.065, 3, 1, 5000000.0, 10000.0 } };
		List<Object> items = new ArrayList<>();
		for (int i = 0; i < offers.length; i++) {
			Object[] o = offers[i];
			double total = (Double) o[4];
			items.add(map("id", i + 1, "name", o[0], "summary", "起投" + ((Double) o[5]).intValue() + "元，到期还本付息", "yearRate",
					o[1], "unit", o[2], "deadLine", o[3], "minAmount", o[5], "totalAmount", total, "completeAmount",
					round2(total * done * (0.6 + 0.1 * i)), "collectStartDate", start, "collectEndDate", end, "guarantee", true,
					"incomeType", "固定收益", "repatmentMethod", "到期还本付息", "statusCode", done < 1 ? 1 : 2, "statusDesc",
					done < 1 ? "募集中" : "已结束"));
		}
		return items;
	}
}
