/*
 * Shows the user's unemployment insurance benefit records in a list. onCreate binds the views with
 * ButterKnife, attaches a LoseJobAdapter to the RecyclerView and sends one query keyed by the
 * user's MiId. finishCallBack either adds the returned records or shows an empty view. A tip
 * banner at the top can be closed with its button.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.social.QueryRequests;
import cn.valrevan.app.social.SocialQueryApi;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.bean.LoseJobBean;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.hall.adapter.LoseJobAdapter;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.ToastUtils;

import java.util.List;

public class LoseJobQueryActivity extends BaseActivity {


    @BindView(R.id.rl_tips)
    RelativeLayout rlTips;
    @BindView(R.id.rv_lose_job)
    RecyclerView rvLoseJob;
    @BindView(R.id.ib_lose_job)
    ImageButton ibLoseJob;
    private LoseJobAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lose_job_query);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        initTopbar();
        initData();
    }

    private void initData() {
        tvTitle.setText(R.string.hall_other_lose);
        mAdapter = new LoseJobAdapter(R.layout.lose_job_item);
        rvLoseJob.setLayoutManager(new LinearLayoutManager(this));
        rvLoseJob.setAdapter(mAdapter);
        // The second request argument is passed as an empty string.
        RequestParams params = QueryRequests.buildPersonalAccountRequest(UserHelper.getInstance().getUserDTO().getMiId(), "");
        SocialQueryApi api = SocialQueryApi.getInstance();
        api.setCallback(this);
        api.loseJob(params);
    }

    @Override
    public void finishCallBack(String action, String respCode, Object result, String... orther_msg) {
        // Only the "losejob" action is handled; callbacks for any other action are ignored.
        if (action.equals("losejob")) {
            if (respCode.equals("0")) {
                LoseJobBean loseJobBean = (LoseJobBean) result;
                List<LoseJobBean.UnemInfoListBean> list = loseJobBean.getUnemInfoList();
                // A successful response with no records shows the empty layout instead of rows.
                if (list.size() == 0) {
                    mAdapter.setEmptyView(View.inflate(this, R.layout.empty_view, null));
                } else {
                    // addData appends, so any rows already in the adapter stay and the new records
                    // follow them.
                    mAdapter.addData(list);
                }
            } else {
                // On failure the user sees both the empty layout and a toast.
                mAdapter.setEmptyView(View.inflate(this, R.layout.empty_view, null));
                ToastUtils.makeText(this, "失业保险待遇查询失败");
            }
        }
    }

    @OnClick(R.id.ib_lose_job)
    public void onViewClicked() {
        // GONE removes the banner from layout, so the list takes over its space.
        rlTips.setVisibility(View.GONE);
    }
}
