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
import com.valrevan.ebao123.std.clmana.dto.ClmPayDTO;
import com.valrevan.ebao123.std.medbx.dto.MedBxListDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 就医结算请求数据列表适配器
 *
 */
public class MedicaSubmitAdapter extends BaseAdapter {
 
    /**
     * One row per settlement request. Each row also carries its settlement number as a keyed view
     * tag, for readers of the clicked view.
     */
    private List<MedBxListDTO.MedBx> mList = new ArrayList<>();
    private Context context;
 
    public MedicaSubmitAdapter(Context context) {
        this.context = context;
    }
 
    public void refreshListData(List<MedBxListDTO.MedBx> list) {
        mList = list;
        notifyDataSetChanged();
    }
 
    @Override
    public int getCount() {
        return mList.size();
    }
 
    @Override
    public MedBxListDTO.MedBx getItem(int position) {
        return mList.get(position);
    }
 
    @Override
    public long getItemId(int position) {
        return position;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_medica_submit, null);
            viewHolder = new ViewHolder();
            viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.tvAmount = (TextView) convertView.findViewById(R.id.tv_cost);
            viewHolder.tvSelfpay = (TextView) convertView.findViewById(R.id.tv_pay);
            viewHolder.tvFundpay = (TextView) convertView.findViewById(R.id.tv_fund_pay);
            viewHolder.tvEnt = (TextView) convertView.findViewById(R.id.tv_ent);
            viewHolder.tvMedType = (TextView) convertView.findViewById(R.id.tv_med_type);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MedBxListDTO.MedBx medBx = getItem(position);
        viewHolder.tvDate.setText(DateUtils.formatToString(medBx.getDate()));
        viewHolder.tvAmount.setText(String.format(context.getResources().getString(R.string.medical_cost_all), NumberUtils.doubleFormat2(medBx.getAll_pay())));
        // Only the fund total and self-pay total entries of the pay list are shown, and all other
        // codes are skipped. Both fields are cleared first, so an absent code leaves its field
        // empty rather than showing a recycled row's amount. getPay_list() must not be null.
        viewHolder.tvFundpay.setText("");
        viewHolder.tvSelfpay.setText("");
        for (int i = 0; i < medBx.getPay_list().size(); i++) {
            // Elements of the pay list are read as ClmPayDTO, so every entry must be of that type.
            ClmPayDTO clmPayDTO = medBx.getPay_list().get(i);
            if ("PAY_FA_TOT".equals(clmPayDTO.getFee_col_name())) {//基金支付总额
                viewHolder.tvFundpay.setText(clmPayDTO.getDisp_name() + "：" + NumberUtils.doubleFormat2(clmPayDTO.getMoney()));

            } else if ("PAY_FB_TOT".equals(clmPayDTO.getFee_col_name())) {//自费金额合计
                viewHolder.tvSelfpay.setText(clmPayDTO.getDisp_name() + "：" + NumberUtils.doubleFormat2(clmPayDTO.getMoney()));
            }
        }
        viewHolder.tvMedType.setText(medBx.getMed_type());//就医方式
        viewHolder.tvEnt.setText(medBx.getEnt());//医疗服务机构
 
        //存储就医结算流水号
        convertView.setTag(R.id.comment_view_tag, medBx.getClm_id());
        // The keyed tag set above sits beside the ViewHolder in the plain tag, so both survive
        // view reuse.
        return convertView;
    }
 
    class ViewHolder {
        TextView tvDate;//就医日期(门(急)诊日期/入院日期-出院日期)
        TextView tvAmount;//医药费总额(所有就医记录的费用合计)
        TextView tvSelfpay;//自付(自费金额合计)
        TextView tvFundpay;// 基金支付(基金支付总额)
        TextView tvEnt;//医疗机构
        TextView tvMedType;//就医方式
    }
}
