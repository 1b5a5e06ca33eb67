/*
 * Binds each insurance entry to a card showing its type as the title and its enrolment and payment
 * status, each prefixed with a fixed Chinese label; the layout must contain all three text ids.
 */
package com.valrevan.ebao.hall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.model.TotalBasicInfoBean;

public class TotalBasicAdapter extends BaseQuickAdapter<TotalBasicInfoBean.DartInsuInfoListBean,BaseViewHolder> {


    public TotalBasicAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TotalBasicInfoBean.DartInsuInfoListBean item) {
        helper.setText(R.id.tv_basic_item_title, item.getXzlx())
                .setText(R.id.tv_basic_item_join_status,"参保状态："+item.getCbzt())
                .setText(R.id.tv_basic_item_pay_status,"缴费状态："+item.getJfzt());
    }
}
