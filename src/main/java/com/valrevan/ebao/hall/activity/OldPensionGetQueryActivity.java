/*
 * Shows the user's pension payments for a chosen year as a RecyclerView list, with a footer that
 * carries the total amount. onCreate binds the views through ButterKnife, and initView then builds
 * the adapter, the footer and the YearsPicker before starting the first query with an empty year.
 * onYearsSelected sends the request through the shared SocialQueryApi. finishCallBack either fills
 * the list through setViewData or shows a toast. setViewData switches between the content layout
 * llOld and the empty layout llEmpty depending on whether any detail rows came back.
 */
package com.valrevan.ebao.hall.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.social.SocialQueryApi;
import cn.valrevan.app.social.QueryRequests;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.bean.OldPensionQueryBean;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.hall.adapter.PensionListAdapter;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.ToastUtils;
import com.valrevan.ebao.view.YearsPicker;

import java.util.List;

/**
 *  养老待遇查询
 */

public class OldPensionGetQueryActivity extends    BaseActivity implements YearsPicker.OnYearsSelectedListener {


    @BindView(R.id.leftBtn)
    ImageButton leftBtn;
    @BindView(R.id.rightBtn)
    ImageButton rightBtn;
    @BindView(R.id.ll_old)
    LinearLayout llOld;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    /**
     * Not bound by ButterKnife, because this view lives in the footer inflated in initView rather
     * than in the activity layout.
     */
    TextView tvOldQueryTotal;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;


    private PensionListAdapter adapter;
    private YearsPicker picker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pensionquery);
        // Binding must come before initView, which uses recycle.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        tvTitle.setText(R.string.pension_query);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setImageResource(R.drawable.titlebar_icon_date);
        picker =   new YearsPicker(this,this);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PensionListAdapter(R.layout.item_pensionquery);
        recycle.setAdapter(adapter);
        recycle.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        View view = View.inflate(this, R.layout.old_pension_tips, null);
        tvOldQueryTotal = (TextView) view.findViewById(R.id.tv_old_query_total);
        // tvOldQueryTotal is found in the footer first, so that setViewData can write the total
        // into it later.
        adapter.addFooterView(view);
        initTopbar();
       // Runs after the adapter and footer exist, because the reply writes into both.
       onYearsSelected("");
    }


    /**
     * 填充养老待遇列表数据
     * @param pensPayInfoDetailList
     */
    @SuppressLint("SetTextI18n")
    private void setViewData(OldPensionQueryBean pensPayInfoDetailList){
        List<OldPensionQueryBean.PensPayInfoDetailListBean> detailList = pensPayInfoDetailList.getPensPayInfoDetailList();
        // An empty list hides the content and shows llEmpty, while the adapter and total keep
        // their earlier data.
        if(detailList.size()==0){
            llOld.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        }else {
            llEmpty.setVisibility(View.GONE);
            llOld.setVisibility(View.VISIBLE);
            adapter.setNewData(detailList);
            tvOldQueryTotal.setText(pensPayInfoDetailList.getTotalAmount());
        }
    }

    @Override
    public void onYearsSelected(String year) {
        RequestParams createParams = QueryRequests.buildYearSummaryRequest(UserHelper.getInstance().getUserDTO().getMiId(),year);
        SocialQueryApi api = SocialQueryApi.getInstance();
        api.setCallback(this);
        api.getOldPensionList(createParams);
    }

    @Override
    public void finishCallBack(String apiName, String code, Object data, String... params) {
        if ("getOldPensionList".equals(apiName)){
            if ("0".equals(code)){
                setViewData((OldPensionQueryBean) data);
            }else {
                // Any code other than "0" for this call shows the failure toast; replies with
                // other call names are ignored.
                ToastUtils.makeText(this,"养老待遇查询失败");
            }
        }
    }


    @OnClick({R.id.leftBtn, R.id.rightBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftBtn:
                // Closes the picker before finishing the activity.
                picker.dismissPopupWindow();
                finish();
                break;
            case R.id.rightBtn:
                // The null check guards against a click that arrives before initView has created
                // the picker.
                if(picker!=null){
                    picker.showPopupWindow(view);
                }
                break;
        }
    }
}
