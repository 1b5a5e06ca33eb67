package com.valrevan.ebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valrevan.ebao.util.DensityUtil;

/**
 * 可下拉刷新的 ScrollView：setupContainer 放入内容，顶部是隐藏的刷新头。
 * 在顶部下拉超过头部高度后松手，回调 OnRefreshScrollViewListener.onRefresh()；
 * 调用方数据回来后调用 stopRefreshFinish() 收起头部。
 */
public class RefreshScrollView extends ScrollView {

	private static final int RATIO = 2;

	private LinearLayout mContainer;
	private LinearLayout mHeader;
	private TextView mHeaderTip;
	private ProgressBar mHeaderProgress;
	private int mHeaderHeight;

	private OnRefreshScrollViewListener mListener;
	private boolean mRefreshing;
	private boolean mRecording;
	private boolean mReadyToRefresh;
	private float mStartY;

	public RefreshScrollView(Context context) {
		super(context);
	}

	public RefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RefreshScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 放入页面内容（替换原有子 View）。内容 View 加入本控件后可用 findViewById 找到其中的控件。
	 */
	public void setupContainer(Context context, View contentView) {
		removeAllViews();
		mContainer = new LinearLayout(context);
		mContainer.setOrientation(LinearLayout.VERTICAL);

		mHeader = new LinearLayout(context);
		mHeader.setOrientation(LinearLayout.HORIZONTAL);
		mHeader.setGravity(Gravity.CENTER);
		mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mHeaderProgress.setVisibility(View.GONE);
		mHeaderTip = new TextView(context);
		int pad = DensityUtil.dip2px(context, 10);
		mHeaderTip.setPadding(pad, 0, pad, 0);
		mHeaderTip.setText("下拉刷新");
		mHeader.addView(mHeaderProgress);
		mHeader.addView(mHeaderTip);
		mHeaderHeight = DensityUtil.dip2px(context, 50);
		mContainer.addView(mHeader, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight));
		setHeaderOffset(-mHeaderHeight);

		if (contentView != null) {
			if (contentView.getParent() instanceof ViewGroup) {
				((ViewGroup) contentView.getParent()).removeView(contentView);
			}
			mContainer.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setOnRefreshScrollViewListener(OnRefreshScrollViewListener listener) {
		this.mListener = listener;
	}

	/** 刷新结束，收起头部 */
	public void stopRefreshFinish() {
		mRefreshing = false;
		mReadyToRefresh = false;
		if (mHeader != null) {
			mHeaderProgress.setVisibility(View.GONE);
			mHeaderTip.setText("下拉刷新");
			setHeaderOffset(-mHeaderHeight);
		}
	}

	private void setHeaderOffset(int topMargin) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeader.getLayoutParams();
		lp.topMargin = topMargin;
		mHeader.setLayoutParams(lp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mHeader != null && mListener != null && !mRefreshing) {
			if (handlePull(ev)) {
				return true;
			}
		}
		return super.onTouchEvent(ev);
	}

	/** @return true 表示本次事件用于下拉，不交给 ScrollView */
	private boolean handlePull(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mRecording = getScrollY() == 0;
			mStartY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mRecording && getScrollY() == 0) {
				mRecording = true;
				mStartY = ev.getY();
			}
			if (mRecording) {
				int space = (int) (ev.getY() - mStartY) / RATIO;
				if (space > 0) {
					mReadyToRefresh = space >= mHeaderHeight;
					mHeaderTip.setText(mReadyToRefresh ? "松开刷新" : "下拉刷新");
					setHeaderOffset(Math.min(space, mHeaderHeight * 2) - mHeaderHeight);
					return true;
				}
				mReadyToRefresh = false;
				setHeaderOffset(-mHeaderHeight);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean wasPulling = mRecording && mReadyToRefresh;
			mRecording = false;
			if (wasPulling && ev.getActionMasked() == MotionEvent.ACTION_UP) {
				mRefreshing = true;
				mHeaderProgress.setVisibility(View.VISIBLE);
				mHeaderTip.setText("正在刷新...");
				setHeaderOffset(0);
				mListener.onRefresh();
				return true;
			}
			mReadyToRefresh = false;
			setHeaderOffset(-mHeaderHeight);
			break;
		default:
			break;
		}
		return false;
	}

	/** 下拉刷新回调 */
	public interface OnRefreshScrollViewListener {
		void onRefresh();
	}
}
