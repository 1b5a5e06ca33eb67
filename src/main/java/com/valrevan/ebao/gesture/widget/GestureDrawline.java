/*
 * The touch handler builds the ordered list of selected points and the code string together.
 * onDraw renders segments between consecutive selected centers, plus a trailing segment to the
 * finger. clearDrawlineState resets both, optionally after first showing them in red. isDrawEnable
 * gates input: it is cleared on finger-up after at least one point was picked and during a delayed
 * clear, and set again only by clearState. All of this, including the delayed reset, runs on the
 * main thread.
 */
package com.valrevan.ebao.gesture.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.valrevan.ebao.gesture.bean.GesturePoint;
import com.valrevan.ebao.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势连线层：与 GestureContentView 同尺寸、叠在它下面，处理触摸并画出连线。
 * <p>
 * 手势编码是依次经过的点的编号（1-9）拼成的字符串，如 "1235"。划过两个点正中间的未选点时，该点也算经过。
 * 抬手时：设置模式回调 onGestureCodeInput(编码)；校验模式比较 Utils.md5(编码) 与构造时传入的密码（已是 md5），
 * 相同回调 checkedSuccess()，否则回调 checkedFail()。没有经过任何点的触摸不回调。
 * 抬手后不再接受绘制，直到 clearDrawlineState 清除。
 */
public class GestureDrawline extends View {

	private static final int COLOR_LINE = 0xFF009EEF;
	private static final int COLOR_WRONG = 0xFFF25B4B;

	/**
	 * Points supplied by the caller. If null, no touch ever hits a point.
	 */
	private final List<GesturePoint> list;
	/**
	 * Points in the order they were picked. This list is kept in step with passWordSb, so the i-th
	 * digit is the number of the i-th entry.
	 */
	private final List<GesturePoint> selected = new ArrayList<GesturePoint>();
	private final StringBuilder passWordSb = new StringBuilder();
	private final boolean isVerify;
	private final String passWord;
	private final GestureCallBack callBack;
	private final Paint paint;
	/**
	 * Bound to the main looper, so the delayed clear runs on the UI thread where the views may be
	 * changed.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * False from finger-up, or from the start of a delayed clear, until the next clearState. While
	 * false, every touch is consumed and ignored.
	 */
	private boolean isDrawEnable = true;
	private boolean isWrong;
	private boolean isDrawing;
	private float moveX;
	private float moveY;

	/**
	 * @param list     九个点（GestureContentView 创建，编号 1-9）
	 * @param isVerify true：校验模式
	 * @param passWord 校验模式下保存的手势密码（编码的 md5，小写十六进制）
	 * @param callBack 回调
	 */
	public GestureDrawline(Context context, List<GesturePoint> list, boolean isVerify, String passWord,
			GestureCallBack callBack) {
		super(context);
		this.list = list;
		this.isVerify = isVerify;
		this.passWord = passWord;
		this.callBack = callBack;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
				context.getResources().getDisplayMetrics()));
		paint.setColor(COLOR_LINE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true even while disabled keeps the view consuming the gesture, so it is not
		// passed on to other views.
		if (!isDrawEnable) {
			return true;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			isDrawing = true;
			moveX = x;
			moveY = y;
			touchPoint((int) x, (int) y);
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			moveX = x;
			moveY = y;
			touchPoint((int) x, (int) y);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			isDrawing = false;
			invalidate();
			// A tap or stroke that missed every point leaves drawing enabled and reports nothing,
			// so the user can simply try again.
			if (selected.isEmpty()) {
				break;
			}
			isDrawEnable = false;
			String code = passWordSb.toString();
			if (callBack != null) {
				if (isVerify) {
					// Because of the null check, a verify-mode view built without a saved password
					// always reports failure.
					if (passWord != null && Utils.md5(code).equalsIgnoreCase(passWord)) {
						callBack.checkedSuccess();
					} else {
						callBack.checkedFail();
					}
				} else {
					callBack.onGestureCodeInput(code);
				}
			}
			break;
		// A cancelled gesture is thrown away without any callback, and drawing is enabled again.
		case MotionEvent.ACTION_CANCEL:
			isDrawing = false;
			clearState();
			break;
		default:
			break;
		}
		return true;
	}

	/** 手指所在位置若落在未选中的点上，选中它（以及与上一个点正中间的未选点） */
	private void touchPoint(int x, int y) {
		GesturePoint point = getPointAt(x, y);
		// Points already in the path are skipped, so each number appears at most once in the code.
		if (point == null || selected.contains(point)) {
			return;
		}
		if (!selected.isEmpty()) {
			// Moving from 1 straight to 3 selects 2 first, giving "123"; a middle point already
			// used is not added again.
			GesturePoint between = getBetweenPoint(selected.get(selected.size() - 1), point);
			if (between != null && !selected.contains(between)) {
				addPoint(between);
			}
		}
		addPoint(point);
	}

	private void addPoint(GesturePoint point) {
		point.setPointState(GesturePoint.POINT_STATE_SELECTED);
		selected.add(point);
		passWordSb.append(point.getNum());
	}

	private GesturePoint getPointAt(int x, int y) {
		if (list == null) {
			return null;
		}
		for (GesturePoint p : list) {
			if (p.contains(x, y)) {
				return p;
			}
		}
		return null;
	}

	/** 两点（编号 1-9，3x3 排列）在同一行、列或对角线上且隔一个点时，返回中间的点 */
	private GesturePoint getBetweenPoint(GesturePoint a, GesturePoint b) {
		// Row and column come from the number: 5 is row 1, column 1, and 9 is row 2, column 2.
		int ra = (a.getNum() - 1) / 3, ca = (a.getNum() - 1) % 3;
		int rb = (b.getNum() - 1) / 3, cb = (b.getNum() - 1) % 3;
		// The midpoint is a grid point only when both the row sum and the column sum are even. For
		// 1 (0,0) and 9 (2,2) the midpoint is (1,1), which is point 5. For 1 and 6 (1,2) the row
		// sum is odd, so no point is between them.
		if ((ra + rb) % 2 != 0 || (ca + cb) % 2 != 0) {
			return null;
		}
		int num = ((ra + rb) / 2) * 3 + (ca + cb) / 2 + 1;
		// This guards the case where a and b are the same point, whose midpoint is itself.
		if (num == a.getNum() || num == b.getNum()) {
			return null;
		}
		for (GesturePoint p : list) {
			if (p.getNum() == num) {
				return p;
			}
		}
		return null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (selected.isEmpty()) {
			return;
		}
		// The whole path changes color at once; isWrong is set only by a delayed
		// clearDrawlineState.
		paint.setColor(isWrong ? COLOR_WRONG : COLOR_LINE);
		for (int i = 1; i < selected.size(); i++) {
			GesturePoint a = selected.get(i - 1);
			GesturePoint b = selected.get(i);
			canvas.drawLine(a.getCenterX(), a.getCenterY(), b.getCenterX(), b.getCenterY(), paint);
		}
		// The line to the finger is drawn only while the finger is down and input is enabled, so
		// it disappears on finger-up.
		if (isDrawing && isDrawEnable) {
			GesturePoint last = selected.get(selected.size() - 1);
			canvas.drawLine(last.getCenterX(), last.getCenterY(), moveX, moveY, paint);
		}
	}

	/**
	 * 清除划线状态。delayTime 大于 0 时先把已选的点和连线标成错误（红色），delayTime 毫秒后清除；为 0 时立即清除。
	 * 清除后可以重新绘制。
	 */
	public void clearDrawlineState(long delayTime) {
		// Pending delayed clears are dropped first, so a second call restarts the delay instead of
		// stacking resets.
		handler.removeCallbacksAndMessages(null);
		if (delayTime > 0) {
			// Input stays off while the path is red, so a new stroke cannot start over the wrong
			// one.
			isDrawEnable = false;
			isWrong = true;
			for (GesturePoint p : selected) {
				p.setPointState(GesturePoint.POINT_STATE_WRONG);
			}
			invalidate();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					clearState();
				}
			}, delayTime);
		} else {
			clearState();
		}
	}

	/**
	 * Point icons are reset before the list is cleared, since the points are no longer reachable
	 * afterwards. Clearing re-enables drawing, so this is the only way back to accepting input
	 * after finger-up.
	 */
	private void clearState() {
		for (GesturePoint p : selected) {
			p.setPointState(GesturePoint.POINT_STATE_NORMAL);
		}
		selected.clear();
		passWordSb.setLength(0);
		isWrong = false;
		isDrawEnable = true;
		invalidate();
	}

	/** 手势回调 */
	public interface GestureCallBack {
		/** 设置模式：用户画完，code 为点编号串 */
		void onGestureCodeInput(String inputCode);

		/** 校验模式：手势正确 */
		void checkedSuccess();

		/** 校验模式：手势错误 */
		void checkedFail();
	}
}
