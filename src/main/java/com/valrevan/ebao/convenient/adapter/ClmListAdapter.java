/*
 * Shows claim records one per row, with the claim date, the entity and the medical type. Row views
 * are recycled through a ViewHolder kept in each view's tag. Data comes only from the
 * constructor's list, because there is no setter; a list changed in place needs
 * notifyDataSetChanged for the rows to redraw.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.personal.common.PersonalUtil;
import com.valrevan.ebao.util.DateUtils;
import com.valrevan.ebao123.std.clmana.dto.ClmListDTO;

import java.util.ArrayList;
import java.util.List;

public class ClmListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<ClmListDTO.ClmDTO> mList = new ArrayList<ClmListDTO.ClmDTO>();
	private Context mContext;

	public ClmListAdapter(Context context, List<ClmListDTO.ClmDTO> list) {
		this.mContext = context;
		// The list is kept by reference and must be non-null, because getCount reads its size.
		this.mList = list;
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
		ClmListDTO.ClmDTO clm = mList.get(position);
		ViewHolder holder;
		// Inflation and the three view lookups happen only for a new row view; a recycled view
		// hands back its stored holder.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_select_year, null);
			holder = new ViewHolder();
			holder.select_diagnose_date = (TextView) convertView
					.findViewById(R.id.select_diagnose_date);
			holder.select_diagnose_ent = (TextView) convertView
					.findViewById(R.id.select_diagnose_ent);
			holder.select_diagnose_type = (TextView) convertView
					.findViewById(R.id.select_diagnose_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The claim date is passed through DateUtils.formatToString before display rather than
		// shown raw.
		holder.select_diagnose_date.setText(DateUtils.formatToString(clm
				.getClm_date()));
		holder.select_diagnose_ent.setText(clm.getEnt());
		// PersonalUtil styles the type view on every bind, before its text is set, so a recycled
		// row gets the same styling again.
		PersonalUtil
				.setTreatTpyeStyle(mContext, holder.select_diagnose_type);
		holder.select_diagnose_type.setText(clm.getMed_type());
		return convertView;
	}

	class ViewHolder {
		TextView select_diagnose_date;

		TextView select_diagnose_ent;

		TextView select_diagnose_type;
	}
}
