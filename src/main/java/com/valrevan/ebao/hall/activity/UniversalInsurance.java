/*
 * Second registration page: it receives the bean built on the basic-info page, lists the insurance
 * types through InsuranceAdapter, and submits the registration. The commit button and the
 * declaration checkbox sit in a footer view added to the list. On commit, ten codes are read from
 * the adapter, isCheck validates them and the checkbox, and they are written into the bean as type
 * and sub-type for five insurances. The save request then goes through SocialQueryApi, and
 * finishCallBack shows a completion dialog on success.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import cn.valrevan.app.social.SocialQueryApi;
import cn.valrevan.app.social.QueryRequests;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.hall.adapter.InsuranceAdapter;
import com.valrevan.ebao.model.NationalInsuranceBean;
import com.valrevan.ebao.util.DialogUtils;
import com.valrevan.ebao.util.ToastUtils;
import com.valrevan.ebao.util.UIUtils;

/**
 * 全民参保登记--参保信息
 */
public class UniversalInsurance extends BaseActivity implements OnClickListener {
    private InsuranceAdapter insuranceAdapter;
    private ListView lv_insurance;
    private Button commit;
    private CheckBox checkBox;
    /**
     * Ten entries read from the adapter on each click, as type and sub-type pairs for endowment,
     * medical, unemployment, injury and maternity insurance, in that order.
     */
    private String[] codes;
    private View footer;
    private Intent intent;
    private NationalInsuranceBean nationalBasicInfo;
    public View mPopwinParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personnal_injury);
        // Stored before initData, which reads the bean extra from it.
        intent = getIntent();
        initView();
        initData();

    }

    private void initData() {
        insuranceAdapter = new InsuranceAdapter(this);
        // Added before setAdapter, which older Android versions require for footer views.
        lv_insurance.addFooterView(footer);
        lv_insurance.setAdapter(insuranceAdapter);
        commit.setOnClickListener(this);
        lv_insurance.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //除滑动外的触摸事件都在此消费，不交给ListView处理
                if (event.getAction() != MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        });
        lv_insurance.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


            }
        });
        if (intent!=null){
            // Falls back to an empty bean when the extra is missing, so the setters in onClick
            // have an object to write to.
            nationalBasicInfo = intent.getParcelableExtra("NationalBasicInfo");
            if(nationalBasicInfo==null){
                nationalBasicInfo=new NationalInsuranceBean();
            }
        }

    }

    private void initView() {
        setTitle(R.string.universal_coverage_info);
        lv_insurance = (ListView) findViewById(R.id.lv_insurance);
        mPopwinParent = findViewById(R.id.popup_window_parent);
        footer = LayoutInflater.from(this).inflate(R.layout.insurance_foot, null);
        checkBox = (CheckBox) footer.findViewById(R.id.checkBox);
        commit = (Button) footer.findViewById(R.id.btn_commit);
    }

    @Override
    public void onClick(View v) {
        // Assigned before isCheck, which reads this field rather than taking a parameter.
        codes = insuranceAdapter.getCode();
        if(isCheck()){
            // Even indexes are written without a null check; only the odd sub-type entries are
            // validated.
            nationalBasicInfo.setInsur_endow_type(codes[0]);
            nationalBasicInfo.setInsur_endow_type1(codes[1]);
            nationalBasicInfo.setInsur_med_type(codes[2]);
            nationalBasicInfo.setInsur_med_type1(codes[3]);
            nationalBasicInfo.setInsur_unemp_type(codes[4]);
            nationalBasicInfo.setInsur_unemp_type1(codes[5]);
            nationalBasicInfo.setInsur_emp_type(codes[6]);
            nationalBasicInfo.setInsur_emp_type1(codes[7]);
            nationalBasicInfo.setInsur_mater_type(codes[8]);
            nationalBasicInfo.setInsur_mater_type1(codes[9]);
            doRequest();

        }
    }
    public void doRequest(){
        SocialQueryApi api = SocialQueryApi.getInstance();
        // Results come back to this activity through finishCallBack.
        api.setCallback(this);
        api.saveRegister(QueryRequests.buildRegisterRequest(nationalBasicInfo));
    }

    @Override
    public void finishCallBack(String action, String errorCode, Object response, String... strings) {
        super.finishCallBack(action, errorCode, response, strings);
        // The dialog appears only for action "saveRegister" with error code "0"; any other result
        // is handled only by the base class.
        if ("saveRegister".equals(action) && "0".equals(errorCode)) {
            DialogUtils.showCompleteDialog(this," ");
        }
    }

    /**
     * 检查各险种是否已选择及声明条款是否勾选
     */
    public boolean isCheck() {
        // The first missing sub-type or the unticked checkbox shows its message and returns false;
        // e.g. a null codes[3] shows "请选择医疗保险".
        boolean bool = false;
        if (codes[1] == null) {
            UIUtils.showToast(this, "请选择养老保险");
        } else if (codes[3] == null) {
            UIUtils.showToast(this, "请选择医疗保险");
        } else if (codes[5] == null) {
            UIUtils.showToast(this, "请选择失业保险");
        } else if (codes[7] == null) {
            UIUtils.showToast(this, "请选择工伤保险");
        } else if (codes[9] == null) {
            UIUtils.showToast(this, "请选择生育保险");
        } else if (!checkBox.isChecked()) {
            ToastUtils.makeText(this, "请勾选声明条款");
        } else {
            bool = true;
        }

        return bool;
    }
}
