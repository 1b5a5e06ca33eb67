package com.valrevan.ebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表底部的提示文字（作为 ListView 的 footer 使用）。
 */
public class TipView extends LinearLayout {

	private TextView mTipText;

	public TipView(Context context, int strRes) {
		super(context);
		init(context);
		mTipText.setText(strRes);
	}

	public TipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
		setPadding(pad, pad, pad, pad);
		mTipText = new TextView(context);
		mTipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		mTipText.setTextColor(0xFF9C9C9C);
		addView(mTipText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}
}
