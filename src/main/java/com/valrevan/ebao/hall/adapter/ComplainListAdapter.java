/*
 * Feeds a list view with complaint history rows: setListData refills the adapter's own row list
 * and triggers a redraw, after which the framework calls getCount, getItem and getView for each
 * visible position. getView inflates item_complain only when no recycled row is offered, caches
 * its four text views in a ViewHolder kept as the view's tag, and fills them from the row's record
 * number, date, org and team flag.
 */
package com.valrevan.ebao.hall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao123.std.bussiness.dto.ComplaintHistroyDTO.ComplainHistroy;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉列表记录adapter
 */
public class ComplainListAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Starts empty and is only cleared and refilled, never reassigned, so every position below
	 * getCount maps to a row.
	 */
	private List<ComplainHistroy> listDate = new ArrayList<ComplainHistroy>();


	public ComplainListAdapter(Context context) {
		this.mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@SuppressWarnings("unchecked")
	public void setListData(List<ComplainHistroy> list){ 
		// The rows are copied into the adapter's own list, so the caller's list is never cleared.
		// A null list shows no rows.
		if(listDate != null ){
			listDate.clear();
			if (list != null) listDate.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.item_complain,null);
			holder = new ViewHolder();
			holder.tvId = (TextView) convertView.findViewById(R.id.tv_complain_id);
			holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tvOrgName = (TextView) convertView.findViewById(R.id.tv_complain_org_name);
			holder.tvTeamFlg = (TextView) convertView.findViewById(R.id.tv_teamflag);

			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		ComplainHistroy complain = (ComplainHistroy)getItem(position);
		holder.tvId.setText(complain.getRecordNo());
		holder.tvDate.setText(complain.getDate());
		holder.tvOrgName.setText(complain.getOrg());
		// Only the exact string "1" selects the first label; null or any other team flag value
		// shows the second.
		holder.tvTeamFlg.setText("1".equals(complain.getTeamFlg())?"是":"否");
		// The bcId is stored under its own key so the ViewHolder tag set above is not replaced; it
		// can be read back from the row with getTag(R.id.comment_view_tag).
		convertView.setTag(R.id.comment_view_tag, complain.getBcId());

		return convertView;
	}

	class ViewHolder{
		TextView tvDate;
		TextView tvOrgName;
		TextView tvTeamFlg;
		TextView tvId;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return listDate.get(position);
	}

	@Override
	public int getCount() {
		return listDate == null?0:listDate.size();
	}
}
