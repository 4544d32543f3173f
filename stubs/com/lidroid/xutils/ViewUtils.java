// Stand-in for xUtils' ViewUtils (outside library, no registry serves it). The app has no
// injection annotations, so there is nothing to inject.
package com.lidroid.xutils;

import android.app.Activity;

public class ViewUtils {
	public static void inject(Activity activity) {
	}
}
