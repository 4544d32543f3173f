package com.mitavo.app.utils;

import android.app.Activity;

import com.mitavo.app.common.Contants;

public class ResourceHelper {
	/**
	 * Lookup by name happens only when IS_SDK is set; otherwise defResId is returned unchanged.
	 */
	public static int getStyleId( Activity m ,String name, int defResId) {
		return Contants.IS_SDK ? findResourceId(
						m.getPackageName(), "style", name.trim()) :defResId;
	}
	public static int getAnimId( Activity m ,String name, int defResId) {
		return Contants.IS_SDK ? findResourceId(
						m.getPackageName(), "anim", name.trim()) :defResId;
	}
	public static int getColorId( Activity m ,String name, int defResId) {
		return Contants.IS_SDK ? findResourceId(
						m.getPackageName(), "color", name.trim()) :defResId;
	}
	public static int getIdId( Activity m ,String name, int defResId) {
		return Contants.IS_SDK ? findResourceId(
						m.getPackageName(), "id", name.trim()) :defResId;
	}
	public static int getDrawableId( Activity m ,String name, int defResId) {
		return Contants.IS_SDK ? findResourceId(
						m.getPackageName(), "drawable", name.trim()) :defResId;
	}
	public static int getLayoutId( Activity m ,String name, int defResId) {
		return Contants.IS_SDK ? findResourceId(
						m.getPackageName(), "layout", name.trim()) :defResId;
	}
	// Looks up a resource id by reflection on the package's R inner classes
	public static int findResourceId(String packageName,
			String defaultType, String name) {
		Class temp = null;
		Class[] RClass = null;
		int result = 0;

		try {
			// The Activity's package name is used, so its R class must exist; if not, 0 is
			// returned.
			RClass = Class.forName(packageName.trim() + ".R").getClasses();
			// Nested class names look like "pkg.R$style"; the part after '$' is matched against
			// the requested type.
			for (int i = 0; i < RClass.length; i++)
				if (RClass[i].getName()
						.split("\\$")[1]
								.equals(defaultType.trim())) {
					temp = RClass[i];
					break;
				}

			// R fields are static, so getInt ignores its argument.
			if (temp != null)
				result = temp.getField(name.trim()).getInt(temp); 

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
		// Stays 0 when the type or field is missing.
		return result;
	}
}
