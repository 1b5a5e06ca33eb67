/*
 * Draws horizontal divider lines between RecyclerView rows. getItemOffsets reserves dividerSize
 * pixels below every row except the adapter's last, and onDraw paints the drawable into exactly
 * that gap. Both methods therefore must use the same size and the same isLast test, or lines would
 * overlap rows or leave empty gaps.
 */
package com.valrevan.ebao.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 的分割线：用主题的 listDivider（没有时为 1px 浅灰线），在项之间画横线，最后一项后面不画。
 * orientation 同 LinearLayoutManager，唯一的调用方传 VERTICAL(1)。
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final Drawable mDivider;

    public MyItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        Drawable divider = a.getDrawable(0);
        a.recycle();
        // Falls back to a solid colour when the theme has no listDivider; a ColorDrawable has no
        // intrinsic height, which is why dividerSize substitutes a minimum.
        mDivider = divider != null ? divider : new ColorDrawable(0xFFE5E5E5);
    }

    private int dividerSize() {
        int size = mDivider.getIntrinsicHeight();
        // Non-positive heights, such as -1 from a drawable without intrinsic size, become 1 px so
        // the line stays visible.
        return size > 0 ? size : 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int size = dividerSize();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the row's translation lets the line follow rows while they animate; e.g.
            // bottom 200, margin 0 and size 1 give bounds from 200 to 201.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(left, top, right, top + size);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(parent, view)) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, dividerSize());
        }
    }

    private boolean isLast(RecyclerView parent, View child) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(child);
        // A child with no adapter position, for instance while it is being removed, counts as not
        // last and so keeps its divider and offset.
        return adapter != null && position != RecyclerView.NO_POSITION && position == adapter.getItemCount() - 1;
    }
}
