/*
 * Menu screen for social security card progress queries. Each of two options opens
 * ProgressQueryActivity, passing a JUMP_FLAG extra that tells it which progress query was chosen.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;

/**
 * 社保卡进度查询Activity
 */

public class CardProgressActivity extends BaseActivity {

    public static final String NEW_CARD_PROGRESS = "new_card";

    public static final String BBK_PROGRESS = "bbk_card";
    
    /**
     * Intent extra key under which onViewClicked stores either NEW_CARD_PROGRESS or BBK_PROGRESS.
     */
    public static final String JUMP_FLAG = "jump_flag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_progress);
        ButterKnife.bind(this);
        setTitle("社保卡进度查询");
    }

    @OnClick({R.id.tv_progress_new, R.id.tv_progress_bbk})
    public void onViewClicked(View view) {
        // Only the two ids bound in @OnClick are handled, and any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_progress_new:
                startActivity(new Intent(this, ProgressQueryActivity.class).putExtra(JUMP_FLAG, NEW_CARD_PROGRESS));
                break;
            case R.id.tv_progress_bbk:
                startActivity(new Intent(this, ProgressQueryActivity.class).putExtra(JUMP_FLAG, BBK_PROGRESS));
                break;
        }
    }
}
