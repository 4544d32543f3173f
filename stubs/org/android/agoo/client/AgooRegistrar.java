// Stand-in for the Agoo push SDK (outside service, no registry serves it): the device's registration
// id, the one the Umeng push stand-in gives.
package org.android.agoo.client;

import android.content.Context;

import com.umeng.message.UmengRegistrar;

public class AgooRegistrar {
	public static String getRegistrationId(Context context) {
		return UmengRegistrar.getRegistrationId(context);
	}
}
