/*
 * Inherits Umeng's WeChat callback handling unchanged, inside the wxapi package.
 */
package com.valrevan.ebao.guizhou.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
