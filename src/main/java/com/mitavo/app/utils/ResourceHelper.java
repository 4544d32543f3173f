/*
 * Resolves Android resource ids by name within the calling activity's package. When
 * Contants.IS_SDK is true, each getter trims the name and passes it to findResourceId with a fixed
 * type such as "style" or "layout". Otherwise the getter returns defResId unchanged.
 * findResourceId loads packageName + ".R", picks the nested class for the type, and reads the
 * named static int field.
 */
package com.mitavo.app.utils;

import android.app.Activity;

import com.mitavo.app.common.Contants;

public class ResourceHelper {
	public static int getStyleId( Activity activity ,String name, int defResId) {
		return Contants.IS_SDK ? findResourceId(
						activity.getPackageName(), "style", name.trim()) :defResId;
	}
	public static int getAnimId( Activity activity ,String name, int defResId) {
		return Contants.IS_SDK ? findResourceId(
						activity.getPackageName(), "anim", name.trim()) :defResId;
	}
	public static int getColorId( Activity activity ,String name, int defResId) {
		return Contants.IS_SDK ? findResourceId(
						activity.getPackageName(), "color", name.trim()) :defResId;
	}
	public static int getIdId( Activity activity ,String name, int defResId) {
		return Contants.IS_SDK ? findResourceId(
						activity.getPackageName(), "id", name.trim()) :defResId;
	}
	public static int getDrawableId( Activity activity ,String name, int defResId) {
		return Contants.IS_SDK ? findResourceId(
						activity.getPackageName(), "drawable", name.trim()) :defResId;
	}
	public static int getLayoutId( Activity activity ,String name, int defResId) {
		return Contants.IS_SDK ? findResourceId(
						activity.getPackageName(), "layout", name.trim()) :defResId;
	}
	// Looks up a resource id by reflection on the package's R inner classes
	public static int findResourceId(String packageName,
			String resourceType, String name) {
		Class typeClass = null;
		Class[] RClass = null;
		int result = 0;

		try {
			RClass = Class.forName(packageName.trim() + ".R").getClasses();
			// The name after "$" is the type, so "com.x.R$layout" splits into "com.x.R" and
			// "layout". The first match wins.
			for (int i = 0; i < RClass.length; i++)
				if (RClass[i].getName()
						.split("\\$")[1]
								.equals(resourceType.trim())) {
					typeClass = RClass[i];
					break;
				}

			// The fields are static, so the object passed to getInt is ignored.
			if (typeClass != null)
				result = typeClass.getField(name.trim()).getInt(typeClass); 

		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		} catch (SecurityException ex) {
			ex.printStackTrace();
		} catch (IllegalAccessException ex) {
			ex.printStackTrace();
		} catch (NoSuchFieldException ex) {
			ex.printStackTrace();
		}
		// Stays 0 when no class or field matches, or when a caught reflection error was only
		// printed.
		return result;
	}
}
