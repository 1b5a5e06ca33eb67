package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for UMeng U-Share's UMImage (not served here): the image of a share, by resource id or URL.
 */
public class UMImage {

    private final int mResId;
    private final String mUrl;

    public UMImage(Context context, int resId) {
        mResId = resId;
        mUrl = null;
    }

    public UMImage(Context context, String url) {
        mResId = 0;
        mUrl = url;
    }

    public int getResId() {
        return mResId;
    }

    public String getUrl() {
        return mUrl;
    }
}
