/*
 * Measures each visible child with its margins and packs children into rows, starting a new row
 * when the next child would pass the width inside padding. onLayout repeats the same wrap rule
 * using the final width, so rows match the measurement when the widths agree. The LayoutParams
 * overrides give every child MarginLayoutParams, which the casts in both passes rely on.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子 View 从左到右排列，一行放不下时换行。子 View 的 margin 生效。
 */
public class FlowLayout extends ViewGroup {

	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		// An unspecified width means no wrapping: every child goes on one line.
		int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: widthSize - getPaddingLeft() - getPaddingRight();

		int lineWidth = 0;
		int lineHeight = 0;
		int maxWidth = 0;
		int totalHeight = 0;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// Each child is measured against the full parent spec with nothing marked as used.
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// Requiring lineWidth > 0 puts a child wider than the space on its own row instead of
			// leaving an empty one. For example, with 300 available and widths 120, 120 and 100,
			// the third child wraps, giving rows of 240 and 100 and a maxWidth of 240.
			if (lineWidth > 0 && lineWidth + cw > available) {
				maxWidth = Math.max(maxWidth, lineWidth);
				totalHeight += lineHeight;
				lineWidth = cw;
				lineHeight = ch;
			} else {
				lineWidth += cw;
				lineHeight = Math.max(lineHeight, ch);
			}
		}
		maxWidth = Math.max(maxWidth, lineWidth);
		totalHeight += lineHeight;

		// EXACTLY uses the spec width; otherwise the widest row plus padding is used, capped by
		// the AT_MOST size.
		int w = widthMode == MeasureSpec.EXACTLY ? widthSize : Math.min(maxWidth + getPaddingLeft() + getPaddingRight(),
				widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
		// Height is the sum of row heights plus padding, replaced by an EXACTLY size or capped by
		// an AT_MOST size.
		int h = totalHeight + getPaddingTop() + getPaddingBottom();
		if (heightMode == MeasureSpec.EXACTLY) {
			h = heightSize;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			h = Math.min(h, heightSize);
		}
		setMeasuredDimension(w, h);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Uses the width actually assigned, which may differ from the width measured.
		int available = r - l - getPaddingLeft() - getPaddingRight();
		int x = 0;
		int y = getPaddingTop();
		int lineHeight = 0;
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			if (x > 0 && x + cw > available) {
				x = 0;
				y += lineHeight;
				lineHeight = 0;
			}
			// x counts from the left padding, and the left margin offsets the child inside its
			// slot.
			int left = getPaddingLeft() + x + lp.leftMargin;
			int top = y + lp.topMargin;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			x += cw;
			lineHeight = Math.max(lineHeight, ch);
		}
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Only MarginLayoutParams are accepted, so the casts in onMeasure and onLayout always
		// hold.
		return p instanceof MarginLayoutParams;
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		if (p instanceof MarginLayoutParams) {
			return new MarginLayoutParams((MarginLayoutParams) p);
		}
		return new MarginLayoutParams(p);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		// Children added without params get WRAP_CONTENT with zero margins.
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}
}
