/*
 * Shows the user's social insurance payment records for a chosen year. onCreate sends the first
 * query with an empty year string. The title bar's right button opens a YearsPicker, and each pick
 * calls onYearsSelected to query again. Each successful reply replaces the list. Tapping a row
 * opens TotalSIPaymentDetailActivity with that row's yearMonth as "MONTH".
 */
package com.valrevan.ebao.hall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.social.QueryRequests;
import cn.valrevan.app.social.SocialQueryApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.hall.adapter.TotalSIPaymentQueryAdapter;
import com.valrevan.ebao.model.TotalSIPaymentQueryEntity;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.Config;
import com.valrevan.ebao.util.ToastUtils;
import com.valrevan.ebao.view.YearsPicker;

import java.util.ArrayList;
import java.util.List;

public class TotalSIPaymentQueryActivity extends BaseActivity implements View.OnClickListener, YearsPicker.OnYearsSelectedListener {
    private TotalSIPaymentQueryAdapter adapter;
    private Context mContext;
    private YearsPicker picker;
    private String curYear;
    /**
     * Replaced, not appended, by each successful reply. Row clicks index into it, so it must stay
     * the same list that the adapter was given.
     */
    private List<TotalSIPaymentQueryEntity.SocialInsuStateInfoListBean> socialInsuStateInfoListBeen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sipayment_query);
        initView();
        // Starts the first query before any year has been picked, with an empty year string.
        onYearsSelected("");
    }

    private void initView() {
        mContext = TotalSIPaymentQueryActivity.this;
        tvTitle.setText(R.string.index_social_security_payment);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.titlebar_icon_date);
        btnRight.setOnClickListener(this);
        // Created up front; onClick creates it again only if the field is null.
        picker = new YearsPicker(this, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.payment_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TotalSIPaymentQueryAdapter(R.layout.item_activity_search_payment);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position matches this list because setNewData received the same list object.
                TotalSIPaymentQueryEntity.SocialInsuStateInfoListBean item = socialInsuStateInfoListBeen.get(position);
                Intent intent = new Intent(mContext, TotalSIPaymentDetailActivity.class);
                intent.putExtra("MONTH", item.getYearMonth());
                startActivity(intent);
            }
        });
    }

    @Override
    public void finishCallBack(String methodName, String errorType, Object data, String... returnParams) {
        if ("0".equals(errorType)) {
            TotalSIPaymentQueryEntity totailSIPaymentQueryBean = (TotalSIPaymentQueryEntity) data;
            // Replaces the reference, so item clicks read the newest year's rows.
            socialInsuStateInfoListBeen = totailSIPaymentQueryBean.getSocialInsuStateInfoList();
            // An empty result also replaces the rows, so the empty view shows instead of the last year's.
            if (socialInsuStateInfoListBeen.size() == 0) {
                adapter.setEmptyView(R.layout.empty_view);
            }
            adapter.setNewData(socialInsuStateInfoListBeen);
        } else {
            // Any error type other than "0", including no network, only shows a toast and leaves
            // the previous rows on screen.
            ToastUtils.makeText(this, "社保缴费查询失败");
        }
    }

    @Override
    public void onYearsSelected(String year) {
        curYear = year;
        // Passes "0" and Config.PAGE_COUNT_ALL as the paging arguments; this screen never asks for
        // a further page.
        RequestParams requestParams = QueryRequests.buildYearRecordsRequest(UserHelper.getInstance().getUserDTO().getMiId(), curYear, "0", Config.PAGE_COUNT_ALL);
        SocialQueryApi socialQueryApi = SocialQueryApi.getInstance();
        // SocialQueryApi is a shared instance, so the callback is set again before every send to
        // route the reply here.
        socialQueryApi.setCallback(this);
        socialQueryApi.getSiStateList(requestParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftBtn:
                // Closes the picker popup before finishing so that it does not outlive the
                // activity.
                picker.dismissPopupWindow();
                this.finish();
                break;
            case R.id.rightBtn:
                if (picker == null) {
                    picker = new YearsPicker(this, this);
                }
                picker.showPopupWindow(v);
                break;
            case R.id.empty:
                // Repeats the query for the last chosen year, then falls through to default, which
                // only breaks.
                onYearsSelected(curYear);
            default:
                break;
        }
    }
}
