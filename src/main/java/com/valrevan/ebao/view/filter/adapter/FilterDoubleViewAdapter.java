/*
 * Shows a list of filter groups, each row holding a title and a nested grid of options. setData
 * copies the groups and builds one child adapter per group in the same order, so row position N
 * always uses child adapter N. getView then rebinds that child adapter before attaching it: it
 * passes the shared index, the row's position, the click listener and the first grid. Option
 * clicks are handled inside the child adapters and reported through the OnClickFilterDoubleItem
 * listener set here.
 */
package com.valrevan.ebao.view.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.view.NoScrollGridView;
import com.valrevan.ebao.view.filter.inter.OnClickFilterDoubleItem;
import com.valrevan.ebao.view.filter.obj.DoubleFilterObj;

import java.util.ArrayList;

/**
 * 筛选控件，双栏嵌套网格形式
 * ----------------------
 * 联动：如果原要求为静态数据：两条数据（typeA,typeB），本adapter需建立Obj：DoubleObj，类包含一条左边数据：typeA,及一组
 * arraylist的右边的数据：typeB[m,n...];
 * 本Adapter与每组DoublerObj进行绑定：DoubleViewAdapter\<DoublerObj\> DoubleViewChildAdapter\<m,n\>
 */
public class FilterDoubleViewAdapter extends BaseAdapter{
    /**
     * Holds the first item grid this adapter inflates. Each child adapter is handed it, and its
     * MyText reads its width when measuring child cells.
     */
    public GridView mGridView;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Groups in display order; getView indexes both this list and mChildAdapters by the same
     * position, so the two lists must stay the same length.
     */
    private ArrayList<DoubleFilterObj> mData = new ArrayList<DoubleFilterObj>();
    private ArrayList<FilterDoubleViewChildAdapter> mChildAdapters = new ArrayList<FilterDoubleViewChildAdapter>();
    private OnClickFilterDoubleItem mListener;
    /**
     * Handed to every child adapter on each getView and passed back as the first argument of its
     * click callback; a new value takes effect when rows are next bound.
     */
    private int index;

    public FilterDoubleViewAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(ArrayList<DoubleFilterObj> data) {
        mData.clear();
        mData.addAll(data);
        //为每组数据重新创建Child Adapter
        mChildAdapters.clear();
        // Building new child adapters drops any selection the old ones held, since each new one
        // starts at position 0. Example: three groups give child adapters 0..2, each with a fresh
        // selection.
        int cnt = data.size();
        for (int i = 0; i < cnt; i++) {
            mChildAdapters.add(new FilterDoubleViewChildAdapter(mContext, data.get(i).getmChild()));
        }
    }

    public ArrayList<FilterDoubleViewChildAdapter> getAllChildAdapters() {
        // Returns the held list itself rather than a copy, so callers reach each group's current
        // selection state; the next setData replaces its contents.
        return mChildAdapters;
    }

    public void setOnClickFilterDoubleListItem(OnClickFilterDoubleItem listener) {
        mListener = listener;
    }

    public void setIndex(int index) {
        this.index = index;
    }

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

        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_filter_double, null);
            holder.mDoubleTitle = (TextView) convertView.findViewById(R.id.double_filter_title);
            holder.mNsGridView = (NoScrollGridView) convertView.findViewById(R.id.double_filter_gridview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //记录第一个网格，子项测量宽度时使用
        if(null==mGridView){
            // Assigned only once and never cleared here, so later setData calls keep the grid
            // taken from the first row that was bound.
            mGridView=holder.mNsGridView;
        }
        holder.mDoubleTitle.setText(mData.get(position).getName());
        /**
         * 绑定各数组双栏的数据进行渲染
         */
        FilterDoubleViewChildAdapter adapter = mChildAdapters.get(position);
        // Rebinding on every call keeps a recycled row's grid pointed at the adapter for its
        // current position. setGridView runs before setAdapter so the cells have a grid to measure
        // against.
        adapter.setIndex(index);
        adapter.setParentPosition(position);
        adapter.setOnClickFilterDoubleListItem(mListener);
        adapter.setGridView(mGridView);
        holder.mNsGridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        return convertView;
    }

    class ViewHolder {
        TextView mDoubleTitle;
        NoScrollGridView mNsGridView;
    }
}
