/*
 * Walks the convenience features from list to detail: hot questions, the drug catalogue, yearly
 * cost statistics with ranking, one treatment's cost items, diagnosis knowledge, the knowledge
 * tiles and the home page. List checks go through the row helpers. These count and address rows by
 * data position and skip header and footer views, so an index names the same row with or without
 * headers. The offline, rows, rowText and clickRow helpers are package statics that
 * ConvenienceRulesTest imports. Screens opened from a list are followed with next and checked by
 * the URL they load or the text they show.
 */
package com.valrevan.ebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonObject;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.base.BrowserActivity;
import com.valrevan.ebao.convenient.activity.CostCountActivity;
import com.valrevan.ebao.convenient.activity.CostRankActivity;
import com.valrevan.ebao.convenient.activity.DrugDetailsActivity;
import com.valrevan.ebao.convenient.activity.FindHospitalActivity;
import com.valrevan.ebao.convenient.activity.MedicineCostDetailsActivity;
import com.valrevan.ebao.convenient.activity.MicatListActivity;
import com.valrevan.ebao.convenient.activity.ProblemActivity;
import com.valrevan.ebao.convenient.activity.TreatDiagDelActivity;
import com.valrevan.ebao.convenient.activity.YBSMActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.hall.activity.TotalBasicInfoActivity;
import com.valrevan.ebao.index.activity.InformationListActivity;
import com.valrevan.ebao.view.SlideDateTimePicker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ConvenienceJobsTest extends JobTestBase {

	// ---- helpers shared with ConvenienceRulesTest ----

	/** No network as the phone sees it (NetworkUtils) and no answer from the server. */
	static void offline() {
		// Clears the active network in the ConnectivityManager shadow and also stops the server,
		// so both the connectivity check and any request that is still made fail, and screens have
		// only their cache.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		server.stop();
	}

	/**
	 * Counts data rows only: the adapter count minus headers and footers, or 0 before an adapter
	 * exists, so waitFor can poll a list that is still loading; 5 adapter items with one header
	 * and one footer give 3.
	 */
	static int rows(ListView list) {
		return list.getAdapter() == null ? 0
				: list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/**
	 * Builds a fresh row view from the adapter at the data index shifted past the headers, so the
	 * row need not be on screen.
	 */
	static View row(ListView list, int i) {
		return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
	}

	static String rowText(ListView list, int i, int id) {
		return text(row(list, i), id);
	}

	/**
	 * Clicks by adapter position, so with one header data row 0 is position 1; the item id is read
	 * from the adapter at that same position.
	 */
	static void clickRow(ListView list, int i) {
		int pos = i + list.getHeaderViewsCount();
		list.performItemClick(row(list, i), pos, list.getAdapter().getItemId(pos));
	}

	// ---- jobs ----

	/** The hot questions list shows the FILETYPE3 documents; a tap opens the document page. */
	@Test
	public void hotQuestionOpensDocument() throws Exception {
		ProblemActivity problems = start(ProblemActivity.class);
		ListView list = problems.findViewById(R.id.listview);
		// The list fills asynchronously, hence the wait for both documents before any row is read.
		waitFor(() -> rows(list) == 2);
		assertEquals("医保个人账户可以用来做什么？", rowText(list, 0, R.id.item_policy_lay_title));
		clickRow(list, 1);
		Activity doc = next(problems);
		assertTrue(loadedUrl(doc).endsWith("/portal/docss/detail.htm?docSsId=K005"));
	}

	/** 医保三目 -> drug catalogue -> drug detail. */
	@Test
	public void drugCatalogueToDetail() throws Exception {
		Activity ybsm = start(YBSMActivity.class);
		click(ybsm, R.id.ib_ybsm_ypml);
		Activity catalogue = next(ybsm);
		assertTrue(catalogue instanceof MicatListActivity);
		ListView list = catalogue.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 4);
		assertEquals("硝苯地平缓释片", rowText(list, 1, R.id.tv_name));
		clickRow(list, 0);
		Activity detail = next(catalogue);
		assertTrue(detail instanceof DrugDetailsActivity);
		waitFor(() -> "阿莫西林胶囊".equals(text(detail, R.id.tv_drug_miItemName)));
		assertEquals("阿莫仙", text(detail, R.id.tv_drug_prodName));
		// each caption stands right over its value
		int[] values = {R.id.tv_drug_miItemName, R.id.tv_drug_TypeValue, R.id.tv_drug_miItemLvlValue};
		String[] captions = {"药品名称：阿莫西林胶囊", "药品分类：西药", "报销等级：甲类"};
		for (int i = 0; i < values.length; i++) {
			View value = detail.findViewById(values[i]);
			ViewGroup box = (ViewGroup) value.getParent();
			TextView caption = (TextView) box.getChildAt(box.indexOfChild(value) - 1);
			assertEquals(captions[i], caption.getText() + "" + ((TextView) value).getText());
		}
	}

	/** The year's costs by payer, with the pie, and a tap on an item opens its ranking. */
	@Test
	public void yearCostStatisticsToRanking() throws Exception {
		login();
		CostCountActivity count = start(CostCountActivity.class);
		// The total comes from the server answer, so its text is what the test waits on; the year
		// text only has to start with the year.
		waitFor(() -> "704.00".equals(text(count, R.id.total_amount)));
		assertTrue(text(count, R.id.total_year).startsWith("2024"));
		ListView items = count.findViewById(R.id.cost_count_list);
		assertEquals(3, rows(items));
		assertEquals("统筹支付", rowText(items, 0, R.id.cost_item_name));
		PieChart pie = count.findViewById(R.id.cost_pieChart);
		// Three list rows and three pie values: each statistic item gets both.
		assertEquals(3, pie.getData().getDataSet().getYVals().size());

		// Tapping the first item opens its ranking, which lists a single treatment with its date
		// range.
		clickRow(items, 0);
		Activity rank = next(count);
		assertTrue(rank instanceof CostRankActivity);
		ListView ranked = rank.findViewById(R.id.cost_rank_list);
		waitFor(() -> rows(ranked) == 1);
		assertEquals("2024-03-20至2024-03-26", rowText(ranked, 0, R.id.rank_cost_date));
	}

	/** Cost items of one treatment, and the medical knowledge of the year's diagnoses (started by the host). */
	@Test
	public void costDetailsAndDiagnosisKnowledge() throws Exception {
		login();
		// These are the extras the host screen passes. entr_date and disch_date are epoch
		// milliseconds 518,400,000 apart, which is 6 days. The screen shows 7 days because both
		// ends count.
		Intent intent = new Intent().putExtra("clm_id", "C240320002").putExtra("item_cat_id", "1")
				.putExtra("med_type", "住院").putExtra("clm_date", "20240321")
				.putExtra("entr_date", "1710892800000").putExtra("disch_date", "1711411200000");
		Activity costs = start(MedicineCostDetailsActivity.class, intent.setClass(RuntimeEnvironment.getApplication(),
				MedicineCostDetailsActivity.class));
		ListView items = costs.findViewById(R.id.cost_current_list);
		waitFor(() -> rows(items) == 1);
		assertEquals("硝苯地平缓释片", rowText(items, 0, R.id.cost_medicine_name));
		assertEquals("7天", text(costs, R.id.inhosp_datenum));
		// a day without items: the empty panel
		click(costs, R.id.cost_hosp_date_lay);
		SlideDateTimePicker.DateDialogFragment picker = (SlideDateTimePicker.DateDialogFragment) ((FragmentActivity) costs)
				.getSupportFragmentManager().findFragmentByTag(SlideDateTimePicker.TAG);
		// DatePicker months are zero-based, so 2 selects the third month; confirming with the
		// positive button asks for that day, which has no items.
		picker.getDatePicker().updateDate(2024, 2, 23);
		((AlertDialog) picker.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> rows(items) == 0);
		// With no rows the list's empty view is shown, carrying the not-found text.
		assertTrue(items.getEmptyView().isShown());
		assertEquals("很抱歉，未找到相关数据", text(items.getEmptyView(), android.R.id.empty));

		Activity diag = start(TreatDiagDelActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				TreatDiagDelActivity.class).putExtra("tatement_diagnose", "高血压").putExtra("clm_date", "20240326"));
		ListView docs = diag.findViewById(R.id.medicine_knowledge_list);
		waitFor(() -> rows(docs) == 2);
		clickRow(docs, 0);
		Activity page = next(diag);
		assertTrue(loadedUrl(page).endsWith("docId=K101"));
	}

	/** The drug / check / illness tiles open the knowledge pages of the server setting. */
	@Test
	public void knowledgeTilesOpenServerPages() throws Exception {
		HomeActivity home = home(2);
		String base = home.getString(R.string.server_url);
		int[] tiles = {R.id.convenience_ypzs, R.id.convenience_jczs, R.id.convenience_jbzs};
		String[] pages = {"drug.htm", "checklevel.htm", "illnessknowledge.htm"};
		for (int i = 0; i < tiles.length; i++) {
			click(home, tiles[i]);
			Activity browser = next(home);
			assertTrue(browser instanceof BrowserActivity);
			// Each URL is the server_url string resource plus a fixed knowledge path, so changing
			// that resource moves all three pages.
			assertEquals(base + "/ebao123/knowledge/" + pages[i], loadedUrl(browser));
		}
	}

	/** The home page shows banners and news; news, "more", the module grid and the cards lead on; a pull reloads. */
	@Test
	public void homePageLeadsOn() throws Exception {
		HomeActivity home = home(0);
		ListView news = home.findViewById(R.id.index_recommend_listview);
		waitFor(() -> rows(news) == 3);
		ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.ad_view)).getChildAt(0);
		waitFor(() -> banner.getAdapter().getCount() == 2);
		// a pull reloads the news
		JsonObject fresh = new JsonObject();
		// Adds a fourth news item to the server store before the pull, so a reload shows as the
		// count going from 3 to 4 with the new item first.
		fresh.addProperty("infoId", "N100");
		fresh.addProperty("infoTitle", "新资讯");
		fresh.addProperty("pubTime", "2025-01-01");
		server.getStore().array("news").add(fresh);
		View scroll = home.findViewById(cn.valrevan.ebaolib.R.id.scrollView);
		// Down, a 3000-pixel downward drag and up on the scroll view make the pull gesture that
		// triggers the reload.
		scroll.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
		scroll.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 3000, 0));
		scroll.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 3000, 0));
		waitFor(() -> rows(news) == 4);
		assertEquals("新资讯", rowText(news, 0, R.id.tv_information_title));
		assertEquals("2024年度社保缴费基数调整通知", rowText(news, 1, R.id.tv_information_title));
		// After the reload row 1 holds the former first item, so its page URL carries N001.
		clickRow(news, 1);
		assertTrue(loadedUrl(next(home)).endsWith("infoId=N001"));

		click(home, R.id.btn_index_more);
		Activity all = next(home);
		assertTrue(all instanceof InformationListActivity);
		ListView list = all.findViewById(R.id.information_listview);
		waitFor(() -> rows(list) == 4);
		// The full list holds the same four items, and its last row opens N003.
		clickRow(list, 3);
		assertTrue(loadedUrl(next(all)).endsWith("infoId=N003"));

		// The card and grid taps are checked only by the next started intent, without starting
		// those screens.
		click(home, R.id.img_card1);
		assertEquals(FindHospitalActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// Logs in before the module grid tap, which then opens the basic info screen.
		login();
		AdapterView<?> grid = home.findViewById(R.id.index_module_gridview);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		assertEquals(TotalBasicInfoActivity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
