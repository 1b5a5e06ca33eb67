/*
 * Supplies the option cells for one group's grid. The constructor loads colours and the cell
 * height, sorts the options with SortByStringLength, and pads them with empty entries from the
 * first long name onward. Each getView builds a fresh MyText cell, and MyText.onMeasure takes its
 * width from the grid set by setGridView. Names over MIN_TXT_LENGTH characters get full width and
 * the rest get a quarter. A click marks the cell selected and reports the group index, parent
 * position, cell position and item to the listener.
 */
package com.valrevan.ebao.view.filter.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.view.filter.SortByStringLength;
import com.valrevan.ebao.view.filter.inter.OnClickFilterDoubleItem;
import com.valrevan.ebao.view.filter.obj.SingleFilterObj;

import java.util.ArrayList;
import java.util.Collections;

public class FilterDoubleViewChildAdapter extends BaseAdapter {
    /**
     * Names longer than this many characters count as long: they get WRAP_CONTENT params and full
     * grid width when measured, and they trigger padding in addSortObj.
     */
    private static final int MIN_TXT_LENGTH = 5;
    private Context mContext;
    private ArrayList<SingleFilterObj> mData = new ArrayList<SingleFilterObj>();
    /**
     * Starts at 0, so the first entry after sorting and padding is highlighted until a click or
     * setSelectPosition changes it.
     */
    private int curSelPos = 0;
    private OnClickFilterDoubleItem mListener;
    private int index;
    private int parentPos;
    private int defalutColor;
    private int selectColor;
    private int transColor;
    /**
     * Loaded once from filter_text_height and used as the fixed height of every cell.
     */
    private int textHeight=0;
    private GridView mGridView;

    public FilterDoubleViewChildAdapter(Context context,ArrayList<SingleFilterObj> obj){
        this.mContext=context;
        defalutColor=mContext.getResources().getColor(R.color.default_filter_color);
        selectColor=mContext.getResources().getColor(R.color.select_filter_color);
        transColor=mContext.getResources().getColor(R.color.transparentcolor);
        textHeight=(int)mContext.getResources().getDimension(R.dimen.filter_text_height);
        mData.clear();
        mData.addAll(obj);
        Collections.sort(mData,new SortByStringLength());
        addSortObj();
    }

    /**
     * Replaces the entries exactly as given, without the sort and padding the constructor applies
     * and without calling notifyDataSetChanged.
     */
    public void setData(ArrayList<SingleFilterObj> objs) {
        mData.clear();
        mData.addAll(objs);
    }


    /**
     * Positions count the padded list, empty entries included.
     */
    public void setSelectPosition(int position) {
        curSelPos = position;
        notifyDataSetChanged();
    }

    public void setOnClickFilterDoubleListItem(OnClickFilterDoubleItem listener) {
        mListener = listener;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setParentPosition(int position) {
        parentPos = position;
    }

    public void setGridView(GridView gridView) {
        mGridView = gridView;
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

    /**
     * 子数据的渲染
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new cell is built on every call and convertView is not reused, so each view gets a
        // click listener bound to its own position.
        MyText text=new MyText(mContext);
        text.setText(mData.get(position).getName());

        AbsListView.LayoutParams params;
        if(mData.get(position).getName().length()>MIN_TXT_LENGTH){
            params=new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,textHeight);
        }else{
            params=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,textHeight);
        }
        text.setLayoutParams(params);
        text.setGravity(Gravity.CENTER);
        /**
         * 点击时选中当前位置并回调
         */
        text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setSelectPosition(position);
                if (mListener != null) {
                    // position indexes the padded list, so it always matches the item passed
                    // alongside it.
                    mListener.onClickFilterDoubleItem(index, parentPos, position, (SingleFilterObj) getItem(position));
                }

            }
        });
        //若是空空如也的数据则要隐藏数据
        if(mData.get(position).getName().length()==0)
            text.setVisibility(View.INVISIBLE);
        else
            text.setVisibility(View.VISIBLE);
        if (position == curSelPos) {
            text.setTextColor(selectColor);
            text.setBackgroundResource(R.drawable.filter_double_checked);
        } else {
            text.setTextColor(defalutColor);
            text.setBackgroundResource(R.drawable.filter_double_default);
        }
        return text;
    }

    /**
     * 调整数据展现：在长文本周围插入空数据占位
     */
    private void addSortObj(){
        // Finds the first long name; if no name is longer than MIN_TXT_LENGTH, index stays -1 and
        // the list is left unchanged.
        int size=mData.size();
        int index=-1;
        for(int i=0;i<size;i++){
            if(mData.get(i).getName().length()>MIN_TXT_LENGTH){
                index=i;
                break;
            }
        }
        if(index>=0){
            ArrayList<SingleFilterObj> temp=new ArrayList<SingleFilterObj>();
            // Example: index 6 gives simSize 2, so every entry from position 6 onward is followed
            // by one empty entry.
            int simSize=index%4;//最后一行短文本的数量
                if(simSize==0){//每个长文本后补一个空数据
                    for(int i=0;i<size;i++){
                        temp.add(mData.get(i));
                        if(i>=index)
                            temp.add(new SingleFilterObj("",""));
                    }
                }else if(simSize==1){//第一个长文本后补两个空数据，其后各补一个
                    // Example: index 5, size 7 keeps short entries 0..4, then L5 plus two empties,
                    // then L6 plus one, giving 10 entries.
                    for(int i=0;i<size;i++){
                        temp.add(mData.get(i));
                        if(i==index){
                            temp.add(new SingleFilterObj("",""));
                            temp.add(new SingleFilterObj("",""));
                        }
                        else if(i>index)
                            temp.add(new SingleFilterObj("",""));
                    }
                }else if(simSize==2){//每个长文本后补一个空数据
                    for(int i=0;i<size;i++){
                        temp.add(mData.get(i));
                        if(i>=index)
                            temp.add(new SingleFilterObj("",""));
                    }
                }else if(simSize==3){//长文本前补一个空数据，其后各补一个
                    // Example: index 3, size 5 keeps entries 0..2 and adds an empty after entry 2,
                    // then L3, empty, L4, empty, giving 8 entries.
                    for(int i=0;i<(size);i++){
                        temp.add(mData.get(i));
                        if(i==(index-1))
                            temp.add(new SingleFilterObj("",""));
                        else if(i>=index)
                            temp.add(new SingleFilterObj("",""));
                    }
                }
            // Replaces the sorted list with the padded one; entries with empty names are rendered
            // invisible in getView.
            mData.clear();
            mData.addAll(temp);
        }

    }

    /**
     * 内部类，根据GridView的宽度测量
     * TextView,若字符数大于MIN_TXT_LENGTH，占满整行，否则占四分之一
     */
     class MyText extends TextView{

         public MyText(Context context) {
             super(context);
         }

         @Override
         protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
             // The first super call sets a measured size. The second call then overwrites it with
             // a width taken from the grid, keeping the mode of the incoming width spec.
             super.onMeasure(widthMeasureSpec, heightMeasureSpec);
             // setGridView must have been called before this cell is measured. Example: a measured
             // width of 400 with 20 padding on each side gives 360, so short cells get 90 and long
             // cells get 360.
             int gridWidth=mGridView.getMeasuredWidth()-mGridView.getPaddingLeft()-mGridView.getPaddingRight();
             if(getText().length()>MIN_TXT_LENGTH){
                 super.onMeasure(MeasureSpec.makeMeasureSpec(gridWidth,MeasureSpec.getMode(widthMeasureSpec)),heightMeasureSpec);
             }else{
                 super.onMeasure(MeasureSpec.makeMeasureSpec(gridWidth/4, MeasureSpec.getMode(widthMeasureSpec)), heightMeasureSpec);
             }

         }
     }
}
