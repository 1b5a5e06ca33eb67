package com.valrevan.ebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.gesture.ui.GestureEditActivity;
import com.valrevan.ebao.gesture.ui.GestureVerifyActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.login.common.LoginConfig;
import com.valrevan.ebao.personal.activity.AboutActivity;
import com.valrevan.ebao.personal.activity.AccountManagementActivity;
import com.valrevan.ebao.personal.activity.FeedBackActivity;
import com.valrevan.ebao.personal.activity.GesturePwdActivity;
import com.valrevan.ebao.personal.activity.HelpActivity;
import com.valrevan.ebao.personal.activity.IntroduceActivity;
import com.valrevan.ebao.personal.activity.MessageListActivity;
import com.valrevan.ebao.personal.activity.MineEvaluateActivity;
import com.valrevan.ebao.personal.activity.ModifyPasswordActivity;
import com.valrevan.ebao.personal.activity.SettingActivity;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.util.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import cn.valrevan.app.sql.DatabaseHelper;
import cn.valrevan.app.sql.greendao.DbMessage;
import cn.valrevan.app.sql.greendao.DbUserSwitch;

/** The personal-centre jobs, each run as the user runs it. */
public class PersonalJobsTest extends JobTestBase {

	/** Logs in with Home open, so Home fetches the profile (getMyUserInfo) as it does for the drawer. */
	static HomeActivity loginAtHome() {
		HomeActivity home = start(HomeActivity.class);
		login();
		// Returning before the profile DTO is set would let the account screen open with its name
		// and card fields still empty.
		waitFor(() -> UserHelper.getInstance().getMyInfoDTO() != null);
		return home;
	}

	/**
	 * The helper is fetched through the application instance on each call, not kept in a field, so
	 * tests always reach it through the same application.
	 */
	static DatabaseHelper db() {
		return DatabaseHelper.getInstance(AndroidApplication.getInstance());
	}

	/**
	 * Takes the latest dialog and clicks its clear_cache_ok button. Logout, clear cache and
	 * message delete all end up here, so each of those dialogs must carry that id. Idling the main
	 * looper runs the work the click posted before the caller asserts.
	 */
	static void confirmDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.clear_cache_ok).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static JsonObject user(String id) {
		for (com.google.gson.JsonElement e : server.getStore().array("users")) {
			if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** Draws a gesture (point numbers 1-9 in order) on the screen's gesture_container. */
	static void draw(Activity activity, String code) {
		// The container is expected to hold the touch-tracking view at index 0 and the grid of
		// nine points at index 1.
		ViewGroup box = activity.findViewById(R.id.gesture_container);
		View line = box.getChildAt(0);
		ViewGroup grid = (ViewGroup) box.getChildAt(1);
		// If nothing has been laid out yet, every point has zero bounds and every centre below
		// would be 0,0. Measuring with an AT_MOST 2000 spec and laying out at the origin gives the
		// points real positions.
		if (grid.getChildAt(0).getWidth() == 0) {
			int spec = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST);
			box.measure(spec, spec);
			box.layout(0, 0, box.getMeasuredWidth(), box.getMeasuredHeight());
		}
		long t = SystemClock.uptimeMillis();
		float x = 0, y = 0;
		for (int i = 0; i < code.length(); i++) {
			// Each digit picks a grid child: '1' gives index 0 and '9' gives index 8, so "1235"
			// touches children 0, 1, 2 and 4.
			View p = grid.getChildAt(code.charAt(i) - '1');
			x = (p.getLeft() + p.getRight()) / 2f;
			y = (p.getTop() + p.getBottom()) / 2f;
			// The first point is sent as DOWN and each later one as MOVE at that point's centre,
			// all with the same timestamp.
			line.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
		}
		// UP at the last point's coordinates ends the drawing. Idling afterwards lets the screen's
		// response run before the caller checks it.
		line.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The profile shows name, SI card, phone and gesture state; logout clears the user. */
	@Test
	public void accountShowsProfileAndLogsOut() throws Exception {
		HomeActivity home = loginAtHome();
		click(home, R.id.login_lay);
		// next returns the activity that the click on login_lay started.
		Activity account = next(home);
		assertEquals("张伟", text(account, R.id.account_name_value));
		assertEquals("D52010001", text(account, R.id.social_security_value));
		assertEquals(PHONE, text(account, R.id.phone_num_value));
		// A freshly logged-in user has not switched the gesture on, so the row shows the unopened
		// text.
		assertEquals(account.getString(R.string.gesture_unopen), text(account, R.id.gesture_pwd_value));

		click(account, R.id.acc_logout);
		confirmDialog();
		// Logout finishes the screen after the confirm, so the test waits for that before checking
		// that the user was cleared.
		waitFor(account::isFinishing);
		assertNull(UserHelper.getInstance().getUserDTO());
	}

	/** Change phone: password check (6), SMS code to the new number, bindPhoneNum; the profile shows it. */
	@Test
	public void changePhoneShowsNewNumberInProfile() throws Exception {
		loginAtHome();
		Activity account = start(AccountManagementActivity.class);
		click(account, R.id.phone_num_lay);
		Activity change = next(account);
		click(change, R.id.btn_change_phone_next);
		Activity check = next(change);
		// The field id says phone number, but on this screen it takes the password.
		type(check, R.id.et_check_phone_number, PASSWORD);
		click(check, R.id.btn_check_next);
		// nextWhenStarted waits for the password check to come back before it returns the phone
		// screen.
		Activity phone = nextWhenStarted(check);
		// The source extra marks this phone screen as part of the change flow, not a bind or
		// register flow.
		assertEquals(LoginConfig.PERSIONAL_CHANGE_PHONE, phone.getIntent().getIntExtra(LoginConfig.Extra_source, 0));

		String newPhone = "13700000009";
		// checkPhone enters the number and its SMS code, then returns whichever screen follows.
		// Here that is expected to be the profile.
		Activity profile = checkPhone(phone, newPhone);
		assertTrue(profile instanceof AccountManagementActivity);
		assertEquals(newPhone, text(profile, R.id.phone_num_value));
		assertEquals(newPhone, user("1001").get("phone").getAsString());
	}

	/** Modify password; the login screen follows, and the new password logs in. */
	@Test
	public void modifyPasswordThenNewOneLogsIn() throws Exception {
		login();
		// The PERSIONAL_MODIFY_PWD source extra selects the modify-password path of this screen.
		Intent intent = new Intent().putExtra(LoginConfig.Extra_source, LoginConfig.PERSIONAL_MODIFY_PWD);
		Activity modify = start(ModifyPasswordActivity.class, intent);
		type(modify, R.id.et_modify_Pwd, PASSWORD);
		type(modify, R.id.et_modify_Pwd_new_one, "xyz789");
		type(modify, R.id.et_modify_Pwd_new_two, "xyz789");
		click(modify, R.id.btn_modify_Pwd_finish);
		// A successful change is expected to drop the session and lead to the login screen.
		assertTrue(nextWhenStarted(modify) instanceof LoginActivity);
		// The success message is expected first in the user's stored messages.
		assertEquals("修改密码成功", db().queryMessages(MI_ID).get(0).getTitle());

		// Logging in with the new password and getting the same miId back shows that the server
		// stored the change.
		login(PHONE, "xyz789");
		assertEquals(MI_ID, UserHelper.getInstance().getUserDTO().getMiId());
	}

	/** Switch the gesture on (drawn twice), then off again through the verify screen. */
	@Test
	public void gestureOnThenOff() throws Exception {
		login();
		Activity pwd = start(GesturePwdActivity.class);
		// Switching on from the off state opens the edit screen to draw a new gesture.
		click(pwd, R.id.gesture_switchd);
		Activity edit = next(pwd);
		assertTrue(edit instanceof GestureEditActivity);
		draw(edit, "1235");
		// After one drawing, the prompt asks for the same pattern again.
		assertEquals(edit.getString(R.string.setup_gesture_pattern_again), text(edit, R.id.text_phone_number));
		draw(edit, "1235");
		assertTrue(edit.isFinishing());
		DbUserSwitch sw = db().getUserSwitch(MI_ID);
		assertEquals("1", sw.getGestureStatus());
		// The stored code is the md5 of the digit string, not the digits themselves.
		assertEquals(Utils.md5("1235"), sw.getInputCode());

		// A new settings screen reads the switch from the database, so the toggle must start
		// checked.
		Activity pwd2 = start(GesturePwdActivity.class);
		assertTrue(((ToggleButton) pwd2.findViewById(R.id.gesture_switchd)).isChecked());
		// Switching off goes through the verify screen; the right drawing sets the status to "0".
		click(pwd2, R.id.gesture_switchd);
		Activity verify = next(pwd2);
		assertTrue(verify instanceof GestureVerifyActivity);
		draw(verify, "1235");
		assertTrue(verify.isFinishing());
		assertEquals("0", db().getUserSwitch(MI_ID).getGestureStatus());
	}

	/** Push switch kept for the user; cache size shown and cleared. */
	@Test
	public void settingsPushAndCache() throws Exception {
		login();
		// Two 2048-byte files are written, one under the application's getCacheDirPath and one
		// under the context cache dir, so the shown cache size cannot be empty.
		File junk = new File(AndroidApplication.getInstance().getCacheDirPath(), "junk.bin");
		try (FileOutputStream out = new FileOutputStream(junk)) {
			out.write(new byte[2048]);
		}
		try (FileOutputStream out = new FileOutputStream(new File(AndroidApplication.getInstance().getCacheDir(), "junk2.bin"))) {
			out.write(new byte[2048]);
		}
		Activity setting = start(SettingActivity.class);
		assertFalse(text(setting, R.id.cache_value).isEmpty());
		// One click from the starting state stores push status "1" for this user.
		click(setting, R.id.message_push_toggle);
		assertEquals("1", db().getUserSwitch(MI_ID).getPushStatus());

		click(setting, R.id.clear_cache_lay);
		confirmDialog();
		// After clearing, the size text is empty rather than a zero size.
		assertEquals("", text(setting, R.id.cache_value));
		assertFalse(junk.exists());
		// A fresh screen recomputes the size and reads the push switch from the database, so both
		// results must survive a restart of the screen.
		Activity again = start(SettingActivity.class);
		assertEquals("", text(again, R.id.cache_value));
		assertTrue(((ToggleButton) again.findViewById(R.id.message_push_toggle)).isChecked());
	}

	/** About: introduction, help page from the server, share board. */
	@Test
	public void aboutPagesAndShare() throws Exception {
		Activity about = start(AboutActivity.class);
		click(about, R.id.layout_introduce);
		assertTrue(next(about) instanceof IntroduceActivity);

		click(about, R.id.layout_help);
		Activity help = next(about);
		assertTrue(help instanceof HelpActivity);
		// loadedUrl is the address the help screen's web view was given.
		String url = loadedUrl(help);
		assertEquals(about.getString(R.string.server_url) + "/portal/helpInfo.html", url);
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(200, conn.getResponseCode());
		conn.disconnect();

		click(about, R.id.layout_share);
		// The item at index 3 of the share dialog is expected to choose SHARE_MEDIA.WEIXIN.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		ShareAction shared = ShareAction.getLastShared();
		assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
		assertEquals(about.getString(R.string.share_content), shared.getText());
	}

	/** Feedback reaches the server. */
	@Test
	public void feedbackIsSubmitted() throws Exception {
		login();
		Activity about = start(AboutActivity.class);
		click(about, R.id.layout_feedback);
		Activity feedback = next(about);
		assertTrue(feedback instanceof FeedBackActivity);
		// Submit stays disabled while the text box is empty.
		assertFalse(feedback.findViewById(R.id.btn_submit).isEnabled());
		// Spaces are typed around the text so the server-side check proves it was trimmed before
		// sending.
		type(feedback, R.id.feedback_edittext, "  挂号排队太久  ");
		click(feedback, R.id.btn_submit);
		waitFor(feedback::isFinishing);
		List<JsonObject> stored = server.getStore().getFeedbacks();
		// The last entry is read, so feedback already in the store does not affect the check.
		assertEquals("挂号排队太久", stored.get(stored.size() - 1).get("content").getAsString());
	}

	/** The inbox lists the user's messages, marks them read, and deletes the selected one. */
	@Test
	public void inboxSelectAndDelete() throws Exception {
		login();
		// Two messages go to this user with read flag "0" and one to another miId. Only the user's
		// two may be listed.
		for (String title : new String[] { "注册成功", "修改密码成功" }) {
			DbMessage m = new DbMessage();
			m.setMiId(MI_ID);
			m.setRead_flag("0");
			m.setSend_time(String.valueOf(System.currentTimeMillis()));
			m.setTitle(title);
			m.setContent(title);
			db().insertMessage(m);
		}
		DbMessage other = new DbMessage();
		other.setMiId("52010000002");
		other.setRead_flag("0");
		other.setSend_time(String.valueOf(System.currentTimeMillis()));
		other.setTitle("别人的");
		db().insertMessage(other);

		// The controller is kept so the test can drive pause and stop at the end.
		org.robolectric.android.controller.ActivityController<MessageListActivity> c =
				org.robolectric.Robolectric.buildActivity(MessageListActivity.class).setup();
		MessageListActivity inbox = c.get();
		ListView list = inbox.findViewById(R.id.message_listview);
		// Footer views are excluded, leaving only message rows.
		assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());

		// rightTv enters edit mode, the click at position 0 selects that row, and delete with
		// confirm removes it.
		click(inbox, R.id.rightTv);
		list.performItemClick(null, 0, 0);
		click(inbox, R.id.btn_message_delete);
		confirmDialog();
		List<DbMessage> left = db().queryMessages(MI_ID);
		assertEquals(1, left.size());
		// The remaining message is the first one inserted, so position 0 held the second.
		assertEquals("注册成功", left.get(0).getTitle());

		// Read flags are checked only after pause and stop. The user's message must read "1",
		// while the other user's stays "0".
		c.pause().stop();
		assertEquals("1", db().queryMessages(MI_ID).get(0).getRead_flag());
		assertEquals("0", db().queryMessages("52010000002").get(0).getRead_flag());
	}

	/** My evaluations: the to-do rows show, uncovered; the unevaluated visit opens, is rated and tagged, and is submitted. */
	@Test
	public void evaluateAVisit() throws Exception {
		login();
		Activity mine = start(MineEvaluateActivity.class);
		ListView would = mine.findViewById(R.id.evaluate_listview);
		waitFor(() -> would.getAdapter().getCount() - would.getFooterViewsCount() == 2);
		// Idling a further 100 ms lets layout settle, so the heights checked below are real.
		idleFor(100);
		ViewGroup box = (ViewGroup) would.getParent();
		// Among the list's siblings, only the to-evaluate list may be shown with a height. Every
		// other sibling must be hidden or zero high, so nothing covers the list.
		for (int i = 0; i < box.getChildCount(); i++) {
			View v = box.getChildAt(i);
			assertTrue(v == would ? v.isShown() && v.getHeight() > 0 : !v.isShown() || v.getHeight() == 0);
		}
		// The count is taken first so the submit can be checked as exactly one new evaluation.
		int before = server.getStore().array("evaluations").size();

		would.performItemClick(null, 0, 0);
		Activity detail = next(mine);
		// The detail screen fills in the hospital after its request returns, so rating before then
		// could be overwritten.
		waitFor(() -> !text(detail, R.id.detail_hosptal).isEmpty());
		((RatingBar) detail.findViewById(R.id.detail_ratingBar)).setRating(5);
		ViewGroup tags = detail.findViewById(R.id.estimate_flow);
		// The tag at index 1 is expected to be sent as label "L2".
		tags.getChildAt(1).performClick();
		type(detail, R.id.estimate_edittext, "很好");
		click(detail, R.id.estimate_submit);
		waitFor(detail::isFinishing);

		com.google.gson.JsonArray evals = server.getStore().array("evaluations");
		assertEquals(before + 1, evals.size());
		JsonObject e = evals.get(evals.size() - 1).getAsJsonObject();
		assertEquals("5", e.get("grade").getAsString());
		assertEquals("很好", e.get("content").getAsString());
		assertEquals("L2", e.getAsJsonArray("labels").get(0).getAsString());
	}
}
