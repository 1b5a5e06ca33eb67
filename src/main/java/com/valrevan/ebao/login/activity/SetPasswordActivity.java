/*
 * Final step of registration or password reset: the user types a new password twice. If both pass
 * PasswordUtil's form check and match, a register or find-password request goes out through
 * UserService, chosen by the Extra_source type. Both requests take the phone from UserHelper's
 * register key, register also takes the ID number, and the password is MD5-hashed. finishCallBack
 * handles "register" and "findPsd" replies. On success each clears activities down to HomeActivity
 * and opens LoginActivity, and register also stores a welcome message in the local database.
 */
package com.valrevan.ebao.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.request.UserRequests;
import cn.valrevan.app.request.UserService;
import cn.valrevan.app.request.UserServiceBase;
import cn.valrevan.app.sql.DatabaseHelper;
import cn.valrevan.app.sql.greendao.DbMessage;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.login.common.LoginConfig;
import com.valrevan.ebao.login.common.PasswordUtil;
import com.valrevan.ebao.support.ActivityHelper;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.support.obj.UserRegisterKey;
import com.valrevan.ebao.util.ToastUtils;
import com.valrevan.ebao.util.UIUtils;
import com.valrevan.ebao.util.Utils;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.ebao123.common.dto.BaseDTO2;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener{


	private EditTextWithDelete mEditSetPwdOnce,mEditSetPwdTwice;
	private Button mBtnConfirm;
	private int type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_password);
		// Any value other than REGISTER, including the -1 default, is treated as a password reset,
		// both in the title and in setPwd.
		type = getIntent().getIntExtra(LoginConfig.Extra_source, -1);
	
		initView();
		setListener();
		checkBtnStatus();
	}

	private void setListener() {
		mBtnConfirm.setOnClickListener(this);
		
		// One watcher is shared by both fields, since it only re-checks both of them.
		TextWatcher watcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				checkBtnStatus();
			}
		};
		mEditSetPwdOnce.addTextChangedListener(watcher);
		mEditSetPwdTwice.addTextChangedListener(watcher);
	}
	
	private void checkBtnStatus() {
		if (TextUtils.isEmpty(mEditSetPwdOnce.getText().toString().trim())
				|| TextUtils.isEmpty(mEditSetPwdTwice.getText().toString().trim())) {
			mBtnConfirm.setEnabled(false);
		} else {
			mBtnConfirm.setEnabled(true);
		}
	}

	private void initView() {
		initTopbar();
		mEditSetPwdOnce = (EditTextWithDelete) findViewById(R.id.et_setPwd_one);
		mEditSetPwdTwice = (EditTextWithDelete) findViewById(R.id.et_setPwd_two);
		mBtnConfirm = (Button) findViewById(R.id.btn_setPwd_ensure);
		
		// Reset mode also relabels the confirm button as finish.
		if (type == LoginConfig.REGISTER) {
			tvTitle.setText(R.string.register_set_password);
		}else {
			tvTitle.setText(R.string.reset_password);
			mBtnConfirm.setText(R.string.finish);
		}
		
		
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_setPwd_ensure:
			setPwd();
			break;

		}
		
	}
	private void setPwd() {
		String onceEdit = mEditSetPwdOnce.getText().toString();
		String twiceEdit = mEditSetPwdTwice.getText().toString();
		// Both entries are form-checked before they are compared. A form failure shows tip1 and a
		// mismatch shows tip2; neither sends a request.
		if (PasswordUtil.checkPasswordForm(onceEdit)&&PasswordUtil.checkPasswordForm(twiceEdit)) {
			if (!onceEdit.equals(twiceEdit)) {
				ToastUtils.makeText(this, getString(R.string.set_pwd_tip2));
			}else {
				UserServiceBase userService = UserService.getInstance();
				userService.setCallback(this);
				UserRegisterKey userRegisterKey = UserHelper.getInstance().getUserRegisterKey();
				if (type == LoginConfig.REGISTER) {
					// The phone from the register key is passed in both the second and the fourth
					// argument positions.
					RequestParams params = UserRequests.buildRegisterRequest(userRegisterKey.getId_no(), userRegisterKey.getPhone(), 
							Utils.md5(onceEdit), userRegisterKey.getPhone());
					userService.register(params);
				}else {
					RequestParams params = UserRequests.buildPhoneLoginRequest(userRegisterKey.getPhone(), Utils.md5(onceEdit));
					userService.findPassword(params);
				}
			}
		}else {
			ToastUtils.makeText(this, getString(R.string.set_pwd_tip1));
		}
	}


	@SuppressWarnings("unused")
	@Override
	public void finishCallBack(String action, String code, Object data,
			String... extras) {
		// Only code "0" is acted on; other codes, and other actions, produce nothing here.
		if ("register".equals(action)) {
			if ("0".equals(code)) {
				UIUtils.showImageToast(this, "注册成功！");
				ActivityHelper.getInstance().popAllActivityExceptOne(HomeActivity.class);
				// data is cast to BaseDTO2, and its data value is used as the new user's miId for
				// the message.
				addRegisterSucMsg((BaseDTO2)data);
				Intent intent = new Intent(this,LoginActivity.class);
				// CLEAR_TOP reuses an existing LoginActivity and removes activities above it.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		}else if ("findPsd".equals(action)) {
			if ("0".equals(code)) {
				
				UIUtils.showImageToast(this, "重置成功！");
				ActivityHelper.getInstance().popAllActivityExceptOne(HomeActivity.class);
				Intent intent = new Intent();
				// The reset path starts LoginActivity with no extra flags.
				intent.setClass(this, LoginActivity.class);
				startActivity(intent);
			}
		}
		
	}
	/**
	 * 注册成功向本地通知数据库添加信息
	 */
	private void addRegisterSucMsg(BaseDTO2 data) {
		DbMessage message = new DbMessage();
		message.setMiId(data.getData());
		message.setRead_flag("0");
		// The send time is stored as epoch milliseconds in text form, and the read flag starts at
		// "0".
		message.setSend_time(System.currentTimeMillis() + "");
		message.setTitle("注册成功");
		message.setContent("恭喜你，注册成功！");
		
		DatabaseHelper.getInstance(this).insertMessage(message);
	}
	
}
