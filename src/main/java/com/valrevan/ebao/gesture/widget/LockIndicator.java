/*
 * A 3x3 dot indicator that shows which points a gesture code uses. setPath stores the code, and
 * onDraw fits a square grid into the padded area. Each point whose digit appears in the code is
 * drawn as a filled circle in the select colour; every other point is a 1 dp outline in the normal
 * colour. Order and repeats in the code have no effect.
 */
package com.valrevan.ebao.gesture.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 手势图案的 3x3 小指示器：setPath(编码) 后，编码中出现的点（1-9）画成实心，其余画成空心圆。
 */
public class LockIndicator extends View {

	private static final int COLOR_NORMAL = 0xFFBBBBBB;
	private static final int COLOR_SELECT = 0xFF009EEF;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String path = "";

	public LockIndicator(Context context) {
		super(context);
		init();
	}

	public LockIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LockIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// The stroke width only shows on unselected points, which are drawn in STROKE style.
		paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
				getResources().getDisplayMetrics()));
	}

	/** 设置要显示的手势编码（点编号 1-9 组成的字符串），空串表示都不选中 */
	public void setPath(String path) {
		// A null path is stored as "", so onDraw can call indexOf without a null check.
		this.path = path == null ? "" : path;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int def = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
		// resolveSize returns the 36 dp default for wrap_content, never more than an AT_MOST
		// limit, and the exact size for EXACTLY.
		setMeasuredDimension(resolveSize(def, widthMeasureSpec), resolveSize(def, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		// The grid uses the shorter side, so a non-square view gets a square grid aligned to the
		// top-left padding.
		float cell = Math.min(w, h) / 3f;
		// The radius is 30% of a cell. For example, 72 px with no padding gives cells of 24, a
		// radius of 7.2 and centres at 12, 36 and 60.
		float radius = cell / 2f * 0.6f;
		for (int i = 0; i < 9; i++) {
			float cx = getPaddingLeft() + cell * (i % 3) + cell / 2f;
			float cy = getPaddingTop() + cell * (i / 3) + cell / 2f;
			// Point i sits in column i % 3 and row i / 3 and matches digit '1' + i. So '1' is
			// top-left, '3' is top-right and '9' is bottom-right.
			boolean selected = path.indexOf((char) ('1' + i)) >= 0;
			paint.setColor(selected ? COLOR_SELECT : COLOR_NORMAL);
			paint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
			canvas.drawCircle(cx, cy, radius, paint);
		}
	}
}
