/*
 * Checks the account rules: input formats on the login, register, SMS and set-password screens,
 * and the wrong-password countdown and lock. It also covers login by ID or SI card number, the
 * gesture-lock path for an expired session, and that a late reply reaches only the screen that
 * asked. Refusals made on the phone are read with clickToast, which returns right after the click.
 * Server refusals are read with answerToast, which waits for a toast. Both reset ShadowToast first
 * so an older toast cannot pass for the answer. Lock messages arrive as a dialog and are read
 * through dialogText.
 */
package com.valrevan.ebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cn.valrevan.app.sql.DatabaseHelper;
import cn.valrevan.app.sql.greendao.DbUserSwitch;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.gesture.ui.GestureVerifyActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.hall.activity.SocialCardStatusQueryActivity;
import com.valrevan.ebao.hall.activity.TotalBasicInfoActivity;
import com.valrevan.ebao.login.activity.CheckPhoneNumberActivity;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.login.activity.RegisterActivity;
import com.valrevan.ebao.login.activity.SetPasswordActivity;
import com.valrevan.ebao.login.common.LoginConfig;
import com.valrevan.ebao.support.UserHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountRulesTest extends JobTestBase {

	/**
	 * Message of the lock dialog, shown on the fifth wrong password and afterwards even when the
	 * right password is typed.
	 */
	private static final String LOCKED = "该账户已被锁定，请等待15分钟后再试或尝试找回密码";

	/** Clicks and returns the toast the click itself showed (before any answer could come). */
	private static String clickToast(Activity activity, int id) {
		ShadowToast.reset();
		click(activity, id);
		// Read straight after the click, so only a toast shown synchronously by the input checks
		// counts; null means the click showed none.
		return toast();
	}

	/** Clicks and waits for the toast the server's answer brings. */
	private static String answerToast(Activity activity, int id) {
		ShadowToast.reset();
		click(activity, id);
		// Polls until any toast appears; after the reset that is the one the reply produced.
		waitFor(() -> toast() != null);
		return toast();
	}

	/**
	 * Starts a fresh login screen and fills both fields without clicking, leaving the click and
	 * the check to the caller.
	 */
	private static Activity loginWith(String user, String password) {
		Activity login = start(LoginActivity.class);
		type(login, R.id.et_login_username, user);
		type(login, R.id.et_login_password, password);
		return login;
	}

	/**
	 * Returns the message text of the latest dialog only while it is showing, else null, so
	 * waitFor keeps polling until the dialog is up and a dismissed one reads as null.
	 */
	private static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View message = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView().findViewById(
				android.R.id.message) : null;
		return message == null ? null : ((TextView) message).getText().toString();
	}

	/**
	 * Opens the SMS check screen directly; the source extra picks the register or
	 * forgotten-password branch, which changes how the server treats a known number.
	 */
	private static Activity checkPhone(int extra) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckPhoneNumberActivity.class)
				.putExtra(LoginConfig.Extra_source, extra);
		return start(CheckPhoneNumberActivity.class, intent);
	}

	/** Login: user name must be a mobile, ID card or SI card number; password 6-16 letters and digits, both kinds. */
	@Test
	public void loginRefusesMalformedInput() {
		// With an empty user name the login button is disabled, so each case below is typed over a
		// filled form instead.
		Activity login = loginWith("", PASSWORD);
		assertFalse(login.findViewById(R.id.btn_login_click).isEnabled());
		// Cases in order: 10 digits, 11 digits starting with 2, a too short SI card number, then
		// letters only, digits only, 5 characters, an underscore, and 17 characters.
		String[][] cases = { { "1380000000", PASSWORD, "用户名格式不正确，请重新输入" },
				{ "23800000001", PASSWORD, "用户名格式不正确，请重新输入" },
				{ "D5201000", PASSWORD, "用户名格式不正确，请重新输入" },
				{ PHONE, "abcdef", "密码输入格式不正确，请重新输入" }, { PHONE, "123456", "密码输入格式不正确，请重新输入" },
				{ PHONE, "abc12", "密码输入格式不正确，请重新输入" }, { PHONE, "abc123_", "密码输入格式不正确，请重新输入" },
				{ PHONE, "abcdefgh12345678x", "密码输入格式不正确，请重新输入" } };
		for (String[] c : cases) {
			type(login, R.id.et_login_username, c[0]);
			type(login, R.id.et_login_password, c[1]);
			assertEquals(c[0] + "/" + c[1], c[2], clickToast(login, R.id.btn_login_click));
		}
		// None of the refused attempts may leave a user stored.
		assertNull(UserHelper.getInstance().getUserDTO());
	}

	/** Login by ID card (type 2) and by SI card number (type 3) reach the same account. */
	@Test
	public void loginByIdCardAndSiCard() {
		// The same password logs in by ID number and then by SI card number; the login key type
		// records which form was used, 2 then 3, and both reach MI_ID.
		login(ID_NO, PASSWORD);
		assertEquals("2", UserHelper.getInstance().getUserLoginKey().getType());
		login("D52010001", PASSWORD);
		assertEquals("3", UserHelper.getInstance().getUserLoginKey().getType());
		assertEquals(MI_ID, UserHelper.getInstance().getUserDTO().getMiId());
	}

	/** Wrong password: tries left (25008), the last try locks, then 25014 even with the right one; 25009 unknown. */
	@Test
	public void wrongPasswordCountsDownThenLocks() {
		Activity login = loginWith(PHONE, "wrong123");
		// Four wrong tries count down from 4 to 1, each read as a server answer.
		for (int left = 4; left > 0; left--) {
			assertEquals("密码错误,还可输入" + left + "次", answerToast(login, R.id.btn_login_click));
		}
		// The fifth wrong try brings no toast but the lock dialog, which is dismissed so the next
		// wait only passes on a newly shown dialog.
		click(login, R.id.btn_login_click);
		waitFor(() -> LOCKED.equals(dialogText()));
		ShadowDialog.getLatestDialog().dismiss();

		// Typing the right password still gets the lock dialog, and no user is stored.
		type(login, R.id.et_login_password, PASSWORD);
		click(login, R.id.btn_login_click);
		waitFor(() -> LOCKED.equals(dialogText()));
		assertNull(UserHelper.getInstance().getUserDTO());

		// A different, unregistered number gets the not-registered toast instead of the lock, so
		// the lock applies to the locked account only.
		type(login, R.id.et_login_username, "13700000009");
		assertEquals("账号尚未注册，请先注册", answerToast(login, R.id.btn_login_click));
	}

	/** 1000 with the user's gesture lock on opens the gesture check (NOTLOGIN), not the password login. */
	@Test
	public void expiredSessionWithGestureLockOpensGestureCheck() {
		login();
		// Stores the gesture-lock switch row for the logged-in MI id in the local database before
		// the session is dropped; the refusal must then lead to GestureVerifyActivity instead of
		// LoginActivity.
		DatabaseHelper.getInstance(RuntimeEnvironment.getApplication())
				.saveUserSwitch(new DbUserSwitch(null, MI_ID, "1", "md5", "0"));
		server.reset();
		Activity query = start(TotalBasicInfoActivity.class);
		waitFor(query::isFinishing);
		Intent to = shadowOf(query).getNextStartedActivity();
		assertEquals(GestureVerifyActivity.class.getName(), to.getComponent().getClassName());
		assertTrue(to.getBooleanExtra("NOTLOGIN", false));
	}

	/** Register: ID card check digit, 6-digit SI password, wrong SI password (25001), already registered (25022). */
	@Test
	public void registerChecksIdCardAndSiPassword() {
		Activity register = start(RegisterActivity.class);
		// Checks run in this order: an ID number failing the check digit, a 5-digit SI password, a
		// wrong SI password, and an ID that is already registered. The first two are refused on
		// the phone and the last two by the server.
		type(register, R.id.et_register_id_card, "520111199007154562");
		type(register, R.id.et_register_social_insurance_pwd, "112233");
		assertEquals("请输入正确的身份证号", clickToast(register, R.id.btn_register_next));
		type(register, R.id.et_register_id_card, "520111199007154561");
		type(register, R.id.et_register_social_insurance_pwd, "11223");
		assertEquals("请输入正确的社保卡密码", clickToast(register, R.id.btn_register_next));
		type(register, R.id.et_register_social_insurance_pwd, "112234");
		assertEquals("验证失败，请检查身份证号/社保卡密码是否正确", answerToast(register, R.id.btn_register_next));
		type(register, R.id.et_register_id_card, ID_NO);
		type(register, R.id.et_register_social_insurance_pwd, "123456");
		assertEquals("社保信息已被绑定注册", answerToast(register, R.id.btn_register_next));
		// None of the refusals may move on to the SMS screen.
		assertNull(shadowOf(register).getNextStartedActivity());
	}

	/** SMS: mobile format, phone already used (60007) or not registered (60008), code length, wrong code (60003). */
	@Test
	public void smsCodeChecks() {
		Activity register = checkPhone(LoginConfig.REGISTER);
		// A number starting with 12 fails the mobile format, so sending is refused before any
		// request is made.
		type(register, R.id.et_check_phone_number, "12800000001");
		assertEquals("手机号格式不正确，发送失败", clickToast(register, R.id.btn_count_down));
		type(register, R.id.et_check_phone_number, PHONE);
		assertEquals("该手机号已注册，请直接登录", answerToast(register, R.id.btn_count_down));
		// After the server refuses an already registered number the send button stays enabled,
		// unlike a successful send, which disables it.
		assertTrue(register.findViewById(R.id.btn_count_down).isEnabled());

		Activity forgot = checkPhone(LoginConfig.LOGIN_FORGET_PWD);
		type(forgot, R.id.et_check_phone_number, "13700000009");
		assertEquals("手机号码未注册", answerToast(forgot, R.id.btn_count_down));
		type(forgot, R.id.et_check_phone_number, PHONE);
		assertEquals("发送验证码成功", answerToast(forgot, R.id.btn_count_down));
		assertFalse(forgot.findViewById(R.id.btn_count_down).isEnabled());
		// a short code is refused on the phone (one toast); a wrong one by the server (60003: two toasts)
		type(forgot, R.id.et_check_phone_number_code, "12345");
		assertEquals("验证码错误，请重新输入", clickToast(forgot, R.id.btn_check_phone_next));
		// Waits 400 ms and confirms only one toast was shown, so the short code caused no request
		// whose answer would add a second toast.
		long later = System.currentTimeMillis() + 400;
		waitFor(() -> System.currentTimeMillis() > later);
		assertEquals(1, ShadowToast.shownToastCount());
		// Picks a 6-digit code that differs from the last one the server sent to this phone, so
		// the length check passes and the server refuses it.
		String wrong = server.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000";
		type(forgot, R.id.et_check_phone_number_code, wrong);
		clickToast(forgot, R.id.btn_check_phone_next);
		// The server's refusal is the second toast since the reset.
		waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("验证码错误，请重新输入", toast());
		assertNull(shadowOf(forgot).getNextStartedActivity());
	}

	/** Set password: both entries must pass the password form and be equal. */
	@Test
	public void setPasswordChecksFormAndMatch() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class)
				.putExtra(LoginConfig.Extra_source, LoginConfig.REGISTER);
		Activity set = start(SetPasswordActivity.class, intent);
		// Seven letters without a digit fail the form; then two form-valid but different entries
		// fail the match, each with its own string resource.
		type(set, R.id.et_setPwd_one, "abcdefg");
		type(set, R.id.et_setPwd_two, "abcdefg");
		assertEquals(set.getString(R.string.set_pwd_tip1), clickToast(set, R.id.btn_setPwd_ensure));
		type(set, R.id.et_setPwd_one, "abc1234");
		type(set, R.id.et_setPwd_two, "abc12345");
		assertEquals(set.getString(R.string.set_pwd_tip2), clickToast(set, R.id.btn_setPwd_ensure));
	}

	/**
	 * Screens paused and resumed as a user's taps do: Home asks for the profile while it waits behind the login screen,
	 * the user goes back and opens the card status at once; each reply reaches only the screen that asked for it.
	 */
	@Test
	public void replyReachesOnlyTheScreenThatAsked() throws Exception {
		// Home is driven through ActivityControllers so each lifecycle step is explicit, in the
		// order Android uses when one screen covers another: pause the lower one, set up the upper
		// one, then stop the lower one.
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		((FragmentTabHost) home.get().findViewById(android.R.id.tabhost)).setCurrentTab(1);
		// Tab 1 is selected first so its grid can be tapped later; the login button's started
		// intent is used to build the login screen by hand.
		click(home.get(), R.id.bt_login);
		Intent toLogin = shadowOf(home.get()).getNextStartedActivity();
		home.pause();
		ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup();
		home.stop();
		type(login.get(), R.id.et_login_username, PHONE);
		type(login.get(), R.id.et_login_password, PASSWORD);
		click(login.get(), R.id.btn_login_click);
		waitFor(() -> login.get().isFinishing());
		Thread.sleep(300);
		// Going back reverses that order: pause the login screen, restart and resume Home, then
		// stop and destroy the login screen.
		login.pause();
		home.restart().resume();
		login.stop().destroy();
		waitFor(() -> true);
		((GridView) home.get().findViewById(R.id.fragment_hall_grid_social)).performItemClick(null, 2, 2);
		// The tap on hall grid position 2 started the card status screen, whose intent is taken
		// here and set up by hand while Home is paused and stopped.
		Intent toStatus = shadowOf(home.get()).getNextStartedActivity();
		home.pause();
		ActivityController<SocialCardStatusQueryActivity> status =
				Robolectric.buildActivity(SocialCardStatusQueryActivity.class, toStatus).setup();
		home.stop();
		// The status screen gets its reply while Home is stopped; once Home resumes it must still
		// show the user name from its own profile reply.
		waitFor(() -> "您的社会保障卡状态正常。".equals(text(status.get(), R.id.tv_social_card_status)));
		status.pause();
		home.restart().resume();
		waitFor(() -> "张伟".equals(text(home.get(), R.id.tex_username)));
	}
}
