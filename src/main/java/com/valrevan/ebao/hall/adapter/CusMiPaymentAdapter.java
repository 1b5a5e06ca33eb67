/*
 * Backs an expandable list of medical-insurance payment periods in which each group is one PayStat
 * and has exactly one child showing that entry's detail. Both group and child layouts depend on
 * UserHelper.getInstance().isWorker(): workers see months as yyyy-MM and a child with one inserted
 * row per item of the detail's collection-status list, while other users see years and a fixed
 * four-field child. refreshListData keeps the caller's list itself and redraws, and mInfo is
 * overwritten on every child bind.
 */
package com.valrevan.ebao.hall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.DateUtils;
import com.valrevan.ebao.util.NumberUtils;
import com.valrevan.ebao.util.StringUtils;
import com.valrevan.ebao123.std.pay.dto.MedInsDetDTO;
import com.valrevan.ebao123.std.pay.dto.MedInsStatDTO;

import java.util.ArrayList;
import java.util.List;

public class CusMiPaymentAdapter extends BaseExpandableListAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Replaced by reference in refreshListData, so changes the caller later makes to that list
	 * appear here after the next notifyDataSetChanged.
	 */
	private List<MedInsStatDTO.PayStat> mList = new ArrayList<MedInsStatDTO.PayStat>();
	/**
	 * Set at the start of each getChildView call and only read within that call, so it holds the
	 * detail of the child bound most recently.
	 */
	private MedInsDetDTO mInfo;

	public CusMiPaymentAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void refreshListData(List<MedInsStatDTO.PayStat> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public int getGroupCount() {
		return mList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group has exactly one child, and getChild resolves it to the same PayStat as the
		// group.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mList.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_mi_payment, null);
			holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tvCollStatu = (TextView) convertView.findViewById(R.id.tv_pay_statu);
			holder.tvSelfColl = (TextView) convertView.findViewById(R.id.tv_coll);
			holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		// The arrow image follows the expanded state on every bind, so a recycled group view never
		// keeps the previous group's arrow.
		if (isExpanded) {
			holder.arrow.setImageResource(R.drawable.health_icon_arrow_unfold);
		} else {
			holder.arrow.setImageResource(R.drawable.health_icon_arrow_packup);
		}
		MedInsStatDTO.PayStat info = mList.get(groupPosition);
		// 给组件赋值
		if (UserHelper.getInstance().isWorker()) {
			holder.tvDate.setText(DateUtils.formatDate(
					info.getMonth(), "yyyy-MM"));
		}else {
			holder.tvDate.setText(DateUtils.formatDate(
					info.getMonth(), "yyyy"));
		}
		holder.tvCollStatu.setText(info.getColl_stat());
		holder.tvSelfColl.setText(NumberUtils.doubleFormat2(info.getSelf_coll()));
		return convertView;

	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		ChildViewHolder viewHolder = null;
		// When the detail is null, the row is still inflated or recycled but returned without any
		// field being set.
		mInfo = mList.get(groupPosition).getDetail();
		if (convertView == null) {
			// The layout and holder are chosen by the current user type: holder serves the
			// non-worker layout and viewHolder the worker layout, and exactly one of them is
			// non-null after this block.
			if (!UserHelper.getInstance().isWorker()) {
				holder = new ChildViewHolder();
				convertView = inflater.inflate(
						R.layout.item_mi_payment_detail, null);
				holder.tvGovCall = (TextView) convertView.findViewById(R.id.tv_gov_call);
				holder.tvCollLvl = (TextView) convertView.findViewById(R.id.tv_grade);
				holder.tvAddr = (TextView) convertView.findViewById(R.id.tv_addr);
				holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
				convertView.setTag(holder);
				viewHolder = null;
			}else {
				viewHolder = new ChildViewHolder();
				convertView = inflater.inflate(R.layout.item_mi_payment_detail_worker, null);
				viewHolder.tvOrgName = (TextView) convertView.findViewById(R.id.tv_org_name);
				viewHolder.tvBase = (TextView) convertView.findViewById(R.id.tv_base);
				viewHolder.layoutTypes = (LinearLayout) convertView.findViewById(R.id.layout_type);
				viewHolder.tvAddr = (TextView) convertView.findViewById(R.id.tv_addr);
				viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
				convertView.setTag(viewHolder);
				holder = null;
			}
			
		} else {
			// A recycled view's tag is reused as the holder for the current user type, so the user
			// type must match the one in force when the view was inflated.
			if (!UserHelper.getInstance().isWorker()) {
				holder = (ChildViewHolder) convertView.getTag();
				viewHolder = null;
			}else {
				viewHolder = (ChildViewHolder) convertView.getTag();
				holder = null;
			}
		}
		if (mInfo != null) {
			if (!UserHelper.getInstance().isWorker()) {
				holder.tvGovCall.setText(NumberUtils.doubleFormat2(mInfo.getGov_call()));
				holder.tvCollLvl.setText(StringUtils.replaceDefaultString(mInfo.getColl_lvl()));
				holder.tvAddr.setText(StringUtils.replaceDefaultString(mInfo.getCounty()));
				holder.tvDate.setText(StringUtils.replaceDefaultString(DateUtils.formatDate(mInfo.getMonth(), "yyyy-MM")));
			}else {
				int size = mInfo.getColl_stat_list().size();
				// Clears rows left from the previous bind of a recycled view before adding new
				// ones, so a child that had 3 items and now has 2 ends up with exactly 2 rows.
				viewHolder.layoutTypes.removeAllViews();
				// 每个险种一行，以下标作为id便于后面查找
				for (int i = 0; i < size; i++) {
					View view = inflater.inflate(
							R.layout.mi_payment_insurance, null);
					view.setId(i);
					viewHolder.layoutTypes.addView(view);
				}
				viewHolder.tvOrgName.setText(StringUtils.replaceDefaultString(
						mInfo.getSi_org_name()));
				for (int i = 0; i < mInfo.getColl_stat_list().size(); i++) {
					View view = convertView.findViewById(i);
					// Each found row has its own tv_type, tv_base, tv_org_coll and tv_self_coll,
					// so the lookups below are scoped to that row, and the category text gets a
					// trailing colon.
					if (view != null) {
						((TextView)view.findViewById(R.id.tv_type)).setText(
								StringUtils.replaceDefaultString(mInfo.getColl_stat_list().get(i).getSi_cat())+ ":");
						((TextView)view.findViewById(R.id.tv_base)).setText(
								NumberUtils.doubleFormat2(mInfo.getColl_stat_list().get(i).getColl_base()));
						((TextView)view.findViewById(R.id.tv_org_coll)).setText(
								NumberUtils.doubleFormat2(mInfo.getColl_stat_list().get(i).getOrg_coll()));
						((TextView)view.findViewById(R.id.tv_self_coll)).setText(
								NumberUtils.doubleFormat2(mInfo.getColl_stat_list().get(i).getSelf_coll()));
					}
				}
				viewHolder.tvAddr.setText(StringUtils.replaceDefaultString(mInfo.getCounty()));
				viewHolder.tvDate.setText(DateUtils.formatDate(mInfo.getMonth(), "yyyy-MM"));
			}
		}
		notifyDataSetChanged();
		return convertView;
	}

	class GroupViewHolder {
		TextView tvDate;
		TextView tvCollStatu;
		TextView tvSelfColl;
		public LinearLayout gerenmoneyLayout;
		public ImageView arrow;
	}

	/**
	 * Shared by both child layouts: tvGovCall and tvCollLvl belong to the non-worker layout,
	 * tvOrgName, layoutTypes and tvBase to the worker layout, and tvAddr and tvDate to both.
	 */
	class ChildViewHolder {
		TextView tvGovCall;
		TextView tvCollLvl;
		TextView tvAddr;
		TextView tvDate;

		TextView tvOrgName;
		LinearLayout layoutTypes;
		TextView tvBase;
	}
}
