/*
 * Binds each medical settlement entry to a row with its visit month, institution name and cost
 * label, and shows the row's arrow only when the cost field has text.
 */
package com.valrevan.ebao.hall.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.model.SettlementsheetEntity;

/**
 * 功能：医保结算单结果列表的adapter
 */

public class SettlementSheetAdapter extends BaseQuickAdapter<SettlementsheetEntity.MediCleaInfoListBean, BaseViewHolder> {

    public SettlementSheetAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettlementsheetEntity.MediCleaInfoListBean item) {
        ImageView  iv = helper.getView(R.id.iv_item_sheet_arrow);
        // Both branches set visibility because rows are recycled; a null or empty cost hides the
        // arrow, yet the cost label is still written.
        if (TextUtils.isEmpty(item.getGrzhzf())){
            iv.setVisibility(View.GONE);
        }else {
            iv.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.mTvTime, item.getJbrq())//就医年月
                .setText(R.id.mTvName, item.getYljg())//医疗机构名称
                .setText(R.id.mTvCost, "花费金额:" + item.getGrzhzf());//合计费用;
    }
}
