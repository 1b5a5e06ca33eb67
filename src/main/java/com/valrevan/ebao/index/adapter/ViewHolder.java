/*
 * Package-private row cache that keeps the icon and name views of one list row.
 */
package com.valrevan.ebao.index.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * IndexModuleAdapter 的行缓存：图标和名称。
 */
class ViewHolder {
	ImageView mIcon;
	TextView mTitle;
}
