package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for UMeng U-Share's SnsPlatform (not served here): one entry of the share board.
 */
public class SnsPlatform {

    public final SHARE_MEDIA mPlatform;
    public final String mShowWord;

    public SnsPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        mShowWord = platform.getShowWord();
    }
}
