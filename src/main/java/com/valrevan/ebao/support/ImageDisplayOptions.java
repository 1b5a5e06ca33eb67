/*
 * Provides two shared image-loader option sets through a lazily built singleton, plus static
 * helpers that turn image ids into addresses. getImageUrl and getThumbUrl differ only in the path
 * segment they pass to buildUrl. buildUrl reads the server address from resources on every call.
 */
package com.valrevan.ebao.support;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.guizhou.R;

/**
 * 图片加载参数（universal-image-loader），以及服务器上按图片 id 取图的地址：
 * 原图 &lt;server_url&gt;/img/&lt;id&gt;，缩略图 &lt;server_url&gt;/thumb/&lt;id&gt;（server_url 为字符串资源）
 */
public class ImageDisplayOptions {

    private static ImageDisplayOptions instance;

    /**
     * 列表、详情中的一般图片（医院图片等）：内存+磁盘缓存，复用的 ImageView 加载前先清空
     */
    public final DisplayImageOptions defaultImageDisplayOptions;

    /**
     * 资讯列表图片：同上，再加淡入效果
     */
    public final DisplayImageOptions informationPhotoOptions;

    private ImageDisplayOptions() {
        // EXACTLY scales the image down to exactly the target size. RGB_565 uses two bytes per
        // pixel with no alpha, half the memory of ARGB_8888.
        defaultImageDisplayOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // cloneFrom copies every setting of the default set, so both sets share caching and
        // scaling. Only the displayer is replaced, with a 300 ms fade-in.
        informationPhotoOptions = new DisplayImageOptions.Builder()
                .cloneFrom(defaultImageDisplayOptions)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
    }

    public static synchronized ImageDisplayOptions getInstance() {
        if (instance == null) {
            instance = new ImageDisplayOptions();
        }
        return instance;
    }

    /**
     * 原图地址；id 为空时返回 ""（加载器按空地址处理），已是完整 http 地址时原样返回
     */
    public static String getImageUrl(String imageId) {
        return buildUrl("/img/", imageId);
    }

    /**
     * 缩略图地址，规则同 getImageUrl
     */
    public static String getThumbUrl(String imageId) {
        return buildUrl("/thumb/", imageId);
    }

    private static String buildUrl(String path, String imageId) {
        if (TextUtils.isEmpty(imageId)) {
            return "";
        }
        imageId = imageId.trim();
        if (imageId.startsWith("http://") || imageId.startsWith("https://")) {
            return imageId;
        }
        // Example: with server_url "S/" and id " 42 ", getImageUrl gives "S/img/42", because the
        // id is trimmed and getServerUrl strips the trailing slash.
        return getServerUrl() + path + imageId;
    }

    private static String getServerUrl() {
        String url = AndroidApplication.getInstance().getString(R.string.server_url).trim();
        // Every trailing slash is removed, so "S//" becomes "S" and the segment's leading slash is
        // not doubled.
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
