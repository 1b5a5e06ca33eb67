/*
 * Runs a two-field screen that either logs a user in or checks their details before registration,
 * chosen by an int extra on the launching Intent. A shared text watcher keeps the submit button
 * enabled only while both trimmed fields hold text, and a click routes to login() or register().
 * Requests go through the shared user service, which reports back through finishCallBack with a
 * method name and an error code; the code treats "0" as success. The userName, password and
 * loginType fields are filled at submit time and read again in the callback, so they must be set
 * before a result arrives.
 */
package com.valrevan.ebao.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.request.UserRequests;
import cn.valrevan.app.request.UserService;
import cn.valrevan.app.request.UserServiceBase;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.login.common.LoginConfig;
import com.valrevan.ebao.support.ActivityHelper;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.support.obj.UserLoginKey;
import com.valrevan.ebao.util.UIUtils;
import com.valrevan.ebao.util.Utils;
import com.valrevan.ebao.util.ValidateUtils;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.ebao123.std.personal.dto.UserDTO;

public class ThirdLoginActivity extends BaseActivity implements View.OnClickListener {
    private EditTextWithDelete mUser;
    private EditTextWithDelete mPsd;
    private Button mSubmit;
    /**
     * A missing Extra_source extra gives -1, which takes the register path like any value other
     * than LoginConfig.LOGIN (1).
     */
    private int type;// 1 login, otherwise register
    /**
     * Text from Extra_third_tip that goes into the username hint and the banner, and is compared
     * with the mail login-type string in checkInfo.
     */
    private String tip;
    private TextWatcher textWatcher;
    /**
     * Shared service instance whose callback is this activity, so request results arrive in
     * finishCallBack.
     */
    private UserServiceBase mComUser;
    private String loginType;
    private String userName;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_login);
        initManager();
        initView();
    }

    private void initManager() {
        mComUser = UserService.getInstance();
        // The callback has to be registered before any request is sent, or login results would not
        // reach finishCallBack.
        mComUser.setCallback(this);
    }

    private void initView() {
        // Both fields share this one watcher, and only afterTextChanged acts, re-running
        // checkBtnStatus after every edit.
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkBtnStatus();
            }
        };
        mUser = (EditTextWithDelete) findViewById(R.id.third_user_name);
        mUser.addTextChangedListener(textWatcher);
        mPsd = (EditTextWithDelete) findViewById(R.id.third_user_psd);
        mPsd.addTextChangedListener(textWatcher);
        mSubmit = (Button) findViewById(R.id.btn_third_register_next);
        mSubmit.setOnClickListener(this);

        type = getIntent().getIntExtra(LoginConfig.Extra_source, -1);
        tip = getIntent().getStringExtra(LoginConfig.Extra_third_tip);

        TextView tip_third = (TextView) findViewById(R.id.tv_third_login_tip);
        initTopbar();
        mUser.setHint("请输入" + tip + "用户名");
        // Login mode relabels both the title and the button, while the register branch leaves the
        // button text from the layout. Both branches fill the same format resource with tip and a
        // verb, then colour tip inside the result.
        if (LoginConfig.LOGIN == type) {
            tvTitle.setText(R.string.login);
            mSubmit.setText(R.string.login);
            setTextPan(tip_third, String.format(getString(R.string.register_third_tip), tip, "登录"));
        } else {
            tvTitle.setText(R.string.register);
            setTextPan(tip_third, String.format(getString(R.string.register_third_tip), tip, "验证"));
        }
        // Runs once at start so the button stays disabled until both fields hold text, because the
        // watcher only fires on later edits.
        checkBtnStatus();
    }

    /**
     * Whitespace-only input counts as empty after trim, so "  " in either field keeps the button
     * disabled.
     */
    private void checkBtnStatus() {
        if (TextUtils.isEmpty(mUser.getText().toString().trim())
                || TextUtils.isEmpty(mPsd.getText().toString().trim())) {
            mSubmit.setEnabled(false);
        } else {
            mSubmit.setEnabled(true);
        }
    }

    //设置文本显示颜色
    private void setTextPan(TextView view, String string) {
        // Colours only the first occurrence of tip. If the text or tip is empty, or tip does not
        // occur, the view is left unchanged. Example: for text "Use X now" and tip "X", index is 4
        // and the span covers [4,5).
        if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(tip) && string.contains(tip)) {
            int index = string.indexOf(tip);
            SpannableString spannableString = new SpannableString(string);
            int color = this.getResources().getColor(R.color.color_blue_009eef);
            spannableString.setSpan(new ForegroundColorSpan(color),
                    index, index + tip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(spannableString);
        }
    }

    /**
     * Sends the trimmed username, the MD5 of the trimmed password and loginType "4". saveLoginKey
     * reuses the same three fields once the callback reports success.
     */
    private void login() {
        loginType = "4";
        userName = mUser.getText().toString().trim();
        password = mPsd.getText().toString().trim();

        RequestParams param = UserRequests.buildLoginRequest(userName, Utils.md5(password), loginType);
        mComUser.login(param);
    }

    /**
     * Captures the trimmed fields and runs checkInfo, which shows a toast for the first rule that
     * fails.
     */
    private void register() {
        userName = mUser.getText().toString().trim();
        password = mPsd.getText().toString().trim();
        if (checkInfo()) {

        }
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is handled; clicks from any other view are ignored.
        if (mSubmit.getId() == v.getId()) {
            if (LoginConfig.LOGIN == type) {
                login();
            } else {
                register();
            }
        }
    }

    private boolean checkInfo() {
        boolean result = false;
        int position = userName.indexOf("@", 0);
        if (tip.equals(getResources().getString(R.string.login_type_mail))) {
            if (!ValidateUtils.isEmail(userName) || !ValidateUtils.isPwd(userName.substring(0, position))) {
                UIUtils.showToast(this, "用户名格式不正确，请重新输入");
                return result;
            }
        } else {
            if (!ValidateUtils.isPwd(userName)) {
                UIUtils.showToast(this, "用户名格式不正确，请重新输入");
                return result;
            }
        }
        if (!ValidateUtils.isPwd(password)) {
            UIUtils.showToast(this, "密码格式不正确，请重新输入");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Acts on two method names only. Other method names, and a login whose error is not "0", do
     * nothing here.
     */
    @Override
    public void finishCallBack(String method, String error, Object result, String... args) {
        //登入
        if ("login".equals(method)) {
            if ("0".equals(error)) {
                UIUtils.showToast(this, "恭喜你，登录成功！");
                // The DTO has to be stored before the phone check below, which reads it back from
                // UserHelper.
                UserHelper.getInstance().setUserDTO((UserDTO) result);
                UserHelper.getInstance().setLoginMode(2);
                saveLoginKey();
                // Leaves only HomeActivity on the helper's stack before deciding whether to open
                // the phone-binding screen.
                ActivityHelper.getInstance().popAllActivityExceptOne(HomeActivity.class);
                //未绑定手机号时进入绑定页面
                if (TextUtils.isEmpty(UserHelper.getInstance().getUserDTO().getPhone())) {
                    Intent intent = new Intent(this, CheckPhoneNumberActivity.class);
                    intent.putExtra(LoginConfig.Extra_source, LoginConfig.PERSIONAL_BIND_PHONE);
                    //登录标志
                    intent.putExtra("FromLogin", true);
                    startActivity(intent);
                }
            }
        } else if ("siInfoValidate".equals(method)) {//第三方信息验证
            //验证通过
            if ("0".equals(error)) {
                UIUtils.showToast(this, "第三方验证通过！");
                // Stores the validated username in the shared registration key and clears the
                // password field before moving to the phone step.
                UserHelper.getInstance().getUserRegisterKey().setName(userName);
                Intent intent = new Intent(this, CheckPhoneNumberActivity.class);
                intent.putExtra(LoginConfig.Extra_source, LoginConfig.REGISTER);
                mPsd.setText("");
                startActivity(intent);
            } else {
                //提示信息不匹配
                UIUtils.showToast(this, "用户信息不匹配，请重新输入");
            }
        }
    }

    /**
     * Saves the username, the MD5 of the password and loginType as a login key. It reads fields
     * set in login(), so it only makes sense after a login request from this screen.
     */
    private void saveLoginKey(){
        UserLoginKey loginKey = new UserLoginKey();
        loginKey.setUserName(userName);
        loginKey.setMd5Psd(Utils.md5(password));
        loginKey.setType(loginType);
        UserHelper.getInstance().addUserLoginKey(loginKey);
    }
}
