package com.tencent.bugly;

import android.content.Context;

/**
 * Stand-in for Tencent Bugly (a crash-report service that would call its own servers, not served here): reports nothing.
 */
public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
