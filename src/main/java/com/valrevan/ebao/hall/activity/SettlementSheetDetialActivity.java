/*
 * Displays one settlement record, chosen on the list screen, across nine labelled text fields.
 * onCreate binds the TextViews, then initData reads the record that SettlementSheetActivity stored
 * with SpUtils.setJSDItem and copies one of its values into each field.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.model.SettlementsheetEntity;
import com.valrevan.ebao.util.SpUtils;

public class SettlementSheetDetialActivity extends BaseActivity {
    @BindView(R.id.mTvTiime)
    TextView mTvTiime;
    @BindView(R.id.mTvHostialName)
    TextView mTvHostialName;
    @BindView(R.id.mTvAllCost)
    TextView mTvAllCost;
    @BindView(R.id.mTvThisTimeCost)
    TextView mTvThisTimeCost;
    @BindView(R.id.mTvCostBySelf)
    TextView mTvCostBySelf;
    @BindView(R.id.mTvCostMyAccount)
    TextView mTvCostMyAccount;
    @BindView(R.id.mTvCostOverall)
    TextView mTvCostOverall;
    @BindView(R.id.tv_basic_detail_ljjfys)
    TextView tvBasicDetailLjjfys;
    @BindView(R.id.tv_basic_detail_jbjg)
    TextView tvBasicDetailJbjg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_detial);
        ButterKnife.bind(this);
        initData();
    }

    //初始化数据
    private void initData() {
        tvTitle.setText("结算单解读");
        SettlementsheetEntity.MediCleaInfoListBean item = SpUtils.getJSDItem();
        // When nothing is stored, every field keeps the text its layout defines.
        if (item != null) {
            mTvTiime.setText(item.getJbrq());
            mTvHostialName.setText(item.getYljg());
            mTvAllCost.setText(item.getFyze());
            mTvThisTimeCost.setText(item.getBcqfx());
            mTvCostBySelf.setText(item.getZfje());
            mTvCostMyAccount.setText(item.getGrzhzf());
            mTvCostOverall.setText(item.getYbtczfje());
            tvBasicDetailLjjfys.setText(item.getGwybzzf());
            tvBasicDetailJbjg.setText(item.getJrgwyje());
        }
    }
}
