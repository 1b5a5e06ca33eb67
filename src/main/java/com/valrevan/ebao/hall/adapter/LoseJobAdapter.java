/*
 * Binds each unemployment record to one list row through BaseQuickAdapter, using the layout id
 * passed to the constructor. convert copies the record's getter values into fixed view ids in that
 * layout.
 */
package com.valrevan.ebao.hall.adapter;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrevan.ebao.bean.LoseJobBean;
import com.valrevan.ebao.guizhou.R;

/**
 * 失业保险数据,adapter
 */
public class LoseJobAdapter extends BaseQuickAdapter<LoseJobBean.UnemInfoListBean, BaseViewHolder> {

    public LoseJobAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoseJobBean.UnemInfoListBean item) {

        // The third field is blank when getAjc100 is empty. Otherwise it is getAjc100 followed
        // directly by getAjc106 with no separator, so "A" and "B" display as "AB".
        helper.setText(R.id.lose_job_item_ssq, item.getAae002())
                .setText(R.id.lose_job_item_jsydjzhm, item.getAac021())
                .setText(R.id.lose_job_item_syjlqsjd, TextUtils.isEmpty(item.getAjc100()) ? "" : item.getAjc100() + item.getAjc106())
                .setText(R.id.lose_job_item_sykxsdyys, item.getAjc099())
                .setText(R.id.lose_job_item_ffyhzh, item.getAab027())
                .setText(R.id.lose_job_item_syqdwmc, item.getAab004())
                .setText(R.id.lose_job_item_ffzt, item.getAja015());
    }
}
