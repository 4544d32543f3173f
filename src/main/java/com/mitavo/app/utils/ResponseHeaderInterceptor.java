package com.mitavo.app.utils;

import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Response interceptor that HttpConnectionUtil adds to each client; it leaves the response as is.
 */
public class ResponseHeaderInterceptor implements HttpResponseInterceptor {

	@Override
	public void process(HttpResponse response, HttpContext context) {
	}
}
