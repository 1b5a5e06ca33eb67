/*
 * Shows first-run guide pages in a ViewPager and leads to the home screen. The pages are image
 * views followed by an inflated last page. The button on that last page, like the skip button,
 * records the first-run flag, opens HomeActivity and pops this activity.
 */
package com.valrevan.ebao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.index.adapter.GuideAdapter;
import com.valrevan.ebao.support.ActivityHelper;
import com.valrevan.ebao.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp_guide)
    ViewPager vpGuide;

    private int[] mViewsId = new int[] { R.mipmap.guide_first,
            R.mipmap.guide_second };
    private List<View> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Binding must come before initData, which uses vpGuide.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Stops one short of the end: with the two ids, only guide_first becomes an ImageView, and
        // the inflated layout forms the second page.
        for (int i=0;i<mViewsId.length-1;i++){
            ImageView iv = new ImageView(this);
            iv.setBackgroundResource(mViewsId[i]);
            mList.add(iv);
        }
        View last = LayoutInflater.from(this).inflate(R.layout.activity_guide_last,null);
        View gotoHome = ButterKnife.findById(last, R.id.guide_into_home);
        gotoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoHome();
            }
        });
        mList.add(last);
        // The adapter receives the finished list, so every page must be added before this call.
        vpGuide.setAdapter(new GuideAdapter(mList));
    }

    private void intoHome() {
        SpUtils.setFirstFlg(true);
        startActivity(new Intent(this,HomeActivity.class));
        ActivityHelper.getInstance().popActivity();
    }


    @OnClick(R.id.btn_guide_jump)
    public void onViewClicked() {
        intoHome();
    }
}
