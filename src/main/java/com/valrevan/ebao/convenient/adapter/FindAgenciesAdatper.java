/*
 * Lists service agencies, each row showing a name, an address, an optional phone number and a
 * distance. Each row also has a call action and a map action. The list comes from a constructor or
 * from setData, and the click listeners read whichever agency was bound to the row. The call
 * action dials through UIUtils.sendActionDial. The map action starts MapDetailActivity with the
 * agency as the "dto" extra, but only when both coordinates are present.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.convenient.activity.map.MapDetailActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.util.DigitalUtil;
import com.valrevan.ebao.util.ToastUtils;
import com.valrevan.ebao.util.UIUtils;
import com.valrevan.ebao123.std.organization.dto.HandleDTO;

import java.util.ArrayList;
import java.util.List;

public class FindAgenciesAdatper extends BaseAdapter {
	private List<HandleDTO> agencies = new ArrayList<HandleDTO>();
	private Context context;

	/**
	 * Keeps the empty default list, so the adapter shows no rows until setData supplies one.
	 */
	public FindAgenciesAdatper(Context context) {
		super();
		this.context = context;
	}

	public FindAgenciesAdatper(Context context, List<HandleDTO> agencies) {
		super();
		this.context = context;
		this.agencies = agencies;
	}

	/**
	 * Replaces the list by reference and redraws all rows; the list passed in must be non-null,
	 * since getCount reads its size.
	 */
	public void setData(List<HandleDTO> agencies) {
		this.agencies = agencies;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return agencies.size();
	}

	@Override
	public HandleDTO getItem(int position) {
		return agencies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_side_service, null);
			holder = new ViewHolder();
			holder.mAgencieName = (TextView) convertView
					.findViewById(R.id.tv_item_name);
			holder.mAgenciePhone = (TextView) convertView.findViewById(R.id.tv_item_tel);
			holder.mAgencieAddress = (TextView) convertView
					.findViewById(R.id.tv_item_addr);
			holder.mAgencieDistance = (TextView) convertView
					.findViewById(R.id.tv_item_distance);
			holder.mLinearCall = (LinearLayout) convertView
					.findViewById(R.id.layout_call);
			holder.mLinearGo = (LinearLayout) convertView
					.findViewById(R.id.layout_goto);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Held as final so that the listeners, re-created on each bind, act on this row's agency
		// rather than on one bound earlier to the same view.
		final HandleDTO dto = getItem(position);
		holder.mAgencieName.setText(dto.getAgency_name());
		holder.mAgencieAddress.setText("地址 : " + dto.getAddr());
		
		// An empty or null phone hides the phone view. Otherwise the view is made visible again,
		// because a recycled row may have hidden it.
		if(TextUtils.isEmpty(dto.getPhone())){
			holder.mAgenciePhone.setVisibility(View.GONE);
		}else{
			holder.mAgenciePhone.setVisibility(View.VISIBLE);
			holder.mAgenciePhone.setText("电话 ： "+dto.getPhone());
		}
		
		// If the distance string does not parse, or is null, the caught exception leaves the
		// distance at 0.0, which hides the distance view below.
		double distance = 0.0;
		try {
			distance = Double.parseDouble(dto.getDistance());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The distance view is reset to visible first, because a recycled row may have been left
		// invisible.
		holder.mAgencieDistance.setVisibility(View.VISIBLE);
		
		// The value is treated as metres. For example, 0.7 truncates to 0 and is hidden; 850.4
		// shows "850m"; 1500 shows keepOneDecimal(1.5) with "km"; and 25000 shows ">20.0km".
		if ((int)distance == 0) {
			holder.mAgencieDistance.setVisibility(View.INVISIBLE);
		} else if (distance < 1000.0) {
			holder.mAgencieDistance.setText((int) distance + "m");
		} else if (distance >= 20000.0) {
			holder.mAgencieDistance.setText(">20.0km");
		} else {
			holder.mAgencieDistance.setText(DigitalUtil.keepOneDecimal(distance / 1000.0) + "km");
		}

		holder.mLinearCall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The phone number is read again at click time; a missing number shows a toast
				// instead of dialling.
				String phone = dto.getPhone();
				if (!TextUtils.isEmpty(phone)) {
					call(phone);
				} else {
					ToastUtils.makeText(context,"暂无电话");
				}
			}
		});
		holder.mLinearGo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both latitude and longitude must be non-empty before the map screen opens;
				// otherwise a toast is shown.
				if(dto!=null&&!TextUtils.isEmpty(dto.getLatitude())&&!TextUtils.isEmpty(dto.getLongitude())){
					Intent intent = new Intent(context, MapDetailActivity.class);
					intent.putExtra("dto", dto);
					context.startActivity(intent);
				}else{
					ToastUtils.makeText(context,"暂不能定位");
				}
				
			}
		});
		return convertView;
	}

	/**
	 * Hands the number to UIUtils.sendActionDial with this adapter's context.
	 */
	private void call(final String phone) {
		UIUtils.sendActionDial(context, phone);
	}

	class ViewHolder {
		TextView mAgencieName;
		TextView mAgencieLevel;
		TextView mAgencieType;
		TextView mAgenciePhone;
		TextView mAgencieAddress;
		TextView mAgencieDistance;
		LinearLayout mLinearCall;
		LinearLayout mLinearGo;
	}
}
