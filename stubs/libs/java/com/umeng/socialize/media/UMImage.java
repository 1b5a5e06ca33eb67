package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for UMeng U-Share's UMImage (not served here): the image of a share, by resource id or URL; nothing is sent.
 */
public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
