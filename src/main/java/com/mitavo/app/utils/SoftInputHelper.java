/*
 * Stops the system soft keyboard from opening for an EditText: it hides soft input for the whole
 * activity window, then turns off show-on-focus by reflection, picking the method name by API
 * level.
 */
package com.mitavo.app.utils;

import android.app.Activity;
import android.os.Build;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.EditText;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SoftInputHelper {
	public static void disableSoftInput(EditText et, Activity activity) {
		activity.getWindow()
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// 当输入类型设置为NULL的时候则不会调起系统键盘。
		// 当输入类型设置不为NULL时则仍然会调起系统键盘。
		// 调起系统键盘后通过 View.setShowSoftInputOnFocus(boolean show)
		// 方法将这个任务截断，设置为false,禁止弹出系统键盘。
		String methodName = null;

		if (Build.VERSION.SDK_INT >= 16) {
			// 4.1
			methodName = "setShowSoftInputOnFocus";
		} else if (Build.VERSION.SDK_INT >= 14) {
			// 4.0
			methodName = "setSoftInputShownOnFocus";
		}
		// Below API 14 neither method is looked up, so the input type is set to TYPE_NULL, which
		// also drops any earlier type such as a password type.
		if (methodName == null) {
			// 4.0以下 屏蔽输入法
			et.setInputType(InputType.TYPE_NULL);
		} else {
			Class<EditText> cls = EditText.class;
			Method setShowSoftInputOnFocus;
			try {
				//反射方法
				setShowSoftInputOnFocus = cls.getMethod(methodName,
						Boolean.TYPE);
				setShowSoftInputOnFocus.setAccessible(true);
				setShowSoftInputOnFocus.invoke(et, false);
			} catch (NoSuchMethodException e) {
				et.setInputType(InputType.TYPE_NULL);
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} 
			
		}
	}
}
