/*
 * Menu screen whose three buttons each open MicatListActivity, differing only in the INTENT_FLAG
 * extra: drug, diagnosis or material list. ButterKnife.bind routes clicks on those buttons to
 * onViewClicked, so it must come after setContentView, once the buttons exist.
 */
package com.valrevan.ebao.convenient.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;

/**
 * 医保三目
 */
public class YBSMActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ybsm);
        ButterKnife.bind(this);
        setTitle("医保三目");
    }

    @OnClick({R.id.ib_ybsm_ypml, R.id.ib_ybsm_zlml, R.id.ib_ybsm_clml})
    public void onViewClicked(View view) {
        // Only the three bound ids lead here, so each call sets exactly one flag before starting
        // the list screen.
        Intent intent = new Intent(this, MicatListActivity.class);
        switch (view.getId()) {
            case R.id.ib_ybsm_ypml:
                intent.putExtra(MicatListActivity.INTENT_FLAG, MicatListActivity.INTENT_DRUGS);
                break;
            case R.id.ib_ybsm_zlml:
                intent.putExtra(MicatListActivity.INTENT_FLAG, MicatListActivity.INTENT_DIAGNOSIS);
                break;
            case R.id.ib_ybsm_clml:
                intent.putExtra(MicatListActivity.INTENT_FLAG, MicatListActivity.INTENT_MATERIAL);
                break;
        }
        startActivity(intent);
    }
}
