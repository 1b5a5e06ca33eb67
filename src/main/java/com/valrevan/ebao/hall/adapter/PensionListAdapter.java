/*
 * Binds each pension payment detail to a row, showing its period number and its monthly amount
 * kept to two decimals; the row layout comes from the constructor and must contain tv_year and
 * tv_amount.
 */
package com.valrevan.ebao.hall.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrevan.ebao.bean.OldPensionQueryBean;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.util.DigitalUtil;

public class PensionListAdapter extends BaseQuickAdapter<OldPensionQueryBean.PensPayInfoDetailListBean,BaseViewHolder> {
    public PensionListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OldPensionQueryBean.PensPayInfoDetailListBean item) {
        helper.setText(R.id.tv_year,item.getZfqh())//缴费期号
                .setText(R.id.tv_amount, DigitalUtil.keepTwoDecimal(item.getDyje()));//单月金额
    }
}
