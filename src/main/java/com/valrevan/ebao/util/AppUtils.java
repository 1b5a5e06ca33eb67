/*
 * Static helpers that read this app's label and version name from the package manager, test
 * whether another package is present by looking for its data directory, and start driving
 * navigation in an external map client through an intent URI. The navigation helper calls the
 * directory check first and only starts the activity when it passes, otherwise it shows a toast. A
 * failed package lookup prints the stack trace and returns null.
 */
package com.valrevan.ebao.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.valrevan.ebao.util.logger.LOG;

import java.io.File;
import java.net.URISyntaxException;

/**
 * App操作相关
 */
public class AppUtils {
    /**
     * The constructor throws rather than merely being private, so even a reflective instantiation
     * fails.
     */
    private AppUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 获取应用程序名称
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flags of 0 ask for no extra data; only applicationInfo's label resource id is
            // needed.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package manager cannot find this app's own package name.
        return null;
    }

    /**
     * 获取应用程序版本名称信息
     */
    public static String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查看手机是否安装指定包名的应用,如
     * "com.baidu.BaiduMap"
     * "com.autonavi.minimap"
     */
    public static boolean isInstallByread(String targetPackage) {
        // Presence is judged by the data directory /data/data/<package> existing, not by a package
        // manager query.
        String pathString = "/data/data/" + targetPackage;
        File file = new File(pathString);
        if (file.exists()) {
            return true;
        }
        return false;
    }




    /**
     * 调用百度地图客户端驾车导航到目的地
     */
    public static void callMap(Context context, Double lat, Double lon, String endlat, String endlon, String endName){
        try {
            // Intent.getIntent parses an intent: URI; the #Intent fragment sets the scheme and
            // target package. Boxed doubles print as text, so lat 26.5 and lon 106.7 give
            // origin=latlng:26.5,106.7.
            Intent intent = Intent.getIntent("intent://map/direction?" +
                    "origin=latlng:"+lat+","+lon+"|name:我的位置&" +   //起点
                    "destination=latlng:"+endlat+","+endlon+"|name:"+endName+"&"+    //终点
                    "mode=driving&" +          //导航路线方式
                    "referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");

           // The activity is started only when the client's data directory exists; otherwise a
           // toast is shown and nothing launches.
           if (AppUtils.isInstallByread("com.baidu.BaiduMap")) {
                context.startActivity(intent); //启动调用
                LOG.e("GasStation", "百度地图客户端已经安装");
            } else {
                LOG.e("GasStation", "没有安装百度地图客户端");
                ToastUtils.makeText(context, "您尚未安装百度地图app或app版本过低");
            }

        } catch (URISyntaxException e) {
            // A malformed URI only prints the trace; the user sees no message.
            e.printStackTrace();
        }
    }
}
