/*
 * Lists the line items of a medical cost detail as rows built from item_cost_detail, showing the
 * item name, copay type, count with sale unit, and the amount with two decimals. A row's select
 * area is enabled only when the item has a document id. A click on it opens SiDicHtmlActivity with
 * that id and sharing turned off. The list comes in through the constructor and is used as given.
 */
package com.valrevan.ebao.convenient.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.util.DigitalUtil;
import com.valrevan.ebao123.std.clmana.dto.ClmDtlDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 医疗费用详情的AD
 */
public class MedicineCostAdapter extends BaseAdapter {
    private String flag;

    public void setFlag(String flag) {
        this.flag = flag;
    }
    /**
     * The constructor replaces this default with the caller's list, so only a non-null list can be
     * passed without a failure in getCount.
     */
    private List<ClmDtlDTO.ClmDetail> mList=new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    public MedicineCostAdapter(Context context,List<ClmDtlDTO.ClmDetail> list) {
        this.mContext = context;
        this.mList=list;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The item is fetched before the view is prepared because the enable state and labels both
        // depend on it.
        final ClmDtlDTO.ClmDetail itemDetail = mList.get(position);

        ViewHolder holder = null;

        if (view == null) {
            view = mInflater.inflate(R.layout.item_cost_detail, null);
            holder = new ViewHolder();
            holder.cost_medicine_name = (TextView) view
                    .findViewById(R.id.cost_medicine_name);
            holder.tex_medicine_type = (TextView) view
                    .findViewById(R.id.tex_medicine_type);
            holder.tex_box_num= (TextView) view
                    .findViewById(R.id.tex_box_num);
            holder.cost_medicine_money = (TextView) view
                    .findViewById(R.id.cost_medicine_money);
            holder.img_cost_select = (ImageView) view
                    .findViewById(R.id.img_cost_select);
            holder.img_cost_select_lay = (LinearLayout) view
                    .findViewById(R.id.img_cost_select_lay);


            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // 有文档ID时才可点击查看药品详情
        if(!TextUtils.isEmpty(itemDetail.getDoc_id())){
            // Both the icon and its layout are switched together so the visual state matches
            // whether the layout will respond.
            holder.img_cost_select.setEnabled(true);
            holder.img_cost_select_lay.setEnabled(true);
        }else {
            holder.img_cost_select.setEnabled(false);
            holder.img_cost_select_lay.setEnabled(false);
        }

        // The sum is formatted by keepTwoDecimal and then given the yuan suffix.
        holder.cost_medicine_money.setText(DigitalUtil.keepTwoDecimal(itemDetail.getSum_money())+"元");
        holder.cost_medicine_name.setText(itemDetail.getItem_name());
        holder.tex_medicine_type.setText(itemDetail.getCopay_type());
        // The count and the unit are joined with no separator, so a count of 2 and a unit of "box"
        // show "2box".
        holder.tex_box_num.setText(itemDetail.getCnt()+itemDetail.getSale_unit());


        // A disabled layout does not fire its click listener, so this runs only for items whose
        // doc id is non-empty; the id is read from the list at click time through the captured
        // position.
        holder.img_cost_select_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //药品详情页面
                Intent intentHtml = new Intent(mContext, SiDicHtmlActivity.class);
                intentHtml.putExtra("docId", mList.get(position).getDoc_id());
                // Passes false for isShare along with the document id.
                intentHtml.putExtra("isShare",false);
                mContext.startActivity(intentHtml);
            }
        });

        return view;
    }

    /**
     * Caches the row's child views so binding skips findViewById.
     */
    class ViewHolder {

        private TextView cost_medicine_name;

        private TextView tex_medicine_type;

        private TextView tex_box_num;

        private TextView cost_medicine_money;

        private ImageView img_cost_select;

        private LinearLayout img_cost_select_lay;

    }


}
