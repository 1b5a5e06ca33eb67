/*
 * Shows medical account history records in an expandable list, one group per record with exactly
 * one child row beneath it. refreshListData swaps in the list that both getGroupView and
 * getChildView index by group position, then asks the list to redraw. Group rows show date, signed
 * amount, type and balance, with an arrow that follows the expanded state; the child row shows a
 * remark built from the record's place. Both row kinds reuse recycled views through a holder
 * stored in the view's tag.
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
import com.valrevan.ebao.util.DateUtils;
import com.valrevan.ebao.util.NumberUtils;
import com.valrevan.ebao.util.StringUtils;
import com.valrevan.ebao123.std.medacc.dto.AccHisRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 医保账户适配器
 */
public class MedicaAccountAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Starts empty so the counts are zero before any data arrives; after refreshListData it is the
     * caller's own list object, and it must not be null because getGroupCount calls size on it.
     */
    private List<AccHisRecord> mList = new ArrayList<>();

    public MedicaAccountAdapter(Context context) {
        this.context = context;
    }

    public void refreshListData(List<AccHisRecord> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_medica_account_child, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tvRemark = (TextView) convertView.findViewById(R.id.tv_remark);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // The child's content comes from the group's record, because each record has a single
        // child and childPosition is therefore always 0.
        AccHisRecord accHisRecord = mList.get(groupPosition);
        childViewHolder.tvRemark.setText(String.format(context.getResources().getString(R.string.account_remark), accHisRecord.getPlace()));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1; // 永远只有一个子项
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
        GroupViewHolder groupViewHolder;
        if (null == convertView) {
            groupViewHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_medica_account_group, null);
            groupViewHolder.date = (TextView) convertView.findViewById(R.id.date);
            groupViewHolder.amount = (TextView) convertView.findViewById(R.id.amount);
            groupViewHolder.type = (TextView) convertView.findViewById(R.id.type);
            groupViewHolder.balance = (TextView) convertView.findViewById(R.id.balance);
            groupViewHolder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The arrow is reset on every bind because a recycled row may come from a group in the
        // other state.
        if (isExpanded) {
            groupViewHolder.arrow.setImageResource(R.drawable.health_icon_arrow_unfold);
        } else {
            groupViewHolder.arrow.setImageResource(R.drawable.health_icon_arrow_packup);
        }
        AccHisRecord accHisRecord = mList.get(groupPosition);
        groupViewHolder.date.setText(DateUtils.formatToString(accHisRecord.getDate()));
        try {
            // Double.valueOf throws for null and for text that is not a number, which sends
            // control to the catch below. Example: "12.5" gets the "+" form, while "-3" and "0"
            // are shown without an added sign.
            Double doubleAmount = Double.valueOf(accHisRecord.getMoney());
            String amount;
            if (doubleAmount > 0) {
                amount = "+" + NumberUtils.doubleFormat2(doubleAmount + "");
            } else {
                amount = NumberUtils.doubleFormat2(doubleAmount + "");
            }
            groupViewHolder.amount.setText(amount);
        } catch (Exception e) {
            // 金额无法解析时显示原文（为空时不显示），不留复用行的金额
            groupViewHolder.amount.setText(NumberUtils.doubleFormat2(accHisRecord.getMoney()));
        }
        groupViewHolder.type.setText(StringUtils.replaceDefaultString(accHisRecord.getType()));
        // For a payment-type record whose balance is exactly "0" or "0.00", the balance is
        // formatted from null instead of from the zero; other spellings such as "0.0" take the
        // normal path.
        if ("缴费".equals(accHisRecord.getType()) && ("0".equals(accHisRecord.getBalance()) || "0.00".equals(accHisRecord.getBalance()))) {
            groupViewHolder.balance.setText(NumberUtils.doubleFormat2(null));
        } else {
            groupViewHolder.balance.setText(NumberUtils.doubleFormat2(accHisRecord.getBalance()));
        }
        // Set on every bind so a reused row never keeps a hidden arrow.
        groupViewHolder.arrow.setVisibility(View.VISIBLE);
        return convertView;
    }

    /**
     * Ids are positions, so after refreshListData the same id can belong to a different record;
     * reporting unstable ids keeps the list from relying on them.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ChildViewHolder {
        TextView tvRemark;
    }

    class GroupViewHolder {
        TextView date;
        TextView amount;
        TextView type;
        TextView balance;
        public ImageView arrow;
        public LinearLayout gerenmoneyLayout;
    }
}
