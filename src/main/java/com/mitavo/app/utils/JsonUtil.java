/*
 * One Gson instance, built in the static block with HTML escaping disabled, serves both
 * directions, so characters such as < and & are written literally. toJson turns null into an empty
 * string; fromJson's cast is unchecked, so a type other than cls surfaces as a ClassCastException
 * where the caller assigns the result.
 */
package com.mitavo.app.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtil {
	private static Gson gson = null;
	static {
		if (gson == null) {
			GsonBuilder gsonBuilder = new GsonBuilder();
			gsonBuilder.disableHtmlEscaping();
			gson = gsonBuilder.create();
		}
	}

	public static String toJson(Object object) {
		String gsonString = null;
		if (object == null) {
			gsonString = "";
		} else if (gson != null) {
			gsonString = gson.toJson(object);
		}
		return gsonString;
	}

	@SuppressWarnings("unchecked")
	public static <T> T fromJson(String gsonString, Class<?> cls) {
		T result = null;
		if (gson != null) {
			result = (T) gson.fromJson(gsonString, cls);
		}
		return result;
	}
}
