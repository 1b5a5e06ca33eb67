/*
 * Shows the signed-in user's medical insurance account summary. onCreate inflates the layout and
 * binds the six views through ButterKnife. It then asks the shared SocialQueryApi singleton for
 * the bill, passing the user's MiId and an empty year string. The reply comes back through
 * finishCallBack, which fills the text views only when the call name is getSocialBill and the code
 * is "0". Setting this activity as the callback just before the request is what routes the reply
 * here.
 */
package com.valrevan.ebao.hall.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.social.SocialQueryApi;
import cn.valrevan.app.social.QueryRequests;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.bean.SocialBillQueryBean;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.support.UserHelper;

/**
 * Description: 医保个账查询
 */

public class MedicalBillQueryActivity extends BaseActivity {


    @BindView(R.id.iv_money_bag)
    ImageView ivMoneyBag;
    @BindView(R.id.tv_bill_balance_top)
    TextView tvBillBalanceTop;
    @BindView(R.id.tv_bill_year)
    TextView tvBillYear;
    @BindView(R.id.tv_bill_base)
    TextView tvBillBase;
    @BindView(R.id.tv_bill_balance)
    TextView tvBillBalance;
    @BindView(R.id.tv_bill_total)
    TextView tvBillTotal;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_bill_query);
        ButterKnife.bind(this);
        setTitle("医保个账查询");
        // The views must be bound before this request, because finishCallBack writes into them.
        requestBill(UserHelper.getInstance().getUserDTO().getMiId(),"");
    }

    private   void requestBill(String sfzhm,String nd){
        RequestParams params = QueryRequests.buildAccountDetailRequest(sfzhm,nd);
        SocialQueryApi api = SocialQueryApi.getInstance();
        api.setCallback(this);
        api.getSocialBill(params);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void finishCallBack(String apiName, String code, Object data, String... params) {
        // Any other call name or a code other than "0" leaves the views unchanged, so a failed
        // query shows nothing.
        if (apiName.equals("getSocialBill") && code.equals("0")) {
            SocialBillQueryBean dto = (SocialBillQueryBean) data;
            // The same getYbgzye value also fills tvBillBalance below; here it carries a currency
            // sign prefix.
            tvBillBalanceTop.setText("￥"+dto.getYbgzye());
            tvBillYear.setText(dto.getNd());
            tvBillBase.setText(dto.getJfjs());
            tvBillBalance.setText(dto.getYbgzye());
            tvBillTotal.setText(dto.getBnljje());

        }

    }
}
