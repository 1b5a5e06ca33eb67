/*
 * Drives the account screens end to end under Robolectric against the test server: login from
 * Home, registration, a forgotten password, third-party login and an expired session. Each test
 * starts a screen, types into fields by view id and clicks. It follows the screen that was started
 * with next or nextWhenStarted. It then checks the user stored in UserHelper, the local message
 * database or the toast. The static setPassword step is shared by the register and reset flows,
 * and the caller must already be on the set-password screen.
 */
package com.valrevan.ebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.valrevan.app.sql.DatabaseHelper;
import cn.valrevan.app.sql.greendao.DbMessage;

import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.hall.activity.TotalBasicInfoActivity;
import com.valrevan.ebao.login.activity.CheckPhoneNumberActivity;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.login.activity.RegisterActivity;
import com.valrevan.ebao.login.activity.SetPasswordActivity;
import com.valrevan.ebao.login.activity.ThirdLoginActivity;
import com.valrevan.ebao.login.common.LoginConfig;
import com.valrevan.ebao.support.UserHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class AccountJobsTest extends JobTestBase {

	/**
	 * Types the same password into both boxes so the match check passes, confirms, and returns the
	 * screen started afterwards; in these flows that is LoginActivity.
	 */
	static Activity setPassword(Activity set, String password) throws ClassNotFoundException {
		type(set, R.id.et_setPwd_one, password);
		type(set, R.id.et_setPwd_two, password);
		click(set, R.id.btn_setPwd_ensure);
		return nextWhenStarted(set);
	}

	/** Home's login button -> Login; the user is stored and Home's drawer shows the name. */
	@Test
	public void loginShowsUserOnHome() throws Exception {
		HomeActivity home = start(HomeActivity.class);
		click(home, R.id.bt_login);
		Activity login = next(home);
		type(login, R.id.et_login_username, PHONE);
		type(login, R.id.et_login_password, PASSWORD);
		click(login, R.id.btn_login_click);
		// Login completes asynchronously, so the test polls until Home's drawer shows the user
		// name instead of asserting at once.
		waitFor(() -> "张伟".equals(text(home, R.id.tex_username)));
		assertEquals(MI_ID, UserHelper.getInstance().getUserDTO().getMiId());
		assertEquals(View.VISIBLE, home.findViewById(R.id.login_lay).getVisibility());
		assertTrue(login.isFinishing());
	}

	/** ID card + SI password -> SMS check -> password; the new account logs in and has a message. */
	@Test
	public void registerThenLogin() throws Exception {
		Activity login = start(LoginActivity.class);
		click(login, R.id.rightTv);
		Activity register = next(login);
		assertTrue(register instanceof RegisterActivity);
		type(register, R.id.et_register_id_card, "520111199007154561");
		type(register, R.id.et_register_social_insurance_pwd, "112233");
		click(register, R.id.btn_register_next);
		Activity check = nextWhenStarted(register);
		assertTrue(check instanceof CheckPhoneNumberActivity);
		Activity set = checkPhone(check, "13700000003");
		assertTrue(set instanceof SetPasswordActivity);
		assertTrue(setPassword(set, "wang1990") instanceof LoginActivity);

		// Registration leaves exactly one message in the local database under the new account's MI
		// id, the same id the later login must yield; the test reads it straight from
		// DatabaseHelper.
		List<DbMessage> inbox = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication())
				.queryMessages("52010000003");
		assertEquals(1, inbox.size());
		assertEquals("注册成功", inbox.get(0).getTitle());
		login("13700000003", "wang1990");
		assertEquals("52010000003", UserHelper.getInstance().getUserDTO().getMiId());
	}

	/** Forgot -> SMS check -> new password; the new one logs in, the old one is refused. */
	@Test
	public void forgottenPasswordIsReset() throws Exception {
		Activity login = start(LoginActivity.class);
		click(login, R.id.tv_login_forget_password);
		Activity check = next(login);
		Activity set = checkPhone(check, PHONE);
		assertTrue(set instanceof SetPasswordActivity);
		assertTrue(setPassword(set, "reset2024") instanceof LoginActivity);

		// A fresh login screen tries the old password from clean fields; the server answers with
		// the countdown toast that allows four more tries, and no user is stored.
		Activity again = start(LoginActivity.class);
		type(again, R.id.et_login_username, PHONE);
		type(again, R.id.et_login_password, PASSWORD);
		click(again, R.id.btn_login_click);
		waitFor(() -> "密码错误,还可输入4次".equals(toast()));
		assertNull(UserHelper.getInstance().getUserDTO());
		login(PHONE, "reset2024");
		assertEquals(MI_ID, UserHelper.getInstance().getUserDTO().getMiId());
	}

	/** A third-party account logs in with type "4" and login mode 2. */
	@Test
	public void thirdPartyLogin() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdLoginActivity.class)
				.putExtra(LoginConfig.Extra_source, LoginConfig.LOGIN).putExtra(LoginConfig.Extra_third_tip, "邮箱");
		Activity third = start(ThirdLoginActivity.class, intent);
		type(third, R.id.third_user_name, PHONE);
		type(third, R.id.third_user_psd, PASSWORD);
		click(third, R.id.btn_third_register_next);
		// This screen has no text to watch after login, so the wait is on UserHelper holding a
		// user.
		waitFor(() -> UserHelper.getInstance().getUserDTO() != null);
		assertEquals(MI_ID, UserHelper.getInstance().getUserDTO().getMiId());
		assertEquals(2, UserHelper.getInstance().getLoginMode());
		assertEquals("4", UserHelper.getInstance().getUserLoginKey().getType());
		assertTrue(third.isFinishing());
	}

	/** A request refused with 1000 (server forgot the session) closes the screen and opens Login. */
	@Test
	public void expiredSessionOpensLogin() throws Exception {
		login();
		HomeActivity home = start(HomeActivity.class);
		// Resetting the server drops its sessions while the app still holds one, so the basic-info
		// screen's first request is refused with code 1000.
		server.reset();
		Activity query = start(TotalBasicInfoActivity.class);
		waitFor(query::isFinishing);
		// The refused screen finishes itself and starts LoginActivity with NOTLOGIN set, while
		// Home, started earlier, is not finished.
		Intent to = shadowOf(query).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), to.getComponent().getClassName());
		assertTrue(to.getBooleanExtra("NOTLOGIN", false));
		assertEquals("已超时，请重新登录", toast());
		assertFalse(home.isFinishing());
	}
}
