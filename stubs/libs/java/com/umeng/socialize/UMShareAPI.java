package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for UMeng U-Share's UMShareAPI (a sign-in service, not served here). There is no platform to sign in
 * with, so doOauthVerify starts nothing and never reports a sign-in; activity results are ignored.
 */
public class UMShareAPI {

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
