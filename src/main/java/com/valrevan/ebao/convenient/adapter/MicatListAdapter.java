/*
 * Shows catalog items as rows built from item_micat in one of two modes, chosen by comparing flag
 * with MicatListActivity.INTENT_DRUGS. Drug mode shows a specification text and stores the item's
 * doc id on the row under a keyed tag. Any other mode hides the specification and shows a level
 * value instead. setData appends to the current items while setDefaultData clears them first, so
 * callers use the first for further loads and the second to start over.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrevan.ebao.convenient.activity.MicatListActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao123.std.micat.dto.MiCatListDTO;

import java.util.ArrayList;
import java.util.List;

public class MicatListAdapter extends BaseAdapter {
    private Context context;
    /**
     * This adapter owns the list; incoming lists are copied in with addAll, never stored directly.
     */
    private List<MiCatListDTO.MiCat> mList = new ArrayList<MiCatListDTO.MiCat>();
    /**
     * Left at 0 by the one-argument constructor, and it matches drug mode only if INTENT_DRUGS
     * equals that value.
     */
    private int flag;

    public MicatListAdapter(Context context) {
        this.context = context;
    }

    public MicatListAdapter(Context context, int flag) {
        this.context = context;
        this.flag = flag;
    }

    /**
     * Appends; a null list changes nothing but the list view is still asked to rebind.
     */
    public void setData(List<MiCatListDTO.MiCat> list) {
        if (list != null) {
            this.mList.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Clearing first makes this a full replace; with null it empties the list.
     */
    public void setDefaultData(List<MiCatListDTO.MiCat> list) {
        this.mList.clear();
        if (list != null) {
            this.mList.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public MiCatListDTO.MiCat getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_micat, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvmiItemLvlValue = (TextView) convertView.findViewById(R.id.tv_miItemLvlValue);
            holder.middleLayout = (RelativeLayout) convertView.findViewById(R.id.layout_middle);
            holder.tvMiItemCode = (TextView) convertView.findViewById(R.id.tv_miItemCode);
            holder.tvSpecDesc = (TextView) convertView.findViewById(R.id.tv_specDesc);
            holder.tvManufName = (TextView) convertView.findViewById(R.id.tv_manufName);
            holder.img_specDesc = (ImageView) convertView.findViewById(R.id.img_specDesc);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MiCatListDTO.MiCat mItem = mList.get(position);

        holder.tvName.setText(mItem.getMiItemName());
        holder.tvMiItemCode.setText(mItem.getMiItemCode());
        // The manufacturer line is hidden for empty names and made visible again otherwise, since
        // rows are recycled.
        if (TextUtils.isEmpty(mItem.getManufName())) {
            holder.tvManufName.setVisibility(View.GONE);
        } else {
            holder.tvManufName.setText(mItem.getManufName());
            holder.tvManufName.setVisibility(View.VISIBLE);
        }

        // In drug mode the doc id goes into a keyed tag next to the holder, so code holding the
        // row can read it with getTag(R.id.comment_view_tag).
        if (flag == MicatListActivity.INTENT_DRUGS) {
            holder.tvSpecDesc.setText(mItem.getSpecDesc());
            convertView.setTag(R.id.comment_view_tag, mItem.getDocId());
        } else {
            // In other modes the specification line is removed and the level value is shown in its
            // place.
            holder.tvSpecDesc.setVisibility(View.GONE);
            holder.tvmiItemLvlValue.setVisibility(View.VISIBLE);
            holder.tvmiItemLvlValue.setText(mItem.getMiItemLvlValue());
        }
        return convertView;
    }

    /**
     * Caches the row's child views so later binds reuse them.
     */
    class ViewHolder {
        TextView tvName;
        TextView tvmiItemLvlValue;
        RelativeLayout middleLayout;
        TextView tvMiItemCode;
        TextView tvSpecDesc;
        TextView tvManufName;
        ImageView img_specDesc;

    }

}
