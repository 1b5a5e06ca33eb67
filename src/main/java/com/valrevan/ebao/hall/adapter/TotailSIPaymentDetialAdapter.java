/*
 * Binds each insurance type's payment details to a row: type name, employer name, contribution
 * base and employer contribution, plus three more amounts. An extra section is then shown only for
 * pension or medical types.
 */
package com.valrevan.ebao.hall.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.model.TotalSIPaymentDetialEntity;

public class TotailSIPaymentDetialAdapter extends BaseQuickAdapter<TotalSIPaymentDetialEntity.InsuInfoListBean, BaseViewHolder> {


    public TotailSIPaymentDetialAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TotalSIPaymentDetialEntity.InsuInfoListBean item) {
        String xzmc = item.getXzmc();
        helper.setText(R.id.xzmc, xzmc)//险种名称
                .setText(R.id.dwmc, item.getDwmc())//单位名称
                .setText(R.id.jfjs, item.getJfjs())//缴费基数
                .setText(R.id.dwjf, item.getDwjf())//单位缴费
                .setText(R.id.dwhzh, item.getDwhzh())
                .setText(R.id.dwhtc, item.getDwhtc())
                .setText(R.id.grhzh, item.getGrhzh());
        // A name containing either word shows mLinearlayout and any other name hides it; a null
        // name skips both branches, leaving the section as the recycled row had it.
        if (xzmc != null) {
            if (xzmc.contains("养老")) {
                helper.getView(R.id.mLinearlayout).setVisibility(View.VISIBLE);
            } else if (xzmc.contains("医疗")) {
                helper.getView(R.id.mLinearlayout).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.mLinearlayout).setVisibility(View.GONE);
            }
        }


    }
}
