/*
 * Shows the about screen: the app title with its version, rows that open the introduction, help,
 * feedback, terms and privacy pages, and a share feature built on the Umeng social SDK. Tapping
 * the share row opens the SDK's share board, and shareBoardlistener then builds a ShareAction
 * suited to the chosen platform. TENCENT goes through an OAuth step first, and umAuthListener
 * sends the share once it completes. Every share reports back to umShareListener, which shows one
 * toast per platform and outcome. mShareAPI is created in initView and is used both for the OAuth
 * call and by onActivityResult, which hands activity results back to the SDK.
 */
package com.valrevan.ebao.personal.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.base.BrowserActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.util.AppUtils;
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

/**
 * One OnClickListener serves both the page rows and the share menu rows, so onClick tells them
 * apart by view id.
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private TextView tex_app_name;

    /**
     * Stays null until initView runs, so onActivityResult and the TENCENT authorization both
     * depend on onCreate having completed.
     */
    private UMShareAPI mShareAPI = null;
    /**
     * Rows of the share menu, looked up in initPopupWindow. Their clicks land in the same onClick
     * as the page rows.
     */
    private RelativeLayout share_sina_lay,share_friends_lay,share_tencentwb_lay,share_space_lay,share_wechat_lay,share_qq_lay;
    private PopupWindow share_pop;
    private View view;

    /**
     * Rebuilt from the launcher icon each time the share row is tapped. The board callback and
     * most of the per-platform cases attach it with withMedia.
     */
    private UMImage image;
    private CustomProgressDialog dialog;
    /**
     * onCreate overwrites this initial value before any click can be handled, so the link that
     * ends up in shares is the one set there.
     */
    private String download_url = "http://203.0.113.10:9090/app/apk/download.html";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        tvTitle.setText(R.string.mine_about);
        // Replaces the field initializer. shareBoardlistener and umAuthListener read download_url,
        // so this value is the link they share.
        download_url = "http://download.example/app";

        initView();
    }

    private void initView() {

        // Keeps the SDK handle for this activity. It is needed later for doOauthVerify and for
        // forwarding onActivityResult.
        mShareAPI = UMShareAPI.get(this);

        // A single local is reused for each row because only the click listener has to be
        // attached. All six rows report to onClick.
        TextView tv;
        tv = (TextView) findViewById(R.id.layout_introduce);
        tv.setOnClickListener(this);
        tv = (TextView) findViewById(R.id.layout_help);
        tv.setOnClickListener(this);
        tv = (TextView) findViewById(R.id.layout_feedback);
        tv.setOnClickListener(this);
        tv = (TextView) findViewById(R.id.layout_share);
        tv.setOnClickListener(this);
        tv = (TextView) findViewById(R.id.tv_term_of_service);
        tv.setOnClickListener(this);
        tv = (TextView) findViewById(R.id.tv_privacy_policy);
        tv.setOnClickListener(this);

        tex_app_name = (TextView) findViewById(R.id.tex_app_name);
        // The label is a fixed title followed by "v" and the version name, so a version name of
        // 1.2 makes the label end in "v1.2".
        tex_app_name.setText("社保通  v" + AppUtils.getVersionName(this));



        //友盟自定义的转圈动画
        dialog = new CustomProgressDialog(this," ");
        // Being cancelable lets the back key close the spinner. The SDK picks the dialog up
        // through Config.dialog below.
        dialog.setCancelable(true);
        // Config.dialog is a static field, so it is process-wide. The last activity to assign it
        // wins, and the dialog keeps a reference to this activity's context until onDestroy.
        Config.dialog = dialog;
    }

    /**
     * Inflates the share menu and wraps it in a popup. Its six platform rows and the cancel button
     * all report to onClick.
     */
    private void initPopupWindow() {
        view = getLayoutInflater().inflate(R.layout.share_menu, null);
        share_sina_lay = (RelativeLayout) view.findViewById(R.id.share_sina_lay);
        share_tencentwb_lay= (RelativeLayout) view.findViewById(R.id.share_tencentwb_lay);
        share_space_lay= (RelativeLayout) view.findViewById(R.id.share_space_lay);
        share_qq_lay = (RelativeLayout) view.findViewById(R.id.share_qq_lay);
        share_wechat_lay = (RelativeLayout) view.findViewById(R.id.share_wechat_lay);
        share_friends_lay = (RelativeLayout) view.findViewById(R.id.share_friends_lay);

        Button btn_share_cancel = (Button) view.findViewById(R.id.btn_share_cancel);

        share_sina_lay.setOnClickListener(this);
        share_tencentwb_lay.setOnClickListener(this);
        share_space_lay.setOnClickListener(this);
        share_qq_lay.setOnClickListener(this);
        share_wechat_lay.setOnClickListener(this);
        share_friends_lay.setOnClickListener(this);
        btn_share_cancel.setOnClickListener(this);

        // The popup spans the full screen width, and its height wraps the menu content.
        share_pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        share_pop.setOutsideTouchable(true);
        share_pop.setFocusable(true);
        // Outside taps and the back key dismiss the popup. On older PopupWindow implementations,
        // that dismissal works only when a background drawable is set.
        share_pop.setBackgroundDrawable(new BitmapDrawable());
        // Sets the window to full opacity. The dismiss listener applies the same 1f value when the
        // popup closes.
        backgroundAlpha(1f);
        share_pop.setOnDismissListener(new poponDismissListener());
    }


    /**
     * Puts the window back to full opacity however the popup closes: by an outside tap, the back
     * key or the cancel button.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }


    /**
     * View ids that match no case fall through the switch and do nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.layout_introduce:
                intent = new Intent(this, IntroduceActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_help:
                intent = new Intent(this, HelpActivity.class);
                // HelpActivity receives a title and a page address made from the server_url
                // resource plus a fixed portal path. The terms and privacy rows below follow the
                // same pattern with different paths.
                intent.putExtra("title", getString(R.string.help_center));
                intent.putExtra(BrowserActivity.BROWSER_URL, getString(R.string.server_url) + "/portal/helpInfo.html");
                startActivity(intent);
                break;
            case R.id.layout_feedback:
                // Feedback is started through BaseActivity's startActivityForUser, while the other
                // rows use plain startActivity.
                startActivityForUser(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.layout_share:
                // The image is built here, before the board opens, so that it exists when
                // shareBoardlistener attaches it.
                image = new UMImage(this, R.drawable.ic_launcher);
                // Opens the SDK share board listing six platforms. The user's pick comes back to
                // shareBoardlistener, not to onClick.
                new ShareAction(this)
                        .setDisplayList(SHARE_MEDIA.SINA,SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.TENCENT)
                        .setShareboardclickCallback(shareBoardlistener)
                        .open();

                break;
            case R.id.tv_term_of_service:
                intent = new Intent(this, HelpActivity.class);
                intent.putExtra(BrowserActivity.BROWSER_URL, getString(R.string.server_url) + "/portal/serviceInfo.html");
                intent.putExtra("title", getString(R.string.term_of_service));
                startActivity(intent);
                break;
            case R.id.tv_privacy_policy:
                intent = new Intent(this, HelpActivity.class);
                intent.putExtra(BrowserActivity.BROWSER_URL, getString(R.string.server_url) + "/portal/intimityInfo.html");
                intent.putExtra("title", getString(R.string.privacy_policy));
                startActivity(intent);
                break;
            // The menu-row cases send straight to one platform, using the share_downloadurl
            // resource as the target URL instead of download_url. This SINA case is the only one
            // that attaches no image.
            case R.id.share_sina_lay:
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .withText(getString(R.string.share_content))
                        .withTargetUrl(getString(R.string.share_downloadurl))
                        .share();
                break;
            case R.id.share_tencentwb_lay:
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.TENCENT)
                        .setCallback(umShareListener)
                        .withText(getString(R.string.share_content))
                        .withTargetUrl(getString(R.string.share_downloadurl))
                        .withMedia(image)
                        .share();
                break;
            case R.id.share_space_lay:
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener)
                        .withText(getString(R.string.share_content))
                        .withTargetUrl(getString(R.string.share_downloadurl))
                        .withMedia(image)
                        .share();;
                break;
            case R.id.share_qq_lay:
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withText(getString(R.string.share_content))
                        .withTargetUrl(getString(R.string.share_downloadurl))
                        .withMedia(image)
                        .share();;
                break;
            case R.id.share_wechat_lay:
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withText(getString(R.string.share_content))
                        .withTargetUrl(getString(R.string.share_downloadurl))
                        .withMedia(image)
                        .share();;
                break;
            case R.id.share_friends_lay:
                new ShareAction(this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withText(getString(R.string.share_content))
                        .withTargetUrl(getString(R.string.share_downloadurl))
                        .withMedia(image)
                        .share();;
                break;

            case R.id.btn_share_cancel:
                // Dismissing the popup triggers poponDismissListener, which restores the window
                // alpha.
                share_pop.dismiss();
                break;
        }
    }

//-----------------------------------友盟分享setting--------------------
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Receives the outcome of every share started in this class. Each method maps the platform to
     * a success, failure or cancel toast. A platform outside the six listed gets no toast, and the
     * Throwable passed to onError is not shown.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if(platform.equals(SHARE_MEDIA.SINA)){
                Toast.makeText(AboutActivity.this,"新浪 分享成功啦",Toast.LENGTH_SHORT).show();
            }else if(platform.equals(SHARE_MEDIA.QQ)){
                Toast.makeText(AboutActivity.this,"QQ 分享成功啦",Toast.LENGTH_SHORT).show();
            }else if(platform.equals(SHARE_MEDIA.QZONE)){
                Toast.makeText(AboutActivity.this,"QQ空间 分享成功啦",Toast.LENGTH_SHORT).show();
            }else if(platform.equals(SHARE_MEDIA.WEIXIN)){
                Toast.makeText(AboutActivity.this,"微信 分享成功啦",Toast.LENGTH_SHORT).show();
            }else if(platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)){
                Toast.makeText(AboutActivity.this,"微信朋友圈 分享成功啦",Toast.LENGTH_SHORT).show();
            }else if(platform.equals(SHARE_MEDIA.TENCENT)){
                Toast.makeText(AboutActivity.this,"腾讯微博 分享成功啦",Toast.LENGTH_SHORT).show();
            }
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if(platform.equals(SHARE_MEDIA.SINA)){
                Toast.makeText(AboutActivity.this,"新浪 分享失败啦",Toast.LENGTH_SHORT).show();
            }else if(platform.equals(SHARE_MEDIA.QQ)){
                Toast.makeText(AboutActivity.this,"QQ 分享失败啦",Toast.LENGTH_SHORT).show();
            }else if(platform.equals(SHARE_MEDIA.QZONE)){
                Toast.makeText(AboutActivity.this,"QQ空间 分享失败啦",Toast.LENGTH_SHORT).show();
            }else if(platform.equals(SHARE_MEDIA.WEIXIN)){
                Toast.makeText(AboutActivity.this,"微信 分享失败啦",Toast.LENGTH_SHORT).show();
            }else if(platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)){
                Toast.makeText(AboutActivity.this,"微信朋友圈 分享失败啦",Toast.LENGTH_SHORT).show();
            }else if(platform.equals(SHARE_MEDIA.TENCENT)){
                Toast.makeText(AboutActivity.this,"腾讯微博 分享失败啦",Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if(platform.equals(SHARE_MEDIA.SINA)){
                Toast.makeText(AboutActivity.this,"新浪 分享取消啦",Toast.LENGTH_SHORT).show();
            }else if(platform.equals(SHARE_MEDIA.QQ)){
                Toast.makeText(AboutActivity.this,"QQ 分享取消啦",Toast.LENGTH_SHORT).show();
            }else if(platform.equals(SHARE_MEDIA.QZONE)){
                Toast.makeText(AboutActivity.this,"QQ空间 分享取消啦",Toast.LENGTH_SHORT).show();
            }else if(platform.equals(SHARE_MEDIA.WEIXIN)){
                Toast.makeText(AboutActivity.this,"微信 分享取消啦",Toast.LENGTH_SHORT).show();
            }else if(platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)){
                Toast.makeText(AboutActivity.this,"微信朋友圈 分享取消啦",Toast.LENGTH_SHORT).show();
            }else if(platform.equals(SHARE_MEDIA.TENCENT)){
                Toast.makeText(AboutActivity.this,"腾讯微博 分享取消啦",Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Chooses how to share after a pick on the board. TENCENT authorizes first. SINA puts
     * download_url inside the text and sets no target URL. WEIXIN_CIRCLE uses share_content as its
     * title. Every other platform uses share_title as the title and download_url as the target
     * URL.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform shareBoard, SHARE_MEDIA platform) {
            if(platform.equals( SHARE_MEDIA.TENCENT)){
                // The share does not go out here. It waits for umAuthListener.onComplete, and the
                // result of the authorization comes back through onActivityResult.
                mShareAPI.doOauthVerify(AboutActivity.this, platform, umAuthListener);
            }else if(platform.equals(SHARE_MEDIA.SINA)){
                new ShareAction(AboutActivity.this)
                        .setPlatform(platform)
                        .setCallback(umShareListener)
                        .withText(getString(R.string.share_content) + download_url)
                        .withMedia(image)
                        .share();
            }else if(platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)){
                new ShareAction(AboutActivity.this)
                        .setPlatform(platform)
                        .setCallback(umShareListener)
                        .withText(getString(R.string.share_content))
                        .withTitle(getString(R.string.share_content))
                        .withMedia(image)
                        .withTargetUrl(download_url)
                        .share();
            }
            else {
                new ShareAction(AboutActivity.this)
                        .setPlatform(platform)
                        .setCallback(umShareListener)
                        .withText(getString(R.string.share_content))
                        .withTitle(getString(R.string.share_title))
                        .withMedia(image)
                        .withTargetUrl(download_url)
                        .share();
            }
        }
    };
    /**
     * The authorization result map is ignored. Only onComplete sends the TENCENT share, with
     * download_url appended to the text. On an error or a cancel the user only sees a toast and
     * has to start sharing again.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            new ShareAction(AboutActivity.this)
                    .setPlatform(SHARE_MEDIA.TENCENT)
                    .setCallback(umShareListener)
                    .withText(getString(R.string.share_content) + download_url)
                    .withMedia(image)
                    .share();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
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

    /**
     * Relies on mShareAPI having been set in initView during onCreate.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将回调结果交给友盟处理
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

}
