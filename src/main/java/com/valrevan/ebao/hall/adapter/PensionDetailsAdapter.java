/*
 * Lists the pension detail rows of one query result, followed by a single total row that the
 * adapter builds itself. setData rebuilds the adapter's list from the DTO on each call, so
 * repeated calls never stack extra total rows. getView then colours that last row differently from
 * the detail rows.
 */
package com.valrevan.ebao.hall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.util.DateUtils;
import com.valrevan.ebao.util.NumberUtils;
import com.valrevan.ebao123.std.pension.dto.PensionDetDTO;

import java.util.ArrayList;
import java.util.List;

public class PensionDetailsAdapter extends BaseAdapter {
 
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Holds the most recent DTO; only its sum money is read, when the total row is built.
     */
    private PensionDetDTO bean = new PensionDetDTO();
    private List<PensionDetDTO.PensionDet> listDate = new ArrayList<PensionDetDTO.PensionDet>();
 
    public PensionDetailsAdapter(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
 
    /**
     * Clears the adapter's own list, copies the DTO's rows into it and appends the total row, so
     * det_list itself is left as it is. dto and its list must not be null.
     */
    public void setData(PensionDetDTO dto) {
        bean = dto;
        listDate.clear();
        listDate.addAll(dto.getDet_list());
        // Total row: a type label, the formatted sum as money and an empty month. Example: a DTO
        // with three detail rows gives a count of four, with position 3 as the total.
        PensionDetDTO.PensionDet det = new PensionDetDTO.PensionDet();
        det.setType("共计：");
        det.setMoney(NumberUtils.doubleFormat2(bean.getSum_money()));
        det.setMonth("");
        listDate.add(det);
        notifyDataSetChanged();
    }
 
    @Override
    public int getCount() {
        return listDate.size();
    }
 
    @Override
    public Object getItem(int position) {
        return listDate.get(position);
    }
 
    @Override
    public long getItemId(int position) {
        return position;
    }
 
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_pensionquery_details, null);
            holder = new ViewHolder();
            holder.tvYear = (TextView) convertView.findViewById(R.id.tv_year);
            holder.tvAmount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
 
        PensionDetDTO.PensionDet item = (PensionDetDTO.PensionDet) getItem(position);
        // The month is formatted as year and month; for the total row it is the empty string set
        // in setData.
        holder.tvYear.setText(DateUtils.formatDate(item.getMonth(), "yyyy-MM"));
        holder.tvAmount.setText(NumberUtils.doubleFormat2(item.getMoney()));
        holder.tvType.setText(item.getType());
        int typeColor;
        // The last position is the total row, relying on setData appending it last. All three text
        // views get the highlight colour there and the plain colour elsewhere, which also clears
        // the highlight from recycled rows.
        if (position == listDate.size() - 1) {
            typeColor = R.color.type_selected;
        } else {
            typeColor = R.color.color_black_484747;
        }
        holder.tvYear.setTextColor(mContext.getResources().getColor(typeColor));
        holder.tvAmount.setTextColor(mContext.getResources().getColor(typeColor));
        holder.tvType.setTextColor(mContext.getResources().getColor(typeColor));
        return convertView;
    }
 
    class ViewHolder {
        TextView tvYear;
        TextView tvAmount;
        TextView tvType;
    }
}
