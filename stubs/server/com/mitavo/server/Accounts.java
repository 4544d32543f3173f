/*
 * Server stand-in (see StubServer): accounts. Registration with an SMS code, login with the
 * lock-out count, tokens, the profile, avatar, feedback, password change and the get-back-password checks;
 * each user's messages and fund records are kept here as well.
 */
package com.mitavo.server;

import static com.mitavo.app.common.SystemDataInterface.*;
import static com.mitavo.server.StubServer.fail;
import static com.mitavo.server.StubServer.map;
import static com.mitavo.server.StubServer.money;
import static com.mitavo.server.StubServer.now;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class Accounts {
	static final int MAX_TRIES = 5;
	static final int LOCK_MINUTES = 30;
	static final String PHONE = "1[35678]\\d{9}";

	static class User {
		long id;
		long memberId;
		String mobile, password, nickName, avatar = "", realName = "", idNo = "";
		double available, freeze;
		Card card;
		int fails;
		LocalDateTime lockedUntil;
		/** Get-back-password steps passed: the SMS code, then the id number and the card where needed. */
		LocalDateTime resetAt;
		boolean idChecked, cardChecked;
		/** Newest first. */
		final List<Map<String, Object>> messages = new ArrayList<>();
		final List<Map<String, Object>> funds = new ArrayList<>();
		/** Keys "market:code", oldest first. */
		final LinkedHashSet<String> favourites = new LinkedHashSet<>();
		final LinkedHashSet<String> browsed = new LinkedHashSet<>();
		/** Feedback texts with the contact phone, oldest first. */
		final List<String[]> feedback = new ArrayList<>();

		/** Changes the balances, kept to cents. */
		void move(double toAvailable, double toFreeze) {
			available = StubServer.round2(available + toAvailable);
			freeze = StubServer.round2(freeze + toFreeze);
		}
	}

	static class Card {
		String cardId, bankCode, bankName, cardNo, mobile;
	}

	private static class VCode {
		String mobile, code;
		int bizType;
		LocalDateTime at;
	}

	private final StubServer server;
	private final List<User> users = new ArrayList<>();
	private final Map<String, User> tokens = new HashMap<>();
	private final Map<String, VCode> vcodes = new HashMap<>();
	private int vcodeSeq = 100;

	Accounts(StubServer server) {
		this.server = server;
	}

	void routes() {
		server.route(VCODE_URL, this::sendCode);
		server.route(USER_URL, this::register);
		server.route(TOKEN_URL, this::login);
		server.route(USER_PROFILE_URL, r -> token(user(r), r));
		server.route(PASSWORD_URL, this::changePassword);
		server.route(VCODE_USER_URL, this::checkCode);
		server.route(VERIFY_IDNO_URL, this::checkIdNo);
		server.route(VERIFY_BANKCARD_URL, this::checkCard);
		server.route(FIND_PASSWORD_URL, this::setPassword);
		server.route(MESSAGE_LIST_URL, r -> StubServer.page(user(r).messages, r));
		server.route(PUSH_TOKEN_URL, r -> null);
		server.route(AVATAR_URL, this::avatar);
		server.route(FEEDBACK_URL, this::feedback);
		// The version the server offers (StubServer.appVersion); its download page is served under /html/.
		server.route(CHECK_UPDATING_URL, r -> map("appNewVersion", server.appVersion, "appNewFeature", server.appFeature,
				"appUpdateUrl", r.base + "/html/download-" + server.appVersion, "enforce", server.appEnforce));
	}

	/** The token's user, or the error that asks to log in. */
	User user(StubServer.Req r) {
		User u = optional(r);
		if (u == null) {
			throw fail("NOT_LOGIN", "请先登录");
		}
		return u;
	}

	/** The token's user, or null for a call without a valid token. */
	User optional(StubServer.Req r) {
		return r.token == null ? null : tokens.get(r.token);
	}

	User byMobile(String mobile) {
		for (User u : users) {
			if (u.mobile.equals(mobile)) {
				return u;
			}
		}
		return null;
	}

	private User byId(long id, boolean member) {
		for (User u : users) {
			if ((member ? u.memberId : u.id) == id) {
				return u;
			}
		}
		throw fail("用户不存在");
	}

	List<User> all() {
		return users;
	}

	void message(User u, String title, String summary) {
		LocalDateTime t = now();
		u.messages.add(0, map("id", (long) u.messages.size() + 1, "title", title, "summary", summary, "publishDate",
				t.format(StubServer.DAY), "publishTime", t.format(StubServer.TIME).substring(11, 16)));
	}

	/** A fund record: fundCommand 1 charge, 2 withdraw, 3 freeze, 4 unfreeze, 5 fee, 7 loss, 8 profit, 9 refund. */
	void fund(User u, int command, String name, double amount, int status, String statusName) {
		LocalDateTime t = now();
		u.funds.add(0, map("orderMonth", t.format(StubServer.DAY).substring(5, 7), "fundCommandName", name, "orderTime",
				t.format(StubServer.TIME), "amount", StubServer.round2(amount), "statusName", statusName, "status", status,
				"fundCommand", command));
	}

	/** UserToken {token, userName, user}. */
	Map<String, Object> token(User u, StubServer.Req r) {
		double assets = u.available + u.freeze;
		Map<String, Object> user = map("userId", u.id, "nickName", u.nickName, "mobile", u.mobile, "avatar", u.avatar,
				"realName", u.realName, "realNameAuthed", u.realName.isEmpty() ? "0" : "1", "bankCardBinded",
				u.card == null ? "0" : "1", "availableBalance", money(u.available), "freezeBalance", money(u.freeze),
				"totalAssets", money(assets), "yesterdayIncome", money(server.trading.income(u, 1, 1)), "sevenDayIncome",
				money(assets > 0 ? server.trading.income(u, 0, 6) / assets * 100 : 0), "totalIncome",
				money(server.trading.income(u, 0, 100000)), "stockIncome", money(server.trading.income(u, 0, 100000)));
		// The id number goes out masked, as the profile screen shows it.
		user.put("idNo", u.idNo.isEmpty() ? "" : u.idNo.substring(0, 3) + "***********" + u.idNo.substring(14));
		if (u.card != null) {
			user.put("bankCard", u.card);
		}
		return map("token", r.token, "userName", u.mobile, "user", user);
	}

	private Object sendCode(StubServer.Req r) {
		String mobile = r.param("mobile");
		int biz = r.paramInt("bizType");
		if (mobile == null || !mobile.matches(PHONE)) {
			throw fail("请输入正确的手机号");
		}
		if (biz == 1 && byMobile(mobile) != null) {
			throw fail("该手机号已注册");
		}
		if (biz != 1 && byMobile(mobile) == null) {
			throw fail("该手机号未注册");
		}
		VCode v = new VCode();
		v.mobile = mobile;
		v.bizType = biz;
		v.code = StubServer.newCode();
		v.at = now();
		String id = "" + (++vcodeSeq);
		vcodes.put(id, v);
		// The app reads the code between the first "：" and the next "，" of a text with its marker word.
		server.sms(mobile, v.code, biz == 1 ? "【示例理财】您的注册验证码：" + v.code + "，10分钟内有效，请勿泄露。"
				: "【示例理财】您正在找回密码，验证码：" + v.code + "，10分钟内有效，请勿泄露。");
		return map("vCodeId", id);
	}

	/** Uses up a code sent to this mobile for this purpose, or fails. */
	private void useCode(String id, String code, String mobile, int biz) {
		VCode v = id == null ? null : vcodes.get(id);
		if (v == null || v.bizType != biz || !v.mobile.equals(mobile)
				|| Duration.between(v.at, now()).toMinutes() >= 10) {
			throw fail("验证码已失效，请重新获取");
		}
		if (!v.code.equals(code)) {
			throw fail("验证码错误");
		}
		vcodes.remove(id);
	}

	private Object register(StubServer.Req r) {
		String mobile = r.param("loginName");
		String nick = r.param("nickName");
		String password = r.param("password");
		if (mobile == null || !mobile.matches(PHONE)) {
			throw fail("请输入正确的手机号");
		}
		if (nick == null || nick.length() < 2 || nick.length() > 10) {
			throw fail("昵称长度为2-10个字符");
		}
		if (password == null || password.length() < 6) {
			throw fail("登录密码长度为6位及以上字符");
		}
		if (byMobile(mobile) != null) {
			throw fail("该手机号已注册");
		}
		useCode(r.param("vCodeId"), r.param("vCode"), mobile, 1);
		User u = new User();
		u.id = 10000 + users.size() + 1;
		u.memberId = 80000 + users.size() + 1;
		u.mobile = mobile;
		u.nickName = nick;
		u.password = password;
		users.add(u);
		message(u, "注册成功", "欢迎您，" + nick + "！完成实名认证并绑定银行卡后即可充值交易。");
		r.token = newToken(u);
		return token(u, r);
	}

	private String newToken(User u) {
		String t = UUID.randomUUID().toString().replace("-", "");
		tokens.put(t, u);
		return t;
	}

	private Object login(StubServer.Req r) {
		User u = byMobile(r.param("loginName") == null ? "" : r.param("loginName"));
		if (u == null) {
			throw fail("该手机号未注册");
		}
		LocalDateTime t = now();
		if (u.lockedUntil != null && !t.isBefore(u.lockedUntil)) {
			u.lockedUntil = null;
			u.fails = 0;
		}
		if (u.lockedUntil == null && !u.password.equals(r.param("password")) && ++u.fails >= MAX_TRIES) {
			u.lockedUntil = t.plusMinutes(LOCK_MINUTES);
		}
		if (u.lockedUntil != null) {
			Map<String, Object> lock = lock(u);
			throw new StubServer.Fail("LOCKED", "密码错误次数过多，账户已锁定，请"
					+ ((Map<?, ?>) lock.get("lockInfo")).get("remainMinute") + "分钟后再试或找回密码", lock);
		}
		if (!u.password.equals(r.param("password"))) {
			throw new StubServer.Fail("PASSWORD_ERROR", "密码错误，您还有" + (MAX_TRIES - u.fails) + "次机会", lock(u));
		}
		u.fails = 0;
		r.token = newToken(u);
		return token(u, r);
	}

	/** A UserToken carrying only the lock-out count. */
	private Map<String, Object> lock(User u) {
		long minutes = u.lockedUntil == null ? 0 : Math.max(1, Duration.between(now(), u.lockedUntil).toMinutes() + 1);
		return map("lockInfo", map("locked", u.lockedUntil != null, "totalCountNum", MAX_TRIES, "remainCountNum",
				Math.max(0, MAX_TRIES - u.fails), "remainMinute", minutes));
	}

	private Object changePassword(StubServer.Req r) {
		User u = user(r);
		if (!u.password.equals(r.param("oldPassword"))) {
			throw fail("原登录密码错误");
		}
		String p = r.param("newPassword");
		if (p == null || p.length() < 6) {
			throw fail("登录密码长度为6位及以上字符");
		}
		u.password = p;
		return null;
	}

	private Object checkCode(StubServer.Req r) {
		String mobile = r.param("mobile");
		User u = byMobile(mobile == null ? "" : mobile);
		if (u == null) {
			throw fail("该手机号未注册");
		}
		useCode(r.param("vCodeId"), r.param("vCode"), mobile, 2);
		u.resetAt = now();
		u.idChecked = u.cardChecked = false;
		return map("userId", u.id, "memberId", u.memberId, "realNameAuthed", u.realName.isEmpty() ? 0 : 1,
				"bankCardBinded", u.card == null ? 0 : 1, "mobile", u.mobile);
	}

	/** The user whose get-back-password SMS step passed in the last 30 minutes. */
	private User resetting(long id, boolean member) {
		User u = byId(id, member);
		if (u.resetAt == null || Duration.between(u.resetAt, now()).toMinutes() >= 30) {
			throw fail("请先验证手机号");
		}
		return u;
	}

	private Object checkIdNo(StubServer.Req r) {
		User u = resetting(r.paramLong("memberId"), true);
		if (u.realName.isEmpty() || !u.idNo.equalsIgnoreCase(r.param("idNo"))) {
			throw fail("身份证号码与实名信息不一致");
		}
		u.idChecked = true;
		return null;
	}

	private Object checkCard(StubServer.Req r) {
		User u = resetting(r.paramLong("memberId"), true);
		if (!u.idChecked || u.card == null || !u.card.cardNo.equals(r.param("cardNum"))) {
			throw fail("银行卡号与绑定的银行卡不一致");
		}
		u.cardChecked = true;
		return null;
	}

	private Object setPassword(StubServer.Req r) {
		User u = resetting(r.paramLong("userId"), false);
		if ((!u.realName.isEmpty() && !u.idChecked) || (u.card != null && !u.cardChecked)) {
			throw fail("请先完成身份验证");
		}
		String p = r.param("password");
		if (p == null || p.length() < 6) {
			throw fail("登录密码长度为6位以上字符");
		}
		u.password = p;
		u.resetAt = null;
		u.fails = 0;
		u.lockedUntil = null;
		return null;
	}

	/** FeedbackReqData{content, phone}: kept with the user. */
	private Object feedback(StubServer.Req r) {
		User u = user(r);
		if (r.param("content") == null || r.param("content").isEmpty()) {
			throw fail("请输入您的意见或建议");
		}
		u.feedback.add(new String[] { r.param("content"), r.param("phone") });
		return null;
	}

	/** Avatar upload: AvatarReqData{avatarData = base64 image}; the image is served from here. */
	Object avatar(StubServer.Req r) {
		User u = user(r);
		byte[] image;
		try {
			image = Base64.getMimeDecoder().decode(r.param("avatarData") == null ? "" : r.param("avatarData"));
		} catch (IllegalArgumentException e) {
			image = new byte[0];
		}
		if (image.length == 0) {
			throw fail("请选择头像图片");
		}
		String path = "/files/avatar-" + u.id + "-" + UUID.randomUUID().toString().substring(0, 8) + ".jpg";
		server.publish(path, image);
		u.avatar = r.base + path;
		return map("avatar", u.avatar);
	}
}
