/*
 * Lists the insurance contribution details for one month, taken from the "MONTH" extra. onCreate
 * binds the views, sets up the list and then sends the month query for the user's miId. A
 * successful reply appends the returned insurance info rows to the list and hands them to the
 * adapter.
 */
package com.valrevan.ebao.hall.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.social.QueryRequests;
import cn.valrevan.app.social.SocialQueryApi;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.hall.adapter.TotailSIPaymentDetialAdapter;
import com.valrevan.ebao.model.TotalSIPaymentDetialEntity;
import com.valrevan.ebao.support.UserHelper;

import java.util.ArrayList;
import java.util.List;

public class TotalSIPaymentDetailActivity extends BaseActivity {
    @BindView(R.id.nsl_si_payment_detail)
    RecyclerView nslSiPaymentDetail;
    private TotailSIPaymentDetialAdapter adapter;
    /**
     * Collects the rows received so far; finishCallBack adds each successful reply to it.
     */
    private List<TotalSIPaymentDetialEntity.InsuInfoListBean> insuInfoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sipayment_detail);
        // Must run after setContentView and before initView, because initView uses
        // nslSiPaymentDetail.
        ButterKnife.bind(this);
        initView();
        sendRequest();

    }

    private void initView() {
        setTitle("缴费详情");
        nslSiPaymentDetail.setLayoutManager(new LinearLayoutManager(TotalSIPaymentDetailActivity.this));
        adapter = new TotailSIPaymentDetialAdapter(R.layout.item_totailsipaymentdetial);
        nslSiPaymentDetail.setAdapter(adapter);
    }

    private void sendRequest() {
        // Put in by TotalSIPaymentQueryActivity from the tapped row's yearMonth; it is null if the
        // extra is absent.
        String month = getIntent().getStringExtra("MONTH");
        RequestParams requestParams =  QueryRequests.buildMonthRequest(UserHelper.getInstance().getUserDTO().getMiId(),month);
        SocialQueryApi socialQueryApi =  SocialQueryApi.getInstance();
        socialQueryApi.setCallback(this);
        socialQueryApi.getSiStateListDetail(requestParams);
    }

    @Override
    public void finishCallBack(String methodName, String errorType, Object data, String... returnParams) {
        // Only errorType "0" is handled, and methodName is not checked. On any other result the
        // list stays empty.
        if ("0".equals(errorType)) {
            TotalSIPaymentDetialEntity entity = (TotalSIPaymentDetialEntity) data;
            insuInfoList.addAll(entity.getInsuInfoList());
            adapter.addData(insuInfoList);
        }
    }

}
