/*
 * Server stand-in (see StubServer): funds. Banks and areas, the real-name check, binding a bank
 * card with an SMS code, the deposit limit, charge orders confirmed by SMS and their state, and
 * withdrawals; each changes the user's balance and leaves a fund record and a message.
 */
package com.mitavo.server;

import static com.mitavo.app.common.SystemDataInterface.*;
import static com.mitavo.server.StubServer.fail;
import static com.mitavo.server.StubServer.map;
import static com.mitavo.server.StubServer.money;
import static com.mitavo.server.StubServer.now;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Funds {
	static final double FIRST_MAX = 5000, ONCE_MAX = 50000, DAILY_MAX = 200000, WITHDRAW_MAX = 50000;
	static final String[][] BANKS = { { "ICBC", "中国工商银行" }, { "ABC", "中国农业银行" }, { "BOC", "中国银行" },
			{ "CCB", "中国建设银行" }, { "BCOM", "交通银行" }, { "CMB", "招商银行" }, { "CIB", "兴业银行" }, { "CMBC", "中国民生银行" },
			{ "CEB", "中国光大银行" }, { "SPDB", "上海浦东发展银行" }, { "PSBC", "中国邮政储蓄银行" }, { "CITIC", "中信银行" } };
	/** Province:city=code,city=code;... */
	static final String AREAS = "北京市:北京市=110100;上海市:上海市=310100;天津市:天津市=120100;重庆市:重庆市=500100;"
			+ "广东省:广州市=440100,深圳市=440300,珠海市=440400,佛山市=440600,东莞市=441900;"
			+ "浙江省:杭州市=330100,宁波市=330200,温州市=330300;江苏省:南京市=320100,无锡市=320200,苏州市=320500;"
			+ "四川省:成都市=510100,绵阳市=510700;湖北省:武汉市=420100,宜昌市=420500;山东省:济南市=370100,青岛市=370200";

	private static class Pending {
		Accounts.User user;
		Accounts.Card card;
		String code;
	}

	private static class Charge {
		int id, status;
		Accounts.User user;
		String ticket, code, cardId;
		double amount;
		LocalDate day;
	}

	private final StubServer server;
	private final Map<String, Pending> binds = new HashMap<>();
	private final List<Charge> charges = new ArrayList<>();
	private int cardSeq = 600, withdrawSeq = 3000;

	Funds(StubServer server) {
		this.server = server;
	}

	void routes() {
		server.route(BANKS_URL, r -> {
			List<Object> items = new ArrayList<>();
			for (String[] b : BANKS) {
				items.add(map("bankCode", b[0], "bankName", b[1]));
			}
			return map("items", items);
		});
		server.route(AREAS_URL, r -> {
			List<Object> items = new ArrayList<>();
			for (String province : AREAS.split(";")) {
				List<Object> cities = new ArrayList<>();
				for (String city : province.split(":")[1].split(",")) {
					cities.add(map("cityCode", city.split("=")[1], "cityName", city.split("=")[0]));
				}
				items.add(map("provinceName", province.split(":")[0], "cities", cities));
			}
			return map("items", items);
		});
		server.route(REAL_NAME_AUTH_URL, this::realName);
		server.route(BANK_CARD_URL, this::bindCard);
		server.route(BANK_CARD_ADVANCE_URL, this::confirmCard);
		server.route(DEPOSIT_LIMIT_URL, r -> {
			Accounts.User u = server.accounts.user(r);
			card(u, r.arg(0));
			return map("firstDepositFlag", first(u), "firstMax", FIRST_MAX, "onceMax", ONCE_MAX, "dailyMax", DAILY_MAX,
					"todayTotal", today(u));
		});
		server.route(CHARGE_URL, this::charge);
		server.route(CHARGE_ADVANCE_URL, this::confirmCharge);
		server.route(CHARGE_STATE_URL, r -> {
			Accounts.User u = server.accounts.user(r);
			for (Charge c : charges) {
				if (("" + c.id).equals(r.arg(0)) && c.user == u) {
					return map("orderId", c.id, "orderStatus", c.status, "chargedAmount", money(c.amount), "availableAmount",
							money(u.available));
				}
			}
			throw fail("充值订单不存在");
		});
		server.route(WITHDRAW_URL, this::withdraw);
		// The fund records of the account area, newest first; filterType 0 is all, else one fundCommand.
		server.route(FUND_TRADE_ORDERS_URL, r -> {
			List<Map<String, Object>> items = new ArrayList<>();
			for (Map<String, Object> f : server.accounts.user(r).funds) {
				if (r.paramInt("filterType") == 0 || f.get("fundCommand").equals(r.paramInt("filterType"))) {
					items.add(f);
				}
			}
			return StubServer.page(items, r);
		});
	}

	/** RealNameAuthReqData{realName, idNo}: an 18-character id number with a valid check digit. */
	private Object realName(StubServer.Req r) {
		Accounts.User u = server.accounts.user(r);
		String name = r.param("realName");
		String id = r.param("idNo") == null ? "" : r.param("idNo").toUpperCase();
		if (!u.realName.isEmpty()) {
			throw fail("您已完成实名认证");
		}
		if (name == null || !name.matches("[\\u4e00-\\u9fa5·]{2,15}") || !validId(id)) {
			throw fail("VERIFY_ERROR", "身份信息校验失败，请核对姓名和身份证号码");
		}
		for (Accounts.User other : server.accounts.all()) {
			if (other.idNo.equals(id)) {
				throw fail("VERIFY_ERROR", "该身份证号码已被其他账户认证");
			}
		}
		u.realName = name;
		u.idNo = id;
		server.accounts.message(u, "实名认证成功", "您已完成实名认证，请绑定本人的银行卡。");
		return null;
	}

	static boolean validId(String id) {
		if (!id.matches("\\d{17}[\\dX]")) {
			return false;
		}
		try {
			LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
		} catch (Exception e) {
			return false;
		}
		int[] weights = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * weights[i];
		}
		return "10X98765432".charAt(sum % 11) == id.charAt(17);
	}

	/** BankCardReqData: keeps the card under a ticket and sends a code to its reserved mobile. */
	private Object bindCard(StubServer.Req r) {
		Accounts.User u = server.accounts.user(r);
		if (u.realName.isEmpty()) {
			throw fail("请先完成实名认证");
		}
		if (u.card != null && (u.available > 0 || u.freeze > 0)) {
			throw fail("请先将账户资金提现到当前银行卡后再更换银行卡");
		}
		String bank = null;
		for (String[] b : BANKS) {
			bank = b[0].equals(r.param("bankCode")) ? b[1] : bank;
		}
		if (bank == null) {
			throw fail("BIND_BANK_CARD_TRADER_ERROR", "暂不支持该银行，请更换其他银行的借记卡");
		}
		String cardNo = r.param("cardNo") == null ? "" : r.param("cardNo").replace(" ", "");
		if (!cardNo.matches("\\d{16,19}")) {
			throw fail("请输入正确的银行卡号");
		}
		String mobile = r.param("mobile");
		if (mobile == null || !mobile.matches(Accounts.PHONE)) {
			throw fail("请输入正确的银行预留手机号");
		}
		Pending p = new Pending();
		p.user = u;
		p.card = new Accounts.Card();
		p.card.bankCode = r.param("bankCode");
		p.card.bankName = bank;
		p.card.cardNo = cardNo;
		p.card.mobile = mobile;
		p.code = StubServer.newCode();
		String ticket = UUID.randomUUID().toString().replace("-", "");
		binds.put(ticket, p);
		server.sms(mobile, p.code, "【示例理财】您正在绑定尾号" + cardNo.substring(cardNo.length() - 4) + "的银行卡，验证码：" + p.code
				+ "，10分钟内有效。");
		return map("ticket", ticket);
	}

	/** BankCardAdvanceReqData{ticket, vCode}: binds the card. */
	private Object confirmCard(StubServer.Req r) {
		Accounts.User u = server.accounts.user(r);
		Pending p = binds.get(r.param("ticket") == null ? "" : r.param("ticket"));
		if (p == null || p.user != u) {
			throw fail("请重新获取验证码");
		}
		if (!p.code.equals(r.param("vCode"))) {
			throw fail("验证码错误");
		}
		binds.remove(r.param("ticket"));
		p.card.cardId = "" + (++cardSeq);
		u.card = p.card;
		server.accounts.message(u, "银行卡绑定成功", "您已成功绑定尾号" + last4(u.card.cardNo) + "的" + u.card.bankName + "借记卡。");
		return map("cardId", u.card.cardId, "bankCode", u.card.bankCode, "bankName", u.card.bankName, "cardNo",
				u.card.cardNo);
	}

	private static String last4(String cardNo) {
		return cardNo.substring(cardNo.length() - 4);
	}

	private Accounts.Card card(Accounts.User u, String cardId) {
		if (u.card == null || !u.card.cardId.equals(cardId)) {
			throw fail("BANK_CARD_INFO_ERROR", "银行卡信息有误，请重新设置银行卡");
		}
		return u.card;
	}

	private boolean first(Accounts.User u) {
		for (Charge c : charges) {
			if (c.user == u && c.status == 1 && c.cardId.equals(u.card.cardId)) {
				return false;
			}
		}
		return true;
	}

	private double today(Accounts.User u) {
		double sum = 0;
		for (Charge c : charges) {
			sum += c.user == u && c.status == 1 && c.day.equals(now().toLocalDate()) ? c.amount : 0;
		}
		return sum;
	}

	/** ChargeReqData{amount, bankCardId}: a charge order within the limits, confirmed by an SMS code. */
	private Object charge(StubServer.Req r) {
		Accounts.User u = server.accounts.user(r);
		Accounts.Card card = card(u, r.param("bankCardId"));
		double amount = amount(r.param("amount"), "请输入正确的充值金额");
		if (amount < 10) {
			throw fail("充值金额不能低于10元");
		}
		if (first(u) ? amount > FIRST_MAX : amount > ONCE_MAX) {
			throw fail("该卡" + (first(u) ? "首次" : "本次") + "最多可转入" + (int) (first(u) ? FIRST_MAX : ONCE_MAX) + "元");
		}
		if (today(u) + amount > DAILY_MAX) {
			throw fail("该卡单日最多可转入" + (int) DAILY_MAX + "元，当前还可转入" + money(DAILY_MAX - today(u)) + "元");
		}
		Charge c = new Charge();
		c.id = 1001 + charges.size();
		c.user = u;
		c.amount = amount;
		c.cardId = card.cardId;
		c.day = now().toLocalDate();
		c.ticket = UUID.randomUUID().toString().replace("-", "");
		c.code = StubServer.newCode();
		charges.add(c);
		server.sms(card.mobile, c.code, "【示例理财】您正在充值" + money(amount) + "元，验证码：" + c.code + "，10分钟内有效。");
		return map("ticket", c.ticket, "orderId", c.id);
	}

	private static double amount(String text, String error) {
		try {
			double v = Double.parseDouble(text);
			if (v > 0 && Math.abs(Math.round(v * 100) - v * 100) < 1e-6) {
				return v;
			}
		} catch (Exception e) {
			// falls through to the error
		}
		throw fail(error);
	}

	/** ChargeAdvanceReqData{ticket, vCode, orderId}: the charge succeeds and the balance grows. */
	private Object confirmCharge(StubServer.Req r) {
		Accounts.User u = server.accounts.user(r);
		for (Charge c : charges) {
			if (c.id == r.paramInt("orderId") && c.user == u && c.ticket.equals(r.param("ticket"))) {
				if (c.status != 0) {
					throw fail("该充值订单已处理");
				}
				if (!c.code.equals(r.param("vCode"))) {
					throw fail("短信验证码错误");
				}
				c.status = 1;
				u.move(c.amount, 0);
				server.accounts.fund(u, 1, "充值", c.amount, 1, "成功");
				server.accounts.message(u, "充值成功", "您已成功充值" + money(c.amount) + "元，当前可用余额" + money(u.available) + "元。");
				return map("orderId", c.id);
			}
		}
		throw fail("请重新获取验证码");
	}

	/** WithdrawReqData{amount, bankCardId}: out of the available balance to the bound card. */
	private Object withdraw(StubServer.Req r) {
		Accounts.User u = server.accounts.user(r);
		Accounts.Card card = card(u, r.param("bankCardId"));
		double amount = amount(r.param("amount"), "请输入正确的提现金额");
		if (amount > WITHDRAW_MAX) {
			throw fail("单笔提现限额为" + (int) WITHDRAW_MAX + "元，已超额");
		}
		if (amount > u.available) {
			throw fail("提现金额大于账户可用金额");
		}
		u.move(-amount, 0);
		server.accounts.fund(u, 2, "提现", amount, 0, "处理中");
		server.accounts.message(u, "提现申请已受理", "您申请提现" + money(amount) + "元到尾号" + last4(card.cardNo) + "的银行卡，预计1-2个工作日内到账。");
		return map("orderId", ++withdrawSeq, "withdrawAmount", money(amount), "availableAmount", money(u.available));
	}
}
