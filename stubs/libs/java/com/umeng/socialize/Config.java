package com.umeng.socialize;

import android.app.Dialog;

/**
 * Stand-in for UMeng U-Share's Config (not served here): the progress dialog the share service would show.
 */
public class Config {

    public static Dialog dialog;
}
