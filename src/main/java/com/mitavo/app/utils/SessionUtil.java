package com.mitavo.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mitavo.app.common.UserSession;

/**
 * 获取用户session
 */
public class SessionUtil {

	/** DES key of the stored session, shared by every reader and writer of it. */
	public static final String SESSION_KEY = "ENCRYPTION_KEY";
	
	/**
	 * 从SP中获取并解析为对象
	 * @param context
	 */
	public static UserSession getUserSession(Context context){
		// The session is stored as an encrypted JSON string; null is returned when none is stored.
		SharedPreferences settings = context.getSharedPreferences("SP_DATA_NAME", Context.MODE_PRIVATE);
		String sessionEncrypt = settings.getString("user_data_name", "");
		UserSession session = null;
		if(!StringUtils.isEmpty(sessionEncrypt, true)) {
			// Decrypted with a fixed key, then parsed into UserSession.
			session = JsonUtil.fromJson(CodecUtil.decrypt(sessionEncrypt, SESSION_KEY), UserSession.class);
		}
		return session;
	}

}
