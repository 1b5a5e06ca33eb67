package com.valrevan.ebao;

import static com.valrevan.ebao.FindJobsTest.rows;
import static com.valrevan.ebao.PersonalJobsTest.confirmDialog;
import static com.valrevan.ebao.PersonalJobsTest.db;
import static com.valrevan.ebao.PersonalJobsTest.draw;
import static com.valrevan.ebao.PersonalJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;
import com.valrevan.ebao.gesture.ui.GestureEditActivity;
import com.valrevan.ebao.gesture.ui.GestureVerifyActivity;
import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.login.activity.CheckPasswordActivity;
import com.valrevan.ebao.login.activity.CheckPhoneNumberActivity;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.login.common.LoginConfig;
import com.valrevan.ebao.personal.activity.AccountManagementActivity;
import com.valrevan.ebao.personal.activity.FeedBackActivity;
import com.valrevan.ebao.personal.activity.MessageListActivity;
import com.valrevan.ebao.personal.activity.MineEvaluateActivity;
import com.valrevan.ebao.personal.activity.ModifyPasswordActivity;
import com.valrevan.ebao.personal.activity.SettingActivity;
import com.valrevan.ebao.util.SpUtils;
import com.valrevan.ebao.util.Utils;
import com.valrevan.ebao.view.AutoListView;

import org.junit.Test;

import cn.valrevan.app.sql.greendao.DbMessage;
import cn.valrevan.app.sql.greendao.DbUserSwitch;

/** Rules and error paths of the personal-centre jobs. */
public class PersonalRulesTest extends JobTestBase {

	/**
	 * Four points, the fewest the edit screen accepts.
	 */
	private static final String GESTURE = "1478";

	/**
	 * Writes an enabled gesture record straight into the database, with the code stored as the md5
	 * of GESTURE just as the edit screen stores it. Tests start in the gesture-on state without
	 * drawing.
	 */
	private static void gestureOn() {
		DbUserSwitch sw = new DbUserSwitch();
		sw.setMiId(MI_ID);
		sw.setGestureStatus("1");
		sw.setPushStatus("0");
		sw.setInputCode(Utils.md5(GESTURE));
		db().saveUserSwitch(sw);
	}

	/**
	 * The flag chooses the verify screen's mode, such as modifying the gesture or only verifying
	 * it.
	 */
	private static Activity verify(int flag) {
		return start(GestureVerifyActivity.class, new Intent().putExtra(GestureVerifyActivity.PARAM_INTENT_FLAG, flag));
	}

	/**
	 * text_tip is where the gesture screens show errors and remaining tries.
	 */
	private static String tip(Activity a) {
		return text(a, R.id.text_tip);
	}

	/** Fewer than four points is refused; a second drawing that differs keeps the first; the same one stores it. */
	@Test
	public void gestureEditNeedsFourPointsAndTwoEqualDrawings() {
		login();
		DbUserSwitch sw = new DbUserSwitch();
		sw.setMiId(MI_ID);
		sw.setGestureStatus("0");
		sw.setPushStatus("0");
		// The edit screen receives an off record with an empty code through the "dbUserSwitch"
		// extra.
		sw.setInputCode("");
		Activity edit = start(GestureEditActivity.class, new Intent().putExtra("dbUserSwitch", sw));
		String first = text(edit, R.id.text_phone_number);
		// Three points are refused: the tip shows the error and the prompt is unchanged, so the
		// screen still waits for a first drawing.
		draw(edit, "123");
		assertEquals(edit.getString(R.string.point_number_error), tip(edit));
		assertEquals(first, text(edit, R.id.text_phone_number));
		// A second passes before the next drawing so any delayed work posted after the error has
		// run.
		idleFor(1000);

		draw(edit, "1235");
		// A second drawing that differs shows the error, leaves the screen open and saves nothing,
		// so getUserSwitch stays null.
		draw(edit, GESTURE);
		assertEquals(edit.getString(R.string.setup_gesture_pattern_error), tip(edit));
		assertFalse(edit.isFinishing());
		assertNull(db().getUserSwitch(MI_ID));
		idleFor(1000);

		// Drawing "1235" again matches the kept first drawing, so the gesture is stored.
		draw(edit, "1235");
		assertTrue(edit.isFinishing());
		assertEquals(Utils.md5("1235"), db().getUserSwitch(MI_ID).getInputCode());
	}

	/** Each wrong gesture lowers the count; a right one resets it and goes on; the fifth miss sends to login. */
	@Test
	public void gestureFailuresAreCounted() throws Exception {
		login();
		gestureOn();
		Activity v = verify(GestureVerifyActivity.MODIFY_GESTURE);
		draw(v, "1235");
		// The count starts at 5, so one miss leaves 4 tries.
		assertEquals(v.getString(R.string.gesture_error_count, 4), tip(v));
		idleFor(1000);
		// The right gesture opens the edit screen and sets the stored count back to 5.
		draw(v, GESTURE);
		assertTrue(next(v) instanceof GestureEditActivity);
		assertEquals(5, SpUtils.getGestureCount(MI_ID));

		Activity v2 = verify(GestureVerifyActivity.MODIFY_GESTURE);
		// On a fresh verify screen, misses leave 4, 3, 2 and 1 tries. The next draw is the fifth
		// miss and leads to login.
		for (int i = 4; i >= 1; i--) {
			draw(v2, "1235");
			assertEquals(v2.getString(R.string.gesture_error_count, i), tip(v2));
			idleFor(1000);
		}
		draw(v2, "1235");
		Intent login = shadowOf(v2).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The default of true means the check passes only if the extra is present and set to
		// false.
		assertFalse(login.getBooleanExtra("isClearGesture", true));
	}

	/** Forgotten gesture while closing it: the app password (CheckPassword, extra 10) closes it and resets the count. */
	@Test
	public void forgottenGestureClosedByPassword() throws Exception {
		login();
		gestureOn();
		// The count is lowered to 2 so the test can see it restored to 5 afterwards.
		SpUtils.setGestureCount(MI_ID, 2);
		Activity v = verify(GestureVerifyActivity.Verify_GESTURE);
		click(v, R.id.text_forget_gesture);
		Activity check = next(v);
		assertTrue(check instanceof CheckPasswordActivity);
		assertEquals(LoginConfig.PERSIONAL_LOST_GESTURE, check.getIntent().getIntExtra(LoginConfig.Extra_source, 0));
		type(check, R.id.et_check_phone_number, PASSWORD);
		click(check, R.id.btn_check_next);
		waitFor(check::isFinishing);
		// Closing through the password turns the gesture off, empties the stored code and restores
		// the count.
		assertEquals("0", db().getUserSwitch(MI_ID).getGestureStatus());
		assertEquals("", db().getUserSwitch(MI_ID).getInputCode());
		assertEquals(5, SpUtils.getGestureCount(MI_ID));
	}

	/** An expired session with the gesture on opens the gesture check; the right gesture logs in again. */
	@Test
	public void expiredSessionReloginsByGesture() throws Exception {
		login();
		gestureOn();
		// reset reloads the shipped data and drops sessions, so the cookie the app holds no longer
		// matches and its next request is refused.
		server.reset();
		Activity mine = start(MineEvaluateActivity.class);
		// The refused request makes the app open the gesture check instead of the list.
		Activity v = nextWhenStarted(mine);
		assertTrue(v instanceof GestureVerifyActivity);
		// The old cookie is kept so the wait below can tell when a new session has been issued.
		String expired = AndroidApplication.getCookie();
		draw(v, GESTURE);
		// The second 1000 (the other list) may close the check early: wait for the new session itself.
		waitFor(() -> v.isFinishing() && !expired.equals(AndroidApplication.getCookie()));

		// A fresh screen must load its list with the new session.
		Activity again = start(MineEvaluateActivity.class);
		ListView would = again.findViewById(R.id.evaluate_listview);
		waitFor(() -> would.getAdapter().getCount() - would.getFooterViewsCount() == 2);
	}

	/** The evaluated list loads page after page (20 each) until all 46 of the user's evaluations show; a failed page is asked for again. */
	@Test
	public void evaluatedListLoadsEveryPage() throws Exception {
		login();
		// Copies of the first evaluation with ids X0 to X44 are added so the user's list reaches
		// 46 rows.
		JsonObject first = server.getStore().array("evaluations").get(0).getAsJsonObject();
		for (int i = 0; i < 45; i++) {
			JsonObject e = first.deepCopy();
			e.addProperty("eval_id", "X" + i);
			server.getStore().array("evaluations").add(e);
		}
		Activity mine = start(MineEvaluateActivity.class);
		click(mine, R.id.btn_have_evaluate);
		AutoListView have = mine.findViewById(R.id.have_evaluate_listview);
		// With pages of 20, the list grows to 20, then 40, then 46.
		for (int n : new int[] { 20, 40, 46 }) {
			waitFor(() -> rows(have).getCount() == n);
			// At 20 the server is stopped and a load-more fails, so the footer goes back to its
			// pull-up tip. After restarting, the loop's loadMore asks for the same page again, and
			// 40 is still expected.
			if (n == 20) {
				server.stop();
				loadMore(have);
				waitFor(() -> "上拉加载更多".equals(footerTip(have)));
				server.start();
			}
			loadMore(have);
		}
	}

	/** A right password at the check, then a wrong one: four tries are still left. */
	@Test
	public void checkPasswordCountsTriesAfterSuccess() throws Exception {
		login();
		Activity check = start(CheckPasswordActivity.class, new Intent().putExtra(LoginConfig.Extra_source, LoginConfig.PERSIONAL_CHANGE_PHONE));
		type(check, R.id.et_check_phone_number, PASSWORD);
		click(check, R.id.btn_check_next);
		// The first check succeeds and opens the phone screen, but the check screen is still
		// usable for a second try.
		assertTrue(nextWhenStarted(check) instanceof CheckPhoneNumberActivity);
		type(check, R.id.et_check_phone_number, "wrong123");
		click(check, R.id.btn_check_next);
		// A wrong entry after a success leaves four tries, so the success did not use up any of
		// the allowance.
		waitFor(() -> "密码错误,还可输入4次".equals(toast()));
	}

	/** Binding a phone (extra 7, from the profile): bindPhoneNum, the profile follows, a message lands in the inbox. */
	@Test
	public void bindPhoneLeavesInboxMessage() throws Exception {
		login();
		String phone = "13600000006";
		// The PERSIONAL_BIND_PHONE source runs the bind flow, which checkPhone completes with the
		// number and its SMS code.
		Activity bind = start(CheckPhoneNumberActivity.class, new Intent().putExtra(LoginConfig.Extra_source, LoginConfig.PERSIONAL_BIND_PHONE));
		assertTrue(checkPhone(bind, phone) instanceof AccountManagementActivity);
		// The newest message is expected to be the bind notice, and it must name the bound number.
		DbMessage m = db().queryMessages(MI_ID).get(0);
		assertEquals("手机号绑定成功", m.getTitle());
		assertTrue(m.getContent().contains(phone));
	}

	/** New password format, the two entries, new equals old, and the server's "old password wrong" (25008). */
	@Test
	public void modifyPasswordRules() {
		login();
		Activity m = start(ModifyPasswordActivity.class, new Intent().putExtra(LoginConfig.Extra_source, LoginConfig.PERSIONAL_MODIFY_PWD));
		// Each row gives old password, new password, repeat and the expected toast. The rows are
		// seven letters with no digit, two entries that differ, and a new password equal to the
		// old.
		String[][] cases = { { PASSWORD, "abcdefg", "abcdefg", m.getString(R.string.modify_pwd_error_tip1) },
				{ PASSWORD, "abc1234", "abc1235", m.getString(R.string.modify_pwd_error_tip3) },
				{ PASSWORD, PASSWORD, PASSWORD, m.getString(R.string.modify_pwd_error_tip2) } };
		for (String[] c : cases) {
			type(m, R.id.et_modify_Pwd, c[0]);
			type(m, R.id.et_modify_Pwd_new_one, c[1]);
			type(m, R.id.et_modify_Pwd_new_two, c[2]);
			click(m, R.id.btn_modify_Pwd_finish);
			// All three are refused on the screen, shown as a toast, before anything is sent.
			assertEquals(c[3], toast());
		}
		// The format is valid but the old password is wrong, so the refusal comes from the server.
		type(m, R.id.et_modify_Pwd, "abc999");
		type(m, R.id.et_modify_Pwd_new_one, "xyz789");
		type(m, R.id.et_modify_Pwd_new_two, "xyz789");
		click(m, R.id.btn_modify_Pwd_finish);
		waitFor(() -> "原密码错误，请重新输入".equals(toast()));
		assertNull(shadowOf(m).getNextStartedActivity());
		assertEquals(Utils.md5(PASSWORD), user("1001").get("pass").getAsString());
	}

	/** Feedback: the box keeps 200 characters (spaces count, the counter shows it); the trimmed text is sent. */
	@Test
	public void feedbackLimitIs200Characters() {
		login();
		Activity f = start(FeedBackActivity.class);
		// One leading space plus 199 characters makes exactly 200. The two extra characters typed
		// afterwards must be cut off.
		StringBuilder s = new StringBuilder(" ");
		for (int i = 0; i < 199; i++) {
			s.append('字');
		}
		type(f, R.id.feedback_edittext, s + "多出");
		assertEquals(s.toString(), text(f, R.id.feedback_edittext));
		// The counter counts the leading space too.
		assertTrue(text(f, R.id.feedback_edittext_num).startsWith("200/"));
		click(f, R.id.btn_submit);
		waitFor(f::isFinishing);
		// The trimmed text sent to the server is 199 characters long.
		assertEquals(199, server.getStore().getFeedbacks().get(0).get("content").getAsString().length());
	}

	/** Push switch: logged out it is the global setting; logged in each user has their own. */
	@Test
	public void pushSwitchPerUserOrGlobal() {
		// Logged out, the click sets the global SpUtils flag.
		Activity out = start(SettingActivity.class);
		click(out, R.id.message_push_toggle);
		assertTrue(SpUtils.getMesPush());

		login();
		Activity one = start(SettingActivity.class);
		// After login, this user's own switch starts unchecked even though the global flag is on.
		assertFalse(((ToggleButton) one.findViewById(R.id.message_push_toggle)).isChecked());
		// Three clicks go on, off, on, leaving "1" in the database, and the global flag is left
		// unchanged.
		click(one, R.id.message_push_toggle);
		click(one, R.id.message_push_toggle);
		click(one, R.id.message_push_toggle);
		assertEquals("1", db().getUserSwitch(MI_ID).getPushStatus());
		assertTrue(SpUtils.getMesPush());

		// A second user starts with their own unchecked switch.
		login("13900000002", "Pass1234");
		Activity two = start(SettingActivity.class);
		assertFalse(((ToggleButton) two.findViewById(R.id.message_push_toggle)).isChecked());
	}

	/** Select all toggles; cancelling edit drops the selection; deleting everything leaves edit mode. */
	@Test
	public void messageSelectAllAndDelete() {
		login();
		for (int i = 0; i < 3; i++) {
			DbMessage m = new DbMessage();
			m.setMiId(MI_ID);
			m.setRead_flag("0");
			m.setSend_time(String.valueOf(System.currentTimeMillis()));
			m.setTitle("消息" + i);
			db().insertMessage(m);
		}
		Activity inbox = start(MessageListActivity.class);
		CheckBox all = inbox.findViewById(R.id.allselect_checkbox);
		ListView list = inbox.findViewById(R.id.message_listview);
		// Edit mode is entered, row 0 selected, edit mode cancelled and entered again. The
		// selection is dropped, so delete is not clickable.
		click(inbox, R.id.rightTv);
		list.performItemClick(null, 0, 0);
		click(inbox, R.id.rightTv);
		click(inbox, R.id.rightTv);
		assertFalse(inbox.findViewById(R.id.btn_message_delete).isClickable());

		// Select-all checks the box, and a second click unchecks it.
		click(inbox, R.id.btn_message_all);
		assertTrue(all.isChecked());
		click(inbox, R.id.btn_message_all);
		assertFalse(all.isChecked());
		// Selecting all three rows one by one also checks select-all.
		for (int i = 0; i < 3; i++) {
			list.performItemClick(null, i, i);
		}
		assertTrue(all.isChecked());
		// Deleting every message empties the user's table and hides both the edit button and the
		// edit bar.
		click(inbox, R.id.btn_message_delete);
		confirmDialog();
		assertEquals(0, db().queryMessages(MI_ID).size());
		assertEquals(View.GONE, inbox.findViewById(R.id.rightTv).getVisibility());
		assertEquals(View.GONE, inbox.findViewById(R.id.message_edit_lay).getVisibility());
	}
}
