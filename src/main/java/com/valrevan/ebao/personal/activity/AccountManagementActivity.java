/*
 * Shows the signed-in user's name, card number, phone number and gesture-password status. It has
 * rows that lead to changing the phone, the password or the gesture setting, plus a logout row
 * with a confirmation dialog. onCreate fills the details from UserHelper and registers with
 * UserInfoChaLisManager, so later changes arrive in onMyInfoDTOChanged, and onDestroy unregisters.
 * Gesture status is read again from DatabaseHelper on every onResume, so returning from the
 * gesture screen shows the current state. Logout runs through UserService with this activity as
 * its callback, and finishCallBack clears the stored user data when it succeeds.
 */
package com.valrevan.ebao.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valrevan.app.request.UserRequests;
import cn.valrevan.app.request.UserService;
import cn.valrevan.app.request.UserServiceBase;
import cn.valrevan.app.sql.DatabaseHelper;
import cn.valrevan.app.sql.greendao.DbUserSwitch;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.login.common.LoginConfig;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.support.UserInfoChaLisManager;
import com.valrevan.ebao.support.UserInfoChangeListener;
import com.valrevan.ebao.util.ClearCacheDialog;
import com.valrevan.ebao.util.SpUtils;
import com.valrevan.ebao.util.StringUtils;
import com.valrevan.ebao.util.UIUtils;
import com.valrevan.ebao123.std.personal.dto.UserDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

/**
 * 个人资料界面
 *
 */

public class AccountManagementActivity extends BaseActivity implements View.OnClickListener, UserInfoChangeListener {


    private TextView gesture_pwd_value, account_name_value, social_security_value, phone_num_value;
    /**
     * pMiId is the key used to look up the gesture switch record in the local database.
     */
    private String userId, pMiId;
    private RelativeLayout phone_num_lay, change_pwd_lay, gesture_pwd_lay;
    private DbUserSwitch dbUserSwitch;
    private DatabaseHelper dbHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_management);
        // Any exception during setup, such as a missing user, is printed and the screen closes,
        // so onResume never runs on fields left unassigned.
        try {
            initView();
            addUserChangeListener();
            // Fills the details from cached info. Later updates reach the same method through
            // onMyInfoDTOChanged.
            MyInfoDTO myInfoDto = UserHelper.getInstance().getMyInfoDTO();
            initMyInfoDtoView(myInfoDto);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

    }

    private void addUserChangeListener() {
        UserInfoChaLisManager.getInstance().addListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the manager stops calling back into this finished screen.
        UserInfoChaLisManager.getInstance().removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {
        // The record is read again on each resume. When no record exists, the gesture password
        // counts as not enabled.
        dbUserSwitch = dbHelper.getUserSwitch(pMiId);
        if (dbUserSwitch != null) {
            // A status of "0" shows as not enabled, and any other value shows as enabled.
            if (dbUserSwitch.getGestureStatus().equals("0")) {
                gesture_pwd_value.setText(R.string.gesture_unopen);
            } else {
                gesture_pwd_value.setText(R.string.gesture_opened);
            }

        } else {
            gesture_pwd_value.setText(R.string.gesture_unopen);
        }
    }

    private void initMyInfoDtoView(MyInfoDTO myInfoDto) {
        // When the info is null, the fields keep whatever text they already show.
        if (myInfoDto != null) {
            // The name and card number pass through StringUtils.replaceDefaultString, while the
            // phone number is set as it is.
            account_name_value.setText(StringUtils.replaceDefaultString(myInfoDto.getReal_name()));
            social_security_value.setText(StringUtils.replaceDefaultString(myInfoDto.getCard_no()));
            phone_num_value.setText(myInfoDto.getPhone_no());
        }
    }

    private void initView() {
        setTitle(R.string.account_management);
        dbHelper = DatabaseHelper.getInstance(this);
        userId = UserHelper.getInstance().getUserDTO().getId();
        pMiId = UserHelper.getInstance().getUserDTO().getMiId();

        phone_num_lay = (RelativeLayout) findViewById(R.id.phone_num_lay);
        change_pwd_lay = (RelativeLayout) findViewById(R.id.change_pwd_lay);
        gesture_pwd_lay = (RelativeLayout) findViewById(R.id.gesture_pwd_lay);
        gesture_pwd_value = (TextView) findViewById(R.id.gesture_pwd_value);
        account_name_value = (TextView) findViewById(R.id.account_name_value);
        social_security_value = (TextView) findViewById(R.id.social_security_value);
        phone_num_value = (TextView) findViewById(R.id.phone_num_value);

        phone_num_lay.setOnClickListener(this);
        change_pwd_lay.setOnClickListener(this);
        gesture_pwd_lay.setOnClickListener(this);
        findViewById(R.id.acc_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phone_num_lay:
                Intent phoneIntent = new Intent(this, ChangPhoneNumberActivity.class);//更换手机号界面
                startActivity(phoneIntent);
                break;
            case R.id.change_pwd_lay:
                Intent passwordIntent = new Intent(this, ModifyPasswordActivity.class);
                // Extra_source tells the password screen which flow it is serving.
                passwordIntent.putExtra(LoginConfig.Extra_source, LoginConfig.PERSIONAL_MODIFY_PWD);
                startActivity(passwordIntent);
                break;
            case R.id.gesture_pwd_lay:
                Intent gestureIntent = new Intent(this, GesturePwdActivity.class);
                startActivity(gestureIntent);
                break;
            case R.id.acc_logout:
                // Logout runs only from doConfirm. Cancel just closes the dialog.
                final ClearCacheDialog confirmDialog = new ClearCacheDialog(AccountManagementActivity.this, "退出登录", "确定要退出登录吗？");
                confirmDialog.show();
                confirmDialog.setClicklistener(new ClearCacheDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        loginOut();
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void doCancel() {
                        confirmDialog.dismiss();
                    }
                });
                break;
        }
    }

    private void loginOut() {
        UserServiceBase userService = UserService.getInstance();
        // finishCallBack handles the reply and expects it to be tagged with the service name
        // "loginOut".
        userService.setCallback(this);
        userService.logout(UserRequests.buildLogoutRequest());
    }

    @Override
    public void onLoginStateChanged(int nLoginState, UserDTO userDTO) {

    }

    @Override
    public void onMessageDTOChanged() {

    }

    @Override
    public void onMyInfoDTOChanged(MyInfoDTO myInfoDTO) {
        initMyInfoDtoView(myInfoDTO);
    }

    @Override
    public void finishCallBack(String strService, String errcode, Object obj, String... params) {  //退出登录回调
        // Only a "loginOut" result with errcode "0" does anything. Any other result or code is
        // ignored, leaving the user signed in and this screen open.
        if ("loginOut".equals(strService)) {
            if ("0".equals(errcode)) {
                UIUtils.showToast(this, "恭喜你，退出登录成功！");
                // On success, the stored user info is cleared, the message push setting is turned
                // off, and the screen closes.
                UserHelper.getInstance().removeAllUserInfo();  //清除保存的用户信息。
                SpUtils.setMesPush(false);
                finish();
                return;
            }
        }
    }


}
