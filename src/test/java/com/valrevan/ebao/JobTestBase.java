package com.valrevan.ebao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.support.UserHelper;
import com.valrevan.ebao.view.AutoListView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

/**
 * Runs a job as a user would: screens started by the host, the real network layer against the backend stand-in on
 * loopback, the main looper run until the answer has arrived. Each test starts as a fresh process would: the app's
 * singletons are dropped, the stand-in's store is reloaded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
	protected static BackendServer server;

	/** Seeded accounts of the stand-in's data file. */
	protected static final String PHONE = "13800000001", PASSWORD = "abc123", ID_NO = "520102198005121239",
			MI_ID = "52010000001";

	@BeforeClass
	public static void startServer() throws IOException {
		if (server == null) {
			server = new BackendServer(BackendServer.DEFAULT_PORT);
			server.start();
		}
	}

	@Before
	public void freshProcess() throws Exception {
		server.start(); // a test before may have stopped it
		server.reset();
		// Home asks for an update on every start; unless a test offers one, the server's version is the app's, so no
		// update dialog comes between a test's screens.
		offerUpdate("1");
		String[] singletons = { "cn.valrevan.app.sql.DatabaseHelper", "cn.valrevan.app.net.callback.ClientFactory",
				"cn.valrevan.app.request.RequestManager", "cn.valrevan.app.request.UserService",
				"cn.valrevan.app.social.SocialQueryApi", "cn.valrevan.app.http.RequestSender",
				"cn.valrevan.app.location.LocationHelper", "cn.valrevan.app.location.LocationListeners",
				"cn.valrevan.app.knowledge.SiKnowledgeService", "cn.valrevan.app.request.GlobalConfLoader",
				"com.valrevan.ebao.support.GlobalConfigManager", "com.valrevan.ebao.support.ActivityHelper",
				"com.valrevan.ebao.support.UserHelper", "com.valrevan.ebao.support.UserInfoChaLisManager",
				"com.valrevan.ebao.application.AndroidApplication" };
		for (String name : singletons) {
			for (Field field : Class.forName(name).getDeclaredFields()) {
				int mod = field.getModifiers();
				if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && !field.getType().isPrimitive()
						&& !field.getType().equals(String.class) && !field.getType().equals(AndroidApplication.class)) {
					field.setAccessible(true);
					if (field.get(null) instanceof RequestQueue) {
						// A request still in flight is cancelled, so its late answer can't reach the next test's screens.
						((RequestQueue) field.get(null)).cancelAll(request -> true);
						((RequestQueue) field.get(null)).stop();
					}
					field.set(null, null);
				}
			}
		}
	}

	protected static void offerUpdate(String version) {
		server.getStore().getData().getAsJsonObject("update").addProperty("version", version);
	}

	/** Runs the main looper, letting background threads answer, until the condition holds (10 s at most). */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(15);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets the main looper's clock run on (postDelayed work). */
	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected static <T extends Activity> T start(Class<T> type) {
		return start(type, null);
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = intent == null ? Robolectric.buildActivity(type).setup().get()
				: Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Starts the screen that the given one started last, as the host would. */
	protected static Activity next(Activity from) throws ClassNotFoundException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError("no screen was started from " + from.getClass().getSimpleName());
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return start(type, intent);
	}

	/** Waits until the screen has started another one, and starts that one as the host would. */
	protected static Activity nextWhenStarted(Activity from) throws ClassNotFoundException {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return next(from);
	}

	/** Starts Home and shows one of its tabs (0 home page, 1 hall, 2 convenience). */
	protected static HomeActivity home(int tab) {
		HomeActivity home = start(HomeActivity.class);
		((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
		waitFor(() -> true);
		return home;
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Scrolls to the list's end and lets it settle, as the user's swipe does: the list asks for the next page itself. */
	protected static void loadMore(AutoListView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 100000);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Types a keyword in the title search field and presses the keyboard's search key. */
	protected static void search(Activity activity, String key) {
		EditText field = (EditText) activity.findViewById(R.id.searchEt);
		field.setText(key);
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	/** Taps the option of the popup shown last (year picker, insurance choices). */
	protected static void pick(String option) {
		View root = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		TextView item = find(root, option);
		if (item == null) {
			throw new AssertionError("no option " + option);
		}
		item.performClick();
		idleFor(10);
	}

	private static TextView find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = find(((ViewGroup) v).getChildAt(i), text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** Opens the year picker from the top bar and taps a year. */
	protected static void pickYear(Activity screen, String year) {
		click(screen, R.id.rightBtn);
		pick(year);
	}

	protected static String loadedUrl(Activity page) {
		return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	/** The text of a list's load-more footer ("上拉加载更多" once a page has ended). */
	protected static String footerTip(AutoListView list) {
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		return ((TextView) ((ViewGroup) ((ViewGroup) footer).getChildAt(0)).getChildAt(1)).getText().toString();
	}

	protected static String toast() {
		CharSequence text = ShadowToast.getTextOfLatestToast();
		return text == null ? null : text.toString();
	}

	/** Logs in through the login screen, as the user does. */
	protected static void login(String user, String password) {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.et_login_username, user);
		type(login, R.id.et_login_password, password);
		click(login, R.id.btn_login_click);
		waitFor(() -> UserHelper.getInstance().getUserDTO() != null);
	}

	protected static void login() {
		login(PHONE, PASSWORD);
	}

	/** On the phone-check screen: sends the code, types the one the stand-in made, goes on. */
	protected static Activity checkPhone(Activity check, String phone) throws ClassNotFoundException {
		type(check, R.id.et_check_phone_number, phone);
		click(check, R.id.btn_count_down);
		waitFor(() -> server.lastSmsCode(phone) != null);
		type(check, R.id.et_check_phone_number_code, server.lastSmsCode(phone));
		click(check, R.id.btn_check_phone_next);
		return nextWhenStarted(check);
	}
}
