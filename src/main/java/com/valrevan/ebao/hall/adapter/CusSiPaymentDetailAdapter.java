/*
 * Backs an expandable list of social-insurance contribution lines, one group per CollDetail
 * supplied through setData. Each group row shows the category and three amounts, each drawn by
 * setViewData as either a number or a status icon, and the middle columns depend on whether the
 * user is a worker. A group has a single child, showing the collecting org and county, only when
 * its coll_info stat is "1". getChildrenCount and getGroupView test that same flag, so the arrow
 * is visible exactly for groups that can expand.
 */
package com.valrevan.ebao.hall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.NumberUtils;
import com.valrevan.ebao.util.StringUtils;
import com.valrevan.ebao123.std.pay.dto.SocInsDetDTO;

import java.util.ArrayList;
import java.util.List;

public class CusSiPaymentDetailAdapter extends BaseExpandableListAdapter {

    /**
     * Owned by the adapter: setData clears it and copies the caller's rows in, so the list passed
     * in is not kept.
     */
    private ArrayList<SocInsDetDTO.CollDetail> mData = new ArrayList<SocInsDetDTO.CollDetail>();
    private Context mContext;
    private LayoutInflater mInflater;


    public CusSiPaymentDetailAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }




    /**
     * The list must be non-null because it goes straight to addAll; an empty list leaves no
     * groups.
     */
    public void setData(List<SocInsDetDTO.CollDetail> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }
    private String STATU_FLAG_PAY = "1";
    private String STATU_FLAG_NOPAY = "2";
    private String STATU_FLAG_NOTIINSURED = "3";

    /**
     * Chooses per cell between text and a right-side drawable: a non-empty value is shown as a
     * formatted amount with no icon, except the literal "-1.0", which shows the paid icon and no
     * text. An empty or null value falls back to the row status, where "1", "2" and "3" pick the
     * paid, unpaid and not-insured icons. For example, value "" with status "2" gives an empty
     * cell with the unpaid icon.
     */
    private void setViewData(TextView view,String value,String coll_stat){
        view.setText("");
        if (!TextUtils.isEmpty(value)) {
            if (value.equals("-1.0")) {
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(
                        R.drawable.social_icon_pay), null);
            } else {
                view.setText(NumberUtils.doubleFormat2(value));
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            // For an empty value whose status is not "1", "2" or "3", the text is cleared but the
            // view's existing drawable is left as it was.
            if(STATU_FLAG_PAY.equals(coll_stat)) {
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(
                        R.drawable.social_icon_pay), null);
            }else if(STATU_FLAG_NOPAY.equals(coll_stat)) {
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(
                        R.drawable.social_icon_unpaid), null);
            }else if(STATU_FLAG_NOTIINSURED.equals(coll_stat)) {
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(
                        R.drawable.social_icon_nothing), null);
            }
        }
    }
    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Expects every detail to have a coll_info with a non-null stat; "1" gives the single
        // child, and any other value leaves the group with no children.
        return mData.get(groupPosition).getColl_info().getStat().equals("1")?1:0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the position itself rather than the CollDetail.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).getColl_info();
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
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHodler hodler = null;
        if (null == convertView) {
            hodler = new ViewHodler();
            convertView = mInflater.inflate(R.layout.item_sipayment_detail_parent, null);
            hodler.mSiType = (TextView) convertView.findViewById(R.id.si_type);
            hodler.mBaseLine = (TextView) convertView.findViewById(R.id.si_base_line);
            hodler.mUnitPay = (TextView) convertView.findViewById(R.id.si_unity);
            hodler.mPersonPay = (TextView) convertView.findViewById(R.id.si_person);
            hodler.imgArrow = (ImageView) convertView.findViewById(R.id.img_arrow);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        SocInsDetDTO.CollDetail bean = mData.get(groupPosition);
        String collstat = bean.getColl_stat();
        hodler.mSiType.setText(StringUtils.replaceDefaultString(bean.getSi_cat()));
        setViewData(hodler.mPersonPay, bean.getSelf_coll(),collstat);
        // Workers see the contribution base and the org contribution; other users see the coll_lvl
        // text in the base column and the grv_coll amount in the unit column.
        if (UserHelper.getInstance().isWorker()) {
            setViewData(hodler.mBaseLine, bean.getColl_base(),collstat);
            setViewData(hodler.mUnitPay, bean.getOrg_coll(),collstat);
        }else {
            hodler.mBaseLine.setText(
                    StringUtils.replaceDefaultString(bean.getColl_lvl()));
            setViewData(hodler.mUnitPay, bean.getGrv_coll(),collstat);
        }
        // The same flag drives getChildrenCount, and INVISIBLE rather than GONE keeps the arrow's
        // space in the row layout.
        if ("1".equals(bean.getColl_info().getStat())) {
            if (isExpanded) {
                hodler.imgArrow.setImageResource(R.drawable.health_icon_arrow_unfold);
            } else {
                hodler.imgArrow.setImageResource(R.drawable.health_icon_arrow_packup);
            }
            hodler.imgArrow.setVisibility(View.VISIBLE);
        }else {
            hodler.imgArrow.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows reuse the ViewHodler class but only fill tvSiOrgName and tvCounty from the
        // group's coll_info.
        ViewHodler hodler =null;
        if (null == convertView) {
            hodler = new ViewHodler();
            convertView = mInflater.inflate(R.layout.item_sipayment_detail_child, null);
            hodler.tvSiOrgName = (TextView) convertView.findViewById(R.id.tv_si_org_name);
            hodler.tvCounty = (TextView) convertView.findViewById(R.id.tv_county);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        // Org name and county are set exactly as received, without the replaceDefaultString step
        // applied to the group fields.
        hodler.tvSiOrgName.setText(mData.get(groupPosition).getColl_info().getSi_org_name());
        hodler.tvCounty.setText(mData.get(groupPosition).getColl_info().getCounty());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    class ViewHodler {
        TextView mSiType;
        TextView mBaseLine;
        TextView mUnitPay;
        TextView mPersonPay;
        LinearLayout mDownDetail;
        ImageView mDownTag;
        ImageView imgArrow;
        TextView tvSiOrgName;
        TextView tvCounty;
    }
}
