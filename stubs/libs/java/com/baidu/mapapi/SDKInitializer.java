package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's SDKInitializer (not served here): keeps the application context,
 * from which marker icons are loaded.
 */
public class SDKInitializer {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
