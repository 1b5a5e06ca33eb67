/*
 * Each point keeps its bounding box and a precomputed center for hit-testing and line drawing, and
 * tints its ImageView according to the state constants.
 */
package com.valrevan.ebao.gesture.bean;

import android.widget.ImageView;

import com.valrevan.ebao.guizhou.R;

/**
 * 手势九宫格中的一个点：所占区域、中心、编号（1-9）与显示它的 ImageView（按状态着色）。
 */
public class GesturePoint {
	/** 未选中 */
	public static final int POINT_STATE_NORMAL = 0;
	/** 已选中（正在划线） */
	public static final int POINT_STATE_SELECTED = 1;
	/** 手势错误 */
	public static final int POINT_STATE_WRONG = 2;

	/**
	 * Fully opaque ARGB colors, used as tints over the base image.
	 */
	private static final int COLOR_SELECTED = 0xFF009EEF;
	private static final int COLOR_WRONG = 0xFFF25B4B;

	private int leftX;
	private int rightX;
	private int topY;
	private int bottomY;
	private ImageView image;
	private int centerX;
	private int centerY;
	private int num;

	/**
	 * 注意参数顺序：左、右、上、下。
	 */
	public GesturePoint(int leftX, int rightX, int topY, int bottomY, ImageView image, int num) {
		this.leftX = leftX;
		this.rightX = rightX;
		this.topY = topY;
		this.bottomY = bottomY;
		this.image = image;
		// Centers use integer division, so left 0 and right 101 give centerX 50.
		this.centerX = (leftX + rightX) / 2;
		this.centerY = (topY + bottomY) / 2;
		this.num = num;
	}

	public int getCenterX() {
		return centerX;
	}
	public int getCenterY() {
		return centerY;
	}
	public int getNum() {
		return num;
	}

	/**
	 * 改变状态并刷新图标：未选中为原图，选中与错误分别着蓝色、红色。
	 */
	public void setPointState(int pointState) {
		if (image == null) {
			return;
		}
		// The drawable is reset first, so every state starts from the same base image before any
		// tint is applied.
		image.setImageResource(R.drawable.gesture_unwrite);
		switch (pointState) {
		case POINT_STATE_SELECTED:
			image.setColorFilter(COLOR_SELECTED);
			break;
		case POINT_STATE_WRONG:
			image.setColorFilter(COLOR_WRONG);
			break;
		// Any value other than SELECTED or WRONG, including NORMAL, removes the tint.
		default:
			image.clearColorFilter();
			break;
		}
	}

	/**
	 * 坐标 (x, y) 是否落在本点区域内（含边界）。
	 */
	public boolean contains(int x, int y) {
		// Both edges count as inside, so a coordinate on an edge shared by two boxes matches both;
		// GestureDrawline takes the first match in its list.
		return x >= leftX && x <= rightX && y >= topY && y <= bottomY;
	}
}
