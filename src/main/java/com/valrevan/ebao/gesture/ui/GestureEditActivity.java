/*
 * Lets the user draw a new gesture pattern twice and saves it to the user's switch record once
 * both drawings match. The GestureContentView built in setUpViews reports each drawn code to
 * onGestureCodeInput. That method rejects short codes, keeps the first valid code in
 * mFirstPassword, and compares every later valid code against it. On a match, the record received
 * as the "dbUserSwitch" intent extra gets the Utils.md5 value of the code and gesture status "1",
 * is written through DatabaseHelper, and the activity finishes with RESULT_OK. On a mismatch it
 * keeps waiting for another confirmation.
 */
package com.valrevan.ebao.gesture.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.valrevan.app.sql.DatabaseHelper;
import cn.valrevan.app.sql.greendao.DbUserSwitch;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.gesture.widget.GestureContentView;
import com.valrevan.ebao.gesture.widget.GestureDrawline;
import com.valrevan.ebao.gesture.widget.LockIndicator;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.UIUtils;
import com.valrevan.ebao.util.Utils;

/**
 * 手势编码设置
 * 
 */
public class GestureEditActivity extends BaseActivity implements View.OnClickListener {
	// 提示文本框
	private TextView mTextTip;
	// 手机号码
	private TextView text_phone_number;
	// 用户设置
	private DbUserSwitch dbUserSwitch;
	// 手势解锁界面容器
	private FrameLayout mGestureContainer;
	// 手势解锁视图
	private GestureContentView mGestureContentView;
	private DatabaseHelper dbHelper;
	// 手机号码
	private String mParamPhoneNumber;
	private int mParamIntentCode;

	private String mParamSetUpcode = null;
	private boolean mIsFirstInput = true;
	// 密码
	private String mFirstPassword = null;
	private String mConfirmPassword = null;
	
	public static final String PARAM_IS_FIRST_ADVICE = "PARAM_IS_FIRST_ADVICE";
	public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
	public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
	
	// 手势图案指示器
	private LockIndicator mLockIndicator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_gesture_edit);
		setTitle(R.string.setup_gesture_code);
		UserHelper.getInstance().getUserDTO();
		dbHelper = DatabaseHelper.getInstance(this);
		setUpViews();
		setUpListeners();
	}

	/**
	 * description: 初始化控件
	 */
	private void setUpViews() {
		// The caller must supply this record under the key "dbUserSwitch", as
		// GestureVerifyActivity.startEditGesture does; it is dereferenced without a check when the
		// confirmation succeeds.
		dbUserSwitch = (DbUserSwitch) getIntent().getSerializableExtra("dbUserSwitch");
		text_phone_number = (TextView) findViewById(R.id.text_phone_number);
		// 手势图案指示器
		mLockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);

		// 提示文本框
		mTextTip = (TextView) findViewById(R.id.text_tip);
		// 密码容器
		mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		// 创建一个手势操作的View
		mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack() {

			// Called with each finished drawing; an invalid code returns early, so mIsFirstInput
			// stays unchanged and the user repeats the same step.
			@Override
			public void onGestureCodeInput(String inputCode) {
				if (!isInputPassValidate(inputCode)) {
					mTextTip.setText(R.string.point_number_error);
					mTextTip.setVisibility(View.VISIBLE);
					// clearTipRunnable hides the error tip again 3000 ms after it is shown.
					new Handler().postDelayed(new clearTipRunnable(), 3000);
					Animation shake = AnimationUtils.loadAnimation(GestureEditActivity.this, R.anim.shake);
					mTextTip.startAnimation(shake);
					mGestureContentView.clearDrawlineState(1000L);
					return;
				}
				mTextTip.setVisibility(View.INVISIBLE);
				if (mIsFirstInput) {
					mFirstPassword = inputCode;
					// The indicator shows the first pattern so the user can follow it in the
					// confirmation step.
					updateCodeList(inputCode);
					mGestureContentView.clearDrawlineState(0L);
					text_phone_number.setText(R.string.setup_gesture_pattern_again);
				} else {
					if (inputCode.equals(mFirstPassword)) {
						mGestureContentView.clearDrawlineState(0L);
						dbUserSwitch.setInputCode(Utils.md5(inputCode));
						dbUserSwitch.setGestureStatus("1");
						dbHelper.updateUserSwitch(dbUserSwitch);
						setResult(RESULT_OK);
						UIUtils.showImageToast(GestureEditActivity.this,"设置成功");
						finish();
					} else {
						mTextTip.setVisibility(View.VISIBLE);
						mTextTip.setText(R.string.setup_gesture_pattern_error);
						new Handler().postDelayed(new clearTipRunnable(), 3000);
						Animation shake = AnimationUtils.loadAnimation(GestureEditActivity.this, R.anim.shake);
						mTextTip.startAnimation(shake);
						mGestureContentView.clearDrawlineState(1000L);
					}
				}
				// Reached after the first input and after any confirmation attempt, so once one
				// valid code is stored, every later code is treated as a confirmation, including
				// after a mismatch.
				mIsFirstInput = false;
			}

			@Override
			public void checkedSuccess() {

			}

			@Override
			public void checkedFail() {

			}
		});
		// 将手势解锁视图加入容器
		mGestureContentView.setParentView(mGestureContainer);
		// Starts the indicator with an empty path before any pattern has been drawn.
		updateCodeList("");
	}

	/**
	 * description: 初始化事件
	 */
	private void setUpListeners() {
	}

	/**
	 * description: 更新手势图案指示器
	 * 
	 * @param code
	 *            手势编码
	 */
	private void updateCodeList(String code) {

		// 更新选择的图案
		mLockIndicator.setPath(code);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			finish();
			break;
		}
	}

	/**
	 * description: 输入的密码是否有效
	 * 
	 * @param password
	 *            密码
	 * @return true:有效
	 */
	private boolean isInputPassValidate(String password) {
		// Rejects null, empty and codes shorter than four characters; for example "123" fails and
		// "1234" passes.
		if (TextUtils.isEmpty(password) || password.length() < 4) {
			return false;
		}
		return true;
	}

	/**
	 * description: 清空提示信息
	 * 
	 *
	 */
	class clearTipRunnable implements Runnable {

		@Override
		public void run() {
			mTextTip.setVisibility(View.INVISIBLE);
		}
	}

}
