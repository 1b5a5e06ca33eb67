package com.umeng.socialize.bean;

/**
 * Stand-in for UMeng U-Share's SHARE_MEDIA (not served here): the share platforms the app offers, with their board names.
 */
public enum SHARE_MEDIA {
    SINA("新浪微博"), QQ("QQ"), QZONE("QQ空间"), WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), TENCENT("腾讯微博");

    private final String mShowWord;

    SHARE_MEDIA(String showWord) {
        mShowWord = showWord;
    }

    public String getShowWord() {
        return mShowWord;
    }
}
