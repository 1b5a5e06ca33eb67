/*
 * Binds one month of payment states to a row: the year-month text plus one status icon for each of
 * five insurance types, each icon chosen by getPayImage. The five target views receive images, so
 * they must be image views despite their tv_ ids.
 */
package com.valrevan.ebao.hall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.model.TotalSIPaymentQueryEntity;

public class TotalSIPaymentQueryAdapter extends BaseQuickAdapter<TotalSIPaymentQueryEntity.SocialInsuStateInfoListBean, BaseViewHolder> {


    public TotalSIPaymentQueryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TotalSIPaymentQueryEntity.SocialInsuStateInfoListBean item) {
        helper.setText(R.id.tv_date, item.getYearMonth());
        helper.setImageResource(R.id.tv_provide_age, getPayImage(item.getRetirInsuInfoDetailState()))//养老保险
                .setImageResource(R.id.tv_provide_medicine, getPayImage(item.getMediInsuInfoDetailState()))//医疗保险
                .setImageResource(R.id.tv_provide_fertility, getPayImage(item.getChildInsuInfoDetailState()))//生育保险
                .setImageResource(R.id.tv_provide_unemployment, getPayImage(item.getUnemInsuInfoDetailState()))//失业保险
                .setImageResource(R.id.tv_provide_injury, getPayImage(item.getWorkRelatedInsuInfoDetailState()));//工伤保险

    }

    /**
     * State "1" gives the paid icon and "2" the unpaid icon; "3", null and any other value all
     * give the nothing icon, because the default already holds it. Example: "4" shows the same
     * icon as "3".
     */
    private int getPayImage(String state) {
        /**
         * 1已交   2未交  3不保了
         */
        int img = R.drawable.social_icon_nothing;
        if ("1".equals(state)) {
            img = R.drawable.social_icon_pay;
        } else if ("2".equals(state)) {
            img = R.drawable.social_icon_unpaid;
        } else if ("3".equals(state)) {
            img = R.drawable.social_icon_nothing;
        }
        return img;
    }
}
