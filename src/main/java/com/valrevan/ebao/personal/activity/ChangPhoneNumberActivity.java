/*
 * Shows the user's currently bound phone number and a button that starts either binding a phone,
 * when none is stored, or changing the existing one. onResume reads the number from UserHelper
 * each time the screen becomes visible, so the tip and button text are up to date after returning
 * from either flow. onClick branches on the same phoneNumber field.
 */
package com.valrevan.ebao.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.login.activity.CheckPasswordActivity;
import com.valrevan.ebao.login.activity.CheckPhoneNumberActivity;
import com.valrevan.ebao.login.common.LoginConfig;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

/**
 * 更换手机号主界面
 *
 */
public class ChangPhoneNumberActivity extends BaseActivity implements View.OnClickListener {

    //下一步
    private Button mBtnNext;
    //显示旧手机号码
    private TextView mTvPhone;
    /**
     * Set in onResume. If no info is cached, it keeps its previous value, which starts as null and
     * counts as unbound.
     */
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_number);
        initView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyInfoDTO myInfoDTO = UserHelper.getInstance().getMyInfoDTO();
        if (myInfoDTO != null) {
            phoneNumber = myInfoDTO.getPhone_no();
        }
        // Both null and empty mean no phone is bound, and the button then shows the bind label.
        if (TextUtils.isEmpty(phoneNumber)) {//手机号为空
            mTvPhone.setVisibility(View.GONE);
            mTvPhone.setText("你当前还没有绑定手机号");
            mBtnNext.setText(R.string.register_bind_phone_number);
        } else {
            mTvPhone.setVisibility(View.VISIBLE);
            mTvPhone.setText(getString(R.string.change_phone_number) + phoneNumber);
            mBtnNext.setText(R.string.change_bind_phone_number);
        }
    }

    private void setListener() {
        mBtnNext.setOnClickListener(this);
    }

    private void initView() {
        initTopbar();
        mTvPhone = (TextView) findViewById(R.id.tv_change_phone_tip);
        mBtnNext = (Button) findViewById(R.id.btn_change_phone_next);
        setTitle("手机号");
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_change_phone_next:
                // Binding starts with phone verification, while changing a bound number asks for
                // the password first. Extra_source tells the shared screen which of the two flows
                // it is serving.
                if (TextUtils.isEmpty(phoneNumber)) {//未绑定手机号
                    intent = new Intent(this, CheckPhoneNumberActivity.class);
                    intent.putExtra(LoginConfig.Extra_source, LoginConfig.PERSIONAL_BIND_PHONE);
                } else {
                    intent = new Intent(this, CheckPasswordActivity.class);
                    intent.putExtra(LoginConfig.Extra_source, LoginConfig.PERSIONAL_CHANGE_PHONE);
                }

                startActivity(intent);
                break;
        }
    }
}
