/*
 * Adapts a list of IndexModuleBean entries to item_module rows, each showing the module's icon
 * resource and name. getView inflates a row only when no recycled view is given and keeps its icon
 * and title views in a ViewHolder tag, so reused rows just receive new values. Item ids are the
 * positions.
 */
package com.valrevan.ebao.index.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.index.Bean.IndexModuleBean;

import java.util.ArrayList;

public class IndexModuleAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Held by reference, so the caller's later changes show after notifyDataSetChanged.
	 */
	ArrayList<IndexModuleBean> moduleData;

	public IndexModuleAdapter(Context mContext, ArrayList<IndexModuleBean> moduleData) {
		this.mContext = mContext;
		this.moduleData = moduleData;
		mInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return moduleData.size();
	}

	@Override
	public Object getItem(int position) {
		return moduleData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_module, null);
			viewHolder = new ViewHolder();
			viewHolder.mIcon = (ImageView) convertView.findViewById(R.id.img_icon);
			viewHolder.mTitle = (TextView) convertView.findViewById(R.id.tv_title);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Both views are set on every call because a recycled row still shows the previous module.
		viewHolder.mIcon.setImageResource(moduleData.get(position).getModuleIcon());
		viewHolder.mTitle.setText(moduleData.get(position).getModuleName());
		return convertView;
	}
}
