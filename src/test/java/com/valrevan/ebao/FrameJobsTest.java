package com.valrevan.ebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.valrevan.ebao.activity.GuideActivity;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.activity.LaunchActivity;
import com.valrevan.ebao.guizhou.R;

import org.junit.Test;

public class FrameJobsTest extends JobTestBase {

	/** J1: the first run goes through the guide; after "jump" the next start goes straight home. */
	@Test
	public void firstRunShowsGuideThenHome() throws Exception {
		Activity launch = start(LaunchActivity.class);
		idleFor(1000);
		Activity guide = next(launch);
		assertTrue(guide instanceof GuideActivity);
		click(guide, R.id.btn_guide_jump);
		assertTrue(next(guide) instanceof HomeActivity);

		Activity again = start(LaunchActivity.class);
		idleFor(1000);
		assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}
