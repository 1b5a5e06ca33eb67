package com.umeng.socialize;

/**
 * Stand-in for UMeng U-Share's PlatformConfig (not served here): each platform's app key and secret, which the
 * stand-in share service, sending nothing, does not need.
 */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
