/*
 * Shows hospitals as rows in a list view, each row inflated from item_side_hospital with its child
 * views cached in a ViewHolder kept as the row's tag. setData replaces the backing list and tells
 * the list view to rebind. For each row, getView fills in the name and address, toggles the level,
 * self-pay badge, rating bar and distance label, and loads a thumbnail through the image loader
 * taken from the application instance. Every toggled view has its visibility set on every pass, so
 * recycled rows never keep an earlier hospital's state.
 */
package com.valrevan.ebao.convenient.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.support.ImageDisplayOptions;
import com.valrevan.ebao.util.DigitalUtil;
import com.valrevan.ebao123.std.organization.dto.HospitalDTO;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FindHospictalAdatper extends BaseAdapter {
    private Context context;
    private Dialog dialog;
    /**
     * Starts empty so getCount returns 0 before any data arrives; the constructor and setData
     * store the caller's list reference rather than a copy.
     */
    private List<HospitalDTO> hospitalList = new ArrayList<>();
    private ImageLoader imageLoader;


    public FindHospictalAdatper(Context context) {
        this.context = context;
        // The loader is fetched once per adapter from the application singleton and reused for
        // every row's thumbnail.
        imageLoader = AndroidApplication.getInstance().initImageLoader(context);
    }

    public FindHospictalAdatper(Context context, List<HospitalDTO> list) {
        this.context = context;
        this.hospitalList = list;
        imageLoader = AndroidApplication.getInstance().initImageLoader(context);
    }


    public void setData(List<HospitalDTO> list) {
        this.hospitalList = list;
        // Without this call the list view keeps drawing rows from the old list size and contents.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return hospitalList.size();
    }

    @Override
    public HospitalDTO getItem(int position) {
        return hospitalList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and findViewById run only when no recycled row is offered; later calls reuse
        // the holder stored in the unkeyed tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_side_hospital, null);
            holder = new ViewHolder();
            holder.mHospitalIcon = (ImageView) convertView.findViewById(R.id.img_hostictal);
            holder.mHospitalName = (TextView) convertView.findViewById(R.id.tv_honpital_name);
            holder.mHospitalLevel = (TextView) convertView.findViewById(R.id.tv_hospital_level);
            holder.mHospitalSelfPay = (TextView) convertView.findViewById(R.id.tv_hospital_selfpay);
            holder.mRatingBar = (RatingBar) convertView.findViewById(R.id.ratingBar_honpital);
            holder.mHospitalAddress = (TextView) convertView.findViewById(R.id.tv_honpital_addr);
            holder.mHospitalDistance = (TextView) convertView.findViewById(R.id.tv_hospital_distance);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HospitalDTO mHospital = hospitalList.get(position);
        // The keyed tag sits beside the holder tag without replacing it, so code holding the row
        // can read the hospital id with getTag(R.id.comment_view_tag).
        convertView.setTag(R.id.comment_view_tag, mHospital.getHosp_id());
        holder.mHospitalName.setText(mHospital.getHosp_name());
        holder.mHospitalAddress.setText(mHospital.getAddr());// 设置地址

        if(!TextUtils.isEmpty(mHospital.getLevel())){
            holder.mHospitalLevel.setText(mHospital.getLevel());
            holder.mHospitalLevel.setVisibility(View.VISIBLE);
        }else {
            holder.mHospitalLevel.setVisibility(View.GONE);
        }
        if ("true".equals(mHospital.getIs_selfpay())) {
            holder.mHospitalSelfPay.setVisibility(View.VISIBLE);
            holder.mHospitalSelfPay.setText("非医保");
        } else {
            holder.mHospitalSelfPay.setVisibility(View.GONE);
        }
        // The rating shows only when an overall star level exists and the rating count is above 5:
        // "4.5" with 6 ratings draws 4.5 stars, while 5 ratings hides the bar. INVISIBLE keeps the
        // bar's space so the row layout does not shift.
        if (!TextUtils.isEmpty(mHospital.getStar_lvl_all()) && Integer.valueOf(mHospital.getEv_p_cnt()) > 5) {
            holder.mRatingBar.setVisibility(View.VISIBLE);
            holder.mRatingBar.setRating(Float.parseFloat(mHospital
                    .getStar_lvl_all()));
        } else {
            holder.mRatingBar.setVisibility(View.INVISIBLE);
        }
        // A distance that is missing or not numeric falls back to 0.0, which hides the label
        // below.
        double distance = 0.0;
        try {
            distance = Double.parseDouble(mHospital.getDistance());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The label is made visible first because a recycled row may still have it hidden from a
        // zero-distance item.
        holder.mHospitalDistance.setVisibility(View.VISIBLE);
        // The cast truncates before the zero check: 0.7 hides the label, 850.4 shows "850m", 25000
        // shows ">20.0km", and 1534 passes 1.534 to keepOneDecimal before "km" is appended.
        if ((int) distance == 0) {
            holder.mHospitalDistance.setVisibility(View.INVISIBLE);
        } else if (distance < 1000) {
            holder.mHospitalDistance.setText((int) distance + "m");
        } else if (distance > 20000) {
            holder.mHospitalDistance.setText(">20.0km");
        } else {
            holder.mHospitalDistance.setText(DigitalUtil.keepOneDecimal(distance/1000) + "km");
        }

        // The thumbnail URL is derived from the hospital's image field, and the default display
        // options are applied.
        imageLoader.displayImage(
                ImageDisplayOptions.getThumbUrl(mHospital.getImage()),
                holder.mHospitalIcon, ImageDisplayOptions.getInstance().defaultImageDisplayOptions);
        return convertView;
    }

    /**
     * Caches the row's child views so binding skips repeated lookups.
     */
    class ViewHolder {
        ImageView mHospitalIcon;
        TextView mHospitalName;
        TextView mHospitalSelfPay;
        TextView mHospitalLevel;
        RatingBar mRatingBar;
        TextView mHospitalAddress;
        TextView mHospitalDistance;
    }
}
