// Stand-in for a Umeng push helper (outside service, no registry serves it), under the obfuscated
// name that org/android/agoo/impl/MtopService calls: a(s) tells whether s is empty.
package com.umeng.message.proguard;

public class bF {
	public static boolean a(String s) {
		return s == null || s.length() == 0;
	}
}
