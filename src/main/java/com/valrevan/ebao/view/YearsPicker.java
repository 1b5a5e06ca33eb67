package com.valrevan.ebao.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valrevan.ebao.util.DensityUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 年份选择弹窗：从今年到 {@link #START_YEAR} 年，每年一行（文字为四位年份，如 "2016"）。
 * 点击某一年：弹窗关闭，该年高亮，回调 OnYearsSelectedListener.onYearsSelected("2016")。
 */
public class YearsPicker {

	/** 最早可选的年份 */
	public static final int START_YEAR = 1990;

	private static final int COLOR_DEFAULT = 0xFF484747;
	private static final int COLOR_SELECT = 0xFF009DF3;

	private Activity mActivity;
	private OnYearsSelectedListener mListener;
	private PopupWindow mPopupWindow;
	private ScrollView mScrollView;
	private final ArrayList<TextView> mYearViews = new ArrayList<TextView>();
	private String mCurrentYear;

	public YearsPicker(Activity activity, OnYearsSelectedListener listener) {
		this.mActivity = activity;
		this.mListener = listener;
		initPopupWindow();
	}

	private void initPopupWindow() {
		LinearLayout list = new LinearLayout(mActivity);
		list.setOrientation(LinearLayout.VERTICAL);
		int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		int h = DensityUtil.dip2px(mActivity, 40);
		for (int year = thisYear; year >= START_YEAR; year--) {
			final String text = String.valueOf(year);
			TextView tv = new TextView(mActivity);
			tv.setText(text);
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tv.setTextColor(COLOR_DEFAULT);
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismissPopupWindow();
					selectYear(text);
					if (mListener != null) {
						mListener.onYearsSelected(text);
					}
				}
			});
			list.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
			mYearViews.add(tv);
		}
		mScrollView = new ScrollView(mActivity);
		mScrollView.addView(list);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setStroke(1, 0xFFDDDDDD);
		bg.setCornerRadius(DensityUtil.dip2px(mActivity, 4));
		mScrollView.setBackgroundDrawable(bg);

		mPopupWindow = new PopupWindow(mScrollView, DensityUtil.dip2px(mActivity, 110),
				Math.min(DensityUtil.dip2px(mActivity, 300), h * mYearViews.size()));
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/** 在 anchor 下方弹出年份列表 */
	public void showPopupWindow(View anchor) {
		if (mPopupWindow.isShowing()) {
			return;
		}
		mPopupWindow.showAsDropDown(anchor);
		scrollToCurrent();
	}

	public void dismissPopupWindow() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	/** 高亮服务端返回的年份（不回调） */
	public void setCurrentYearPosition(String year) {
		selectYear(year);
	}

	/** 统计页面：高亮服务端返回的年份（不回调） */
	public void setStatementsCurrentYearPosition(String year) {
		selectYear(year);
	}

	private void selectYear(String year) {
		if (year != null && year.length() > 4) {
			year = year.substring(0, 4);
		}
		mCurrentYear = year;
		for (TextView tv : mYearViews) {
			boolean selected = tv.getText().toString().equals(year);
			tv.setTextColor(selected ? COLOR_SELECT : COLOR_DEFAULT);
			tv.setSelected(selected);
		}
	}

	private void scrollToCurrent() {
		if (mCurrentYear == null) {
			return;
		}
		for (final TextView tv : mYearViews) {
			if (tv.getText().toString().equals(mCurrentYear)) {
				mScrollView.post(new Runnable() {
					@Override
					public void run() {
						mScrollView.scrollTo(0, tv.getTop());
					}
				});
				break;
			}
		}
	}

	/** 选中年份回调，参数为四位年份字符串 */
	public interface OnYearsSelectedListener {
		void onYearsSelected(String years);
	}
}
