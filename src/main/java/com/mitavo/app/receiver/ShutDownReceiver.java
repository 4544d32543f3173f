/*
 * On receipt, loads the encrypted user session from the SP_DATA_NAME preferences and decrypts it
 * with SessionUtil.SESSION_KEY. It then sets the session's state to home and its expiry to the
 * current time. Finally it encrypts the session again and saves it under the same key.
 */
package com.mitavo.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.mitavo.app.common.UserSession;
import com.mitavo.app.common.UserSession.UserState;
import com.mitavo.app.utils.CodecUtil;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.utils.JsonUtil;
import com.mitavo.app.utils.SessionUtil;

import java.util.Calendar;

/**
 * 系统关机时候执行
 */
public class ShutDownReceiver extends BroadcastReceiver{  
	  
    @Override  
    public void onReceive(Context context, Intent intent) {  
    	
        SharedPreferences preferences = context.getSharedPreferences(
    			"SP_DATA_NAME", Context.MODE_PRIVATE);
    	String jsonSession = preferences.getString(
    			"user_data_name", "");
    	
    	// Nothing is written when no session is stored or when decrypting and parsing yield null.
    	if (!StringUtils.isEmpty(jsonSession,true)) {    		
    		UserSession userSession = JsonUtil.fromJson(
					CodecUtil.decrypt(jsonSession, SessionUtil.SESSION_KEY),
					UserSession.class);

			if (userSession == null) {
				 return; 
			}
    		
            // 设置状态
			userSession.setUserState(UserState.home);
    		
    		// 刷新session，修改有效时间
    		userSession.setExpireTime(Calendar.getInstance().getTime());

    		// The session is re-encrypted with the same key so that later reads through the same
    		// decrypt path still work.
    		String keyData = CodecUtil.encrypt(
    				JsonUtil.toJson(userSession), SessionUtil.SESSION_KEY);
    		SharedPreferences.Editor editor = preferences.edit();
    		editor.putString("user_data_name",
    				keyData);
    		// commit writes synchronously, so the session is saved before onReceive returns.
    		editor.commit();
    	}  
    	
    }  
}
