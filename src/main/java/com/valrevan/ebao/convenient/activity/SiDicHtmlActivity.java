/*
 * Shows a server-side document page in the inherited browser screen and, when allowed, lets the
 * user share it to social platforms. getIntentExtra reads the extras and builds url from the first
 * non-empty id. initView reads mContext and isShare from that step, so it relies on getIntentExtra
 * having run first; it then sets up the share API handle, a progress dialog and the share button.
 * A tap on the button opens a share board whose listener either shares at once or, for TENCENT,
 * authorizes first and shares from umAuthListener. Every share outcome ends in umShareListener's
 * toasts, and onActivityResult passes results on to the share API.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.valrevan.ebao.base.BrowserActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.view.CustomProgressDialog;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.Map;

public class SiDicHtmlActivity extends BrowserActivity implements View.OnClickListener {
    /**
     * Intent extra keys. getIntentExtra checks the id keys in the order DOC_SSID, INFO_ID, DOC_ID,
     * DOC_SPLITID, and the first non-empty one alone decides the page.
     */
    public static final String DOC_SSID = "docSsId";
    public static final String DOC_ID = "docId";
    public static final String DOC_SPLITID = "docSplitId";
    public static final String INFO_ID = "infoId";
    public static final String SHARE_CONTENT = "share_content";
    /**
     * Read with a default of true, so a caller that passes no ISSHARE extra gets the share button;
     * TreatDiagDelActivity passes false.
     */
    private boolean isShare;
    private Context mContext;
    public static final String ISSHARE = "isShare";
    public static final String SHARE_IMAGE = "share_image";
    /**
     * Assigned in initView; used for the TENCENT authorization and to receive forwarded activity
     * results.
     */
    private UMShareAPI mShareAPI = null;
    /**
     * Caption text from the SHARE_CONTENT extra. The SINA and TENCENT shares join it directly in
     * front of url to form one text.
     */
    private String share_content;
    /**
     * Always set by getIntentExtra: either the SHARE_IMAGE address or the launcher icon.
     */
    private UMImage image;
    private CustomProgressDialog dialog;

    @Override
    protected void getIntentExtra() {
        // Assigned here rather than in initView because the UMImage built below already needs a
        // context.
        mContext = this;
        Intent intent = getIntent();
        share_content = intent.getStringExtra(SHARE_CONTENT);
        isShare = intent.getBooleanExtra(ISSHARE, true);
        // TextUtils.isEmpty treats both a missing extra and an empty string as no image.
        if (TextUtils.isEmpty(intent.getStringExtra(SHARE_IMAGE))) {
            // 图标不能为空,为空则用app的图标代替。
            image = new UMImage(mContext, R.drawable.ic_launcher);
        } else {
            image = new UMImage(mContext, intent.getStringExtra(SHARE_IMAGE));
        }
        // Each branch needs its extra to be non-null and non-empty. For example, docId "123" with
        // no docSsId or infoId gives server_url + "/portal/port.htm?action=13400&docId=123". If
        // all four are missing or empty, url is not assigned here and keeps its previous value.
        if (intent.getStringExtra(DOC_SSID) != null && !intent.getStringExtra(DOC_SSID).equals("")) {
            url = getString(R.string.server_url) + "/portal/docss/detail.htm?docSsId=" + intent.getStringExtra(DOC_SSID);
        } else if (intent.getStringExtra(INFO_ID) != null && !intent.getStringExtra(INFO_ID).equals("")) {
            url = getString(R.string.server_url) + "/portal/docssinfo/detail.htm?infoId=" + intent.getStringExtra(INFO_ID);
        } else if (intent.getStringExtra(DOC_ID) != null && !intent.getStringExtra(DOC_ID).equals("")) {
            url = getString(R.string.server_url) + "/portal/port.htm?action=13400&docId=" + intent.getStringExtra(DOC_ID);
        } else if (intent.getStringExtra(DOC_SPLITID) != null && !intent.getStringExtra(DOC_SPLITID).equals("")) {
            url = getString(R.string.server_url) + "/portal/clmana/docdetail.htm?docSplitId=" + intent.getStringExtra(DOC_SPLITID);
        }

    }

    @Override
    protected void initView() {
        mShareAPI = UMShareAPI.get(mContext);
        super.initView();
        setTitle("详情");
        // The progress dialog gets a single-space message and can be dismissed with the back key.
        dialog = new CustomProgressDialog(this, " ");
        dialog.setCancelable(true);
        // Config.dialog is a static library field, so this cancelable dialog is the one the share
        // library uses after this point, until onDestroy lets it go.
        Config.dialog = dialog;
        // btnRight comes from the base class; when isShare is false this method leaves it as the
        // base class set it up.
        if (isShare) {
            btnRight.setVisibility(View.VISIBLE);
            btnRight.setImageResource(R.drawable.web_detial_share_selector);
            btnRight.setOnClickListener(this);
        }
    }


    /**
     * Used only by the TENCENT branch of the share board. The actual share for that platform
     * happens here once authorization succeeds; failure and cancel only show a toast and share
     * nothing.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The platform is fixed to TENCENT instead of using the platform argument. The
                // text is share_content followed directly by url, with no separate target link.
                new ShareAction(SiDicHtmlActivity.this).setPlatform(SHARE_MEDIA.TENCENT).setCallback(umShareListener).withText(share_content + url)
                        .withMedia(image)
                        .share();
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Receives the outcome of every ShareAction built in this class and shows a success, failure
     * or cancel toast that names the platform. A platform other than the six on the board gets no
     * toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.equals(SHARE_MEDIA.SINA)) {
                Toast.makeText(SiDicHtmlActivity.this, "新浪 分享成功啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                Toast.makeText(SiDicHtmlActivity.this, "QQ 分享成功啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                Toast.makeText(SiDicHtmlActivity.this, "QQ空间 分享成功啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                Toast.makeText(SiDicHtmlActivity.this, "微信 分享成功啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                Toast.makeText(SiDicHtmlActivity.this, "微信朋友圈 分享成功啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.TENCENT)) {
                Toast.makeText(SiDicHtmlActivity.this, "腾讯微博 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform.equals(SHARE_MEDIA.SINA)) {
                Toast.makeText(SiDicHtmlActivity.this, "新浪 分享失败啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                Toast.makeText(SiDicHtmlActivity.this, "QQ 分享失败啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                Toast.makeText(SiDicHtmlActivity.this, "QQ空间 分享失败啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                Toast.makeText(SiDicHtmlActivity.this, "微信 分享失败啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                Toast.makeText(SiDicHtmlActivity.this, "微信朋友圈 分享失败啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.TENCENT)) {
                Toast.makeText(SiDicHtmlActivity.this, "腾讯微博 分享失败啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (platform.equals(SHARE_MEDIA.SINA)) {
                Toast.makeText(SiDicHtmlActivity.this, "新浪 分享取消啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                Toast.makeText(SiDicHtmlActivity.this, "QQ 分享取消啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                Toast.makeText(SiDicHtmlActivity.this, "QQ空间 分享取消啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                Toast.makeText(SiDicHtmlActivity.this, "微信 分享取消啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                Toast.makeText(SiDicHtmlActivity.this, "微信朋友圈 分享取消啦", Toast.LENGTH_SHORT).show();
            } else if (platform.equals(SHARE_MEDIA.TENCENT)) {
                Toast.makeText(SiDicHtmlActivity.this, "腾讯微博 分享取消啦", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Picks how to share for the tapped platform. TENCENT goes through authorization first. SINA
     * carries the link inside the text. WEIXIN_CIRCLE uses share_content as both text and title,
     * with url as the target link. Any other platform (QQ, QZONE, WEIXIN from the board) uses the
     * share_title string resource as title and url as link.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform,
                            SHARE_MEDIA share_media) {
            if (share_media.equals(SHARE_MEDIA.TENCENT)) {
                // 腾讯微博需要先授权再进行分享
                mShareAPI.doOauthVerify(SiDicHtmlActivity.this, share_media,
                        umAuthListener);
            } else if (share_media.equals(SHARE_MEDIA.SINA)) {
                // SINA gets no target url or title, so the link reaches the post only inside the
                // text.
                new ShareAction(SiDicHtmlActivity.this).setPlatform(share_media).setCallback(umShareListener).withText(share_content + url)
                        .withMedia(image)
                        .share();
            } else if (share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                new ShareAction(SiDicHtmlActivity.this).setPlatform(share_media).setCallback(umShareListener).withText(share_content)
                        .withTitle(share_content)
                        .withMedia(image).withTargetUrl(url)
                        .share();
            } else {
                new ShareAction(SiDicHtmlActivity.this).setPlatform(share_media).setCallback(umShareListener).withText(share_content)
                        .withMedia(image).withTargetUrl(url)
                        .withTitle(getString(R.string.share_title))
                        .share();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The static field would keep the dialog, and this finished screen with it, alive.
        if (Config.dialog == dialog) {
            Config.dialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share API can finish flows that return through an activity result, such
        // as the authorization started by doOauthVerify.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Only rightBtn is handled. It opens a board listing six platforms, and the tap on a
        // platform goes to shareBoardlistener rather than sharing directly.
        switch (view.getId()) {
            case R.id.rightBtn:
                //分享
                new ShareAction(SiDicHtmlActivity.this).setDisplayList(
                        SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.TENCENT)
                        .setShareboardclickCallback(shareBoardlistener).open();
                break;
        }

    }


}
