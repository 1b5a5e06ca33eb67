/*
 * Checks the convenience rules. News, hot questions and the catalogue fall back to cached data
 * when the server fails or the phone is offline, and lists page by 40. Cost screens show the
 * server's error codes as toasts, and cost statistics handle type switches, year picking and more
 * items than the colour set. Tests needing more rows add JSON objects to the server store before
 * the screen opens. Each offline run follows an online run in the same test, so the cache it reads
 * is the one that run filled. Two tests feed data straight into a screen or adapter, without the
 * server.
 */
package com.valrevan.ebao;

import static com.valrevan.ebao.ConvenienceJobsTest.clickRow;
import static com.valrevan.ebao.ConvenienceJobsTest.offline;
import static com.valrevan.ebao.ConvenienceJobsTest.rowText;
import static com.valrevan.ebao.ConvenienceJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonObject;
import com.valrevan.ebao.convenient.activity.CostCountActivity;
import com.valrevan.ebao.convenient.activity.CostRankActivity;
import com.valrevan.ebao.convenient.activity.MedicineCostDetailsActivity;
import com.valrevan.ebao.convenient.activity.MicatListActivity;
import com.valrevan.ebao.convenient.activity.ProblemActivity;
import com.valrevan.ebao.convenient.activity.TreatDiagDelActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.index.activity.InformationListActivity;
import com.valrevan.ebao.view.AutoListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ConvenienceRulesTest extends JobTestBase {

	/**
	 * Explicit intent for a screen class in the test application, ready for extras.
	 */
	private static Intent intent(Class<?> type) {
		return new Intent(RuntimeEnvironment.getApplication(), type);
	}

	/** The home page's news fall back to the cache when offline and when the first request fails. */
	@Test
	public void homeNewsComeFromCacheWithoutNetwork() throws Exception {
		// The first, online visit loads three news items and fills the cache that the later visits
		// read.
		ListView online = home(0).findViewById(R.id.index_recommend_listview);
		waitFor(() -> rows(online) == 3);

		server.stop(); // the phone has a network, the request fails
		ListView failed = home(0).findViewById(R.id.index_recommend_listview);
		// A failed request still yields the three cached rows, in the same order as online.
		waitFor(() -> rows(failed) == 3);
		assertEquals("医保电子凭证全面推广", rowText(failed, 1, R.id.tv_information_title));

		offline();
		ListView cached = home(0).findViewById(R.id.index_recommend_listview);
		// Offline the cached rows are there as soon as the page is built, so no wait is needed,
		// unlike the failed-request case.
		assertEquals(3, rows(cached));
	}

	/** All news: pages of 40, online and from the cache. */
	@Test
	public void newsListPagesBy40OnlineAndOffline() throws Exception {
		// Adds 42 news items with indices 10 to 51; the pubTime day is i-9, zero-padded below 10,
		// so item 10 has the earliest time.
		for (int i = 10; i < 52; i++) {
			JsonObject n = new JsonObject();
			n.addProperty("infoId", "N0" + i);
			n.addProperty("infoTitle", "资讯" + i);
			n.addProperty("dispType", "1");
			n.addProperty("pubTime", "2023-01-" + (i - 9 < 10 ? "0" : "") + (i - 9));
			server.getStore().array("news").add(n);
		}
		InformationListActivity news = start(InformationListActivity.class);
		AutoListView list = news.findViewById(R.id.information_listview);
		// The first page holds 40 rows. The second brings the total to 45: the 42 added plus 3
		// already in the store. Item 10, the earliest added, ends up last.
		waitFor(() -> rows(list) == 40);
		loadMore(list);
		waitFor(() -> rows(list) == 45);
		assertEquals("资讯10", rowText(list, 44, R.id.tv_information_title));

		offline();
		// A new screen offline shows the 40 cached rows of the first page, and loading more
		// reaches 45 from the cache as well.
		InformationListActivity cached = start(InformationListActivity.class);
		AutoListView cachedList = cached.findViewById(R.id.information_listview);
		assertEquals(40, rows(cachedList));
		loadMore(cachedList);
		waitFor(() -> rows(cachedList) == 45);
	}

	/** Hot questions: the blank title button takes no room and no focus; search from the search box; offline the cached rows are shown. */
	@Test
	public void hotQuestionsSearchAndCache() throws Exception {
		ProblemActivity problems = start(ProblemActivity.class);
		ListView list = problems.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 2);
		// With rows present the empty view stays hidden.
		assertFalse(problems.findViewById(android.R.id.empty).isShown());
		View blank = problems.findViewById(R.id.btn_right);
		// The blank right title button has zero width, starts where the title ends and cannot take
		// focus, so the search box gets it.
		assertEquals(0, blank.getWidth());
		assertEquals(problems.findViewById(R.id.tv_title).getRight(), blank.getLeft());
		assertFalse(blank.isFocusable());
		assertTrue(problems.findViewById(R.id.et_search).requestFocus());
		assertTrue(problems.findViewById(R.id.searchEt).isShown());
		// Searching narrows the two questions to the one matching the term.
		search(problems, "社保卡");
		waitFor(() -> rows(list) == 1);
		assertEquals("社保卡丢失了怎么办？", rowText(list, 0, R.id.item_policy_lay_title));

		offline();
		ProblemActivity cached = start(ProblemActivity.class);
		ListView cachedList = cached.findViewById(R.id.listview);
		waitFor(() -> rows(cachedList) == 2);
		assertEquals("医保个人账户可以用来做什么？", rowText(cachedList, 0, R.id.item_policy_lay_title));
		assertEquals("社保卡丢失了怎么办？", rowText(cachedList, 1, R.id.item_policy_lay_title));
	}

	/** Catalogue: search, paging by 40, and offline the cached list and the cached detail. */
	@Test
	public void catalogueSearchPagingAndCache() throws Exception {
		// Adds 42 catalogue entries of type 3, which the list opened with intent_flag 3 shows;
		// intent_flag 1 shows the drugs.
		for (int i = 0; i < 42; i++) {
			JsonObject c = new JsonObject();
			c.addProperty("docId", "X" + i);
			c.addProperty("type", "3");
			c.addProperty("miItemName", "材料" + i);
			server.getStore().array("catalogue").add(c);
		}
		Activity searching = start(MicatListActivity.class, intent(MicatListActivity.class).putExtra("intent_flag", 3));
		AutoListView sList = searching.findViewById(R.id.listview);
		waitFor(() -> rows(sList) == 40);
		search(searching, "材料41");
		// The wait checks both count and name, so the unfiltered list cannot pass once the search
		// leaves one row.
		waitFor(() -> rows(sList) == 1 && "材料41".equals(rowText(sList, 0, R.id.tv_name)));
		Activity materials = start(MicatListActivity.class, intent(MicatListActivity.class).putExtra("intent_flag", 3));
		AutoListView mList = materials.findViewById(R.id.listview);
		waitFor(() -> rows(mList) == 40);
		loadMore(mList);
		// 43 is the 42 added plus one type-3 entry already in the store, with the first page
		// stopping at 40.
		waitFor(() -> rows(mList) == 43);

		// The online visits to the drug list and a detail come first, so the offline visits below
		// find them cached.
		Activity drugs = start(MicatListActivity.class, intent(MicatListActivity.class).putExtra("intent_flag", 1));
		ListView list = drugs.findViewById(R.id.listview);
		waitFor(() -> rows(list) == 4);
		clickRow(list, 2);
		Activity detail = next(drugs);
		waitFor(() -> "奥美拉唑肠溶胶囊".equals(text(detail, R.id.tv_drug_miItemName)));

		offline();
		Activity cached = start(MicatListActivity.class, intent(MicatListActivity.class).putExtra("intent_flag", 1));
		ListView cachedList = cached.findViewById(R.id.listview);
		waitFor(() -> rows(cachedList) == 4);
		clickRow(cachedList, 2);
		Activity cachedDetail = next(cached);
		waitFor(() -> "奥美拉唑肠溶胶囊".equals(text(cachedDetail, R.id.tv_drug_miItemName)));
		// The cached detail keeps more than the name, checked here by the level value.
		assertEquals("乙类", text(cachedDetail, R.id.tv_drug_miItemLvlValue));
		Activity cachedMaterials = start(MicatListActivity.class, intent(MicatListActivity.class).putExtra("intent_flag", 3));
		AutoListView cmList = cachedMaterials.findViewById(R.id.listview);
		waitFor(() -> rows(cmList) == 40);
		loadMore(cmList);
		waitFor(() -> rows(cmList) == 43);
	}

	/** Cost statistics: switching the type re-asks for the same year; the picker asks for the chosen year. */
	@Test
	public void costTypeSwitchAndYearPicker() throws Exception {
		login();
		CostCountActivity count = start(CostCountActivity.class);
		ListView items = count.findViewById(R.id.cost_count_list);
		waitFor(() -> "704.00".equals(text(count, R.id.total_amount)));
		// Switching the statistics type asks again for the same year and yields four items, with
		// four pie labels.
		count.findViewById(R.id.btn_cost_count).performClick();
		waitFor(() -> rows(items) == 4);
		assertEquals("药品费用", rowText(items, 0, R.id.cost_item_name));
		assertEquals(4, ((PieChart) count.findViewById(R.id.cost_pieChart)).getData().getXVals().size());

		// After another year is picked, the total, the rows and the visible pie all come from that
		// year's answer.
		pickYear(count, "2023");
		waitFor(() -> "65.40".equals(text(count, R.id.total_amount)));
		assertTrue(text(count, R.id.total_year).startsWith("2023"));
		assertEquals("药品费用", rowText(items, 0, R.id.cost_item_name));
		assertEquals(View.VISIBLE, count.findViewById(R.id.cost_pieChart).getVisibility());
	}

	/** "Nothing found" answers of the cost screens are told to the user: 35103 (another's claim), 35122, 40011. */
	@Test
	public void costErrorCodesShown() throws Exception {
		login();
		// Each screen is started with extras that make the server answer with an error code, and
		// the screen turns that code into a failure toast, which the test waits for.
		start(MedicineCostDetailsActivity.class, intent(MedicineCostDetailsActivity.class).putExtra("clm_id", "C240210004")
				.putExtra("item_cat_id", "1").putExtra("med_type", "重症慢病").putExtra("clm_date", "20240210")
				.putExtra("entr_date", "1707523200000").putExtra("disch_date", "1707523200000"));
		waitFor(() -> "查询结算单费用明细失败".equals(toast()));

		start(TreatDiagDelActivity.class, intent(TreatDiagDelActivity.class).putExtra("tatement_diagnose", "胃炎")
				.putExtra("clm_date", "20231108"));
		waitFor(() -> "查询结算单相关医学知识失败".equals(toast()));

		start(CostRankActivity.class, intent(CostRankActivity.class).putExtra("year", "2023").putExtra("sta_type", "3")
				.putExtra("cost_id", "2").putExtra("cost_name", "住院"));
		waitFor(() -> "查询个人年度统计详细排名数据错误".equals(toast()));
	}

	/** All news: a failed first request shows the cache; a failed next page can be asked for again. */
	@Test
	public void newsListFailuresFallBackAndRetry() throws Exception {
		for (int i = 10; i < 52; i++) {
			JsonObject n = new JsonObject();
			n.addProperty("infoId", "N0" + i);
			n.addProperty("infoTitle", "资讯" + i);
			n.addProperty("pubTime", "2023-01-" + (i - 9 < 10 ? "0" : "") + (i - 9));
			server.getStore().array("news").add(n);
		}
		AutoListView list = start(InformationListActivity.class).findViewById(R.id.information_listview);
		waitFor(() -> rows(list) == 40);
		// With the server stopped, a second screen still shows 40 rows from the cache the first
		// one filled.
		server.stop();
		AutoListView failed = start(InformationListActivity.class).findViewById(R.id.information_listview);
		waitFor(() -> rows(failed) == 40);

		// Loading more on the first list now fails; the footer returns to its pull-up prompt, so
		// another load can be asked for, and it succeeds once the server is back.
		loadMore(list);
		waitFor(() -> "上拉加载更多".equals(footerTip(list)));
		server.start();
		loadMore(list);
		waitFor(() -> rows(list) == 45);
	}

	/** Six statistic items: each gets a row and a slice, the colours and icons starting over after the fifth. */
	@Test
	public void costStatisticsWithSixItems() throws Exception {
		login();
		CostCountActivity count = start(CostCountActivity.class);
		waitFor(() -> "704.00".equals(text(count, R.id.total_amount)));
		// Builds an answer with six items of fee 100 each, about a sixth each, and hands it to
		// finishCallBack with the arguments get_cost_year_stat and "0", bypassing the server.
		StringBuilder six = new StringBuilder("{year:'2024',total:'600',list:[");
		for (int i = 1; i <= 6; i++) {
			six.append(i > 1 ? "," : "").append("{item_id:'").append(i).append("',item_name:'项目").append(i)
					.append("',fee:'100',percent:'0.1667'}");
		}
		count.finishCallBack("get_cost_year_stat", "0",
				new com.google.gson.Gson().fromJson(six + "]}", com.valrevan.ebao123.std.statistics.dto.YearStatDTO.class));
		// Six slices and six rows, the last named 项目6, even though the colours and icons repeat
		// after the fifth.
		assertEquals(6, ((PieChart) count.findViewById(R.id.cost_pieChart)).getData().getDataSet().getYVals().size());
		ListView items = count.findViewById(R.id.cost_count_list);
		assertEquals(6, rows(items));
		assertEquals("项目6", rowText(items, 5, R.id.cost_item_name));
	}

	/** The statement forms' lists expand: a cost row has no children, nor has a pay group without details. */
	@Test
	public void statementFormsExpand() throws Exception {
		android.content.Context context = RuntimeEnvironment.getApplication();
		// Two cost groups and one pay group without details are fed straight to the adapters.
		java.util.ArrayList<com.valrevan.ebao.convenient.bean.CostFormBean> forms = new java.util.ArrayList<>();
		for (int i = 0; i < 2; i++) {
			com.valrevan.ebao.convenient.bean.CostFormBean form = new com.valrevan.ebao.convenient.bean.CostFormBean();
			form.setDisp_name("费用" + i);
			form.setMoney("10");
			forms.add(form);
		}
		com.valrevan.ebao123.std.clmana.dto.ClmPayDTO pay = new com.valrevan.ebao123.std.clmana.dto.ClmPayDTO();
		pay.setDisp_name("统筹支付");
		pay.setMoney("5");
		android.widget.ExpandableListView costs = new android.widget.ExpandableListView(context);
		costs.setAdapter(new com.valrevan.ebao.convenient.adapter.CostformAdapter(context, forms));
		android.widget.ExpandableListView pays = new android.widget.ExpandableListView(context);
		pays.setAdapter(new com.valrevan.ebao.convenient.adapter.PayformAdapter(context, java.util.Collections.singletonList(pay)));
		// Expands group 1 of the costs and group 0 of the pays, then lays each out at 480 by 2000
		// so row views are created. It counts the child views: 2 for the costs, meaning two group
		// rows and no child row, and 1 for the pays.
		for (android.widget.ExpandableListView list : new android.widget.ExpandableListView[] { costs, pays }) {
			list.expandGroup(list == costs ? 1 : 0);
			list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 480, 2000);
			assertEquals(list == costs ? 2 : 1, list.getChildCount());
		}
	}
}
