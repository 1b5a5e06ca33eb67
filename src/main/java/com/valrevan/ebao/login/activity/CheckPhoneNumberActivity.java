/*
 * Runs an SMS check on a phone number. The phone field enables a send button, which starts a
 * one-minute countdown and requests a code; the phone and code fields together enable a submit
 * button. Submitting either asks the user service to bind the number or to validate the code, and
 * every server reply comes back through finishCallBack, keyed by function id. A validated code
 * then branches on the launch type, while a successful bind refreshes user info, stores a local
 * message and navigates onward. The fields type, operateType and phone carry state between these
 * steps.
 */
package com.valrevan.ebao.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import cn.valrevan.app.sicard.RequestActions;
import cn.valrevan.app.sicard.SiCardRequests;
import cn.valrevan.app.request.RequestManager;
import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.request.UserRequests;
import cn.valrevan.app.request.UserService;
import cn.valrevan.app.request.UserServiceBase;
import cn.valrevan.app.sql.DatabaseHelper;
import cn.valrevan.app.sql.greendao.DbMessage;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.hall.activity.TotalSICardReportLossActivity;
import com.valrevan.ebao.login.common.LoginConfig;
import com.valrevan.ebao.personal.activity.AccountManagementActivity;
import com.valrevan.ebao.personal.activity.ChangPhoneNumberActivity;
import com.valrevan.ebao.support.ActivityHelper;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.ClearCacheDialog;
import com.valrevan.ebao.util.ToastUtils;
import com.valrevan.ebao.util.UIUtils;
import com.valrevan.ebao.util.ValidateUtils;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.ebao123.std.personal.dto.SmsValidate;
import com.valrevan.ebao123.std.personal.dto.UserDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

/**
 * Verifies a phone number with an SMS code. The int extra "com.valrevan.ebao.Extra" selects the
 * flow: 2 or 7 register/bind, 6 change binding, 9 report a lost card, and any other value resets
 * the password.
 */
public class CheckPhoneNumberActivity extends BaseActivity implements View.OnClickListener {

	private EditTextWithDelete mEditPhone;
	private EditTextWithDelete mEditCode;
	private Button mBtnCounterDown;
	private Button mBtnCheckPhoneNext;
	private CountDownTimer count;
	/**
	 * Stops the phone watcher from re-enabling the send button mid-countdown; cleared when the
	 * timer finishes or when sending fails.
	 */
	private boolean isCounting;
	private UserServiceBase mUser;
	/**
	 * Trimmed number from the latest send or submit, not the live field; later reused for the
	 * register key and the local message text.
	 */
	private String phone;
	private String operateType;
	/**
	 * The launching intent; it is retargeted with setClass so its extras travel on to the next
	 * screen.
	 */
	private Intent intent;
	private int type;
	/**
	 * 60,000 ms in total, ticking every 1,000 ms, so each tick can show whole seconds left.
	 */
	private static final long total_time = 1 * 60 * 1000;
	private static final long time = 1 * 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_phonenumber);
		// Registers this activity as the service callback before any request can be sent.
		addManager();
		intent = getIntent();
		// A missing extra yields -1, which falls into the final else branch of initView.
		type = intent.getIntExtra(LoginConfig.Extra_source, -1);
		initView();
		// Both fields start empty, so this first call disables the submit button.
		checkBtnStatus();
		setListener();
	}

	private void initView() {
		initTopbar();
		mEditPhone = (EditTextWithDelete) findViewById(R.id.et_check_phone_number);
		mEditCode = (EditTextWithDelete) findViewById(R.id.et_check_phone_number_code);
		mBtnCounterDown = (Button) findViewById(R.id.btn_count_down);
		mBtnCheckPhoneNext = (Button) findViewById(R.id.btn_check_phone_next);

		// operateType is sent with the SMS request: "1" for register or bind, "2" for change, "3"
		// for the lost-card and password flows.
		if (type == LoginConfig.REGISTER || type == LoginConfig.PERSIONAL_BIND_PHONE) {
			operateType = "1";
			tvTitle.setText(R.string.register_bind_phone_number);
			mBtnCheckPhoneNext.setText("下一步");
		} else if (type == LoginConfig.PERSIONAL_CHANGE_PHONE){
			operateType = "2";
			tvTitle.setText(R.string.change_bind_phone_number);
			mBtnCheckPhoneNext.setText("完成");
		} else if(type == LoginConfig.PERSIONAL_LOST_SICARDID){
			tvTitle.setText("手机号");
			operateType = "3";
			mBtnCheckPhoneNext.setText("完成");
		} else {
			//登录找回密码走该流程
			operateType = "3";
			tvTitle.setText(R.string.find_pwd_phone_number);
			// The number is locked only when a user is already logged in.
			setPhoneEditEnabled();
		}
	}

	private void setListener() {
		mEditPhone.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Sending needs exactly 11 characters, counted without trimming, and no running
				// countdown.
				if (s.length() == 11 && !isCounting) {
					mBtnCounterDown.setText(R.string.send_check_code);
					mBtnCounterDown.setEnabled(true);
				} else {
					mBtnCounterDown.setEnabled(false);
				}
				checkBtnStatus();
			}
		});

		mEditCode.addTextChangedListener(new TextWatcher() {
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
		});

		mBtnCounterDown.setOnClickListener(this);
		mBtnCheckPhoneNext.setOnClickListener(this);

		// The timer exists only after setListener runs, which onCreate does before any click can
		// reach sendCheckCode.
		count = new CountDownTimer(total_time, time) {
			@Override
			public void onTick(long millisUntilFinished) {
				// For example, 42,000 ms left shows the resend label followed by " 42".
				String s= getString(R.string.resend_check_code)+" " + millisUntilFinished / 1000;
				mBtnCounterDown.setText(s);
			}

			@Override
			public void onFinish() {
				// Re-enables sending even if the phone field no longer holds 11 characters.
				isCounting = false;
				mBtnCounterDown.setEnabled(true);
				mBtnCounterDown.setText(R.string.send_check_code);
			}
		};
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_count_down:
				// Validation reads the untrimmed text, while sendCheckCode trims it.
				if (validateFormat()) {
					sendCheckCode();
				}
				break;
			case R.id.btn_check_phone_next:
				checkCode();
				break;
		}
	}

	private void addManager() {
		mUser = UserService.getInstance();
		mUser.setCallback(this);
	}

	private boolean validateFormat() {
		String phone = mEditPhone.getText().toString();
		boolean flag = true;
		if (!ValidateUtils.isMobile(phone)) {
			UIUtils.showToast(this,"手机号格式不正确，发送失败");
			flag = false;
		}
		return flag;
	}

	/**
	 * The code must be exactly 6 characters after trimming; for example, "12345" only shows an
	 * error toast. Bind and change skip SMS validation and bind directly with the logged-in user's
	 * miId, so they need a non-null UserDTO.
	 */
	private void checkCode() {
		phone = mEditPhone.getText().toString().trim();
		String code = mEditCode.getText().toString().trim();
		if (code.length() != 6){
			UIUtils.showToast(this,"验证码错误，请重新输入");
		} else {
			if(LoginConfig.PERSIONAL_BIND_PHONE == type || LoginConfig.PERSIONAL_CHANGE_PHONE == type){
				mUser.bindPhoneNum(UserRequests.buildBindPhoneRequest(UserHelper.getInstance().getUserDTO().getMiId(),phone,code));
			} else {
				mUser.validateSmsCode(UserRequests.buildValidateSmsRequest(
						phone, code));
			}
		}
	}

	private void sendCheckCode() {
		// The countdown and disabled state are set before the request, so a failed send must undo
		// both, as finishCallBack does.
		count.start();
		isCounting = true;
		mBtnCounterDown.setEnabled(false);
		phone = mEditPhone.getText().toString().trim();
		RequestParams params = UserRequests.buildSendSmsRequest(phone, operateType);
		mUser.sendSmsCode(params);
	}

	@Override
	public void finishCallBack(String functionId, String code, Object result, String... arrays) {
		if ("sendSmsCode".equals(functionId)) {
			if ("0".equals(code)) {
				UIUtils.showToast(this,"发送验证码成功");
			}else {
				count.cancel();
				isCounting = false;
				mBtnCounterDown.setText(R.string.send_check_code);
				mBtnCounterDown.setEnabled(true);
			}
		} else if ("validateSmsCode".equals(functionId)) {
			if ("0".equals(code)) {
				SmsValidate smsValidate = (SmsValidate) result;
				// The onlyCode and phone are stored before navigating so the next screen can read
				// them.
				UserHelper.getInstance().setOnlyCode(smsValidate.getData().getOnlyCode());
				UIUtils.showToast(this,"验证成功");
				UserHelper.getInstance().getUserRegisterKey().setPhone(phone);
				if(LoginConfig.PERSIONAL_BIND_PHONE == type || LoginConfig.PERSIONAL_CHANGE_PHONE == type){
					intent.setClass(this, ChangPhoneNumberActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mEditCode.setText("");
					startActivity(intent);
				}else if(type == LoginConfig.PERSIONAL_LOST_SICARDID){
					sendReqLostSiCard();
				}else {
					intent.setClass(this, SetPasswordActivity.class);
					mEditCode.setText("");
					startActivity(intent);
				}
			} else {
				UIUtils.showToast(this,"验证码错误，请重新输入");
			}
		} else if ("bindPhoneNum".equals(functionId)) {
			if ("0".equals(code)) {
				// The refresh reply arrives here as "getMyUserInfo", and that branch does the
				// navigation.
				refreshUserInfoDTOData();
				if(LoginConfig.PERSIONAL_BIND_PHONE == type){
					UIUtils.showImageToast(this,"绑定成功");
				}else if(LoginConfig.PERSIONAL_CHANGE_PHONE == type){
					UIUtils.showImageToast(this,"绑定成功");
				}
			}
		} else if ("getMyUserInfo".equals(functionId)) {
			if ("0".equals(code)) {
				UserHelper.getInstance().setMyInfoDTO((MyInfoDTO)result);
			}else {
				UIUtils.showToast(this,"用户信息刷新失败");
			}
			// Runs whatever the code was, with result cast to MyInfoDTO.
			addChangeInfoMsgDb((MyInfoDTO)result);
			if(LoginConfig.PERSIONAL_BIND_PHONE == type){
				boolean isFromLogin = intent.getBooleanExtra("FromLogin", false);
				if(isFromLogin){
					// After binding from login, the stack is cut back to the home screen instead
					// of opening account management.
					ActivityHelper.getInstance().popAllActivityExceptOne(HomeActivity.class);
				}else {
					Intent intent = new Intent(CheckPhoneNumberActivity.this,AccountManagementActivity.class);
					startActivity(intent);
				}
			}else if(LoginConfig.PERSIONAL_CHANGE_PHONE == type){
				Intent intent = new Intent(CheckPhoneNumberActivity.this,AccountManagementActivity.class);
				startActivity(intent);
			}

		} else if(RequestActions.LOST_SI_CARD.equals(functionId)) {
			// The report screen gets "result" true or false, and the stack is cleared to home
			// before it starts.
			Intent dataIntent = new Intent(CheckPhoneNumberActivity.this,TotalSICardReportLossActivity.class);
			if("0".equals(code)){
				ToastUtils.makeText(CheckPhoneNumberActivity.this,"提交成功");
				dataIntent.putExtra("result", true);
			}else{
				dataIntent.putExtra("result", false);
			}
			ActivityHelper.getInstance().popAllActivityExceptOne(HomeActivity.class);
			startActivity(dataIntent);
		}
	}

	/**
	 * Does nothing without a logged-in user, so no "getMyUserInfo" reply and no navigation follow.
	 */
	private void refreshUserInfoDTOData(){
		UserDTO dto = UserHelper.getInstance().getUserDTO();
		if(dto != null ){
			String id = dto.getId();
			String miId = dto.getMiId();
			UserService.getInstance().getMyUserInfo(UserRequests.buildBindRequest(id,miId));
		}
	}

	/**
	 * Submit needs a trimmed 11-character phone and a non-empty code. The phone watcher checks the
	 * untrimmed length instead, so " 1234567890" can enable sending but not submitting.
	 */
	private void checkBtnStatus() {
		if (TextUtils.isEmpty(mEditPhone.getText().toString().trim()) ||
				TextUtils.isEmpty(mEditCode.getText().toString().trim()) || mEditPhone.getText().toString().trim().length() != 11 ) {
			mBtnCheckPhoneNext.setEnabled(false);
		} else {
			mBtnCheckPhoneNext.setEnabled(true);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops onTick and onFinish from touching views after destruction.
		if (count != null) {
			count.cancel();
			count = null;
		}
	}

	/**
	 * Inserts a message only for the bind type, marked with read flag "0" and the current time in
	 * milliseconds as a string. It shows a toast when no user is logged in.
	 */
	private void addChangeInfoMsgDb(MyInfoDTO info) {
		UserDTO userDTO = UserHelper.getInstance().getUserDTO();
		if(userDTO != null){
			String miid = userDTO.getMiId();
			DbMessage dbMessage = new DbMessage();
			dbMessage.setMiId(miid);
			dbMessage.setRead_flag("0");
			dbMessage.setSend_time(System.currentTimeMillis()+"");
			if(LoginConfig.PERSIONAL_BIND_PHONE == type){
				dbMessage.setTitle("手机号绑定成功");
				dbMessage.setContent("恭喜您，绑定手机号码成功；您的绑定手机号为"
						+ phone + "。");
				DatabaseHelper.getInstance(this).insertMessage(dbMessage);
			}
		}else {
			UIUtils.showToast(this, "用户未登录");
		}
	}

	/**
	 * The reply is handled in finishCallBack under RequestActions.LOST_SI_CARD; this dereferences
	 * the UserDTO, so a user must be logged in.
	 */
	private void sendReqLostSiCard(){
		UserDTO dto = UserHelper.getInstance().getUserDTO();
		RequestParams params = SiCardRequests.buildLostSiCardRequest("", dto.getMiId());
		RequestManager.getInstance().sendRequest(params, RequestActions.LOST_SI_CARD);
	}

	@Override
	public void onBackPressed() {
		// With login mode 1, binding reached from login asks before leaving. Confirming just
		// dismisses the dialog and stays, while cancelling opens LoginActivity with the bind
		// source and finishes this screen.
		if(UserHelper.getInstance().getLoginMode() == 1 && type == LoginConfig.PERSIONAL_BIND_PHONE){
			boolean isFromLogin = intent.getBooleanExtra("FromLogin", false);
			if(isFromLogin){
				final ClearCacheDialog confirmDialog = new ClearCacheDialog(this, "绑定手机号", "立即绑定", "暂不绑定", "为确保你的账户安全，请绑定手机号。");
				confirmDialog.show();
				confirmDialog.setClicklistener(new ClearCacheDialog.ClickListenerInterface() {
					@Override
					public void doConfirm() {
						confirmDialog.dismiss();
					}

					@Override
					public void doCancel() {
						Intent intent = new Intent(CheckPhoneNumberActivity.this, LoginActivity.class);
						intent.putExtra(LoginConfig.Extra_source, LoginConfig.PERSIONAL_BIND_PHONE);
						startActivity(intent);
						confirmDialog.dismiss();
						finish();
					}
				});
			}else {
				super.onBackPressed();
			}
		}else {
			super.onBackPressed();
		}
	}

	/**
	 * Applies only in the password-reset branch.
	 */
	private void setPhoneEditEnabled(){
		if(UserHelper.getInstance().getUserDTO() != null){
			mEditPhone.setEnabled(false);
			mEditPhone.setFocusable(false);
		}
	}
}
