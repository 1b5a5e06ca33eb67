/*
 * Keeps parallel lists of tab labels and popup views. Tapping a tab moves its view into one shared
 * height-limited frame inside a PopupWindow anchored below the bar. selectTab keeps the highlight
 * and mSelectPosition in step; any dismiss, whether from a touch outside, a second tap or
 * onPressBack, ends in selectTab(-1). setValue rebuilds the tabs and first closes any open popup.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrevan.ebao.util.DensityUtil;

import java.util.ArrayList;

/**
 * 筛选标签栏：一排标签，点击某个标签在其下方弹出对应的筛选 View（PopupWindow），再次点击或 onPressBack 收起。
 */
public class ExpandTabView extends LinearLayout {

	private static final int COLOR_DEFAULT = 0xFF484747;
	private static final int COLOR_SELECT = 0xFF009DF3;

	private final ArrayList<TextView> mTabs = new ArrayList<TextView>();
	/**
	 * Parallel to mTabs by index; a null entry makes its tab do nothing when tapped.
	 */
	private final ArrayList<View> mViews = new ArrayList<View>();
	private PopupWindow mPopupWindow;
	private MaxHeightFrame mPopupContent;
	/** 当前展开的标签，-1 表示没有 */
	private int mSelectPosition = -1;

	public ExpandTabView(Context context) {
		super(context);
		init(context);
	}

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		mPopupContent = new MaxHeightFrame(context);
		mPopupContent.setBackgroundColor(Color.WHITE);
		mPopupWindow = new PopupWindow(mPopupContent, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// With a transparent background and outside touches enabled, a tap outside the popup
		// dismisses it, and the window does not take focus from the activity.
		mPopupWindow.setFocusable(false);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Every dismissal path ends here, so no tab stays highlighted after the popup
				// closes.
				selectTab(-1);
			}
		});
	}

	/**
	 * 设置标签文字和各标签对应的弹出 View（两者一一对应）。
	 */
	public void setValue(ArrayList<String> textArray, ArrayList<View> viewArray) {
		// Closes any open popup before its tabs and views are discarded.
		onPressBack();
		removeAllViews();
		mTabs.clear();
		mViews.clear();
		if (textArray == null) {
			return;
		}
		Context context = getContext();
		int h = DensityUtil.dip2px(context, 44);
		for (int i = 0; i < textArray.size(); i++) {
			TextView tab = new TextView(context);
			tab.setText(textArray.get(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine(true);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tab.setTextColor(COLOR_DEFAULT);
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickTab(position);
				}
			});
			// Width 0 with weight 1 splits the bar equally among the tabs.
			addView(tab, new LayoutParams(0, h, 1f));
			mTabs.add(tab);
			// Missing or short view lists are padded with null so indexes stay aligned with the
			// tabs.
			mViews.add(viewArray != null && i < viewArray.size() ? viewArray.get(i) : null);
		}
	}

	private void onClickTab(int position) {
		// Tapping the open tab again closes it instead of reopening it.
		if (mSelectPosition == position && mPopupWindow.isShowing()) {
			onPressBack();
			return;
		}
		View content = mViews.get(position);
		if (content == null) {
			return;
		}
		// A view can have only one parent, so it is detached from any earlier container before
		// being placed in the popup.
		if (content.getParent() instanceof ViewGroup) {
			((ViewGroup) content.getParent()).removeView(content);
		}
		mPopupContent.removeAllViews();
		mPopupContent.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Limits the popup to 60% of screen height; for example, 1920px allows 1152px.
		mPopupContent.maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.6f);
		selectTab(position);
		// Switching tabs while the popup is open refreshes it in place rather than showing it
		// again.
		if (mPopupWindow.isShowing()) {
			mPopupWindow.update();
		} else {
			mPopupWindow.showAsDropDown(this);
		}
	}

	private void selectTab(int position) {
		mSelectPosition = position;
		for (int i = 0; i < mTabs.size(); i++) {
			mTabs.get(i).setTextColor(i == position ? COLOR_SELECT : COLOR_DEFAULT);
			mTabs.get(i).setSelected(i == position);
		}
	}

	/**
	 * 收起弹出的筛选 View。
	 *
	 * @return 原来是展开的返回 true
	 */
	public boolean onPressBack() {
		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			selectTab(-1);
			return true;
		}
		selectTab(-1);
		return false;
	}

	/** 设置第 position 个标签的文字 */
	public void setTitle(String title, int position) {
		if (position >= 0 && position < mTabs.size()) {
			mTabs.get(position).setText(title);
		}
	}

	/** 限制弹出内容的最大高度 */
	private static class MaxHeightFrame extends FrameLayout {
		int maxHeight;

		MaxHeightFrame(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// An unbounded or larger height spec becomes AT_MOST maxHeight. For example, a 1600px
			// spec with a limit of 1152 is measured as at most 1152. A maxHeight of 0 means no
			// limit.
			if (maxHeight > 0) {
				int mode = MeasureSpec.getMode(heightMeasureSpec);
				int size = MeasureSpec.getSize(heightMeasureSpec);
				if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
					heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
				}
			}
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
