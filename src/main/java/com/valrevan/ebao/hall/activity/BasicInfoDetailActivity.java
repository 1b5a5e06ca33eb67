/*
 * Shows one insurance enrollment record as read-only text. onCreate sets the layout and binds the
 * eight TextViews through ButterKnife. initData then copies string extras from the launching
 * Intent into them.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;

public class BasicInfoDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_basic_detail_cbxz)
    TextView tvBasicDetailCbxz;
    @BindView(R.id.tv_basic_detail_dwmc)
    TextView tvBasicDetailDwmc;
    @BindView(R.id.tv_basic_detail_dwlx)
    TextView tvBasicDetailDwlx;
    @BindView(R.id.tv_basic_detail_jfjs)
    TextView tvBasicDetailJfjs;
    @BindView(R.id.tv_basic_detail_zhyc)
    TextView tvBasicDetailZhyc;
    @BindView(R.id.tv_basic_detail_ljjfys)
    TextView tvBasicDetailLjjfys;
    @BindView(R.id.tv_basic_detail_jbjg)
    TextView tvBasicDetailJbjg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_info_detail);
        // Binding must come after setContentView because the views are looked up in that content,
        // and initData relies on the bound fields.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvTitle.setText("参保信息");

        // A missing extra gives null, which the TextView shows as empty. Key names do not always
        // match field names: "qylx" fills the dwlx view and "ljjf" fills the ljjfys view.
        tvBasicDetailCbxz.setText(getIntent().getStringExtra("cbxz"));
        tvBasicDetailDwmc.setText(getIntent().getStringExtra("dwmc"));
        tvBasicDetailDwlx.setText(getIntent().getStringExtra("qylx"));
        tvBasicDetailJfjs.setText(getIntent().getStringExtra("jfjs"));
        tvBasicDetailZhyc.setText(getIntent().getStringExtra("zhyc"));
        tvBasicDetailLjjfys.setText(getIntent().getStringExtra("ljjf"));
        tvBasicDetailJbjg.setText(getIntent().getStringExtra("jbjg"));
    }
}
