/*
 * Plain bean of price, code, name and time strings for one market item; ItemComparator sorts on
 * time, treating "@" as first and "#" as last.
 */
package com.mitavo.app.utils;

public class MarketInfo{
	private String price;
	private String code;
	private String name;
	private String time;
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
}
