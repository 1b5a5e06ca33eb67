/*
 * Binds unevaluated treatment records to item_mine_would_estimate rows and also serves as the
 * list's item-click handler. getView fills in the hospital, treatment type and date, switching the
 * date label for pharmacy purchases. onItemClick opens EstimateDetailActivity with type "0" and
 * the record's treatment id. Both methods index the same list by position, so it must stay in step
 * with what the list view shows.
 */
package com.valrevan.ebao.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.personal.activity.EstimateDetailActivity;
import com.valrevan.ebao.personal.common.PersonalUtil;
import com.valrevan.ebao123.std.evaluate.dto.UnevalDTO;

import java.util.ArrayList;

public class WouldEvalAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    /**
     * Held by reference; it must be non-null because getCount reads its size.
     */
    private ArrayList<UnevalDTO.Uneval> mwouldList;
    private LayoutInflater mInflater;
    private Context mContext;

    public WouldEvalAdapter(Context context, ArrayList<UnevalDTO.Uneval> list) {
        mContext = context;
        mwouldList = list;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mwouldList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the Uneval record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent. The child lookups are then cached in a ViewHolder tag
            // so recycled rows skip findViewById.
            convertView = mInflater.inflate(R.layout.item_mine_would_estimate, null);
            viewHolder.would_treatment_hop = (TextView) convertView.findViewById(R.id.would_treatment_hop);
            viewHolder.would_treatment_type = (TextView) convertView.findViewById(R.id.would_treatment_type);
            viewHolder.would_treatment_date_value = (TextView) convertView.findViewById(R.id.would_treatment_date_value);
            viewHolder.would_treatment_date = (TextView) convertView.findViewById(R.id.would_treatment_date);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.would_treatment_hop.setText(mwouldList.get(position).getHosp());

        // Styling is applied to the type view before its text is set, on every bind.
        PersonalUtil.setTreatTpyeStyle(mContext, viewHolder.would_treatment_type);
        viewHolder.would_treatment_type.setText(mwouldList.get(position).getTreat_type()); //就诊类型
        viewHolder.would_treatment_date_value.setText(mwouldList.get(position).getTreat_date()); //就诊日期
        // 药店购药 gets the settlement-date label, and anything else, including null, gets the
        // visit-date label. Every bind sets one of the two, so a recycled row never keeps the
        // previous label.
        if (!TextUtils.isEmpty(mwouldList.get(position).getTreat_type()) && mwouldList.get(position).getTreat_type().equals("药店购药")) {
            viewHolder.would_treatment_date.setText("结算日期：");
        } else {
            viewHolder.would_treatment_date.setText("就诊日期：");
        }
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Takes effect only once registered as the list view's item-click listener. position is
        // used directly as the index into mwouldList.
        Intent intent = new Intent();
        intent.setClass(mContext, EstimateDetailActivity.class);
        // Type "0" sends only treatment_id, unlike the re-evaluation launch, which also sends
        // eval_id.
        intent.putExtra("type", "0");
        intent.putExtra("treatment_id", mwouldList.get(position).getTreatment_id());
        mContext.startActivity(intent);
    }

    class ViewHolder {
        TextView would_treatment_hop; //医院名称
        TextView would_treatment_type; //就诊类型
        TextView would_treatment_date_value; //就诊日期
        TextView would_treatment_date; //日期标签

    }
}
