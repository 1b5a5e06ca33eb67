/*
 * Shows the password login screen and sends the login request. The login button is enabled only
 * while both fields are non-blank. Pressing it picks a login type from the username's format,
 * checks the password form, and sends an MD5-hashed request through UserService, with this
 * activity as the callback. The reply arrives in finishCallBack. On success it stores the user and
 * saves a login key from the loginName, password and loginType fields captured at request time. It
 * then resets gesture tries, may reset the gesture switch, and clears other activities down to
 * HomeActivity. A global layout listener keeps mHeightDifference current so the password field can
 * scroll above the keyboard.
 */
package com.valrevan.ebao.login.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.request.UserRequests;
import cn.valrevan.app.request.UserService;
import cn.valrevan.app.sql.DatabaseHelper;
import cn.valrevan.app.sql.greendao.DbUserSwitch;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.login.common.LoginConfig;
import com.valrevan.ebao.login.common.PasswordUtil;
import com.valrevan.ebao.support.ActivityHelper;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.support.obj.UserLoginKey;
import com.valrevan.ebao.util.SoftInputUtils;
import com.valrevan.ebao.util.SpUtils;
import com.valrevan.ebao.util.UIUtils;
import com.valrevan.ebao.util.Utils;
import com.valrevan.ebao.util.ValidateUtils;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.ebao.view.LockUserDialog;
import com.valrevan.ebao.view.SpringScrollView;
import com.valrevan.ebao123.common.dto.BaseDTO2;
import com.valrevan.ebao123.std.personal.dto.UserDTO;

@SuppressWarnings("deprecation")
public class LoginActivity extends BaseActivity implements View.OnClickListener{

	private SpringScrollView mRootView;
	private EditTextWithDelete mEditUserName, mEditPassword;
	private TextView mTvForgetPassword;
	private Button mBtnLogin;
	/**
	 * Screen height minus visible window height, recomputed on every global layout. While the
	 * keyboard is up this is roughly its height, e.g. 1920 - 1100 = 820, and the password field
	 * scrolls by it.
	 */
	private int mHeightDifference;
	private int type;//跳转过来的Extra，用于判断是否为继续浏览
	/**
	 * When true, a successful login resets the stored gesture switch row for the logged-in user.
	 */
	private boolean isClearGesture=false;//清除手势标志位
	private DbUserSwitch dbUserSwitch;
	private DatabaseHelper dbHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// Defaults to -1 when the extra is absent; onClick compares it with the forget- and
		// modify-password sources.
		type=getIntent().getIntExtra(
				LoginConfig.Extra_source, -1);
		isClearGesture=getIntent().getBooleanExtra("isClearGesture", false);
		dbHelper=DatabaseHelper.getInstance(this);
		initTopbar();
		initView();
		setListener();


	}
	/**
	 * Runs every time the screen returns to the foreground, so stored user info is dropped before
	 * any new login is made.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		//登录页面的账号数据清空
		UserHelper.getInstance().removeAllUserInfo();
	}

	private void initView() {
		tvTitle.setText(R.string.login);
		btnRight.setVisibility(View.INVISIBLE);
		TextView rightTv = (TextView)findViewById(R.id.rightTv);
		rightTv.setText(R.string.register);
		rightTv.setVisibility(View.VISIBLE);
		rightTv.setOnClickListener(this);
		btnLeft.setOnClickListener(this);
		findViewById(R.id.login_background).setOnClickListener(this);

		mRootView = (SpringScrollView) findViewById(R.id.ssv_all);
		// The listener fires on every layout pass, including keyboard show and hide, so the offset
		// follows the current keyboard state.
		mRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						// 判断窗口可见区域大小
						Rect r = new Rect();
						// The visible frame shrinks by the keyboard's height, so the difference
						// from the root view's height gives that height.
						mRootView.getWindowVisibleDisplayFrame(r);
						// 获得屏幕整体的高度
						int screenHeight = mRootView.getRootView().getHeight();
						// 获得键盘高度
						mHeightDifference = screenHeight - (r.bottom - r.top);
					}
				});

		mEditUserName = (EditTextWithDelete) findViewById(R.id.et_login_username);
		UserLoginKey userLoginKey = UserHelper.getInstance().getUserLoginKey();
		// Prefills the username only when login mode is 1, the value finishCallBack sets after a
		// successful login, and a saved key exists.
		if (UserHelper.getInstance().getLoginMode()==1&&userLoginKey!=null) {

			mEditUserName.setText(userLoginKey.getUserName());
		}


		mEditPassword = (EditTextWithDelete) findViewById(R.id.et_login_password);
		mTvForgetPassword = (TextView) findViewById(R.id.tv_login_forget_password);
		mBtnLogin = (Button) findViewById(R.id.btn_login_click);
		// Sets the initial state; with a prefilled username the button still stays disabled until
		// a password is typed.
		checkBtnStatus();
	}

	private void setListener() {
		mTvForgetPassword.setOnClickListener(this);
		mBtnLogin.setOnClickListener(this);

		// 监听编辑框获取焦点
		mEditPassword.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					mEditPassword.requestFocus();
					// Scrolls by the last measured keyboard height on touch-down; returning false
					// lets the EditText still handle the touch itself.
					mRootView.scrollTo(0, mHeightDifference);
					break;
				default:
					break;
				}
				return false;
			}
		});

		// 监听编辑框改变
		mEditUserName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				checkBtnStatus();
			}
		});

		// 监听编辑框改变
		mEditPassword.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Re-applies the scroll on each edit, because the keyboard height may have changed
				// since the field was touched.
				mRootView.scrollTo(0, mHeightDifference);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				checkBtnStatus();
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftBtn:
			// When opened from the forgot- or modify-password flow, back goes to HomeActivity,
			// clearing activities above it and reusing its instance, instead of finishing.
			if (type == LoginConfig.PERSIONAL_FORGET_PWD
					|| LoginConfig.PERSIONAL_MODIFY_PWD == type) {//继续浏览点击事件
				Intent intent = new Intent(this, HomeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);

			} else {
				finish();
			}
			break;
		case R.id.rightTv:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.login_background:
			// Tapping the background hides the soft keyboard.
			SoftInputUtils.closeInput(this,findViewById(R.id.login_background));
			break;
		case R.id.tv_login_forget_password:

			Intent intent = new Intent(this, CheckPhoneNumberActivity.class);
			intent.putExtra(LoginConfig.Extra_source, LoginConfig.LOGIN_FORGET_PWD);
			startActivity(intent);

			break;
		case R.id.btn_login_click:
			loginRequest();
			break;
		}
	}

	//请求网络登录
	private void loginRequest() {
		// Reads both fields untrimmed, unlike checkBtnStatus. The values stay in fields so
		// saveLoginKey can reuse them when the asynchronous reply arrives.
		loginName = mEditUserName.getText().toString();
		password = mEditPassword.getText().toString();
		RequestParams params;

		// The first matching format decides the type: mobile is "1", ID card "2", social insurance
		// ID "3". Anything else shows a toast and returns before any request.
		if (ValidateUtils.isMobile(loginName)) {
			loginType = "1";
			params = UserRequests.buildLoginRequest(loginName, Utils.md5(password),
					loginType);
		}else if(ValidateUtils.IsIDcard(loginName)){
			loginType = "2";
			params = UserRequests.buildLoginRequest(loginName, Utils.md5(password),
					loginType);
		}else if(ValidateUtils.isSIIDCard(loginName)){
			loginType = "3";
			params = UserRequests.buildLoginRequest(loginName, Utils.md5(password),
					loginType);
		}else{
			UIUtils.showToast(this,"用户名格式不正确，请重新输入");
			return;
		}

		// The password form is checked only after params are built; if the check fails, the params
		// are discarded and no request is sent.
		if (validateFormat()) {
			UserService userService = UserService.getInstance();
			userService.setCallback(this);
			userService.login(params);

		}
	}

	private String loginName, password;
	private String loginType;

	//验证表单格式
	private boolean validateFormat() {

		// Returns false, after a toast, when PasswordUtil rejects the password; otherwise returns
		// true.
		boolean flag = true;

		//检查密码规则
		if (!PasswordUtil.checkPasswordForm(password)) {
			flag = false;
			UIUtils.showToast(this, "密码输入格式不正确，请重新输入");
			return flag;
		}

		return flag;
	}

	private void saveLoginKey() {
		UserLoginKey key = new UserLoginKey();

		key.setUserName(loginName);
		// Hashes the same password that was sent, so the stored key matches the request.
		key.setMd5Psd(Utils.md5(password));
		key.setType(loginType);

		UserHelper.getInstance().addUserLoginKey(key);
	}

	private void checkBtnStatus() {
		// Trimmed text is tested, so whitespace-only input keeps the button disabled.
		if (TextUtils.isEmpty(mEditUserName.getText().toString().trim())
				|| TextUtils.isEmpty(mEditPassword.getText().toString().trim())) {
			mBtnLogin.setEnabled(false);
		} else {
			mBtnLogin.setEnabled(true);
		}
	}

	@SuppressWarnings("unused")
	@Override
	public void finishCallBack(String action, String code, Object data,
							   String... extras) {
		// Only "login" replies are handled. Code "0" is success and "25008" carries an attempt
		// count; any other code is ignored.
		if ("login".equals(action)) {
			if ("0".equals(code)) {
				UserHelper.getInstance().setUserDTO((UserDTO) data);//登陆成功后，记录用户信息
				UserHelper.getInstance().setLoginMode(1);
				saveLoginKey();

				//跳进系统会有5次机会验证手势密码
				SpUtils.setGestureCount(((UserDTO) data).getMiId(), SpUtils.GESTURE_TRIES);
				//重置手势密码故更新状态
				if (isClearGesture) {
					// Only with isClearGesture set: the user's switch row is fetched by miId, its
					// gesture status and input code are reset, and it is saved back.
					dbUserSwitch = dbHelper.getUserSwitch(((UserDTO) data).getMiId());
					dbUserSwitch.setGestureStatus("0");//重置手势密码使滑块返回0位置
					dbUserSwitch.setInputCode("");//重置手势密码使之返回空
					dbHelper.updateUserSwitch(dbUserSwitch);
				}

				UIUtils.showImageToast(this, "登录成功");

				// The back stack is cleared down to HomeActivity before the optional phone-binding
				// screen starts.
				ActivityHelper.getInstance().popAllActivityExceptOne(HomeActivity.class);

				//登陆完成后判断用户是否设置了手机号码
				if (TextUtils.isEmpty(UserHelper.getInstance().getUserDTO().getPhone())) {
					// A user whose stored DTO has an empty phone is sent to bind one, and
					// FromLogin marks where the request came from.
					Intent intent = new Intent(this, CheckPhoneNumberActivity.class);
					intent.putExtra(LoginConfig.Extra_source, LoginConfig.PERSIONAL_BIND_PHONE);
					intent.putExtra("FromLogin", true);
					startActivity(intent);
				}

			} else if ("25008".equals(code)) {
				int number;
				try {
					// data carries the remaining attempt count as text. If it doesn't parse as an
					// integer, the handler returns without showing a login message.
					number = Integer.valueOf(((BaseDTO2) data).getData());
				} catch (Exception ex) {

					if ("modifyPsd".equals(action)) {
						UIUtils.showToast(this, "原密码错误，请重新输入");
					}
					return;

				}
				// For example, 3 shows a tries-left toast with 3, and 0 shows the lock dialog. A
				// negative count shows nothing for a login reply.
				if (number > 0) {
					UIUtils.showToast(this, "密码错误,还可输入" + number + "次");
				} else if (number == 0) {
					LockUserDialog lockUserDialog = new LockUserDialog(this, "该账户已被锁定，请等待15分钟后再试或尝试找回密码");
					lockUserDialog.show();
				} else {

					if ("modifyPsd".equals(action)) {
						UIUtils.showToast(this, "原密码错误，请重新输入");
					}

				}

			}
		}

	}
}
