/*
 * Robolectric tests of the app's outer frame: the first launch through the guide to Home and a
 * second launch straight to Home; Home's drawer before and after login, its items and the double
 * back press that exits; and the update offered when Home starts, from the dialog through the
 * download to the install intent. Each test drives screens through helpers inherited from
 * JobTestBase and reads its outcome from Robolectric's record of started intents, shown views,
 * dialogs and toasts. Where an outcome depends on the server's answer, the test edits the server's
 * store before the screen that asks is started.
 */
package com.valrevan.ebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.StrictMode;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.ralvafen.update.DownloadingService;
import com.ralvafen.update.EbaoUpdateDialogActivity;
import com.valrevan.ebao.activity.GuideActivity;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.activity.LaunchActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.personal.activity.AboutActivity;
import com.valrevan.ebao.personal.activity.AccountManagementActivity;
import com.valrevan.ebao.personal.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

/**
 * next(x) is used where the following screen itself must be inspected; where only its class
 * matters, the test reads the recorded intent through getNextStartedActivity and never creates
 * that screen.
 */
public class FrameJobsTest extends JobTestBase {

	/** The first run goes through the guide; after "jump" the next start goes straight home. */
	@Test
	public void firstRunShowsGuideThenHome() throws Exception {
		Activity launch = start(LaunchActivity.class);
		// Lets a second pass so that the launch screen has started its follower before next()
		// looks for it.
		idleFor(1000);
		Activity guide = next(launch);
		assertTrue(guide instanceof GuideActivity);
		// The jump must both leave the guide and record that it was seen, since the second launch
		// below expects to skip the guide.
		click(guide, R.id.btn_guide_jump);
		assertTrue(next(guide) instanceof HomeActivity);

		// A fresh launch in the same test sees what the first run stored, so it has to go to Home
		// and not to the guide.
		Activity again = start(LaunchActivity.class);
		idleFor(1000);
		assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	/** Home's drawer shows the login button, then the user's name; its items open their screens; back twice leaves. */
	@Test
	public void homeDrawerFollowsTheUser() throws Exception {
		HomeActivity home = start(HomeActivity.class);
		assertEquals(View.VISIBLE, home.findViewById(R.id.unlogin_lay).getVisibility());
		assertEquals("V1.0", text(home, R.id.tv_version));
		assertEquals("贵州省本级", text(home, R.id.rightTv));
		click(home, R.id.rightTv);
		// The region label answers with an alert; its message is read from the shadow of the
		// latest AlertDialog.
		assertEquals("目前仅开通贵州省本级", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		click(home, R.id.bt_login);
		assertTrue(next(home) instanceof LoginActivity);

		login();
		// A new Home is started after login so its drawer is built with the user present; the
		// earlier instance still shows its logged-out layout.
		home = start(HomeActivity.class);
		assertEquals(View.VISIBLE, home.findViewById(R.id.login_lay).getVisibility());
		((DrawerLayout) home.findViewById(R.id.drawerlayout)).openDrawer(Gravity.START, false);
		// The lambda needs an effectively final variable, and home was reassigned above, so it
		// captures this copy.
		final HomeActivity shown = home;
		// The name comes in after the screen starts, so the test polls for it.
		waitFor(() -> "张伟".equals(text(shown, R.id.tex_username)));

		// Drops earlier recorded starts such as the login screen, so each getNextStartedActivity
		// below returns the start caused by the click just before it.
		shadowOf(home).clearNextStartedActivities();
		click(home, R.id.layout_setting);
		assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		click(home, R.id.layout_about);
		assertEquals(AboutActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		click(home, R.id.login_lay);
		assertEquals(AccountManagementActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// The first back press only shows the toast and keeps the screen; the second, sent
		// straight after it, must finish Home.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", toast());
		assertFalse(home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}

	/** Home's start asks for an update; the offered version shows; the download is checked and installed. */
	@Test
	public void updateIsOfferedDownloadedAndInstalled() throws Exception {
		// The offer is set up before Home starts, because the update check runs as Home starts.
		offerUpdate("200");
		start(HomeActivity.class);
		// The dialog and the install intent are read from the application's shadow rather than
		// from Home's.
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// A one-element array lets the lambda hand back the intent it found; a captured local
		// can't be assigned.
		Intent[] offered = new Intent[1];
		// Each poll removes one recorded start, so intents for other screens are dropped until the
		// dialog's appears.
		waitFor(() -> (offered[0] = app.getNextStartedActivity()) != null
				&& EbaoUpdateDialogActivity.class.getName().equals(offered[0].getComponent().getClassName()));
		// The default is true, so only an explicit false passes: this offer is not forced.
		assertFalse(offered[0].getBooleanExtra("force", true));
		// Started with the captured intent so the dialog gets the same extras Home gave it.
		EbaoUpdateDialogActivity dialog = start(EbaoUpdateDialogActivity.class, offered[0]);
		assertEquals("最新版本：2.0.0", text(dialog, R.id.update_version_name));

		// Robolectric does not create a service when it is bound; registering this instance's
		// binder lets the dialog's bind to DownloadingService reach a real service.
		DownloadingService service = Robolectric.setupService(DownloadingService.class);
		app.setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), DownloadingService.class), service.onBind(null));
		// As Android does for an app that targets 24 or later: a file: URI handed to another app is refused.
		if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
			StrictMode.enableDeathOnFileUriExposure();
		}
		// Confirming must close the dialog and leave the download to the service.
		click(dialog, R.id.update_ok);
		assertTrue(dialog.isFinishing());
		Intent[] install = new Intent[1];
		// The install intent only appears after the download ends, so the test polls until an
		// ACTION_VIEW start is recorded.
		waitFor(() -> (install[0] = app.getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(install[0].getAction()));
		install[0].prepareToLeaveProcess(RuntimeEnvironment.getApplication()); // as the platform does when it hands it on
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// The file named by the data URI's path must hold bytes, so the download really wrote the
		// package.
		assertTrue(new java.io.File(install[0].getData().getPath()).length() > 0);
	}
}
