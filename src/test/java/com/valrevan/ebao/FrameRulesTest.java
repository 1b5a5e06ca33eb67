package com.valrevan.ebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ralvafen.update.EbaoUpdateDialogActivity;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.guizhou.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

public class FrameRulesTest extends JobTestBase {

	private static Intent offered() {
		start(HomeActivity.class);
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		Intent[] found = new Intent[1];
		long end = System.currentTimeMillis() + 3000;
		while (System.currentTimeMillis() < end) {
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
		server.getStore().getData().getAsJsonObject("update").addProperty("is_compel", "1");
		Intent intent = offered();
		assertTrue(intent.getBooleanExtra("force", false));
		EbaoUpdateDialogActivity forced = start(EbaoUpdateDialogActivity.class, intent);
		assertEquals(View.GONE, forced.findViewById(R.id.update_cancel).getVisibility());
		forced.onBackPressed();
		assertFalse(forced.isFinishing());
	}

	/** No dialog when the server has nothing newer than the app's version. */
	@Test
	public void noOfferWhenUpToDate() {
		assertNull(offered());
	}
}
