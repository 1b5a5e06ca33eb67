/*
 * Shows evaluation entries as rows built from item_hospital_evaluate, each with the reviewer code,
 * formatted time, text and star rating. Unlike a plain replace, setData appends the incoming list
 * to the existing one, so successive loads build up a longer list. The entity id is stored on each
 * row under a keyed tag so other code holding the row can read it.
 */
package com.valrevan.ebao.convenient.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.util.DateUtils;
import com.valrevan.ebao123.std.organization.dto.TmEvStarColDTO;

import java.util.ArrayList;
import java.util.List;

public class HospitalEvaluateAdapter extends BaseAdapter {
    private Context context;
    private Dialog dialog;
    /**
     * When a list comes through the constructor, later setData calls append into that same
     * caller-owned list.
     */
    private List<TmEvStarColDTO> evaluateList = new ArrayList<>();


    public HospitalEvaluateAdapter(Context context) {
        this.context = context;
    }

    public HospitalEvaluateAdapter(Context context, List<TmEvStarColDTO> list) {
        this.context = context;
        this.evaluateList = list;
    }

    /**
     * Appends rather than replaces; a null list leaves the entries unchanged but still triggers a
     * rebind.
     */
    public void setData(List<TmEvStarColDTO> list) {
        if (list != null) {
            this.evaluateList.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return evaluateList.size();
    }

    @Override
    public TmEvStarColDTO getItem(int position) {
        return evaluateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hospital_evaluate, null);
            holder = new ViewHolder();
            holder.tvEvaluateName = (TextView) convertView.findViewById(R.id.tv_evaluate_name);
            holder.tvEvaluateTime = (TextView) convertView.findViewById(R.id.tv_evaluate_time);
            holder.mRatingBar = (RatingBar) convertView.findViewById(R.id.ratingBar_evaluate);
            holder.tvEvaluateInfo = (TextView) convertView.findViewById(R.id.tv_evaluate_info);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TmEvStarColDTO tmEvStarColDTO = evaluateList.get(position);
        holder.tvEvaluateName.setText(tmEvStarColDTO.getUser_code());
        // The raw evaluation time goes through DateUtils.formatToString before it is shown.
        holder.tvEvaluateTime.setText(DateUtils.formatToString(tmEvStarColDTO.getEv_time()));
        holder.tvEvaluateInfo.setText(tmEvStarColDTO.getEv_content());

        // Only a non-empty star level of at most 5 is drawn, so "3.5" shows 3.5 stars while "6" or
        // an empty value shows 0; the explicit 0 also clears a recycled row's old rating.
        if (!TextUtils.isEmpty(tmEvStarColDTO.getStar_lvl_all()) && Float.valueOf(tmEvStarColDTO.getStar_lvl_all()) <= 5) {
            holder.mRatingBar.setRating(Float.parseFloat(tmEvStarColDTO.getStar_lvl_all()));
        }else{
            holder.mRatingBar.setRating(0);
        }
        // The keyed tag holds the entity id without disturbing the holder kept in the unkeyed tag.
        convertView.setTag(R.id.comment_view_tag, tmEvStarColDTO.getEnt_id());
        return convertView;
    }

    /**
     * Caches the four child views of a row.
     */
    class ViewHolder {

        TextView tvEvaluateName;
        TextView tvEvaluateTime;
        RatingBar mRatingBar;
        TextView tvEvaluateInfo;
    }

}
