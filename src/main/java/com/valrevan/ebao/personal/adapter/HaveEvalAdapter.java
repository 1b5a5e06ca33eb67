/*
 * Binds a list of already-submitted evaluations to item_mine_have_estimate rows for a list view,
 * reusing inflated rows through a ViewHolder kept as each row's tag. Each getView call reads one
 * MyEval by position. It sets the hospital name, the date labels, the review status text and
 * color, the evaluation and rejection texts, the star rating and the re-evaluation area. The
 * re-evaluation button opens EstimateDetailActivity with type "1" plus the record's treatment and
 * evaluation ids.
 */
package com.valrevan.ebao.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.personal.activity.EstimateDetailActivity;
import com.valrevan.ebao123.std.evaluate.dto.MyEvalDTO;

import java.util.ArrayList;

public class HaveEvalAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied. getCount and getView read it directly, so it must be
     * non-null, and a caller that edits it needs notifyDataSetChanged before the view shows the
     * change.
     */
    private ArrayList<MyEvalDTO.MyEval> mhaveList;
    private LayoutInflater mInflater;
    private Context mContext;

    public HaveEvalAdapter(Context context, ArrayList<MyEvalDTO.MyEval> list) {
        mContext = context;
        mhaveList = list;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mhaveList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the MyEval; a caller that wants the record must
        // index the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means there is no recycled row to reuse: inflate one and look up each
        // child view once, caching them on the tag so later binds skip findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the layout params declared on the item layout's root
            // are not applied.
            convertView = mInflater.inflate(R.layout.item_mine_have_estimate,
                    null);
            viewHolder.have_treatment_hop = (TextView) convertView
                    .findViewById(R.id.have_treatment_hop);
            viewHolder.have_audit_status = (TextView) convertView
                    .findViewById(R.id.have_audit_status);
            viewHolder.have_evaluate_date_value = (TextView) convertView
                    .findViewById(R.id.have_evaluate_date_value);
            viewHolder.have_evaluate_ratingbar = (RatingBar) convertView
                    .findViewById(R.id.have_evaluate_ratingbar);
            viewHolder.have_treatment_date = (TextView) convertView
                    .findViewById(R.id.have_treatment_date);
            viewHolder.have_treatment_date_value = (TextView) convertView
                    .findViewById(R.id.have_treatment_date_value);
            viewHolder.have_evaluate_content = (TextView) convertView
                    .findViewById(R.id.have_evaluate_content);
            viewHolder.reason_content = (TextView) convertView
                    .findViewById(R.id.reason_content);
            viewHolder.reason_lay = (RelativeLayout) convertView
                    .findViewById(R.id.reason_lay);
            viewHolder.tex_revaluation = (TextView) convertView
                    .findViewById(R.id.tex_revaluation);
            viewHolder.not_pass_lay = (LinearLayout) convertView
                    .findViewById(R.id.not_pass_lay);
            viewHolder.rel_explain = (RelativeLayout) convertView
                    .findViewById(R.id.rel_explain);
            viewHolder.btn_revaluation = (LinearLayout) convertView
                    .findViewById(R.id.btn_revaluation);
            viewHolder.explain_content = (TextView) convertView
                    .findViewById(R.id.explain_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every field below is set on each call, in both branches of each check, because a
        // recycled row still shows the previous item's values.
        viewHolder.have_treatment_hop.setText(mhaveList.get(position).getHosp_name());
        // Pharmacy purchases (treat type 药店购药) label the date as a settlement date, and any other
        // or empty type labels it as a visit date. The isEmpty check keeps a null type away from
        // equals.
        if (!TextUtils.isEmpty(mhaveList.get(position).getTreat_type()) && mhaveList.get(position).getTreat_type().equals("药店购药")) {
            viewHolder.have_treatment_date.setText("结算日期：");
        } else {
            viewHolder.have_treatment_date.setText("就诊日期：");
        }

        // 审核状态   0:默认评价 1:审核中 2.已通过 3.未通过
        if (mhaveList.get(position).getCheck_state().equals("0")) {
            // check_state is dereferenced by equals, so it must be non-null. Default and passed
            // share gray, in review is green and rejected is red. A value outside 0–3 matches no
            // branch and leaves the status from the row's earlier binding.
            viewHolder.have_audit_status.setText("默认评价");
            viewHolder.have_audit_status.setTextColor(mContext.getResources().getColor(R.color.color_gray_9c9c9c));
        } else if (mhaveList.get(position).getCheck_state().equals("1")) {
            viewHolder.have_audit_status.setText("审核中");
            viewHolder.have_audit_status.setTextColor(mContext.getResources().getColor(R.color.color_green_92cb2d));
        } else if (mhaveList.get(position).getCheck_state().equals("2")) {
            viewHolder.have_audit_status.setText("已通过");
            viewHolder.have_audit_status.setTextColor(mContext.getResources().getColor(R.color.color_gray_9c9c9c));
        } else if (mhaveList.get(position).getCheck_state().equals("3")) {
            viewHolder.have_audit_status.setText("未通过");
            viewHolder.have_audit_status.setTextColor(mContext.getResources().getColor(R.color.color_red_ea4340));
        }

        viewHolder.have_evaluate_date_value.setText(mhaveList.get(position).getEval_date()); //评价日期
        viewHolder.have_treatment_date_value.setText(mhaveList.get(position).getTreat_date());//就诊日期

        // Empty or null content hides the text view instead of showing a blank line. The VISIBLE
        // branch is needed to undo a GONE left on a recycled row.
        if (TextUtils.isEmpty(mhaveList.get(position).getContent())) {
            viewHolder.have_evaluate_content.setVisibility(View.GONE);
        } else {
            viewHolder.have_evaluate_content.setVisibility(View.VISIBLE);
            viewHolder.have_evaluate_content.setText(mhaveList.get(position).getContent());       //评价内容
        }

        // The rejection block appears only when a reason is present, following the same show/hide
        // pattern as the content.
        if (TextUtils.isEmpty(mhaveList.get(position).getReject_reason())) {
            viewHolder.reason_lay.setVisibility(View.GONE);
        } else {
            viewHolder.reason_lay.setVisibility(View.VISIBLE);
            viewHolder.reason_content.setText(mhaveList.get(position).getReject_reason()); //审核驳回理由
        }

        // grade arrives as a string. parseFloat throws if it is null or not numeric; for example
        // "4" gives 4.0 stars and "4.5" gives 4.5.
        viewHolder.have_evaluate_ratingbar.setRating(Float.parseFloat(mhaveList.get(position).getGrade()));                    //评价等级

        // 编辑标志 0:隐藏 1:可重新评价 2:显示次数说明 3:显示超时说明
        if (mhaveList.get(position).getEdit_flag().equals("0")) {
            // edit_flag must be non-null. Flag 0 hides the whole lower area, and 1 shows only the
            // re-evaluate button. Flags 2 and 3 show the explanation instead, differing only in
            // its string. Any other value leaves the visibilities from the recycled row.
            viewHolder.not_pass_lay.setVisibility(View.GONE);
        } else if (mhaveList.get(position).getEdit_flag().equals("1")) {
            viewHolder.not_pass_lay.setVisibility(View.VISIBLE);
            viewHolder.btn_revaluation.setVisibility(View.VISIBLE);
            viewHolder.rel_explain.setVisibility(View.GONE);
        } else if (mhaveList.get(position).getEdit_flag().equals("2")) {
            viewHolder.not_pass_lay.setVisibility(View.VISIBLE);
            viewHolder.rel_explain.setVisibility(View.VISIBLE);
            viewHolder.btn_revaluation.setVisibility(View.GONE);
            viewHolder.explain_content.setText(R.string.explain_countout);
        } else if (mhaveList.get(position).getEdit_flag().equals("3")) {
            viewHolder.not_pass_lay.setVisibility(View.VISIBLE);
            viewHolder.rel_explain.setVisibility(View.VISIBLE);
            viewHolder.btn_revaluation.setVisibility(View.GONE);
            viewHolder.explain_content.setText(R.string.explain_overtime);
        }

        // A new listener is attached on every bind so that a recycled row's button uses this
        // call's position. position is final so the anonymous class can capture it.
        viewHolder.btn_revaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, EstimateDetailActivity.class);
                // Type "1" together with eval_id sets this launch apart from the one in the
                // unevaluated list, which sends type "0" and only treatment_id.
                intent.putExtra("type", "1");
                intent.putExtra("treatment_id", mhaveList.get(position).getTreatment_id());
                intent.putExtra("eval_id", mhaveList.get(position).getEval_id());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches one inflated row's child views; there is one instance per row, stored as its tag.
     */
    class ViewHolder {
        TextView have_treatment_hop; //医院名称
        TextView have_audit_status; //审核状态
        TextView have_evaluate_date_value; //评价日期
        RatingBar have_evaluate_ratingbar; // 评论等级
        /**
         * Label before the date, switched between settlement and visit wording.
         */
        TextView have_treatment_date;
        TextView have_treatment_date_value; //就诊日期
        TextView have_evaluate_content; // 评论内容
        TextView reason_content; // 原因
        RelativeLayout reason_lay;

        TextView tex_revaluation;
        /**
         * Holds the re-evaluate button and the explanation; hidden entirely when edit_flag is 0.
         */
        LinearLayout not_pass_lay;
        RelativeLayout rel_explain;
        LinearLayout btn_revaluation;
        TextView explain_content;
    }
}
