package com.valrevan.ebao.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 红色圆角角标（显示未读数等），默认隐藏，有文字时由调用方设为可见。
 */
public class BadgeView extends TextView {

	public BadgeView(Context context) {
		super(context);
		init();
	}

	public BadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(0xFFEA4340);
		bg.setCornerRadius(pad * 4);
		setBackgroundDrawable(bg);
		setTextColor(Color.WHITE);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		setGravity(Gravity.CENTER);
		setPadding(pad, 0, pad, 0);
		setVisibility(GONE);
	}
}
