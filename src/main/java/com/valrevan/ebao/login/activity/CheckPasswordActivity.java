/*
 * Asks the logged-in user to re-enter their password before a sensitive action. The action is
 * chosen by the source extra: change social security card info, temporarily report the card lost,
 * close or reset the gesture password, or by default go on to a phone-number check. onCreate reads
 * the extras, builds the page and disables the button until text is entered. A click hashes the
 * trimmed input with md5 and sends it through UserService with this activity as callback.
 * finishCallBack then routes on the action name: success branches by FROM_FLAG, a wrong password
 * spends a five-try budget held in UserHelper, and card responses return to HomeActivity.
 */
package com.valrevan.ebao.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.valrevan.app.sicard.RequestActions;
import cn.valrevan.app.request.RequestManager;
import cn.valrevan.app.sicard.SiCardRequests;
import cn.valrevan.app.params.RequestParams;
import cn.valrevan.app.request.UserRequests;
import cn.valrevan.app.request.UserService;
import cn.valrevan.app.request.UserServiceBase;
import cn.valrevan.app.sql.DatabaseHelper;
import cn.valrevan.app.sql.greendao.DbUserSwitch;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.gesture.ui.GestureEditActivity;
import com.valrevan.ebao.gesture.ui.GestureVerifyActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.hall.activity.TotalSICardReportLossActivity;
import com.valrevan.ebao.login.common.LoginConfig;
import com.valrevan.ebao.login.common.PasswordUtil;
import com.valrevan.ebao.support.ActivityHelper;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.Config;
import com.valrevan.ebao.util.SpUtils;
import com.valrevan.ebao.util.ToastUtils;
import com.valrevan.ebao.util.UIUtils;
import com.valrevan.ebao.util.Utils;
import com.valrevan.ebao.view.EditTextWithDelete;
import com.valrevan.ebao123.std.bussiness.dto.SiCardInfoDTO;

/**
 * 安全验证页
 */
public class CheckPasswordActivity extends BaseActivity implements View.OnClickListener {

	private EditTextWithDelete mEditPassWord;
	private Button mBtnNext;
	/**
	 * 从哪里跳过来的
	 */
	private int FROM_FLAG;

	/**
	 * The launching intent is kept so the success branches can reuse it, with its extras, when
	 * forwarding to CheckPhoneNumberActivity, and so sendReqToUpdateSiCardInfo can read EXTRA_OBJ
	 * from it.
	 */
	private Intent intent;

	/**
	 * 顶部提示文字
	 */
	private TextView tvTopTip;

	private DatabaseHelper dbHelper;
	private DbUserSwitch dbUserSwitch;
	private int flag;// 1 表示 关闭手势传入，其他表示更换手势密码
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_password);
		intent = getIntent();
		dbHelper = DatabaseHelper.getInstance(this);
		// A missing source extra yields 0.
		FROM_FLAG = intent.getIntExtra(LoginConfig.Extra_source, 0);
		// Defaults to 2 when absent; it is only ever compared with Verify_GESTURE, here and in
		// sendReqLostGesture.
		flag = intent.getIntExtra(GestureVerifyActivity.PARAM_INTENT_FLAG, 2);
		// Only read on the gesture path, where sendReqLostGesture dereferences it, so launches for
		// PERSIONAL_LOST_GESTURE must supply it.
		dbUserSwitch = (DbUserSwitch) intent.getSerializableExtra("dbUserSwitch");
		initView();
		setListener();
		// Runs once at start so the button begins disabled while the field is empty.
		checkBtnStatus();
	}

	private void initView() {
		initTopbar();
		tvTitle.setText(R.string.check_pwd_title);
		mEditPassWord = (EditTextWithDelete) findViewById(R.id.et_check_phone_number);
		mBtnNext = (Button) findViewById(R.id.btn_check_next);
		TextView tvTipBottom = (TextView) findViewById(R.id.tv_bottom_tip);
		String tipBottomText = getString(R.string.check_pwd_tip1);
		// 设置可变色文字
		setTextPan(tvTipBottom, tipBottomText);
		tvTopTip = (TextView) findViewById(R.id.tv_tip_top);

		switch (FROM_FLAG) {
		case LoginConfig.PERSIONAL_CHANGE_SICARDID:
			mBtnNext.setText(R.string.finish);
			tvTopTip.setText(String.format(getResources().getString(R.string.check_pwd_tip2), "变更社保卡信息"));
			break;
		case LoginConfig.PERSIONAL_LOST_SICARDID:
			mBtnNext.setText(R.string.finish);
			tvTopTip.setText(String.format(getResources().getString(R.string.check_pwd_tip2), "临时挂失社保卡"));
			// Overrides the label set above so that it matches finishCallBack: "下一步" when a phone
			// check follows, "完成" when the loss request is sent directly.
			if (Config.isNeedPhoneVerify) {
				mBtnNext.setText("下一步");
			} else {
				mBtnNext.setText("完成");
			}
			break;
		case LoginConfig.PERSIONAL_LOST_GESTURE:
			// The same flag test later decides whether the gesture is closed or re-set, so the tip
			// and the outcome agree.
			if (flag == GestureVerifyActivity.Verify_GESTURE) {
				tvTopTip.setText(String.format(getResources().getString(R.string.check_pwd_tip2), "关闭手势密码"));
			} else {
				tvTopTip.setText(String.format(getResources().getString(R.string.check_pwd_tip2), "更换新手势密码"));
			}
			
			mBtnNext.setText(R.string.finish);
			break;
		default:
			tvTopTip.setText(String.format(getResources().getString(R.string.check_pwd_tip2), "更换新手机号"));
			break;
		}

	}

	/**
	 * 注册监听
	 */
	private void setListener() {
		mEditPassWord.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Re-evaluated after every edit so the button tracks the field contents.
				checkBtnStatus();
			}
		});

		mBtnNext.setOnClickListener(this);
	}

	/**
	 * 进入页面检测 button的状态
	 */
	private void checkBtnStatus() {
			// Whitespace-only input counts as empty, matching the trim applied before hashing.
			if (TextUtils.isEmpty(mEditPassWord.getText().toString().trim())) {
				mBtnNext.setEnabled(false);
			} else {
				mBtnNext.setEnabled(true);
			}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_check_next:// 下一步或者完成
			checkPwd();
			break;

		default:
			break;
		}

	}

	/**
	 * 密码校验
	 */
	private void checkPwd() {
		// 登录方式为 1 时先校验输入格式
		if (UserHelper.getInstance().getLoginMode() == 1 && !validateFormat()) {
			return;
		}

		// The callback is set on the shared service instance before each request so the response
		// is delivered to finishCallBack.
		UserServiceBase mService = UserService.getInstance();
		mService.setCallback(this);
		// Only the md5 of the trimmed text is sent, not the plain password.
		mService.validatePassword(UserRequests.buildValidatePasswordRequest(Utils.md5(mEditPassWord.getText().toString().trim())));

	}

	/**
	 * 校验密码合法性
	 * 
	 * @return
	 */
	private boolean validateFormat() {
		boolean valided = false;
		String pwd = mEditPassWord.getText().toString();
		// Any form failure shows the same toast and returns false, whatever the length.
		if (!PasswordUtil.checkPasswordForm(pwd)) {
			if (pwd.length() >= 6 && pwd.length() <= 16) {
				UIUtils.showToast(this, "密码格式不正确，请重新输入");
			} else {
				UIUtils.showToast(this, "密码格式不正确，请重新输入");
			}
		} else {// 校验合法
			valided = true;
		}
		return valided;
	}

	@Override
	public void finishCallBack(String action, String code, Object relObj, String... param) {
		// Responses are told apart by action name: "validatePsd", UPDATE_SI_CARD or LOST_SI_CARD.
		if ("validatePsd".equals(action)) {
			if ("0".equals(code)) {// 密码验证成功
				// 成功后应该重置之前手势登录输错密码数
				UserHelper.getInstance().setSurplusFrequency(0);
				switch (FROM_FLAG) {
				case LoginConfig.PERSIONAL_CHANGE_SICARDID:
					sendReqToUpdateSiCardInfo();
					break;
				case LoginConfig.PERSIONAL_LOST_SICARDID:
					if (Config.isNeedPhoneVerify) {
						// Reuses the launching intent and clears the field, so the page is empty
						// if the user comes back.
						intent.setClass(this, CheckPhoneNumberActivity.class);
						intent.putExtra(LoginConfig.Extra_source, LoginConfig.PERSIONAL_LOST_SICARDID);
						startActivity(intent);
						mEditPassWord.setText("");
					} else {
						// 直接临时挂失社保卡
						sendReqLostSiCard();
					}
					break;
				case LoginConfig.PERSIONAL_LOST_GESTURE:
					sendReqLostGesture();
					break;
				default:
					// Clearing the field and re-running checkBtnStatus disables the button before
					// forwarding the same intent.
					mEditPassWord.setText("");
					checkBtnStatus();
					intent.setClass(this, CheckPhoneNumberActivity.class);
					startActivity(intent);
					break;
				}
			} else if ("volley_not_net".equals(code)) {

			} else if ("25008".equals(code)) {// 密码错误
				// surplusFrequency counts failures so far. With mSurp 0 this stores 1 and shows 4
				// tries left. With mSurp 4, 5-4-1 is 0: the count is reset, the stack is popped to
				// HomeActivity, login opens and this page finishes.
				int count = 5;
				int mSurp = UserHelper.getInstance().getSurplusFrequency();
				if (count - mSurp - 1 == 0) {// 输错次数已用完
					UserHelper.getInstance().setSurplusFrequency(0);
					ActivityHelper.getInstance().popAllActivityExceptOne(HomeActivity.class);
					startActivity(new Intent(this, LoginActivity.class));
					ToastUtils.makeText(this, "密码错误,请重新登录");
					finish();
				} else {
					UserHelper.getInstance().setSurplusFrequency(mSurp + 1);
					ToastUtils.makeText(this, "密码错误,还可输入" + (count - mSurp - 1) + "次");
				}
			}
		} else if (RequestActions.UPDATE_SI_CARD.equals(action)) {
			// Only success is acted on; other codes leave the user on this page.
			if ("0".equals(code)) {
				UIUtils.showImageToast(this, "更改成功");
				finish();
				ActivityHelper.getInstance().popAllActivityExceptOne(HomeActivity.class);
			}
		} else if (RequestActions.LOST_SI_CARD.equals(action)) {
			// Any loss response, success or not, unwinds to HomeActivity and opens the result page
			// with a boolean "result" extra.
			ActivityHelper.getInstance().popAllActivityExceptOne(HomeActivity.class);

			Intent intent = new Intent(this, TotalSICardReportLossActivity.class);
			if ("0".equals(code)) {
				UIUtils.showImageToast(this, "提交成功");
				intent.putExtra("result", true);
			} else {
				intent.putExtra("result", false);
			}
			startActivity(intent);
			finish();
		}
	}

	/**
	 * 设置文字可变色
	 * 
	 * @param textView
	 * @param mText
	 */
	private void setTextPan(TextView textView, String mText) {
		// If the phrase "找回密码" is absent, the TextView is left as the layout set it.
		if (!TextUtils.isEmpty(mText) && mText.contains("找回密码")) {
			int start = mText.indexOf("找回密码");
			SpannableString spanableInfo = new SpannableString(mText);
			int blue = getResources().getColor(R.color.color_blue_009eef);
			// 设置点击事件
			View.OnClickListener onClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tapped phrase starts the forgot-password flow through
					// CheckPhoneNumberActivity with source PERSIONAL_FORGET_PWD.
					Intent intent = new Intent(CheckPasswordActivity.this, CheckPhoneNumberActivity.class);
					intent.putExtra(LoginConfig.Extra_source, LoginConfig.PERSIONAL_FORGET_PWD);
					startActivity(intent);
				}
			};
			EbaoClickSpan mClickSpan = new EbaoClickSpan(blue, onClickListener);

			// The span covers exactly the phrase; EXCLUSIVE_EXCLUSIVE keeps text inserted at its
			// edges out of the span.
			spanableInfo.setSpan(mClickSpan, start, start + ("找回密码").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(spanableInfo);
			// Without LinkMovementMethod the ClickableSpan would never receive taps.
			textView.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	/**
	 * 自定义ClickSpan
	 */
	public static class EbaoClickSpan extends ClickableSpan implements View.OnClickListener {
		/** 监听器 */
		private View.OnClickListener onClickListener = null;
		/** 颜色 */
		private int color = -1;

		/**
		 * 构造方法
		 * 
		 * @param color
		 *            颜色
		 */
		public EbaoClickSpan(int color) {
			this.color = color;
		}

		/**
		 * 构造方法
		 * 
		 * @param color
		 *            颜色
		 * @param onClickListener
		 *            监听器
		 */
		public EbaoClickSpan(int color, View.OnClickListener onClickListener) {
			this.color = color;
			this.onClickListener = onClickListener;
		}

		@Override
		public void onClick(View widget) {
			// Built with the one-argument constructor, the span draws in its colour but ignores
			// clicks.
			if (null != onClickListener) {
				onClickListener.onClick(widget);
			}
		}

		// 重写updateDrawState方法可以去掉下划线
		@Override
		public void updateDrawState(TextPaint ds) {
			// -1 means no colour was given, so the default link drawing is used; with a colour,
			// super is skipped, which drops the underline.
			if (-1 != color) {
				ds.setColor(color);
			} else {
				super.updateDrawState(ds);
			}
		}
	}

	/**
	 * 更改社保信息
	 */
	private void sendReqToUpdateSiCardInfo() {
		// Expects a SiCardInfoDTO under EXTRA_OBJ in the launching intent's extras.
		RequestParams params = SiCardRequests.buildUpdateSiCardRequest((SiCardInfoDTO) intent.getExtras().get(
				LoginConfig.EXTRA_OBJ));
		RequestManager.getInstance().sendRequest(params, RequestActions.UPDATE_SI_CARD);
	}

	/**
	 * 挂失社保卡
	 * */
	private void sendReqLostSiCard() {
		// Passes an empty first argument and the current user's miId.
		RequestParams params = SiCardRequests.buildLostSiCardRequest("", UserHelper.getInstance().getUserDTO().getMiId());
		RequestManager.getInstance().sendRequest(params, RequestActions.LOST_SI_CARD);
	}

	/**
	 * 重置手势密码：关闭手势密码或进入重新设置手势页
	 */
	private void sendReqLostGesture() {
		// Restores this user's stored gesture attempts to GESTURE_TRIES before either branch.
		SpUtils.setGestureCount(dbUserSwitch.getMiId(), SpUtils.GESTURE_TRIES);
		if (flag == GestureVerifyActivity.Verify_GESTURE) {
			// 手势密码关闭了
			dbUserSwitch.setGestureStatus("0");
			dbUserSwitch.setInputCode("");
			// Persists the closed status and the cleared code so that gesture login is off.
			dbHelper.updateUserSwitch(dbUserSwitch);
			finish();
		} else {
			// Hands the same switch record to GestureEditActivity to record a new gesture, then
			// closes this page.
			Intent intent = new Intent(this, GestureEditActivity.class);
			intent.putExtra("dbUserSwitch", dbUserSwitch);
			startActivity(intent);
			finish();
		}

	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes the child's result code on as this activity's own result, without data.
		setResult(resultCode);
	}
}
