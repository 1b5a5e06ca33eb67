/*
 * Shows a fixed sequence of social security card progress steps, with titles and icons loaded from
 * resource arrays in the constructor, and marks each step against a current step number set by
 * setListData. Before any data arrives that number is -1, so every step shows as having no status.
 */
package com.valrevan.ebao.hall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.bean.ProgressQueryBean;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.util.ToastUtils;

public class ProgressQueryListAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;

    private String[] itemText;
    private int[] itemIcon;
    /**
     * One-based number of the current step: steps before it are complete and the step at it is in
     * progress. Example: 3 makes positions 0 and 1 complete, position 2 in progress, and the rest
     * neutral.
     */
    private int index = -1;

    public ProgressQueryListAdapter(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getListData();
    }

    public void setListData(ProgressQueryBean bean) {
        String zkjd = bean.getZkjd();
        if (!TextUtils.isEmpty(zkjd)) {
            // zkjd must be a decimal integer string, or Integer.valueOf throws
            // NumberFormatException out of this method. When zkjd is empty, index keeps its
            // earlier value and the list still redraws.
            index = Integer.valueOf(zkjd);
        } else {
            ToastUtils.makeText(mContext, "社保卡进度查询失败");
        }
        notifyDataSetChanged();
    }

    /**
     * 创建列表数据
     */
    private void getListData() {
        //文字
        itemText = mContext.getResources().getStringArray(R.array.progress_query_text);

        //图片
        TypedArray typedArray = mContext.getResources().obtainTypedArray(R.array.progress_query_img_num);
        // An entry that is not a resource gives icon 0; the TypedArray is recycled once read so
        // the platform can reuse it.
        int len = typedArray.length();
        itemIcon = new int[len];
        for (int i = 0; i < len; i++) {
            itemIcon[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
    }

    @Override
    public int getCount() {
        // The row count follows the icon array, while getView also indexes the text array by the
        // same position, so the text array needs at least as many entries.
        return itemIcon.length;
    }

    @Override
    public Object getItem(int position) {
        return itemIcon[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_progress_query, null);
            holder = new ViewHolder();
            holder.imgNum = (ImageView) convertView.findViewById(R.id.img_num);
            holder.line = convertView.findViewById(R.id.line);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_tag_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvTitle.setText(itemText[position]);
        holder.imgNum.setImageResource(itemIcon[position]);
        // The connecting line is hidden only under the last step.
        if (position == itemIcon.length - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        if (index > position + 1) { //已完成
            holder.imgNum.setEnabled(true);
            holder.imgNum.setPressed(false);
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_green_b7db82));
        } else if (index == position + 1) {//进行中
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_green_92cb2d));
            holder.imgNum.setEnabled(true);
            holder.imgNum.setPressed(true);
        } else {//无状态
            holder.imgNum.setEnabled(false);
            holder.imgNum.setPressed(false);
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_black_666666));
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvTitle;
        ImageView imgNum;
        View line;
    }

}
