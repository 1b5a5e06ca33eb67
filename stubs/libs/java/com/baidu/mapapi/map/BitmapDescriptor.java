package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

/**
 * Stand-in for the Baidu map SDK's BitmapDescriptor (not served here): a marker icon by resource id.
 * The bitmap is loaded on first use from the context given to SDKInitializer (a 1x1 bitmap when there is none).
 */
public class BitmapDescriptor {

    private final int mResId;
    private Bitmap mBitmap;

    BitmapDescriptor(int resId) {
        mResId = resId;
    }

    public Bitmap getBitmap() {
        if (mBitmap == null) {
            Context context = SDKInitializer.getContext();
            if (context != null) {
                mBitmap = BitmapFactory.decodeResource(context.getResources(), mResId);
            }
            if (mBitmap == null) {
                mBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }
        }
        return mBitmap;
    }

    public void recycle() {
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }
}
