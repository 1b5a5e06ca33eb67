/*
 * Robolectric tests of edge rules around the frame: a forced update that can't be dismissed, no
 * offer when the app is up to date, a browser screen that keeps its own page after another browser
 * screen opens and closes over it, and a news answer that lacks its list. offered() starts Home
 * and watches for up to three seconds for the update dialog's intent, returning it or null. Tests
 * that need a particular answer edit the server's store before the screen asks.
 */
package com.valrevan.ebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.ralvafen.update.EbaoUpdateDialogActivity;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BrowserActivity;
import com.valrevan.ebao.fragment.IndexFragment;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.util.JsonUtil;
import com.valrevan.ebao123.std.docssinfo.dto.DocSsInfoListDTO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

public class FrameRulesTest extends JobTestBase {

	/**
	 * Polls on the wall clock rather than Robolectric's clock; starts other than the update dialog
	 * are popped and dropped, and null after three seconds is the only sign that no offer came.
	 */
	private static Intent offered() {
		start(HomeActivity.class);
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		Intent[] found = new Intent[1];
		long end = System.currentTimeMillis() + 3000;
		while (System.currentTimeMillis() < end) {
			// A condition already true makes waitFor return on its first check; it is called for
			// the work it lets run between reads.
			waitFor(() -> true);
			Intent next = app.getNextStartedActivity();
			if (next != null && EbaoUpdateDialogActivity.class.getName().equals(next.getComponent().getClassName())) {
				return next;
			}
		}
		return null;
	}

	/** A forced update can't be dismissed: no cancel, back is ignored. */
	@Test
	public void forcedUpdateCannotBeDismissed() throws Exception {
		offerUpdate("200");
		// The flag is set on the stored offer after offerUpdate and before Home starts, which
		// makes the offer forced.
		server.getStore().getData().getAsJsonObject("update").addProperty("is_compel", "1");
		Intent intent = offered();
		// The default is false, so only an explicit true passes.
		assertTrue(intent.getBooleanExtra("force", false));
		EbaoUpdateDialogActivity forced = start(EbaoUpdateDialogActivity.class, intent);
		assertEquals(View.GONE, forced.findViewById(R.id.update_cancel).getVisibility());
		forced.onBackPressed();
		assertFalse(forced.isFinishing());
	}

	/** No dialog when the server has nothing newer than the app's version. */
	@Test
	public void noOfferWhenUpToDate() {
		// Without offerUpdate nothing newer is offered, so offered() returns null, but only after
		// its full three seconds.
		assertNull(offered());
	}

	/** A browser screen opened over another and closed leaves the first its own page: its reload reloads it. */
	@Test
	public void browserUnderAnotherKeepsItsPage() {
		// Both pages sit under the app's configured server_url.
		String base = RuntimeEnvironment.getApplication().getString(R.string.server_url);
		BrowserActivity first = start(BrowserActivity.class,
				new Intent().putExtra(BrowserActivity.BROWSER_URL, base + "/portal/helpInfo.html"));
		// A second browser screen is set up and torn down in full; nothing it does may change what
		// the first one holds.
		Robolectric.buildActivity(BrowserActivity.class,
				new Intent().putExtra(BrowserActivity.BROWSER_URL, base + "/portal/serviceInfo.html")).setup()
				.pause().stop().destroy();
		// The error layout asks the first screen to reload; exactly one reload on its own WebView
		// shows the call went to the right page.
		click(first, R.id.layout_err);
		assertEquals(1, shadowOf((WebView) first.findViewById(R.id.webview)).getReloadInvocations());
	}

	/** A news answer without its list leaves Home's news empty and the app running. */
	@Test
	public void homeNewsAnswerWithoutList() {
		HomeActivity home = start(HomeActivity.class);
		ListView news = home.findViewById(R.id.index_recommend_listview);
		// Home first fills three news rows from the server's answer.
		waitFor(() -> news.getAdapter().getCount() == 3);
		IndexFragment index = (IndexFragment) home.getSupportFragmentManager().findFragmentByTag("首页");
		// Feeds the news callback directly a parsed answer holding only code "0" and no list; the
		// adapter must drop to zero rows without an exception.
		index.onFinishCallBack("get_doc_ss_info_list", "0", JsonUtil.jsonToBean("{\"code\":\"0\"}", DocSsInfoListDTO.class));
		assertEquals(0, news.getAdapter().getCount());
	}
}
