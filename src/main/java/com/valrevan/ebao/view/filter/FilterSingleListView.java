/*
 * Shows a flat list of filter items as one text row each and highlights the picked row.
 * setFilterData fills the shared mData list, and curSelPos marks the highlighted row. The inner
 * adapter reads both each time it draws a row. A tap moves curSelPos, redraws the list, then
 * reports the filter's index, the row and its item to the listener set by
 * setOnClickFilterSingleListItem.
 */
package com.valrevan.ebao.view.filter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valrevan.ebao.view.filter.inter.OnClickFilterSingleListItem;
import com.valrevan.ebao.view.filter.obj.SingleFilterObj;

import java.util.ArrayList;

/**
 * 单列筛选列表：每行一个筛选项，选中项高亮；点击回调 onClickFilterSingeItem(index, position, obj)。
 */
public class FilterSingleListView extends ListView implements AdapterView.OnItemClickListener {

	/**
	 * Text color for rows that are not picked; COLOR_SELECT is used for the picked row.
	 */
	private static final int COLOR_DEFAULT = 0xFF484747;
	private static final int COLOR_SELECT = 0xFF009DF3;

	/**
	 * Owned by this view: setFilterData copies the caller's items into it, so later changes to the
	 * caller's list don't change the rows.
	 */
	private final ArrayList<SingleFilterObj> mData = new ArrayList<SingleFilterObj>();
	private SingleAdapter mAdapter;
	private OnClickFilterSingleListItem mListener;
	/**
	 * Passed back unchanged in every callback so one listener can tell several filter views apart;
	 * stays 0 unless setIndex is called.
	 */
	private int index;
	/**
	 * Not checked against mData's size; a value past the end just leaves no row highlighted.
	 */
	private int curSelPos = 0;

	public FilterSingleListView(Context context) {
		super(context);
		init();
	}

	public FilterSingleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setBackgroundColor(Color.WHITE);
		// A transparent cache color hint stops the list painting a dark background while it
		// scrolls over the white one.
		setCacheColorHint(Color.TRANSPARENT);
		mAdapter = new SingleAdapter();
		setAdapter(mAdapter);
		setOnItemClickListener(this);
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setOnClickFilterSingleListItem(OnClickFilterSingleListItem listener) {
		this.mListener = listener;
	}

	/** 替换筛选数据，选中项回到第一项 */
	public void setFilterData(ArrayList<SingleFilterObj> data) {
		mData.clear();
		// A null list leaves mData empty, so the adapter reports zero rows.
		if (data != null) {
			mData.addAll(data);
		}
		curSelPos = 0;
		// The redraw makes getView apply the reset highlight to row 0.
		mAdapter.notifyDataSetChanged();
	}

	/** 选中第一项（不回调） */
	public void setFirstSelection() {
		curSelPos = 0;
		mAdapter.notifyDataSetChanged();
		// Scrolls back to the top; unlike a tap, this never calls the listener.
		setSelection(0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The highlight moves before the callback, so a listener that reads this view sees the new
		// pick.
		curSelPos = position;
		mAdapter.notifyDataSetChanged();
		if (mListener != null) {
			// The tap position indexes mData directly, the same index the adapter used to draw
			// that row.
			mListener.onClickFilterSingeItem(index, position, mData.get(position));
		}
	}

	private class SingleAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv;
			// Only a TextView can be reused; anything else gets a new row, styled once here. For
			// example, at density 2.0 the 44dp height is 88 px and the 16dp padding is 32 px.
			if (convertView instanceof TextView) {
				tv = (TextView) convertView;
			} else {
				tv = new TextView(getContext());
				int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
				int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
				tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
				tv.setGravity(Gravity.CENTER_VERTICAL);
				tv.setPadding(pad, 0, pad, 0);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			}
			tv.setText(mData.get(position).getName());
			// Color and selected state are set on every bind because a reused row still carries
			// the state of the row it showed before.
			tv.setTextColor(position == curSelPos ? COLOR_SELECT : COLOR_DEFAULT);
			tv.setSelected(position == curSelPos);
			return tv;
		}
	}
}
