/*
 * Chained setters fill fields; open() reads the display list and share() keeps this action in one
 * static slot.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * Stand-in for UMeng U-Share's ShareAction (a share service, not served here).
 * open() shows a share board listing the platforms given to setDisplayList; a tap on one goes to the board listener.
 * share() sends nothing and never calls the UMShareListener: the share is only kept (getLastShared) for a look.
 */
public class ShareAction {

    private static ShareAction sLastShared;

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private String mText;
    private String mTargetUrl;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private ShareBoardlistener mBoardListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    /**
     * The listener is dropped, unlike U-Share, which reports the share's outcome to it.
     */
    public ShareAction setCallback(UMShareListener listener) {
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    /**
     * Title and image are ignored, unlike U-Share, which sends them with the share.
     */
    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        mTargetUrl = url;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    public void open() {
        String[] names = new String[mDisplayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = mDisplayList[i].getShowWord();
        }
        new AlertDialog.Builder(mActivity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mBoardListener != null) {
                            mBoardListener.onclick(new SnsPlatform(), mDisplayList[which]);
                        }
                    }
                })
                .show();
    }

    public void share() {
        sLastShared = this;
    }

    public static ShareAction getLastShared() {
        return sLastShared;
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    public String getText() {
        return mText;
    }

    public String getTargetUrl() {
        return mTargetUrl;
    }
}
