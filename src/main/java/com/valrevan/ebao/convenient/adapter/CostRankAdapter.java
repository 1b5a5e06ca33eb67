/*
 * Renders the detail items behind one yearly cost statistic. Which parts of each row appear
 * depends on two values fixed at construction, sta_type and cost_name. When sta_type is "3", the
 * type label and hospital-fee block are hidden, and a cost_name of "重症慢病" also swaps the normal
 * block for the chronic block, which has its own fee, date and entity. For other sta_type values,
 * the title follows cost_name, and every name except "诊疗项目费用" also shows the pay total and the
 * styled medical type. After the branching, the fee, date and entity of the normal block are
 * filled for every row.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.personal.common.PersonalUtil;
import com.valrevan.ebao.util.DateUtils;
import com.valrevan.ebao.util.NumberUtils;
import com.valrevan.ebao123.std.statistics.dto.YearStatDtlDTO;

import java.util.ArrayList;
import java.util.List;

public class CostRankAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<YearStatDtlDTO.DtlItem> mList = new ArrayList<YearStatDtlDTO.DtlItem>();
	private Context mContext;
	/**
	 * sta_type and cost_name stay fixed for the adapter's life. Both are compared with equals in
	 * getView, so neither may be null.
	 */
	private String sta_type;
	private String cost_name;

	public CostRankAdapter(Context context, List<YearStatDtlDTO.DtlItem> list, String sta_type, String cost_name) {
		this.mContext = context;
		this.mList = list;
		this.sta_type = sta_type;
		this.cost_name = cost_name;
		this.mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return mList.size();
	}

	public Object getItem(int position) {
		return mList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		YearStatDtlDTO.DtlItem item = mList.get(position);
		ViewHolder holder;
		// All fourteen views are looked up only when a row view is first inflated; recycled views
		// reuse the holder stored in their tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_cost_rank, null);
			holder = new ViewHolder();
			holder.rank_nomal_lay = (LinearLayout) convertView.findViewById(R.id.rank_nomal_lay);
			holder.rank_medicine_name = (TextView) convertView.findViewById(R.id.rank_medicine_name);
			holder.rank_medicine_fee = (TextView) convertView.findViewById(R.id.rank_medicine_fee);
			holder.rank_cost_date = (TextView) convertView.findViewById(R.id.rank_cost_date);
			holder.rank_cost_ent = (TextView) convertView.findViewById(R.id.rank_cost_ent);
			holder.rank_hospitalize_fee = (TextView) convertView.findViewById(R.id.rank_hospitalize_fee);
			holder.rank_itme_type = (TextView) convertView.findViewById(R.id.rank_itme_type);
			holder.rank_hospitalize_lay = (RelativeLayout) convertView.findViewById(R.id.rank_hospitalize_lay);
			holder.rank_cost_disease = (TextView) convertView.findViewById(R.id.rank_cost_disease);
			holder.rank_chronic_lay = (LinearLayout) convertView.findViewById(R.id.rank_chronic_lay);
			holder.rank_chronic_name = (TextView) convertView.findViewById(R.id.rank_chronic_name);
			holder.rank_chronic_fee = (TextView) convertView.findViewById(R.id.rank_chronic_fee);
			holder.rank_chronic_date = (TextView) convertView.findViewById(R.id.rank_chronic_date);
			holder.rank_chronic_ent = (TextView) convertView.findViewById(R.id.rank_chronic_ent);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The branch is chosen from the adapter's fixed fields, not from the item, so all rows of
		// one adapter take the same path.
		if(sta_type.equals("3")){
			holder.rank_medicine_name.setText(cost_name+"费用");
			holder.rank_itme_type.setVisibility(View.GONE);
			holder.rank_hospitalize_lay.setVisibility(View.GONE);
			if(cost_name.equals("重症慢病")){
				holder.rank_nomal_lay.setVisibility(View.GONE);
				holder.rank_chronic_lay.setVisibility(View.VISIBLE);
				holder.rank_chronic_name.setText("就医费用");
				// The chronic fee gets "元" appended to the raw value, without the doubleFormat2
				// step the normal fee goes through.
				holder.rank_chronic_fee.setText(item.getFee()+"元");
				// A med type name of "住院" produces a range, for example "<entry>至<discharge>" from
				// entr_date and disch_date. Any other name shows clm_date alone. getMed_type_name
				// must be non-null here and again below.
				if(item.getMed_type_name().equals("住院")){
					holder.rank_chronic_date.setText(DateUtils.formatToString(item.getEntr_date())+"至"+DateUtils.formatToString(item.getDisch_date()));
				}else{
					holder.rank_chronic_date.setText(DateUtils.formatToString(item.getClm_date()));
				}
				holder.rank_chronic_ent.setText(item.getOrg_name());
				holder.rank_cost_disease.setText(item.getSd_desc());
			}
		}else{
			// For "诊疗项目费用", only the title is replaced; the pay total and the type label are not
			// set on this path.
			if(cost_name.equals("诊疗项目费用")){
				holder.rank_medicine_name.setText("诊疗费用");
			}else{
				holder.rank_medicine_name.setText(cost_name);
				holder.rank_hospitalize_fee.setText(NumberUtils.doubleFormat2(item.getPay_tot()));
				PersonalUtil.setTreatTpyeStyle(mContext, holder.rank_itme_type);
				holder.rank_itme_type.setText(item.getMed_type_name());
			}
		}

		// This runs for every branch, so the normal block's fee, date and entity are filled even
		// when the chronic case has hidden that block.
		holder.rank_medicine_fee.setText(NumberUtils.doubleFormat2(item.getFee())+"元");
		if(item.getMed_type_name().equals("住院")){
			holder.rank_cost_date.setText(DateUtils.formatToString(item.getEntr_date())+"至"+DateUtils.formatToString(item.getDisch_date()));
		}else{
			holder.rank_cost_date.setText(DateUtils.formatToString(item.getClm_date()));
		}
		holder.rank_cost_ent.setText(item.getOrg_name());

		return convertView;
	}

	class ViewHolder {

		private LinearLayout rank_nomal_lay;
		private TextView rank_medicine_name;
		private TextView rank_medicine_fee;
		private TextView rank_cost_date;
		private TextView rank_cost_ent;
		private TextView rank_hospitalize_fee;
		private TextView rank_itme_type;
		private RelativeLayout rank_hospitalize_lay;
		private TextView rank_cost_disease;
		private LinearLayout rank_chronic_lay;
		private TextView rank_chronic_name;
		private TextView rank_chronic_fee;
		private TextView rank_chronic_date;
		private TextView rank_chronic_ent;
	}
}
