/*
 * Starts the backend before any screen, then walks the screens by taking each activity's next
 * started intent and building it with Robolectric, idling the main looper so posted work runs; the
 * server is stopped in finally even when a step throws.
 */
package stub.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrevan.ebao.activity.LaunchActivity;
import com.valrevan.ebao.guizhou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

import stub.backend.BackendServer;

/**
 * The app's start here: runs the backend stand-in on loopback and the app under Robolectric (the host), from
 * LaunchActivity through the first-run guide to Home, printing what each screen shows.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dtests.quiet=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		BackendServer server = new BackendServer(BackendServer.DEFAULT_PORT);
		server.start();
		try {
			Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
			show(launch);
			// Runs main-looper tasks due within 1100 ms of simulated time, so the next screen has
			// been started before it is read; if none was, open throws.
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
			Intent next = Shadows.shadowOf(launch).getNextStartedActivity();
			Activity guide = open(next);
			show(guide);
			View jump = guide.findViewById(R.id.btn_guide_jump);
			// The skip button may be missing from this screen's layout, and then Home is reached
			// only if the guide started it by itself.
			if (jump != null) {
				jump.performClick();
			}
			Activity home = open(Shadows.shadowOf(guide).getNextStartedActivity());
			// 60 rounds of 50 ms looper time plus a 20 ms real sleep give about 3 s of simulated
			// time and 1.2 s of wall time, so work finished on other threads can be posted back
			// and shown before Home is printed.
			for (int i = 0; i < 60; i++) {
				Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				Thread.sleep(20);
			}
			show(home);
		} finally {
			server.stop();
		}
	}

	private static Activity open(Intent intent) throws Exception {
		if (intent == null) {
			throw new IllegalStateException("no screen was started");
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static void show(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), "  ");
	}

	private static void print(View view, String indent) {
		// A hidden or gone view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) {
				System.out.println(indent + text.toString().replace('\n', ' '));
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent);
			}
		}
	}
}
