/*
 * Feeds an expandable list but uses only its group level. Each CostFormBean becomes one group row
 * showing a name, a formatted money value and an arrow. Every child method reports zero children
 * or returns null or 0, so groups never expand into content. Group ids are list positions, and
 * hasStableIds returns false to match that.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.convenient.bean.CostFormBean;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.util.NumberUtils;

import java.util.ArrayList;

public class CostformAdapter extends BaseExpandableListAdapter {

	private Context context;
	private LayoutInflater mInflater;
	private ArrayList<CostFormBean> mList;

	/**
	 * The list is kept by reference and must be non-null, because getGroupCount and getGroupView
	 * read it.
	 */
	public CostformAdapter(Context context, ArrayList<CostFormBean> list) {
		this.context = context;
		this.mList = list;
		mInflater = LayoutInflater.from(this.context);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		return null;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// With zero children for each group, the expandable list has no child rows to ask getChild
		// or getChildView for.
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		CostFormBean costform = mList.get(groupPosition);
		ViewHolder holder;
		// A new row view is inflated and its three views looked up once; a recycled view returns
		// its holder from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_statement_form,
					null);
			holder = new ViewHolder();
			holder.statements_disp_name = (TextView) convertView
					.findViewById(R.id.statements_disp_name);
			holder.statements_disp_money = (TextView) convertView
					.findViewById(R.id.statements_disp_money);
			holder.statements_arrow = (ImageView) convertView.findViewById(R.id.statements_arrow);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The money string is parsed with Float.valueOf, so it must be numeric or the bind throws.
		// Above zero it shows the arrow; zero or negative clears the image with resource id 0,
		// which also resets a recycled row.
		if (Float.valueOf(costform.getMoney()) > 0f)
			holder.statements_arrow.setImageResource(R.drawable.convenient_icon_arrow);
		else
			holder.statements_arrow.setImageResource(0);
		holder.statements_disp_name.setText(costform.getDisp_name());
		// The same money string is formatted by doubleFormat2 for display.
		holder.statements_disp_money.setText(NumberUtils.doubleFormat2(costform.getMoney()));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	class ViewHolder {
		TextView statements_disp_name;
		TextView statements_disp_money;
		ImageView statements_arrow;
	}

}
