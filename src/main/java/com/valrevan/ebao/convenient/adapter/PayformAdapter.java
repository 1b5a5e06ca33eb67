/*
 * Feeds an expandable list of payment entries: each ClmPayDTO in the given list is a group, and
 * the entries in its dtl_list are that group's children. A group row shows a name, the money
 * formatted by NumberUtils.doubleFormat2, and an expand arrow. The arrow is drawn only when the
 * group has children and its money is above zero. Both row kinds reuse recycled views through
 * holders stored in the view tag, so every bind rewrites all the fields it shows.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.util.NumberUtils;
import com.valrevan.ebao123.std.clmana.dto.ClmPayDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付明细的可展开列表适配器
 *
 */
public class PayformAdapter extends BaseExpandableListAdapter {

	/**
	 * The constructor replaces this empty list with the caller's list, which is kept by reference
	 * rather than copied; a null list makes getGroupCount throw.
	 */
	private List<ClmPayDTO> mList = new ArrayList<ClmPayDTO>();
	private Context context;
	private LayoutInflater mInflater;

	public PayformAdapter(Context context, List<ClmPayDTO> list) {
		this.context = context;
		mList = list;
		mInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getGroupCount() {
		return mList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group without a detail list has no children.
		return mList.get(groupPosition).getDtl_list() == null ? 0 : mList.get(groupPosition).getDtl_list().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Assumes dtl_list is non-null, which holds because the list only asks for children below
		// getChildrenCount, and that count is 0 when dtl_list is null.
		return mList.get(groupPosition).getDtl_list().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids restart at 0 in every group, so the first child of group 0 and the first child
		// of group 3 both get id 0.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// False because ids are plain positions: an entry's id changes whenever the list shifts.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ClmPayDTO tempGroup = mList.get(groupPosition);
		GroupViewHolder mGroupViewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_statement_form, null);
			mGroupViewHolder = new GroupViewHolder();
			mGroupViewHolder.statements_disp_name = (TextView) convertView
					.findViewById(R.id.statements_disp_name);
			mGroupViewHolder.statements_disp_money = (TextView) convertView
					.findViewById(R.id.statements_disp_money);
			mGroupViewHolder.statements_arrow = (ImageView) convertView
					.findViewById(R.id.statements_arrow);// 展开闭合标记
			convertView.setTag(mGroupViewHolder);
		} else {
			mGroupViewHolder = (GroupViewHolder) convertView.getTag();
		}

		// Arrow rule, traced: a group with children and money 12.5 shows the unfold icon when
		// expanded and the packup icon when collapsed. Money of 0 or below, or no children, clears
		// the image with resource 0. The clearing is needed because a recycled row may still show
		// the arrow of the group it showed before.
		if (mList.get(groupPosition).getDtl_list() != null
				&& getChildrenCount(groupPosition) >= 1) {
			if(Float.valueOf(mList.get(groupPosition).getMoney())>0){
			if (isExpanded) {
				mGroupViewHolder.statements_arrow.setImageResource(R.drawable.health_icon_arrow_unfold);
			} else {
				mGroupViewHolder.statements_arrow.setImageResource(R.drawable.health_icon_arrow_packup);
			}
			}else{
				mGroupViewHolder.statements_arrow.setImageResource(0);
			}
		} else {
			mGroupViewHolder.statements_arrow.setImageResource(0);
		}
		// Set on every call, not only after inflating, because convertView may still hold another
		// group's text.
		mGroupViewHolder.statements_disp_name.setText(tempGroup.getDisp_name());
		mGroupViewHolder.statements_disp_money.setText(NumberUtils
				.doubleFormat2(tempGroup.getMoney()));
		
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// Called only for positions below getChildrenCount, so dtl_list is non-null here.
		ClmPayDTO tempChild = mList.get(groupPosition).getDtl_list().get(childPosition);
		ChildViewHolder mChildViewHolder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_statements_detail,
					null);
			mChildViewHolder = new ChildViewHolder();
			mChildViewHolder.payform_detail_name = (TextView) convertView
					.findViewById(R.id.payform_detail_name);
			mChildViewHolder.payform_detail_money = (TextView) convertView
					.findViewById(R.id.payform_detail_money);
			convertView.setTag(mChildViewHolder);
		} else {
			mChildViewHolder = (ChildViewHolder) convertView.getTag();
		}
		mChildViewHolder.payform_detail_name.setText(tempChild.getDisp_name());
		mChildViewHolder.payform_detail_money.setText(NumberUtils
				.doubleFormat2(tempChild.getMoney()));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// True whenever the group has at least one child, so every child the list can show is
		// selectable.
		if (mList.get(groupPosition).getDtl_list() != null
				&& getChildrenCount(groupPosition) >= 1) {
			return true;
		} else {
			return false;
		}
	}

	class ChildViewHolder {
		TextView payform_detail_name;
		TextView payform_detail_money;
	}

	class GroupViewHolder {
		TextView statements_disp_name;
		TextView statements_disp_money;
		ImageView statements_arrow;
	}

}
