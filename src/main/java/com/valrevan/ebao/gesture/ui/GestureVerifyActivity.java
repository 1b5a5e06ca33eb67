/*
 * Checks a drawn gesture against the stored one and then, depending on flag, opens the editor,
 * turns the gesture off, or logs in again with the saved credentials. onCreate reads the current
 * user id, then the intent extras, then builds the views, so setUpViews can load that user's
 * DbUserSwitch record. It hands the record's stored code to GestureContentView, which reports back
 * through checkedSuccess or checkedFail. A per-user remaining-tries count kept in SpUtils is reset
 * on success and lowered on failure. When it reaches zero, the activity stack is cut back to
 * HomeActivity and LoginActivity is opened for a result. The forget link leads to
 * CheckPasswordActivity or LoginActivity.
 */
package com.valrevan.ebao.gesture.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.request.UserRequests;
import cn.valrevan.app.request.UserService;
import cn.valrevan.app.sql.DatabaseHelper;
import cn.valrevan.app.sql.greendao.DbUserSwitch;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.gesture.widget.GestureContentView;
import com.valrevan.ebao.gesture.widget.GestureDrawline;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.login.activity.CheckPasswordActivity;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.login.common.LoginConfig;
import com.valrevan.ebao.support.ActivityHelper;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.support.obj.UserLoginKey;
import com.valrevan.ebao.util.SpUtils;
import com.valrevan.ebao.util.UIUtils;

/**
 * 手势编码验证
 * 
 */
public class GestureVerifyActivity extends BaseActivity implements View.OnClickListener {
	// 手机号码
	private TextView text_phone_number;
	// 用户设置
	private DbUserSwitch dbUserSwitch;
	// 提示文本框
	private TextView mTextTip;
	// 手势解锁界面容器
	private FrameLayout mGestureContainer;
	// 手势解锁视图
	private GestureContentView mGestureContentView;
	// 忘记手势密码
	private TextView mTextForget;

	// 手机号码
	private String mParamPhoneNumber;
	private int mParamIntentCode;
	// 类型标示，0：修改手势密码，1：关闭手势密码，2：验证手势登录
	private int flag;
	private DatabaseHelper dbHelper;
	public static final int MODIFY_GESTURE = 0;
	public static final int Verify_GESTURE = 1;
	public static final int Verify_GESTURE_LOGIN = 2;
	/**
	 * Set from the "NOTLOGIN" extra only when the forget link is pressed; onDestroy removes all
	 * saved user info when it is true.
	 */
	boolean isNologin1000 = false;

	public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
	public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";
	public static final String PARAM_INTENT_FLAG = "PARAM_INTENT_FLAG";
	private String userId;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_gesture_verify);
		// A user DTO must already exist here, because its id selects both the database record and
		// the tries counter.
		userId = UserHelper.getInstance().getUserDTO().getMiId();
		ObtainExtraData();

		setUpViews();
		setUpListeners();
		// Only the prompt differs between the login check and the modify or turn-off checks; the
		// title is the same.
		if (flag == Verify_GESTURE_LOGIN) {
			setTitle(R.string.title_gesture_code);
			text_phone_number.setText(R.string.out_gesture_code);
		} else {
			setTitle(R.string.title_gesture_code);
			text_phone_number.setText(R.string.old_gesture_code);
		}
	}

	/**
	 * 获取上个界面传过来的数据
	 */
	private void ObtainExtraData() {
		mParamPhoneNumber = getIntent().getStringExtra(PARAM_PHONE_NUMBER);
		mParamIntentCode = getIntent().getIntExtra(PARAM_INTENT_CODE, 0);
		// Defaults to Verify_GESTURE_LOGIN, so a launch without PARAM_INTENT_FLAG behaves as the
		// login check.
		flag = getIntent().getIntExtra(PARAM_INTENT_FLAG, Verify_GESTURE_LOGIN);
	}

	/**
	 * description: 初始化控件
	 */
	private void setUpViews() {

		text_phone_number = (TextView) findViewById(R.id.text_phone_number);
		dbHelper = DatabaseHelper.getInstance(this);
		// Must return a record for userId, since its stored code is read just below without a null
		// check.
		dbUserSwitch = dbHelper.getUserSwitch(userId);
		// 提示文本框
		mTextTip = (TextView) findViewById(R.id.text_tip);
		// 密码容器
		mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
		// 忘记手势密码
		mTextForget = (TextView) findViewById(R.id.text_forget_gesture);
		String inputCode = dbUserSwitch.getInputCode();
		// 创建一个手势操作的View
		mGestureContentView = new GestureContentView(this, true, inputCode, new GestureDrawline.GestureCallBack() {

			@Override
			public void onGestureCodeInput(String inputCode) {

			}

			@Override
			public void checkedSuccess() {
				// Each branch resets the tries count to SpUtils.GESTURE_TRIES before leaving, so
				// the next check starts with the full allowance.
				mGestureContentView.clearDrawlineState(0L);
				if (flag == MODIFY_GESTURE) {
					SpUtils.setGestureCount(userId, SpUtils.GESTURE_TRIES);
					startEditGesture();
				} else if (flag == Verify_GESTURE) {
					// Turning the gesture off stores status "0" and an empty code, the reverse of
					// what GestureEditActivity writes.
					dbUserSwitch.setGestureStatus("0");
					dbUserSwitch.setInputCode("");
					dbHelper.updateUserSwitch(dbUserSwitch);
					SpUtils.setGestureCount(userId, SpUtils.GESTURE_TRIES);
					finish();
				} else {
					SpUtils.setGestureCount(userId, SpUtils.GESTURE_TRIES);
					login();
				}
			}

			@Override
			public void checkedFail() {
				mGestureContentView.clearDrawlineState(1000L);
				// Worked example: with 3 tries stored, a wrong pattern shows 2 and stores 2. With
				// 1 stored, num becomes 0, the tip is blanked and the user is sent to login
				// without the stored count being lowered.
				int num = SpUtils.getGestureCount(userId) - 1;
				mTextTip.setText(getString(R.string.gesture_error_count,num));
				mTextTip.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new clearTipRunnable(), 3000);
				if (num <= 0) {
					mTextTip.setText("");
					ActivityHelper.getInstance().popAllActivityExceptOne(HomeActivity.class);
					startLogin();
				} else {
					SpUtils.setGestureCount(userId,num);
					Animation shake = AnimationUtils.loadAnimation(GestureVerifyActivity.this, R.anim.shake);
					mTextTip.startAnimation(shake);
				}
			}
		});
		// 将手势解锁视图加入容器
		mGestureContentView.setParentView(mGestureContainer);
	}

	/**
	 * description: 初始化事件
	 */
	private void setUpListeners() {
		// 忘记手势密码
		mTextForget.setOnClickListener(this);

	}

	/**
	 * description: 获取中间四位隐藏的手机号码
	 * 
	 * @param mobile
	 *            手机号码
	 * @return 隐藏中间四位后的手机号码
	 */
	private String getProtectedMobile(String mobile) {
		String protectedMobile = "";
		// Keeps the first three characters and those at positions 7 to 10; for example
		// "12345678901" becomes "123****8901". Null, empty or fewer than 11 characters gives an
		// empty string.
		if (!TextUtils.isEmpty(mobile) && mobile.length() >= 11) {

			protectedMobile = mobile.subSequence(0, 3) + "****" + mobile.subSequence(7, 11);
		}
		return protectedMobile;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_forget_gesture:// 忘记手势密码
			startCheckPwd();
			break;
		}
	}

	/**
	 * description: 启动手势密码更新界面
	 */
	private void startEditGesture() {
		Intent intent = new Intent();
		intent.setClass(GestureVerifyActivity.this,
				GestureEditActivity.class);
		// The editor saves the new pattern into this same record.
		intent.putExtra("dbUserSwitch",
				dbUserSwitch);
		startActivity(intent);
		finish();
	}

	/**
	 * description:启动密码验证界面
	 */
	private void startCheckPwd() {
		// 是否是未登录状态1000过来的
		if(getIntent() !=null){
			// A true "NOTLOGIN" extra chooses plain login over the password check and also makes
			// onDestroy wipe the user info.
			isNologin1000 = getIntent().getBooleanExtra("NOTLOGIN", false);
		}
		if (isNologin1000) {
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			Intent intent = new Intent();
			intent.setClass(GestureVerifyActivity.this, CheckPasswordActivity.class);
			intent.putExtra(LoginConfig.Extra_source, LoginConfig.PERSIONAL_LOST_GESTURE);
			intent.putExtra(PARAM_INTENT_FLAG, flag);
			intent.putExtra("dbUserSwitch", dbUserSwitch);
			startActivity(intent);
		}
		// Finishes in both cases, so this screen is not returned to.
		finish();

	}

	/**
	 * description:启动登录界面
	 */
	private void startLogin() {
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		// The request code tells onActivityResult which flow started the login; only the turn-off
		// flow passes isClearGesture as true.
		if (flag == MODIFY_GESTURE) {// 修改手势
			intent.putExtra("isClearGesture", false);
			startActivityForResult(intent, 1);
		} else if (flag == Verify_GESTURE) {// 移除
			intent.putExtra("isClearGesture", true);
			startActivityForResult(intent, 2);
		} else {// 验证手势登录
			intent.putExtra("isClearGesture", false);
			startActivityForResult(intent, 3);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Any non-OK result finishes this screen, while an OK result for request code 3, the login
		// check, does nothing here.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				// 修改手势密码
				startEditGesture();
			} else if (requestCode == 2) {
				// 清除手势密码
				setResult(RESULT_OK);
				finish();
			}
		} else {

			finish();

		}

	}

	/**
	 * description: 清空提示信息
	 */
	class clearTipRunnable implements Runnable {

		@Override
		public void run() {
			mTextTip.setVisibility(View.INVISIBLE);
		}
	}

	private Dialog dialog;

	// 登录
	private void login() {
		// Rebuilds the login request from the saved login key, so an earlier login must have
		// stored one.
		UserLoginKey userLoginKey = UserHelper.getInstance().getUserLoginKey();
		RequestParams params = UserRequests.buildLoginRequest(userLoginKey.getUserName(), userLoginKey.getMd5Psd(),
				userLoginKey.getType());
		UserService userService = UserService.getInstance();
		// finishCallBack handles the response whose key is "login".
		userService.setCallback(this);
		userService.login(params);
	}
	
	@Override
	public void finishCallBack(String key, String resultCode, Object result, String... extras) {
		// Only the "login" key is handled; other keys are ignored.
		if ("login".equals(key)) {
			// Result code "0" means login succeeded. Any other value shows a toast and reopens login.
			if ("0".equals(resultCode)) {
				ActivityHelper.getInstance().popAllActivityExceptOne(HomeActivity.class);
			} else {
				UIUtils.showToast(this, "请重新登录！");
				startLogin();
			}
		}
	}

	private void showDialog() {
		// The dialog is inflated once and reused, but its button listener is set again on every
		// call.
		if (dialog == null) {
			dialog = new Dialog(this, R.style.BaseDialog);
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_now_login, null);
			dialog.setContentView(view);
		}

		dialog.findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				
				ActivityHelper.getInstance().popAllActivityExceptOne(HomeActivity.class);
				startLogin();
			}
		});
		dialog.show();
		dialog.setCancelable(false);
		Window window = dialog.getWindow();

		// 得到窗口的布局参数
		WindowManager.LayoutParams lp = window.getAttributes();
		// Sets the dialog to four fifths of the screen width, for example 864 pixels for a
		// 1080-pixel screen, and applies it after show().
		lp.width = UIUtils.getScreenWidth(this) * 4 / 5; // 设置宽度
		window.setAttributes(lp);
	}

	@Override
	protected void onDestroy() {
		if (isNologin1000) {
			UserHelper.getInstance().removeAllUserInfo();
		}
		super.onDestroy();
		
	}
}
