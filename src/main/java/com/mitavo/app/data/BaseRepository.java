package com.mitavo.app.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.HttpUtils;
import com.mitavo.app.common.Contants;
import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.utils.DialogUtil;
import com.mitavo.app.utils.HttpUtilsProvider;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.StringUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求. Every request method takes (token, request data, path, callback, showProgress, progress
 * text). The path is put after Contants.SERVER_URL. GET-like methods send the data's fields as the
 * query string, POST-like ones send it as a JSON body; the token goes in the header "token". The
 * callback runs on the main thread: onSuccess with the body of a 2xx answer, else onFailure with a
 * text to show. While showProgress is true the loading dialog is shown.
 */
public class BaseRepository {

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public Context context;

	public BaseRepository(Context context) {
		this.context = context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void get(UserToken token, Object data, String url, ResultCallback cb, boolean showProgress, String progressMsg) {
		doSend("GET", token, data, url, cb, showProgress, progressMsg);
	}

	public void post(UserToken token, Object data, String url, ResultCallback cb, boolean showProgress, String progressMsg) {
		doSend("POST", token, data, url, cb, showProgress, progressMsg);
	}

	/** The same body sent with DELETE (STOCK_FAVOURITE_URL: unmarks the items). */
	public void delete(UserToken token, Object data, String url, ResultCallback cb, boolean showProgress, String progressMsg) {
		doSend("DELETE", token, data, url, cb, showProgress, progressMsg);
	}

	private void doSend(String method, UserToken token, Object data, String url, final ResultCallback cb,
			final boolean showProgress, String progressMsg) {
		String address = Contants.SERVER_URL + url;
		String body = null;
		Map<String, String> headers = new HashMap<String, String>();
		if (token != null && !StringUtils.isEmpty(token.getToken(), true)) {
			headers.put("token", token.getToken());
		}
		if ("GET".equals(method)) {
			address += query(data);
		} else {
			body = data == null ? "{}" : JsonUtil.toJson(data);
			headers.put("Content-Type", "application/json; charset=UTF-8");
		}
		if (showProgress) {
			DialogUtil.showDialog(context, "", progressMsg);
		}
		HttpUtilsProvider.getHttpUtils().send(method, address, headers, body, new HttpUtils.Callback() {
			@Override
			public void onResponse(int status, String text) {
				if (status >= 200 && status < 300) {
					deliver(cb, showProgress, true, text);
				} else {
					deliver(cb, showProgress, false, errorMessage(status, text));
				}
			}

			@Override
			public void onError(Exception error) {
				deliver(cb, showProgress, false, "网络连接失败，请检查网络后重试");
			}
		});
	}

	private static void deliver(final ResultCallback cb, final boolean showProgress, final boolean ok, final String text) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (showProgress) {
					DialogUtil.dismissDialog();
				}
				if (cb == null) {
					return;
				}
				if (ok) {
					cb.onSuccess(text);
				} else {
					cb.onFailure(text);
				}
			}
		});
	}

	/** "?name=value&..." of the data's fields, "" for no data. */
	private static String query(Object data) {
		if (data == null) {
			return "";
		}
		StringBuilder query = new StringBuilder();
		try {
			JsonObject fields = JsonParser.parseString(JsonUtil.toJson(data)).getAsJsonObject();
			for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
				JsonElement value = field.getValue();
				if (value.isJsonNull()) {
					continue;
				}
				query.append(query.length() == 0 ? '?' : '&').append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(value.isJsonPrimitive() ? value.getAsString() : value.toString(), "UTF-8"));
			}
		} catch (Exception e) {
			return "";
		}
		return query.toString();
	}

	/** The answer's message when it carries one, else the HTTP status. */
	private static String errorMessage(int status, String text) {
		try {
			JsonElement message = JsonParser.parseString(text).getAsJsonObject().get("message");
			if (message != null && !StringUtils.isEmpty(message.getAsString(), true)) {
				return message.getAsString();
			}
		} catch (Exception e) {
		}
		return "服务器错误(" + status + ")";
	}
}
