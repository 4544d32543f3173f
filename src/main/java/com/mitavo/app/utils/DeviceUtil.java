/*
 * Device lookups: the first non-loopback address found on any network interface, and the app's own
 * PackageInfo. Each returns null when nothing is found or its checked exception is caught.
 */
package com.mitavo.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lidroid.xutils.util.LogUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DeviceUtil {

    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Interfaces and addresses are taken in the order the system lists them, with
                    // no filter on address family. The first non-loopback hit may therefore be an
                    // IPv6 or link-local address.
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            // Logs only when the exception carries a message, since the logger is given the
            // message alone.
            if(!StringUtils.isEmpty(ex.getMessage())) {
            	LogUtils.e(ex.getMessage());
            }
        }
        return null;
    }

    /**
     * 获取Application的版本信息
     *
     * @return Application的版本信息
     */
    public static PackageInfo getPackageInfo(Context mContext) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pi = null;
        try {
            // Flags 0 asks for no extra sections, only the basic fields such as versionName and
            // versionCode.
            pi = pm.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }
}
