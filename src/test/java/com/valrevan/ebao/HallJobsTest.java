/*
 * Robolectric tests of the hall screens reached from Home's hall tab: basic record and its detail,
 * social insurance payments by year and month, card status and dialer, new-card progress, the
 * medical bill, settlements, a retired person's pension and unemployment benefits. fromHall taps a
 * grid cell, waits for the screen it starts and creates that screen with the same intent; rows
 * lays a list out and collects its rows holding a given view. HallRulesTest imports both helpers.
 * Each test logs in first, and most poll for data because the screens fill after the server
 * answers.
 */
package com.valrevan.ebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.hall.activity.BasicInfoDetailActivity;
import com.valrevan.ebao.hall.activity.PensionDetailsActivity;
import com.valrevan.ebao.hall.activity.ProgressQueryActivity;
import com.valrevan.ebao.hall.activity.SettlementSheetDetialActivity;
import com.valrevan.ebao.hall.activity.TotalSIPaymentDetailActivity;
import com.valrevan.ebao.hall.adapter.PensionListAdapter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class HallJobsTest extends JobTestBase {

	/** Opens Home's hall tab and taps a cell of one of its grids; returns the screen it started. */
	static Activity fromHall(int grid, int position) throws Exception {
		// Gets Home with the hall tab showing, as the javadoc describes.
		HomeActivity home = home(1);
		((GridView) home.findViewById(grid)).performItemClick(null, position, position);
		Intent[] got = new Intent[1];
		waitFor(() -> {
			Intent i = shadowOf(home).getNextStartedActivity();
			// Starts of the update dialog, which Home may launch, are skipped; the first other
			// start is kept and ends the wait.
			if (i != null && !i.getComponent().getClassName().endsWith("UpdateDialogActivity")) got[0] = i;
			return got[0] != null;
		});
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(got[0].getComponent().getClassName());
		// Created with the captured intent so its extras reach the screen.
		return start(type, got[0]);
	}

	/** Lays the list out (tall enough for every row) and returns the rows that hold the given view id. */
	static List<View> rows(View list, int id) {
		// A fixed 480 by 6000 measure and layout make the list create a child view for each row;
		// rows lying beyond 6000 pixels would be left out.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
		// Layout runs on every call, so a caller can poll rows while the adapter fills.
		list.layout(0, 0, 480, 6000);
		List<View> found = new ArrayList<>();
		for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
			View row = ((ViewGroup) list).getChildAt(i);
			// Only rows that contain the id count, so headers, footers and empty views are left
			// out; findViewById searches each row's whole subtree.
			if (row.findViewById(id) != null) found.add(row);
		}
		return found;
	}

	/** the person's record and one row per insurance; a row opens its enrolment detail. */
	@Test
	public void basicInfoAndDetail() throws Exception {
		login();
		// Cell 0 of the social grid opens the basic record.
		Activity info = fromHall(R.id.fragment_hall_grid_social, 0);
		waitFor(() -> "张伟".equals(text(info, R.id.tv_basic_name)));
		assertEquals(ID_NO, text(info, R.id.tv_basic_id));
		List<View> rows = rows(info.findViewById(R.id.lv_basic), R.id.tv_basic_item_title);
		assertEquals(5, rows.size());
		assertEquals("缴费状态：有欠费", text(rows.get(1), R.id.tv_basic_item_pay_status));
		// The second row, the one with arrears, opens the detail for its insurance.
		rows.get(1).performClick();
		Activity detail = next(info);
		assertTrue(detail instanceof BasicInfoDetailActivity);
		assertEquals("基本医疗保险", text(detail, R.id.tv_basic_detail_cbxz));
		assertEquals("17", text(detail, R.id.tv_basic_detail_ljjfys));
		assertEquals("202406", text(detail, R.id.tv_basic_detail_zhyc));
	}

	/** the latest year's months, another year from the picker, a month's per-insurance lines. */
	@Test
	public void siPaymentsByYearAndMonth() throws Exception {
		login();
		Activity list = fromHall(R.id.fragment_hall_grid_social, 1);
		View rv = list.findViewById(R.id.payment_content);
		// The latest year lists six months, the newest first.
		waitFor(() -> rows(rv, R.id.tv_date).size() == 6);
		assertEquals("202406", text(rows(rv, R.id.tv_date).get(0), R.id.tv_date));
		// Picking a year asks again; the twelve months of 2023 replace the six, December first.
		pickYear(list, "2023");
		waitFor(() -> rows(rv, R.id.tv_date).size() == 12);
		View december = rows(rv, R.id.tv_date).get(0);
		assertEquals("202312", text(december, R.id.tv_date));
		december.performClick();
		Activity detail = next(list);
		assertTrue(detail instanceof TotalSIPaymentDetailActivity);
		View lines = detail.findViewById(R.id.nsl_si_payment_detail);
		waitFor(() -> rows(lines, R.id.xzmc).size() == 5);
		View pension = rows(lines, R.id.xzmc).get(0);
		assertEquals("基本养老保险", text(pension, R.id.xzmc));
		assertEquals("800.00", text(pension, R.id.dwjf));
		View injury = rows(lines, R.id.xzmc).get(2); // 工伤: unit, base and unit payment show; the account split does not
		assertEquals("25.00", text(injury, R.id.dwjf));
		// isShown is true only when the view and every ancestor are visible and attached, so
		// hidden parts of a row fail it.
		assertTrue(injury.findViewById(R.id.dwmc).isShown() && injury.findViewById(R.id.jfjs).isShown()
				&& injury.findViewById(R.id.dwjf).isShown() && !injury.findViewById(R.id.dwhzh).isShown());
	}

	/** the card status and the service line's dialer. */
	@Test
	public void cardStatus() throws Exception {
		login();
		Activity status = fromHall(R.id.fragment_hall_grid_social, 2);
		waitFor(() -> "您的社会保障卡状态正常。".equals(text(status, R.id.tv_social_card_status)));
		// The call button starts an ACTION_DIAL intent with the service number as a tel: URI.
		click(status, R.id.btn_social_card_call);
		Intent dial = shadowOf(status).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:085112333", dial.getDataString());
	}

	/** new-card progress shows the person and marks the current step. */
	@Test
	public void cardProgress() throws Exception {
		login();
		Activity choose = fromHall(R.id.fragment_hall_grid_social, 3);
		// This option opens the new-card progress query.
		click(choose, R.id.tv_progress_new);
		Activity progress = next(choose);
		assertTrue(progress instanceof ProgressQueryActivity);
		waitFor(() -> "姓  名：张伟".equals(text(progress, R.id.tv_progress_name)));
		assertEquals("个人办卡进度查询", text(progress, R.id.tv_title));
		List<View> steps = rows(progress.findViewById(R.id.listView), R.id.tv_tag_name);
		// The fifth and fourth step rows must carry these two different greens, which is how the
		// marking of the current step is checked.
		assertEquals(progress.getResources().getColor(R.color.color_green_92cb2d),
				((TextView) steps.get(4).findViewById(R.id.tv_tag_name)).getCurrentTextColor());
		assertEquals(progress.getResources().getColor(R.color.color_green_b7db82),
				((TextView) steps.get(3).findViewById(R.id.tv_tag_name)).getCurrentTextColor());
	}

	/** the medical account bill of the latest year. */
	@Test
	public void medicalBill() throws Exception {
		login();
		Activity bill = fromHall(R.id.fragment_hall_grid_medical, 0);
		waitFor(() -> "2024".equals(text(bill, R.id.tv_bill_year)));
		assertEquals("5000.00", text(bill, R.id.tv_bill_base));
		assertEquals("8950.00", text(bill, R.id.tv_bill_total));
		// The top balance is the same value with a ￥ prefix, whatever that value is.
		assertEquals("￥" + text(bill, R.id.tv_bill_balance), text(bill, R.id.tv_bill_balance_top));
	}

	/** the settlements, newest first; one opens its breakdown. */
	@Test
	public void settlementSheets() throws Exception {
		login();
		Activity sheets = fromHall(R.id.fragment_hall_grid_medical, 1);
		View rv = sheets.findViewById(R.id.nsl_si_payment_detail);
		// Three settlements, the newest first.
		waitFor(() -> rows(rv, R.id.mTvTime).size() == 3);
		View first = rows(rv, R.id.mTvTime).get(0);
		assertEquals("2024-03-26", text(first, R.id.mTvTime));
		first.performClick();
		Activity detail = next(sheets);
		assertTrue(detail instanceof SettlementSheetDetialActivity);
		// The detail repeats the date of the row that opened it.
		assertEquals("2024-03-26", text(detail, R.id.mTvTiime));
		assertEquals("贵阳市第一人民医院", text(detail, R.id.mTvHostialName));
	}

	/** a retired person's pension by year with its total; the host opens a month's items. */
	@Test
	public void pensionByYearAndMonth() throws Exception {
		// A second account, the retired person, logs in with its own credentials.
		login("13900000002", "Pass1234");
		Activity list = fromHall(R.id.fragment_hall_grid_old, 1);
		View rv = list.findViewById(R.id.recycle);
		// Waits for the first year's rows so the re-query after the pick isn't mistaken for the
		// initial answer.
		waitFor(() -> !rows(rv, R.id.tv_year).isEmpty());
		pickYear(list, "2023");
		// The year's total sits in its own row, found by its id.
		waitFor(() -> "38166.00".equals(text(rows(rv, R.id.tv_old_query_total).get(0), R.id.tv_old_query_total)));
		List<View> months = rows(rv, R.id.tv_year);
		assertEquals(12, months.size());
		assertEquals("3180.50", text(months.get(0), R.id.tv_amount));
		// The month key is read from the adapter's data, and the detail is started directly with
		// it as the MONTH extra the host would pass.
		String month = ((PensionListAdapter) ((RecyclerView) rv).getAdapter()).getData().get(0).getZfqh();
		Activity detail = start(PensionDetailsActivity.class, new Intent().putExtra("MONTH", month));
		View items = detail.findViewById(R.id.listview);
		// Four rows, the last being the total, which equals the month's amount.
		waitFor(() -> rows(items, R.id.tv_type).size() == 4);
		View total = rows(items, R.id.tv_type).get(3);
		assertEquals("共计：", text(total, R.id.tv_type));
		assertEquals("3180.50", text(total, R.id.tv_amount));
	}

	/** the unemployment benefit months. */
	@Test
	public void unemploymentBenefits() throws Exception {
		// The store is edited before login so the query sees it: the first person gets the third
		// person's unemp block and with it three benefit months.
		JsonObject me = server.getStore().getData().getAsJsonArray("persons").get(0).getAsJsonObject();
		me.add("unemp", server.getStore().getData().getAsJsonArray("persons").get(2).getAsJsonObject().get("unemp"));
		login();
		Activity lose = fromHall(R.id.fragment_hall_grid_other, 0);
		View rv = lose.findViewById(R.id.rv_lose_job);
		waitFor(() -> rows(rv, R.id.lose_job_item_ssq).size() == 3);
		View first = rows(rv, R.id.lose_job_item_ssq).get(0);
		assertEquals("202403", text(first, R.id.lose_job_item_ssq));
		assertEquals("202403至202405", text(first, R.id.lose_job_item_syjlqsjd));
		assertEquals("已发放", text(first, R.id.lose_job_item_ffzt));
	}
}
