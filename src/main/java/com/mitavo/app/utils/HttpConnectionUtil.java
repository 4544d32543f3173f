/*
 * Builds one process-wide thread-safe connection pool in a static initializer and hands out
 * HttpClient instances that share it. Every client uses the same params object, which holds the
 * timeouts and pool limits. Only the plain http scheme on port 80 is registered for these clients.
 * Each getHttpClient call creates a new client with a response interceptor attached, while
 * connections are reused through the shared manager.
 */
package com.mitavo.app.utils;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpConnectionUtil {
	
	/**
	 * Both values are milliseconds: 10 s to connect, and 10 s of socket inactivity while reading.
	 */
	public static final int CONNECT_TIMEOUT = 10000;
	public static final int READ_TIMEOUT = 10000;
	
	public static final int MAX_TOTAL_CONNECTIONS = 800;
	/**
	 * Milliseconds a request waits for a free pooled connection.
	 */
	public static final int WAIT_TIMEOUT = 60000;
	/**
	 * Per-route cap, where a route is one target host and port. At 400 of the 800 total, two busy
	 * routes can fill the whole pool.
	 */
	public static final int MAX_ROUTE_CONNECTIONS = 400;

	/**
	 * Static and shared. The initializer below writes the limits into it before connManager is
	 * built, and every client is created with it.
	 */
	private static HttpParams params = new BasicHttpParams();
	private static ClientConnectionManager connManager;

	static {
		ConnManagerParams.setMaxTotalConnections(params,
				MAX_TOTAL_CONNECTIONS);
		ConnManagerParams.setTimeout(params, WAIT_TIMEOUT);
		ConnManagerParams.setMaxConnectionsPerRoute(params,
				new ConnPerRouteBean(MAX_ROUTE_CONNECTIONS));

		HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, READ_TIMEOUT);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		
		// Created once, after params is filled. Shutting it down through any one client's
		// connection manager would affect every client.
		connManager = new ThreadSafeClientConnManager(params,
				schemeRegistry);
	}
	
	/**
	 * 获取共享连接池的HttpClient
	 * @return
	 */
	public static HttpClient getHttpClient() {
		// A new client on each call. The cast below holds because the object created here is a
		// DefaultHttpClient.
		HttpClient httpclient = new DefaultHttpClient(connManager, params);
		// 添加Response拦截器
		((DefaultHttpClient) httpclient)
				.addResponseInterceptor(new ResponseHeaderInterceptor());
		return httpclient;
	}
	
}
