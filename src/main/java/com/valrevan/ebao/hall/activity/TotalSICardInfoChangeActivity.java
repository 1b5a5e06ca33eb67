/*
 * Lets the user edit the contact details on their social security card: mobile, landline, address,
 * email and postcode. onCreate fetches the current card info, plus the user's profile if
 * UserHelper has none cached. finishCallBack fills the form and keeps the fetched DTO as the
 * baseline for spotting changes. A banner offers to sync the mobile or email with the bound values
 * from the server, and checkBind keeps it in step after loads, edits, syncs and on resume. Submit
 * validates the form and hands a new SiCardInfoDTO to CheckPasswordActivity.
 */
package com.valrevan.ebao.hall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valrevan.app.business.ApiCodes;
import cn.valrevan.app.business.CommonRequests;
import cn.valrevan.app.request.RequestManager;
import cn.valrevan.app.request.UserRequests;
import cn.valrevan.app.request.UserService;
import cn.valrevan.app.params.RequestParams;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.login.activity.CheckPasswordActivity;
import com.valrevan.ebao.login.common.LoginConfig;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.ToastUtils;
import com.valrevan.ebao.util.ValidateUtils;
import com.valrevan.ebao123.std.bussiness.dto.SiCardInfoDTO;
import com.valrevan.ebao123.std.personalcCenter.dto.MyInfoDTO;

public class TotalSICardInfoChangeActivity extends BaseActivity implements
		View.OnClickListener, android.view.View.OnTouchListener {

	private EditText etMobileNo;
	private EditText etPhone;
	private EditText etAddr;
	private EditText etEmail;
	private EditText etPostcode;

	private Button btSubmit;
	private Button btnSynchronization;
	private RelativeLayout layoutSynchronization;
	private TextView tvSynchronization;
	private Animation operatingAnim;

	/**
	 * The bound mobile and email from the card info reply. They stay null until the reply arrives,
	 * which keeps the banner hidden.
	 */
	private String bindPhone;
	private String bindEmail;

	/**
	 * The card info as last fetched. Submit compares the form against it to reject an unchanged
	 * form.
	 */
	private SiCardInfoDTO mSiCardInfoDTO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sicardinfo_change);
		initView();
		// The profile is fetched only when it is not already cached. Submit needs it only for the
		// card number.
		if (UserHelper.getInstance().getMyInfoDTO() == null) {
			loadData();
		}
		sendRequestForGetInfo();
	}

	private void initView() {
		tvTitle.setText(R.string.social_security_card_msg_change);
		btSubmit = (Button) findViewById(R.id.bt_submit);
		btSubmit.setOnClickListener(this);

		LinearLayout llline = (LinearLayout) findViewById(R.id.layout_linear);
		llline.setOnTouchListener(this);

		LinearLayout llout = (LinearLayout) findViewById(R.id.layout_content);
		llout.setOnTouchListener(this);

		btnSynchronization = (Button) findViewById(R.id.btn_synchronization);
		btnSynchronization.setOnClickListener(this);
		operatingAnim = AnimationUtils.loadAnimation(this,
				R.anim.location_icon_refresh);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);

		layoutSynchronization = (RelativeLayout) findViewById(R.id.layout_synchronization);
		tvSynchronization = (TextView) findViewById(R.id.tv_synchronization);

		etMobileNo = (EditText) findViewById(R.id.et_mobileno);
		etAddr = (EditText) findViewById(R.id.et_house_address);
		etPhone = (EditText) findViewById(R.id.et_telephone);
		etEmail = (EditText) findViewById(R.id.et_email);
		etPostcode = (EditText) findViewById(R.id.et_zip_code);

		etMobileNo.addTextChangedListener(new MyTextWatcher(etMobileNo.getId()));
		etEmail.addTextChangedListener(new MyTextWatcher(etEmail.getId()));
	}

	@Override
	protected void onResume() {
		// Re-evaluates the banner each time the screen comes back to the foreground, for example
		// after the password screen.
		checkBind();
		super.onResume();
	}

	private void sendRequestForGetInfo() {
		RequestParams request = CommonRequests
				.buildSiCardInfoRequest(UserHelper.getInstance().getUserDTO()
						.getMiId());
		RequestManager.getInstance().sendRequest(request,
				ApiCodes.ACTION_SI_CARD_INFO);
	}

	/**
	 * Requests the user profile through UserService with this activity as the callback. It does
	 * nothing when no user is signed in. finishCallBack caches the reply in UserHelper.
	 */
	public void loadData() {
		if (UserHelper.getInstance().getUserDTO() != null) {
			String userId = UserHelper.getInstance().getUserDTO().getId();
			String miId = UserHelper.getInstance().getUserDTO().getMiId();

			UserService us = UserService.getInstance();
			us.setCallback(this);
			us.getMyUserInfo(UserRequests.buildBindRequest(userId, miId));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_synchronization:
			btnSynchronization
					.setBackgroundResource(R.drawable.cardchange_synchronism);
			btnSynchronization.startAnimation(operatingAnim);
			// Syncs one field per tap, mobile first. With bindPhone "A" and the field holding "B",
			// the first tap writes "A". Once the two match, the next tap copies the bound email
			// instead.
			if (!TextUtils.isEmpty(bindPhone)
					&& !bindPhone.equals(etMobileNo.getText().toString().trim())) {
				etMobileNo.setText(bindPhone);
			} else {
				etEmail.setText(bindEmail);
			}
			// Updates the banner now that one more field matches its bound value.
			checkBind();
			btnSynchronization.clearAnimation();
			btnSynchronization
					.setBackgroundResource(R.drawable.cardchange_btn_normal);
			break;
		case R.id.bt_submit:
			String mobileno = etMobileNo.getText().toString().trim();
			String email = etEmail.getText().toString().trim();
			String addr = etAddr.getText().toString().trim();
			String postCode = etPostcode.getText().toString().trim();
			String phone = etPhone.getText().toString().trim();

			// The unchanged-form check runs first, and only once card info has loaded. A form that
			// matches every fetched field is rejected before any validation.
			if (mSiCardInfoDTO != null
					&& mobileno.equals(mSiCardInfoDTO.getMobile())
					&& email.equals(mSiCardInfoDTO.getEmail())
					&& addr.equals(mSiCardInfoDTO.getAddr())
					&& postCode.equals(mSiCardInfoDTO.getPostCode())
					&& phone.equals(mSiCardInfoDTO.getPhone())) {
				ToastUtils.makeText(this, "信息未更改");
			} else if (TextUtils.isEmpty(mobileno)) {
				ToastUtils.makeText(this, "手机号码不能为空");
			} else if (!ValidateUtils.isMobile(mobileno)) {
				ToastUtils.makeText(this, "请输入正确格式的手机号码！");
			} else if (TextUtils.isEmpty(email)) {
				ToastUtils.makeText(this, "电子邮箱不能为空");
			} else if (!ValidateUtils.isEmail(email)) {
				ToastUtils.makeText(this, "请输入正确格式的电子邮箱！");
			} else if (TextUtils.isEmpty(addr)) {
				ToastUtils.makeText(this, "通讯地址不能为空");
			} else if (TextUtils.isEmpty(postCode)) {
				ToastUtils.makeText(this, "邮政编码不能为空");
			} else if (!ValidateUtils.IsPostalcode(postCode)) {
				ToastUtils.makeText(this, "请输入正确的6位数字邮政编码！");
			} else {
				SiCardInfoDTO dto = new SiCardInfoDTO();
				dto.setpMiId(UserHelper.getInstance().getUserDTO().getMiId());
				dto.setAddr(addr);
				dto.setEmail(email);
				dto.setMobile(mobileno);
				dto.setPhone(phone);
				dto.setPostCode(postCode);
				// The card number is added only when the profile is cached. Otherwise the DTO goes
				// without it.
				if (UserHelper.getInstance().getMyInfoDTO() != null)
					dto.setSiCardNo(UserHelper.getInstance().getMyInfoDTO()
							.getCard_no());

				// Nothing is sent from this screen. The DTO and the PERSIONAL_CHANGE_SICARDID
				// source travel to CheckPasswordActivity as extras.
				Intent intent = new Intent(this, CheckPasswordActivity.class);
				intent.putExtra(LoginConfig.Extra_source, LoginConfig.PERSIONAL_CHANGE_SICARDID);
				intent.putExtra(LoginConfig.EXTRA_OBJ, dto);
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	public void finishCallBack(String action, String resultCode, Object result,
			String... extraData) {
		// The form is filled, and the user info stored, only for code "0" with a non-null result.
		if ("0".equals(resultCode) && result != null) {
			if (action.equals(ApiCodes.ACTION_SI_CARD_INFO)) {
				// Kept as the baseline that submit compares against.
				mSiCardInfoDTO = (SiCardInfoDTO) result;
				setViewData();
			} else if ("getMyUserInfo".equals(action)) {
				MyInfoDTO dto = (MyInfoDTO) result;
				// Cached so later visits skip loadData and submit can read the card number.
				UserHelper.getInstance().setMyInfoDTO(dto);
			}
		}
	}

	private void setViewData() {
		// Each setText on the mobile and email fields fires MyTextWatcher, whose checkBind still
		// sees the old bound values. That is why checkBind is called again at the end, once
		// bindPhone and bindEmail are set.
		etMobileNo.setText(mSiCardInfoDTO.getMobile());
		etAddr.setText(mSiCardInfoDTO.getAddr());
		etPhone.setText(mSiCardInfoDTO.getPhone());
		etEmail.setText(mSiCardInfoDTO.getEmail());
		etPostcode.setText(mSiCardInfoDTO.getPostCode());
		bindPhone = mSiCardInfoDTO.getBindMobile();
		bindEmail = mSiCardInfoDTO.getBindEmail();
		checkBind();
	}

	private void checkBind() {
		// A mobile mismatch takes priority: the email banner shows only when the mobile matches or
		// no mobile is bound. When both bound values are empty the banner stays hidden.
		if (!TextUtils.isEmpty(bindPhone)
				&& !etMobileNo.getText().toString().trim().equals(bindPhone)) {// 手机
			tvSynchronization.setText(String.format(getResources().getString(
                    R.string.social_security_card_bind_mobile), bindPhone));
			layoutSynchronization.setVisibility(View.VISIBLE);
		} else if (!TextUtils.isEmpty(bindEmail)
				&& !etEmail.getText().toString().toString().equals(bindEmail)) {// 邮箱
			tvSynchronization.setText(String.format(getResources().getString(
                    R.string.social_security_card_bind_email), bindEmail));
			layoutSynchronization.setVisibility(View.VISIBLE);
		} else {
			layoutSynchronization.setVisibility(View.GONE);
		}
	}

	/**
	 * Re-evaluates the sync banner after every edit of the mobile or email field.
	 */
	class MyTextWatcher implements TextWatcher {

		private int viewId;

		public MyTextWatcher(int viewId) {
			this.viewId = viewId;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			checkBind();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returns false so touches on the two layouts are not consumed and get their default
		// handling.
		return false;
	}
}
