/*
 * Holds the fields of one SMS row as strings, filled by SmsQuery from cursor columns; only the
 * body has a getter, which SmsObserver reads.
 */
package com.mitavo.app.receiver;

public class SmsMessage {
	private String person;
	private String date;
	private String address;
	private String body;
	private String type;

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setPerson(String person) {
		this.person = person;
	}

	public void setType(String type) {
		this.type = type;
	}

}
