package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for UMeng analytics' MobclickAgent (an analytics service, not served here): sends nothing.
 */
public class MobclickAgent {

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
