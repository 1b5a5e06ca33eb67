/*
 * Tracks focus, enabled state and text changes and shows the right compound drawable as a clear
 * icon only when all three allow it. A touch release inside that icon's column empties the text.
 */
package com.valrevan.ebao.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点击图标清空内容。
 */
public class EditTextWithDelete extends EditText {

	private Drawable mDeleteDrawable;
	private boolean mHasFocus;

	public EditTextWithDelete(Context context) {
		super(context);
		init();
	}

	public EditTextWithDelete(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public EditTextWithDelete(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// 优先使用布局里设置的右侧图标，否则用系统的清除图标
		mDeleteDrawable = getCompoundDrawables()[2];
		if (mDeleteDrawable == null) {
			mDeleteDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		}
		// The icon edge is 1.4 times the text size, shrunk to the drawable's intrinsic width if
		// that is smaller. For example, 40px text gives 56, and an intrinsic width of 48 gives 48.
		int size = (int) (getTextSize() * 1.4f);
		if (mDeleteDrawable.getIntrinsicWidth() > 0 && mDeleteDrawable.getIntrinsicWidth() < size) {
			size = mDeleteDrawable.getIntrinsicWidth();
		}
		mDeleteDrawable.setBounds(0, 0, size, size);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				updateDeleteIcon();
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		updateDeleteIcon();
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		mHasFocus = focused;
		updateDeleteIcon();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		updateDeleteIcon();
	}

	private void updateDeleteIcon() {
		if (mDeleteDrawable == null) {
			return;
		}
		// Each of focus, enabled and non-empty text is required to show the icon.
		boolean show = mHasFocus && isEnabled() && getText() != null && getText().length() > 0;
		Drawable[] ds = getCompoundDrawables();
		// The left, top and bottom drawables are passed through, so only the right slot changes.
		setCompoundDrawables(ds[0], ds[1], show ? mDeleteDrawable : null, ds[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			int x = (int) event.getX();
			// The hit zone runs from the start of the total right padding, which includes the
			// drawable, to the inner edge of the plain right padding; that is the icon's column.
			boolean touchIcon = x >= getWidth() - getTotalPaddingRight() && x <= getWidth() - getPaddingRight();
			if (touchIcon) {
				setText("");
				// The release is consumed, so super does not also handle it.
				return true;
			}
		}
		return super.onTouchEvent(event);
	}
}
