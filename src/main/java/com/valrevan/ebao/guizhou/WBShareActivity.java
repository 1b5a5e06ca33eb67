/*
 * Inherits Umeng's Weibo share callback handling with nothing added.
 */
package com.valrevan.ebao.guizhou;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
