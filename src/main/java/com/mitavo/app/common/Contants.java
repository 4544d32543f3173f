package com.mitavo.app.common;

/**
 * 全局开关与服务器地址
 */
public class Contants {
	/** Test mode: every trading-hours check passes. */
	public static boolean IS_TEST = false;
	/** true: resources are looked up by name (ResourceHelper); false: the R constants are used. */
	public static boolean IS_SDK = false;
	/** 展期 (order extension) feature on. */
	public static boolean IS_ZQ = true;
	/** Analytics debug mode. */
	public static boolean MOBCLICKAGENT_SETDEBUGMODE = false;
	/** Server address that BaseRepository puts before every SystemDataInterface path. */
	public static String SERVER_URL = "http://127.0.0.1:8086";
}
