/*
 * Lets a signed-in user change the service password from three input fields. A shared TextWatcher
 * keeps the finish button enabled only while all three fields hold text after trimming. A click
 * runs modifyPwd's checks, then modifyPsd sends MD5 digests of the new and old passwords.
 * finishCallBack acts only on tag "modifyPsd" with code "0": it unwinds the activity stack to
 * HomeActivity, records a local message for the user and opens LoginActivity.
 */
package com.valrevan.ebao.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import cn.valrevan.app.request.UserRequests;
import cn.valrevan.app.request.UserService;
import cn.valrevan.app.request.UserServiceBase;
import cn.valrevan.app.sql.DatabaseHelper;
import cn.valrevan.app.sql.greendao.DbMessage;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.login.common.PasswordUtil;
import com.valrevan.ebao.support.ActivityHelper;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.ToastUtils;
import com.valrevan.ebao.util.UIUtils;
import com.valrevan.ebao.util.Utils;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.ebao123.std.personal.dto.UserDTO;

import java.util.Map;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {
	/** 原来的密码 */
	private EditTextWithDelete mEditOriginalPwd;

	/** 新密码第一次输入个框 */
	private EditTextWithDelete mEditNewPwdOnce;

	/** 新密码第二次输入个框 */
	private EditTextWithDelete mEditNewPwdTwice;

	/** 完成按钮 */
	private Button mBtnModifyPwdFinish;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pwd);
		initView();
		initListener();
		// Runs once after the watchers are attached, so the button starts disabled while the
		// fields are empty.
		checkBtnStatus();
	}

	/**
	 * Stops at the first blank field; whitespace-only input counts as blank because of trim.
	 */
	private void checkBtnStatus() {
		if (TextUtils.isEmpty(mEditOriginalPwd.getText().toString().trim())) {
			mBtnModifyPwdFinish.setEnabled(false);
			return;
		}
		if (TextUtils.isEmpty(mEditNewPwdOnce.getText().toString().trim())) {
			mBtnModifyPwdFinish.setEnabled(false);
			return;
		}
		if (TextUtils.isEmpty(mEditNewPwdTwice.getText().toString().trim())) {
			mBtnModifyPwdFinish.setEnabled(false);
			return;
		}
		mBtnModifyPwdFinish.setEnabled(true);
	}

	/**
	 * 初始化Listener
	 */
	private void initListener() {
		mBtnModifyPwdFinish.setOnClickListener(this);
		// One watcher serves all three fields and rechecks every field after any edit.
		TextWatcher mTextWatcher = new TextWatcher() {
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
		// 给输入框添加一个文本监听
		mEditOriginalPwd.addTextChangedListener(mTextWatcher);
		mEditNewPwdOnce.addTextChangedListener(mTextWatcher);
		mEditNewPwdTwice.addTextChangedListener(mTextWatcher);
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		initTopbar();
		tvTitle.setText(R.string.modify_password);
		mEditOriginalPwd = (EditTextWithDelete) findViewById(R.id.et_modify_Pwd);
		mEditNewPwdOnce = (EditTextWithDelete) findViewById(R.id.et_modify_Pwd_new_one);
		mEditNewPwdTwice = (EditTextWithDelete) findViewById(R.id.et_modify_Pwd_new_two);
		mBtnModifyPwdFinish = (Button) findViewById(R.id.btn_modify_Pwd_finish);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_modify_Pwd_finish:
			// 修改密码
			modifyPwd();
			break;
		}
	}

	/**
	 * Checks run in order: both new entries must pass PasswordUtil's form rule, then match each
	 * other, then differ from the old password. The first failure shows its toast and nothing is
	 * sent.
	 */
	private void modifyPwd() {
		String originalPwd = mEditOriginalPwd.getText().toString().trim();
		String newOnce = mEditNewPwdOnce.getText().toString().trim();
		String newTwice = mEditNewPwdTwice.getText().toString().trim();
		if (!PasswordUtil.checkPasswordForm(newOnce) || !PasswordUtil.checkPasswordForm(newTwice)) {
			// 见注册密码规则
			ToastUtils.makeText(this, getString(R.string.modify_pwd_error_tip1));
		} else {
			// 第一次和第二次密码不一致
			if (!newOnce.equals(newTwice)) {
				ToastUtils.makeText(this, getString(R.string.modify_pwd_error_tip3));
				return;
			}

			// 新旧密码一致
			if (originalPwd.equals(newOnce)) {
				ToastUtils.makeText(this, getString(R.string.modify_pwd_error_tip2));
				// 提示用户
				return;
			}

			modifyPsd(originalPwd, newOnce);

		}
	}

	/**
	 * 修改密码
	 */
	private void modifyPsd(String originalPwd, String newPsd) {
		UserServiceBase userService = UserService.getInstance();
		userService.setCallback(this);
		// The request builder takes the new digest first and the old digest second.
		userService.modifyPassword(UserRequests.buildModifyPasswordRequest(Utils.md5(newPsd), Utils.md5(originalPwd)));
	}

	@Override
	public void finishCallBack(String requestTag, String code, Object data, String... msg) {
		// Any other tag, or a non-zero code, leaves the screen as it is with no message from this
		// method.
		if ("modifyPsd".equals(requestTag)) {
			if ("0".equals(code)) {
				// Pops the tracked activities except HomeActivity before the login screen is
				// started.
				ActivityHelper.getInstance().popAllActivityExceptOne(HomeActivity.class);
				UIUtils.showImageToast(this, "修改成功");
				addChangeInfoDb();
				// Reuses this screen's own Intent, extras included, retargeted at LoginActivity.
				Intent intent = getIntent();
				intent.setClass(this, LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);

			}
		}
	}

	/**
	 * 登陆用户添加修改密码动态
	 */
	private void addChangeInfoDb() {
		// Stores a local unread notice (read_flag "0", send_time as epoch milliseconds in string
		// form) under the user's miId; with no user it shows a toast and stores nothing.
		UserDTO userDTO = UserHelper.getInstance().getUserDTO();
		if (userDTO != null) {
			DbMessage message = new DbMessage();
			message.setSend_time(System.currentTimeMillis()+"");
			message.setRead_flag("0");
			message.setTitle("修改密码成功");
			message.setContent("恭喜您，修改APP服务密码成功。");
			message.setMiId(userDTO.getMiId());
			DatabaseHelper.getInstance(this).insertMessage(message);
		}else{
			UIUtils.showToast(this, "用户未登录");
		}
		
	}
}
