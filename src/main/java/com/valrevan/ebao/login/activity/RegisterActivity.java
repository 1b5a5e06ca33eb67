/*
 * First registration step: takes an ID card number and a social insurance card password and checks
 * them locally. It then asks UserService to verify them against social insurance records, with
 * this activity as the callback. The three views are bound in onCreate, and the next button is
 * enabled only while both trimmed fields are non-empty. On a "0" reply the verified ID number is
 * written into UserHelper's shared register key and CheckPhoneNumberActivity starts with the
 * REGISTER source. SetPasswordActivity later reads the ID number back from that key.
 */
package com.valrevan.ebao.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.request.UserRequests;
import cn.valrevan.app.request.UserService;
import cn.valrevan.app.request.UserServiceBase;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.login.common.LoginConfig;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.CheckIDCard;
import com.valrevan.ebao.util.ToastUtils;
import com.valrevan.ebao.util.UIUtils;
import com.valrevan.ebao.view.EditTextWithDelete;

import java.text.ParseException;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_register_id_card)
    EditTextWithDelete mIdCard;
    @BindView(R.id.et_register_social_insurance_pwd)
    EditTextWithDelete mPassword;
    @BindView(R.id.btn_register_next)
    Button mBtnNext;

    private String idCardNum;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView so the annotated views exist; it also wires the next
        // button to onViewClicked.
        ButterKnife.bind(this);

        initTopbar();
        initView();
        // Both fields start empty, so the button begins disabled.
        checkBtnStatus();
    }

    private void initView() {
        tvTitle.setText(R.string.register);

        mIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkBtnStatus();
            }
        });

        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkBtnStatus();
            }
        });
    }

    @OnClick(R.id.btn_register_next)
    public void onViewClicked() {
        if (validateFormat()) {
            compareUserInfo();
        }
    }

    private void checkBtnStatus() {
        if (TextUtils.isEmpty(mIdCard.getText().toString().trim())
                || TextUtils.isEmpty(mPassword.getText().toString().trim())) {
            mBtnNext.setEnabled(false);
        } else {
            mBtnNext.setEnabled(true);
        }
    }

    /**
     * Stores the trimmed values in fields for compareUserInfo. Returns true only when the ID check
     * passes and the password is exactly six characters.
     */
    private boolean validateFormat() {
        boolean flag = false;

        idCardNum = mIdCard.getText().toString().trim();
        password = mPassword.getText().toString().trim();

        try {
            // The validator returns a message string, and only its exact valid-ID text passes. A
            // ParseException is only logged, after which validation continues to the password
            // check.
            if (!CheckIDCard.IDCardValidate(idCardNum).equals("该身份证有效")) {

                UIUtils.showToast(this, "请输入正确的身份证号");
                return flag;

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only the length is tested: "12345" fails with a toast and "123456" passes.
        if (password.length() != 6) {
            UIUtils.showToast(this, "请输入正确的社保卡密码");
        } else {
            flag = true;
        }

        return flag;
    }

    private void compareUserInfo() {
        // Sends the stored trimmed values; the reply comes back through finishCallBack under the
        // "siInfoValidate" action.
        RequestParams params = UserRequests.buildSiLoginRequest(idCardNum, password);
        UserServiceBase userService = UserService.getInstance();// 获取UserServiceBase
        userService.setCallback(this);// 设置回调
        userService.validateSiInfo(params);// 请求社保信息验证
    }

    @Override
    public void finishCallBack(String action, String code, Object data,
                               String... extras) {
        // Each of the three known failure codes shows its own toast; codes not listed show
        // nothing.
        if (action.equals("siInfoValidate")) {

            switch (code) {
                case "0":
                    Intent intent = new Intent(this, CheckPhoneNumberActivity.class);
                    intent.putExtra(LoginConfig.Extra_source, LoginConfig.REGISTER);
                    // Records the ID number in the shared register key before the next screen
                    // starts, so later steps can read it.
                    UserHelper.getInstance().getUserRegisterKey().setId_no(idCardNum);
                    startActivity(intent);
                    break;
                case "25001":
                    ToastUtils.makeText(this, "验证失败，请检查身份证号/社保卡密码是否正确");
                    break;
                case "25002":
                    ToastUtils.makeText(this, "系统异常，请稍后再试");
                    break;
                case "25022":
                    ToastUtils.makeText(this, "社保信息已被绑定注册");
                    break;

            }
        }

    }
}
