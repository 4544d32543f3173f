/*
 * Keeps the current user's login state, token, expiry, remember-me choice and trading-day flag.
 * login only sets the state to login and keeps neither of its arguments; logout sets unlogin. The
 * getter pairs getUserToken/getToken and isTradingDay/isTradingToday each read a single field.
 */
package com.mitavo.app.common;

import java.util.Date;

import com.mitavo.app.entity.response.Login.UserToken;

/**
 * 用户会话, stored as JSON in the preferences.
 */
public class UserSession {

	public enum UserState {
		login, unlogin, home
	}

	private UserToken userToken;
	/**
	 * Null on a fresh session until login, logout or setUserState sets it.
	 */
	private UserState userState;
	private Date expireTime;
	private boolean rememberMe;
	/** Today is a trading day (set from TRADING_DAY_URL). */
	private boolean tradingDay;

	public UserSession() {
	}

	public void login(String account, String password) {
		this.userState = UserState.login;
	}

	public void logout() {
		this.userState = UserState.unlogin;
	}

	public UserToken getUserToken() {
		return userToken;
	}

	public UserToken getToken() {
		return userToken;
	}

	public void setUserToken(UserToken userToken) {
		this.userToken = userToken;
	}

	public UserState getUserState() {
		return userState;
	}

	public void setUserState(UserState userState) {
		this.userState = userState;
	}

	public Date getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(Date expireTime) {
		this.expireTime = expireTime;
	}

	public boolean isRememberMe() {
		return rememberMe;
	}

	public void setRememberMe(boolean rememberMe) {
		this.rememberMe = rememberMe;
	}

	/** Today is a trading day. */
	public boolean isTradingDay() {
		return tradingDay;
	}

	public boolean isTradingToday() {
		return tradingDay;
	}

	public void setTradingDay(boolean tradingDay) {
		this.tradingDay = tradingDay;
	}
}
