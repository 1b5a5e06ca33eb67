package com.valrevan.ebao.view;

import android.content.Context;
import android.widget.TextView;

/**
 * 角标（HomeActivity 只声明该类型的字段，不创建它）。
 */
public class BadgeView extends TextView {

	public BadgeView(Context context) {
		super(context);
	}
}
