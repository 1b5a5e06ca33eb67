/*
 * Shows drugstores as rows in a list view, each row inflated from item_side_service with a
 * ViewHolder cached as the row's tag. setData swaps the list and rebinds. getView fills in the
 * name, address, phone, self-pay badge and distance, then attaches two click areas. One dials the
 * store's phone and the other opens MapDetailActivity with the store object. The listeners are
 * created fresh on every bind, so a recycled row always acts on the item it currently shows.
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
import com.valrevan.ebao123.std.organization.dto.DrugstoreDTO;

import java.util.ArrayList;
import java.util.List;

public class FindPharmacyAdatper extends BaseAdapter {
    private Context context;
    /**
     * Empty by default so getCount is 0 until a list is given; a passed list is stored by
     * reference.
     */
    private List<DrugstoreDTO> pharmacies = new ArrayList<>();

    public FindPharmacyAdatper(Context context) {
        this.context = context;
    }

    public FindPharmacyAdatper(Context context, List<DrugstoreDTO> list) {
        this.context = context;
        this.pharmacies = list;
    }

    public void setData(List<DrugstoreDTO> list) {
        this.pharmacies = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pharmacies.size();
    }

    @Override
    public DrugstoreDTO getItem(int position) {
        return pharmacies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The row is inflated and its views are looked up only when there is no recycled view;
        // otherwise the holder comes back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_side_service, null);
            holder = new ViewHolder();
            holder.mPharmacyName = (TextView) convertView
                    .findViewById(R.id.tv_item_name);
            holder.mPharmacyPhone = (TextView) convertView
                    .findViewById(R.id.tv_item_tel);
            holder.mPharmacyAddress = (TextView) convertView
                    .findViewById(R.id.tv_item_addr);
            holder.mPharmacyDistance = (TextView) convertView
                    .findViewById(R.id.tv_item_distance);
            holder.mLayoutSelfpay = (LinearLayout) convertView
                    .findViewById(R.id.layout_selfpay);
            holder.mPharmacyIsSelfpay = (TextView) convertView
                    .findViewById(R.id.tv_item_selfpay);
            holder.mLinearCall = (LinearLayout) convertView
                    .findViewById(R.id.layout_call);
            holder.mLinearGo = (LinearLayout) convertView
                    .findViewById(R.id.layout_goto);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the anonymous click listeners below can capture the item for this
        // position.
        final DrugstoreDTO mPharmacy = getItem(position);
        double distance = 0.0;

        holder.mPharmacyName.setText(mPharmacy.getDrugstore_name());
        holder.mPharmacyAddress.setText("地址 : " + mPharmacy.getAddr());
        // Visibility is toggled on the enclosing layout, not only the text, so the whole badge
        // disappears for stores that are not self-pay.
        if ("true".equals(mPharmacy.getIs_selfpay())) {
            holder.mPharmacyIsSelfpay.setText("非医保");
            holder.mLayoutSelfpay.setVisibility(View.VISIBLE);
        } else {
            holder.mLayoutSelfpay.setVisibility(View.GONE);
        }
        // The phone line is hidden when phone1 is null or empty, and is shown again otherwise
        // because the row may be recycled.
        if (TextUtils.isEmpty(mPharmacy.getPhone1())) {
            holder.mPharmacyPhone.setVisibility(View.GONE);
        } else {
            holder.mPharmacyPhone.setVisibility(View.VISIBLE);
            holder.mPharmacyPhone.setText("电话 : " + mPharmacy.getPhone1());
        }

        // A missing or non-numeric distance leaves 0.0, which hides the label.
        try {
            distance = Double.parseDouble(mPharmacy.getDistance());
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.mPharmacyDistance.setVisibility(View.VISIBLE);
        // Truncation decides each case: 0.4 hides the label, 999.9 shows "999m", and exactly 20000
        // is not above 20000, so it goes to the kilometre branch with 20.0 passed to
        // keepOneDecimal.
        if ((int) distance == 0) {
            holder.mPharmacyDistance.setVisibility(View.INVISIBLE);
        } else if (distance < 1000) {
            holder.mPharmacyDistance.setText((int) distance + "m");
        } else if (distance > 20000) {
            holder.mPharmacyDistance.setText(">20.0km");
        } else {
            holder.mPharmacyDistance.setText(DigitalUtil.keepOneDecimal(distance/1000) + "km");
        }
        // The phone is read again at click time; when it is empty a toast appears instead of a
        // dial request.
        holder.mLinearCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mPharmacy.getPhone1();
                if (!TextUtils.isEmpty(phone)) {
                    call(phone);
                } else {
                    ToastUtils.makeText(context, "暂无电话");
                }
            }
        });
        // Setting a new listener replaces the one left by the row's previous item.
        holder.mLinearGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map screen needs a position, so the item is only passed on when a latitude
                // and a longitude are present. The DTO goes in as an extra, so it must stay
                // Serializable or Parcelable.
                if (mPharmacy == null || TextUtils.isEmpty(mPharmacy.getLatitude()) || TextUtils.isEmpty(mPharmacy.getLongitude())) {
                    ToastUtils.makeText(context, "暂不能定位");
                    return;
                }
                Intent intent = new Intent(context, MapDetailActivity.class);
                intent.putExtra("dto", mPharmacy);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views, looked up once per inflated row.
     */
    class ViewHolder {
        TextView mPharmacyName;

        // 类型评价等级
        TextView mPharmacyLevel;

        TextView mPharmacyType;

        TextView mPharmacyPhone;

        TextView mPharmacyAddress;

        TextView mPharmacyDistance;

        TextView mPharmacyIsSelfpay;

        LinearLayout mLinearCall;

        LinearLayout mLinearGo;

        LinearLayout mLayoutSelfpay;
    }

    /**
     * Hands the number to UIUtils.sendActionDial with the adapter's context.
     */
    private void call(String phone) {
        UIUtils.sendActionDial(context, phone);
    }
}
