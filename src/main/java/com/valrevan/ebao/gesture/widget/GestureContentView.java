/*
 * Lays out nine ImageView dots in a 3×3 grid inside a square whose side is the screen width minus
 * the two gesture margins, and pairs the grid with a GestureDrawline that gets the same list of
 * GesturePoint bounds. The constructor computes the cell size, builds the dots and their points,
 * then passes that list, the verify flag, the password and the callback to the line view.
 * setParentView must then be called to size both views and add them to a parent, the line view
 * first and this grid after it.
 */
package com.valrevan.ebao.gesture.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valrevan.ebao.gesture.bean.GesturePoint;
import com.valrevan.ebao.gesture.common.AppUtil;
import com.valrevan.ebao.guizhou.R;

import java.util.ArrayList;
import java.util.List;

public class GestureContentView extends ViewGroup {

	/**
	 * Each dot is inset by blockWidth / baseNum on every side of its cell, so with 6 a dot spans
	 * two thirds of the cell.
	 */
	private int baseNum = 6;
	private int[] screenDispaly;
	private int blockWidth;
	private List<GesturePoint> list;
	private GestureDrawline gestureDrawline;
	private Context context;
	private boolean isVerify;

	@SuppressWarnings("deprecation")
	public GestureContentView(Context context, boolean isVerify, String gesturePassword, GestureDrawline.GestureCallBack gestureCallBack) {
		super(context);
		screenDispaly = AppUtil.getScreenDispaly(context);
		// Cell size is a third of the usable width, truncated to int before dividing; for example,
		// a 1080 px screen with margins of 60 and 60 gives (1080 - 120) / 3 = 320.
		blockWidth = ((int) (screenDispaly[0] - context.getResources().getDimension(R.dimen.gesture_marginLeft) - context.getResources().getDimension(R.dimen.gesture_marginRight))) / 3;
		list = new ArrayList<GesturePoint>();
		this.context = context;
		this.isVerify = isVerify;
		// addChild needs blockWidth already set, and GestureDrawline is built afterwards so it
		// receives a list already holding all nine points.
		addChild();
		gestureDrawline = new GestureDrawline(context, list, isVerify, gesturePassword, gestureCallBack);
	}

	private void addChild() {
		for (int i = 0; i < 9; i++) {
			ImageView iv = new ImageView(context);
			iv.setImageResource(R.drawable.gesture_unwrite);
			addView(iv);
			invalidate();
			int row = i / 3;
			int col = i % 3;
			// For i = 4 (row 1, col 1) with blockWidth 320: 320 / 6 = 53, so x1 = 320 + 53 = 373
			// and x2 = 320 + 320 - 53 = 587.
			int x1 = blockWidth * col + blockWidth / baseNum;
			int y1 = blockWidth * row + blockWidth / baseNum;

			int x2 = blockWidth * col + blockWidth - blockWidth / baseNum;
			int y2 = blockWidth * row + blockWidth - blockWidth / baseNum;

			// The constructor takes x1, x2, y1, y2 in that order, and i + 1 numbers the dots 1 to
			// 9 left to right, top to bottom.
			GesturePoint point = new GesturePoint(x1, x2, y1, y2, iv, i + 1);

			list.add(point);
		}
	}

	public void setParentView(ViewGroup viewGroup) {
		int length = (int) (screenDispaly[0] - context.getResources().getDimension(R.dimen.gesture_marginLeft) - context.getResources().getDimension(R.dimen.gesture_marginRight));
		LayoutParams params = new LayoutParams(length, length);
		this.setLayoutParams(params);
		gestureDrawline.setLayoutParams(params);
		viewGroup.addView(gestureDrawline);
		viewGroup.addView(this);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = this.getChildCount();
		for (int x = 0; x < childCount; x++) {
			int row = x / 3;
			int col = x % 3;
			View childView = getChildAt(x);

			// Uses the same formula as addChild, so each dot is placed exactly on the bounds its
			// GesturePoint records for the line view.
			int x1 = blockWidth * col + blockWidth / baseNum;
			int y1 = blockWidth * row + blockWidth / baseNum;
			int x2 = blockWidth * col + blockWidth - blockWidth / baseNum;
			int y2 = blockWidth * row + blockWidth - blockWidth / baseNum;
			childView.layout(x1, y1, x2, y2);
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int childCount = this.getChildCount();
		for (int i = 0; i < childCount; i++) {
			// Children are measured with the parent's specs, but their real size comes from the
			// bounds given in onLayout.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * 清除划线状态
	 * 
	 * @param delayTime
	 *            延时时间 毫秒
	 */
	public void clearDrawlineState(long delayTime) {
		gestureDrawline.clearDrawlineState(delayTime);
	}
}
