/*
 * Builds a row of three tabs for province, city and district level, starting with only the first
 * tab visible and showing a placeholder. Tab clicks and setAreaTitle both pass through selectType,
 * which highlights the level and notifies the listener. setAreaTitle also shows the tabs up to
 * that level and hides the deeper ones.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 省/市/区县选择的标题栏：三个标签（1 省、2 市、3 区县），当前级别高亮。
 * 点击标签或 setAreaTitle 都会切到该级别并回调 AreaTitleClick.onTitleClick(级别)，
 * 选择器据此切换列表数据。
 */
public class EbaoSelectAreaLayout extends LinearLayout {

	private static final int COLOR_DEFAULT = 0xFF484747;
	private static final int COLOR_SELECT = 0xFF009DF3;

	/**
	 * Index i holds the tab for level i+1.
	 */
	private final TextView[] mTitles = new TextView[3];
	private AreaTitleClick mListener;

	public EbaoSelectAreaLayout(Context context) {
		super(context);
		init(context);
	}

	public EbaoSelectAreaLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
		int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
		for (int i = 0; i < mTitles.length; i++) {
			TextView tv = new TextView(context);
			tv.setGravity(Gravity.CENTER);
			tv.setSingleLine(true);
			tv.setPadding(pad, 0, pad, 0);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			// Levels are 1-based, so each click handler captures i+1.
			final int type = i + 1;
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					selectType(type);
				}
			});
			tv.setVisibility(i == 0 ? VISIBLE : GONE);
			addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, h));
			mTitles[i] = tv;
		}
		mTitles[0].setText("请选择");
		highlight(1);
	}

	public void setAreaTitleListener(AreaTitleClick listener) {
		this.mListener = listener;
	}

	/**
	 * 设置第 type 级（1-3）标签的文字并显示它，更低级别的标签隐藏，然后切到该级别（回调 onTitleClick(type)）。
	 */
	public void setAreaTitle(int type, String title) {
		if (type < 1 || type > mTitles.length) {
			return;
		}
		mTitles[type - 1].setText(title);
		for (int i = 0; i < mTitles.length; i++) {
			// For example, setAreaTitle(2, "X") shows tabs 1 and 2 and hides tab 3.
			mTitles[i].setVisibility(i < type ? VISIBLE : GONE);
		}
		selectType(type);
	}

	private void selectType(int type) {
		highlight(type);
		if (mListener != null) {
			mListener.onTitleClick(type);
		}
	}

	private void highlight(int type) {
		for (int i = 0; i < mTitles.length; i++) {
			// A type outside 1 to 3 matches no index and leaves every tab unhighlighted.
			mTitles[i].setTextColor(i == type - 1 ? COLOR_SELECT : COLOR_DEFAULT);
			mTitles[i].setSelected(i == type - 1);
		}
	}

	/** 标签点击回调，type：1 省、2 市、3 区县 */
	public interface AreaTitleClick {
		void onTitleClick(int type);
	}
}
