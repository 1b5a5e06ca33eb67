package com.valrevan.ebao.view.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.ebao.util.DensityUtil;
import com.valrevan.ebao.view.filter.adapter.FilterDoubleViewAdapter;
import com.valrevan.ebao.view.filter.adapter.FilterDoubleViewChildAdapter;
import com.valrevan.ebao.view.filter.inter.OnClickFilterDoubleItem;
import com.valrevan.ebao.view.filter.obj.DoubleFilterObj;

import java.util.ArrayList;

/**
 * 双栏（分组网格）筛选：上面是分组列表（每组一个标题加一个格子网格，见 FilterDoubleViewAdapter），
 * 下面是“重置”“完成”两个按钮。格子点击回调 onClickFilterDoubleItem；按钮分别回调 onClickReset、onClickComplete。
 */
public class FilterDoubleListView extends LinearLayout {

	private FilterDoubleViewAdapter mAdapter;
	private OnClickFilterDoubleItem mListener;

	public FilterDoubleListView(Context context) {
		super(context);
		init(context);
	}

	public FilterDoubleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		ListView listView = new ListView(context);
		listView.setDivider(null);
		listView.setCacheColorHint(Color.TRANSPARENT);
		mAdapter = new FilterDoubleViewAdapter(context);
		listView.setAdapter(mAdapter);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

		LinearLayout bottom = new LinearLayout(context);
		bottom.setOrientation(HORIZONTAL);
		int h = DensityUtil.dip2px(context, 44);
		TextView reset = makeButton(context, "重置", 0xFF484747, 0xFFF2F2F2);
		TextView complete = makeButton(context, "完成", Color.WHITE, 0xFF009DF3);
		bottom.addView(reset, new LayoutParams(0, h, 1f));
		bottom.addView(complete, new LayoutParams(0, h, 1f));
		addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		reset.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 调用方的 onClickReset 会再调用 clickReset 清除选中
				if (mListener != null) {
					mListener.onClickReset();
				} else {
					clickReset();
				}
			}
		});
		complete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onClickComplete();
				}
			}
		});
	}

	private TextView makeButton(Context context, String text, int textColor, int bgColor) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setTextColor(textColor);
		tv.setBackgroundColor(bgColor);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		return tv;
	}

	public void setIndex(int index) {
		mAdapter.setIndex(index);
	}

	public void setOnClickFilterDoubleListItem(OnClickFilterDoubleItem listener) {
		this.mListener = listener;
		mAdapter.setOnClickFilterDoubleListItem(listener);
	}

	/** 替换全部分组，每组选中项回到第一格 */
	public void setDoubleFilterData(ArrayList<DoubleFilterObj> data) {
		mAdapter.setData(data == null ? new ArrayList<DoubleFilterObj>() : data);
		mAdapter.notifyDataSetChanged();
	}

	/** 每组选中项回到第一格（不回调） */
	public void clickReset() {
		for (FilterDoubleViewChildAdapter child : mAdapter.getAllChildAdapters()) {
			child.setSelectPosition(0);
		}
		mAdapter.notifyDataSetChanged();
	}
}
