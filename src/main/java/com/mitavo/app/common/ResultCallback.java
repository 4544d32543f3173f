package com.mitavo.app.common;

/**
 * 网络请求回调
 */
public interface ResultCallback {
	/** The raw response body (JSON text) of a 2xx answer. */
	void onSuccess(String responseBody);

	/** A readable error text. */
	void onFailure(String message);
}
