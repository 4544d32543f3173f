// Stand-in for xUtils' HttpUtils (outside library, no registry serves it): runs HTTP requests with
// java.net.HttpURLConnection on a background thread.
// Used by BaseRepository as:
//   send(String method, String url, Map<String,String> headers, String body, HttpUtils.Callback callback)
// The callback runs on that background thread: onResponse(status, body) for every HTTP answer
// (the error body for non-2xx), onError(exception) when no answer came.
package com.lidroid.xutils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpUtils {

	public interface Callback {
		void onResponse(int status, String body);

		void onError(Exception error);
	}

	private final int connTimeout;
	private int soTimeout;
	private String charset = "UTF-8";

	public HttpUtils(int connTimeout) {
		this.connTimeout = connTimeout;
		this.soTimeout = connTimeout;
	}

	/** Nothing is cached, so the cache settings change nothing. */
	public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
		return this;
	}

	public HttpUtils configDefaultHttpCacheExpiry(long expiry) {
		return this;
	}

	public HttpUtils configSoTimeout(int soTimeout) {
		this.soTimeout = soTimeout;
		return this;
	}

	public HttpUtils configResponseTextCharset(String charset) {
		this.charset = charset;
		return this;
	}

	/** body may be null (nothing is written); headers may be null. */
	public void send(final String method, final String url, final Map<String, String> headers,
			final String body, final Callback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int status;
				String text;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					try {
						conn.setConnectTimeout(connTimeout);
						conn.setReadTimeout(soTimeout);
						conn.setRequestMethod(method);
						if (headers != null) {
							for (Map.Entry<String, String> header : headers.entrySet()) {
								conn.setRequestProperty(header.getKey(), header.getValue());
							}
						}
						if (body != null) {
							conn.setDoOutput(true);
							OutputStream out = conn.getOutputStream();
							out.write(body.getBytes(charset));
							out.close();
						}
						status = conn.getResponseCode();
						InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
						text = in == null ? "" : read(in);
					} finally {
						conn.disconnect();
					}
				} catch (Exception e) {
					callback.onError(e);
					return;
				}
				callback.onResponse(status, text);
			}
		}, "HttpUtils").start();
	}

	private String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; ) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toString(charset);
		} finally {
			in.close();
		}
	}
}
