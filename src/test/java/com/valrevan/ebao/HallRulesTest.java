package com.valrevan.ebao;

import static com.valrevan.ebao.HallJobsTest.fromHall;
import static com.valrevan.ebao.HallJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.hall.activity.CardProgressActivity;
import com.valrevan.ebao.hall.activity.PensionDetailsActivity;
import com.valrevan.ebao.hall.activity.ProgressQueryActivity;
import com.valrevan.ebao.hall.activity.TotalMIPaymentQueryActivity;
import com.valrevan.ebao.login.activity.LoginActivity;
import com.valrevan.ebao.view.LockUserDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class HallRulesTest extends JobTestBase {

	/** Settlements come 10 a page: the list's end asks for the next page until all are shown, then asks no more. */
	@Test
	public void settlementsPageByTenUntilAllShown() throws Exception {
		JsonArray claims = server.getStore().getData().getAsJsonArray("claims");
		JsonObject model = claims.get(0).getAsJsonObject();
		for (int i = 10; i < 22; i++) {
			JsonObject c = model.deepCopy();
			c.addProperty("clm_id", "C2301" + i);
			c.addProperty("date", "202301" + i);
			claims.add(c);
		}
		login();
		Activity sheets = fromHall(R.id.fragment_hall_grid_medical, 1);
		RecyclerView rv = sheets.findViewById(R.id.nsl_si_payment_detail);
		waitFor(() -> rv.getAdapter().getItemCount() > 0);
		assertEquals(11, rv.getAdapter().getItemCount()); // 10 rows and the load-more row
		waitFor(() -> rows(rv, R.id.mTvTime).size() == 15);
		List<View> all = rows(rv, R.id.mTvTime);
		assertEquals("2024-03-26", text(all.get(0), R.id.mTvTime));
		assertEquals("2023-01-14", text(all.get(10), R.id.mTvTime));
		assertEquals("2023-01-10", text(all.get(14), R.id.mTvTime));
		TextView end = (TextView) rv.getChildAt(rv.getChildCount() - 1);
		assertEquals("没有更多数据了", end.getText().toString());
		idleFor(500);
		assertEquals(15, rows(rv, R.id.mTvTime).size());
	}

	/** No settlements at all: the empty view, no rows. */
	@Test
	public void noSettlementsShowsEmptyView() throws Exception {
		server.getStore().getData().add("claims", new JsonArray());
		login();
		Activity sheets = fromHall(R.id.fragment_hall_grid_medical, 1);
		RecyclerView rv = sheets.findViewById(R.id.nsl_si_payment_detail);
		waitFor(() -> rows(rv, R.id.empty).size() == 1);
		assertTrue(rows(rv, R.id.mTvTime).isEmpty());
	}

	/** A year without payments replaces the last year's months with the empty view. */
	@Test
	public void siPaymentsEmptyYearDropsOldRows() throws Exception {
		login();
		Activity list = fromHall(R.id.fragment_hall_grid_social, 1);
		View rv = list.findViewById(R.id.payment_content);
		waitFor(() -> rows(rv, R.id.tv_date).size() == 6);
		pickYear(list, "2020");
		waitFor(() -> rows(rv, R.id.empty).size() == 1);
		assertTrue(rows(rv, R.id.tv_date).isEmpty());
	}

	/** Each picked year asks again: a year before the pension began shows the empty block; a later one its months and total. */
	@Test
	public void pensionYearsRequeryWithTotals() throws Exception {
		login("13900000002", "Pass1234");
		Activity list = fromHall(R.id.fragment_hall_grid_old, 1);
		View rv = list.findViewById(R.id.recycle);
		waitFor(() -> !rows(rv, R.id.tv_year).isEmpty());
		pickYear(list, "2021");
		waitFor(() -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list.findViewById(R.id.ll_old).getVisibility());
		pickYear(list, "2024");
		waitFor(() -> list.findViewById(R.id.ll_old).getVisibility() == View.VISIBLE);
		waitFor(() -> "39306.00".equals(text(rows(rv, R.id.tv_old_query_total).get(0), R.id.tv_old_query_total)));
		assertEquals(View.GONE, list.findViewById(R.id.ll_empty).getVisibility());
		assertEquals("3275.50", text(rows(rv, R.id.tv_year).get(0), R.id.tv_amount));
	}

	/** The MONTH extra picks the month: a raised month lists the raise in its total; a month without pension is empty. */
	@Test
	public void pensionMonthDetailFollowsExtra() throws Exception {
		login("13900000002", "Pass1234");
		Activity raised = start(PensionDetailsActivity.class,
				new Intent().putExtra("MONTH", "202401"));
		View items = raised.findViewById(R.id.listview);
		waitFor(() -> rows(items, R.id.tv_type).size() == 5);
		assertEquals("调整增加", text(rows(items, R.id.tv_type).get(3), R.id.tv_type));
		assertEquals("3275.50", text(rows(items, R.id.tv_type).get(4), R.id.tv_amount));
		assertEquals("2024-01", text(rows(items, R.id.tv_type).get(0), R.id.tv_year));

		Activity none = start(PensionDetailsActivity.class, new Intent().putExtra("MONTH", "202101"));
		waitFor(() -> none.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, none.findViewById(R.id.layout_content).getVisibility());
	}

	/** Replacement-card progress with nothing under way: its own title and the failure toast. */
	@Test
	public void replacementCardWithoutProgress() throws Exception {
		login();
		Activity choose = start(CardProgressActivity.class);
		click(choose, R.id.tv_progress_bbk);
		Activity progress = next(choose);
		assertTrue(progress instanceof ProgressQueryActivity);
		assertEquals("个人补卡进度查询", text(progress, R.id.tv_title));
		waitFor(() -> "社保卡进度查询失败".equals(toast()));
	}

	/** The hall's gates: no user opens login; the pension grid's labels; a person not retired gets the notice, not the pension screen. */
	@Test
	public void hallGates() throws Exception {
		assertEquals(LoginActivity.class, fromHall(R.id.fragment_hall_grid_social, 0).getClass());

		login();
		HomeActivity home = home(1);
		while (shadowOf(home).getNextStartedActivity() != null) {
		}
		GridView old = home.findViewById(R.id.fragment_hall_grid_old);
		assertEquals("养老个人账户 养老金领取", text(HallServicesJobsTest.row(old, 0), R.id.item_hall_text) + " "
				+ text(HallServicesJobsTest.row(old, 1), R.id.item_hall_text));
		old.performItemClick(null, 0, 0);
		assertEquals("正在开发中", toast());
		old.performItemClick(null, 1, 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof LockUserDialog && dialog.isShowing());
		Intent started = shadowOf(home).getNextStartedActivity();
		assertTrue(started == null || !started.getComponent().getClassName().endsWith("OldPensionGetQueryActivity"));
	}

	/** Back on the medical payments after the login screen has cleared the user: a year still opens. */
	@Test
	public void miPaymentsOpenAfterLoginScreenClearedUser() throws Exception {
		login();
		Activity pay = start(TotalMIPaymentQueryActivity.class);
		ExpandableListView lv = pay.findViewById(R.id.mi_payment_lv);
		waitFor(() -> !rows(lv, R.id.tv_pay_statu).isEmpty());
		start(LoginActivity.class); // as an expired session opens it; the user goes back
		lv.expandGroup(0);
		assertEquals(View.VISIBLE, rows(lv, R.id.tv_addr).get(0).getVisibility());
	}
}
