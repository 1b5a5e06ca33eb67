/*
 * Checks the edge rules of the find and policy screens against the same fake server, reusing
 * FindJobsTest's addRows, loadConf and rows. Tests change store rows, the network state, the
 * server's running state or the global config, then start a screen and wait for the list count,
 * toast or view state the rule implies. The default uncaught-exception handler, the network in the
 * offline test and the HOSP01 flag are restored in finally blocks, so later tests see the usual
 * setup. The private helpers pick, popup and cell walk a filter tab's popup window, whose
 * content's first child is the filter view.
 */
package com.valrevan.ebao;

import static com.valrevan.ebao.FindJobsTest.addRows;
import static com.valrevan.ebao.FindJobsTest.loadConf;
import static com.valrevan.ebao.FindJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.JsonObject;
import com.valrevan.ebao.convenient.activity.BaseFindActivity;
import com.valrevan.ebao.convenient.activity.FindAgenciesActivity;
import com.valrevan.ebao.convenient.activity.FindHospitalActivity;
import com.valrevan.ebao.convenient.activity.FindPharmacyActivity;
import com.valrevan.ebao.convenient.activity.HospitalDetailActivity;
import com.valrevan.ebao.convenient.activity.PolicyLawQueryActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.view.ExpandTabView;
import com.valrevan.ebao.view.filter.FilterSingleListView;
import com.valrevan.ebao.view.filter.obj.SingleFilterObj;
import com.valrevan.ebao123.std.organization.dto.DrugstoreDTO;
import com.valrevan.ebao123.std.organization.dto.HospitalDTO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.valrevan.app.location.LocationHelper;

/** Rules of the find and policy screens: paging, keyword search, filters, offline, partial hospital details. */
public class FindRulesTest extends JobTestBase {

	/** A search sent at once does not end the app; load-more goes on with the keyword; no match leaves the empty tip. */
	@Test
	public void hospitalSearchPagesOnWithItsKeyword() throws Exception {
		// Only the 12 copies contain 城北, so the keyword search gives a page of 10 and then 2 more.
		addRows("hospitals", 12, "hosp_id", "hosp_name", "城北医院");
		loadConf();
		// A one-slot array, because the handler lambda can only capture an effectively final
		// variable.
		Throwable[] crash = new Throwable[1];
		Thread.UncaughtExceptionHandler host = Thread.getDefaultUncaughtExceptionHandler();
		// Any exception no thread catches is stored here, so a crash off the test thread still
		// fails the assertNull below.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
		// SearchPageType 3 starts the activity directly as a search page, without going through
		// the search box.
		FindHospitalActivity search = start(FindHospitalActivity.class, new Intent().putExtra("SearchPageType", 3));
		search(search, "城北");
		waitFor(() -> rows(search.mListview).getCount() == 10);
		search.mListview.requestFocus(); // the user moves on to the rows at once
		try {
			// Real time and looper time both move on 600 ms, so delayed work on either side runs
			// and any crash it causes is recorded.
			Thread.sleep(600);
			idleFor(600);
		} finally {
			// Restored even if the sleep is interrupted, since the default handler is shared by
			// the whole test JVM.
			Thread.setDefaultUncaughtExceptionHandler(host);
		}
		assertNull(crash[0]);
		// Load more must keep the keyword: the next page adds only the 2 remaining 城北 rows, giving
		// 12; without the keyword it would add 5 and give 15.
		loadMore(search.mListview);
		waitFor(() -> rows(search.mListview).getCount() == 12);
		for (int i = 0; i < 12; i++) {
			assertEquals("城北医院" + i, ((HospitalDTO) rows(search.mListview).getItem(i)).getHosp_name());
		}
		search(search, "无此医院");
		waitFor(() -> rows(search.mListview).getCount() == 0);
		// A search with no match empties the list, and the empty view must be shown with this tip.
		assertEquals("未找到相关机构", text(search, android.R.id.empty));
		assertEquals(View.VISIBLE, search.findViewById(android.R.id.empty).getVisibility());
	}

	/** District and type filters narrow the hospital list and combine; "全市" drops only the district. */
	@Test
	public void hospitalFiltersNarrowTheQuery() throws Exception {
		loadConf();
		FindHospitalActivity find = start(FindHospitalActivity.class);
		// The store's three hospitals.
		waitFor(() -> rows(find.mListview).getCount() == 3);
		ExpandTabView tabs = (ExpandTabView) find.findViewById(R.id.convenient_find_filter);
		// Tab 0 is the district filter; one hospital is in 云岩区, and the tab's label changes to the
		// chosen district.
		pick(tabs, 0, "云岩区");
		waitFor(() -> rows(find.mListview).getCount() == 1);
		assertEquals("云岩区中医医院", ((HospitalDTO) rows(find.mListview).getItem(0)).getHosp_name());
		assertEquals("云岩区", ((android.widget.TextView) tabs.getChildAt(0)).getText().toString());

		// Tab 1 opens a two-part filter: a list of groups, each with a grid of options, and, under
		// the second child, a row whose second control applies the choice.
		tabs.getChildAt(1).performClick();
		ViewGroup doubleView = (ViewGroup) popup();
		ListView groups = (ListView) doubleView.getChildAt(0);
		ViewGroup grid = (ViewGroup) groups.getAdapter().getView(0, null, groups).findViewById(R.id.double_filter_gridview);
		cell((ListAdapter) ((android.widget.AdapterView<?>) grid).getAdapter(), grid, "综合医院").performClick();
		((ViewGroup) doubleView.getChildAt(1)).getChildAt(1).performClick();
		// The type 综合医院 together with district 云岩区 matches no hospital, which shows both filters
		// are sent together.
		waitFor(() -> rows(find.mListview).getCount() == 0);

		// 全市 clears the district but keeps the type, so one hospital of that type matches across
		// the city.
		pick(tabs, 0, "全市");
		waitFor(() -> rows(find.mListview).getCount() == 1);
		assertEquals("贵阳市第一人民医院", ((HospitalDTO) rows(find.mListview).getItem(0)).getHosp_name());
	}

	/** The pharmacy service-type filter sends the type; the list shows only stores of that type. */
	@Test
	public void pharmacyServiceTypeFilterNarrowsTheQuery() throws Exception {
		loadConf();
		FindPharmacyActivity find = start(FindPharmacyActivity.class);
		waitFor(() -> rows(find.mListview).getCount() == 3);
		// On the pharmacy screen tab 1 holds the service types.
		pick((ExpandTabView) find.findViewById(R.id.convenient_find_filter), 1, "非医保定点零售药店");
		waitFor(() -> rows(find.mListview).getCount() == 1);
		DrugstoreDTO store = (DrugstoreDTO) rows(find.mListview).getItem(0);
		assertEquals("康心平价药店", store.getDrugstore_name());
		assertEquals("非医保", text(rows(find.mListview).getView(0, null, find.mListview), R.id.tv_item_selfpay));
	}

	/** Offline the list shows the no-network tip; a tap on it, back online, locates again and loads. */
	@Test
	public void agenciesOfflineShowNoNetAndReloadOnTap() throws Exception {
		loadConf();
		// The device reports no network and the server is down, so the screen can neither see a
		// connection nor reach the server.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		server.stop();
		FindAgenciesActivity find;
		try {
			find = start(FindAgenciesActivity.class);
			// The empty view may be made only after the screen finds no network, hence the null
			// check before reading its text.
			waitFor(() -> find.findViewById(android.R.id.empty) != null && "网络不可用，点击重新加载".equals(text(find, android.R.id.empty)));
		} finally {
			// Restored in finally, so a failed wait does not leave the server down or the device
			// offline for later tests.
			server.start();
			shadowOf(cm).setActiveNetworkInfo(online);
		}
		assertEquals(0, rows(find.mListview).getCount());
		// A tap on the empty view locates again and reloads, now online, filling the three
		// agencies.
		find.mListview.getEmptyView().performClick();
		waitFor(() -> rows(find.mListview).getCount() == 3);
	}

	/** A pharmacy without a longitude can't be shown on the map. */
	@Test
	public void pharmacyWithoutLongitudeCannotBeLocated() throws Exception {
		cannotBeLocated(FindPharmacyActivity.class, "drugstores", "康心平价药店");
	}

	/** An agency without a longitude can't be shown on the map. */
	@Test
	public void agencyWithoutLongitudeCannotBeLocated() throws Exception {
		cannotBeLocated(FindAgenciesActivity.class, "agencies", "花溪区人力资源服务大厅");
	}

	/** A hospital without level, phone and evaluations hides those parts. */
	@Test
	public void hospitalDetailHidesEmptyParts() throws Exception {
		// A copy of the third hospital under a new id, with empty level and phone strings.
		JsonObject bare = server.getStore().array("hospitals").get(2).getAsJsonObject().deepCopy();
		bare.addProperty("hosp_id", "H900");
		bare.addProperty("hosp_name", "新开诊所");
		bare.addProperty("level", "");
		bare.addProperty("phone1", "");
		server.getStore().array("hospitals").add(bare);
		Activity detail = start(HospitalDetailActivity.class, new Intent().putExtra(HospitalDetailActivity.HOSPITAL_ID, "H900"));
		waitFor(() -> "新开诊所".equals(text(detail, R.id.tv_hospital_name)));
		assertEquals(View.GONE, detail.findViewById(R.id.tv_hospital_level).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.img_call).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.layout_evaluateins).getVisibility());
	}

	/** More than three evaluations: the detail shows three and a link; the full list pages by 40. */
	@Test
	public void hospitalEvaluationsLinkAndPaging() throws Exception {
		// The expected count of 45 is these 44 copies plus one evaluation already stored; ev_time
		// runs from "20200101" to "20200144".
		JsonObject proto = server.getStore().array("hospEvals").get(2).getAsJsonObject();
		for (int i = 0; i < 44; i++) {
			JsonObject e = proto.deepCopy();
			e.addProperty("ev_time", String.valueOf(20200101 + i));
			server.getStore().array("hospEvals").add(e);
		}
		Activity detail = start(HospitalDetailActivity.class, new Intent().putExtra(HospitalDetailActivity.HOSPITAL_ID, "H002"));
		waitFor(() -> "45条评价".equals(text(detail, R.id.tv_count)));
		ListView three = (ListView) detail.findViewById(R.id.listView);
		assertEquals(3, rows(three).getCount());
		// Position 3 of the full adapter, past the three rows, is the link to all evaluations.
		View more = three.getAdapter().getView(3, null, three);
		assertEquals("查看全部评价", ((android.widget.TextView) more).getText().toString());
		more.performClick();
		Activity all = next(detail);
		com.valrevan.ebao.view.AutoListView list = (com.valrevan.ebao.view.AutoListView) all.findViewById(R.id.listview);
		// The full list pages by 40: 40 first, then the other 5.
		waitFor(() -> rows(list).getCount() == 40);
		assertEquals("全部评价(45)", text(all, R.id.tv_all_count));
		loadMore(list);
		waitFor(() -> rows(list).getCount() == 45);
	}

	/** Policies page by 40 and hold only policy documents. */
	@Test
	public void policiesPageByForty() throws Exception {
		// pubTime cycles through days 01 to 28; for i = 30, 30 % 28 + 1 = 3 gives "2022-01-03".
		JsonObject proto = server.getStore().array("docs").get(0).getAsJsonObject();
		for (int i = 0; i < 45; i++) {
			JsonObject d = proto.deepCopy();
			d.addProperty("docSsId", "P" + i);
			d.addProperty("pubTime", String.format("2022-01-%02d", i % 28 + 1));
			server.getStore().array("docs").add(d);
		}
		loadConf();
		Intent intent = new Intent().putExtra(PolicyLawQueryActivity.INTENT_FLAG, PolicyLawQueryActivity.INTENT_POLICY_LAW);
		PolicyLawQueryActivity policies = start(PolicyLawQueryActivity.class, intent);
		com.valrevan.ebao.view.AutoListView list = (com.valrevan.ebao.view.AutoListView) policies.findViewById(R.id.policy_law_content_listview);
		waitFor(() -> rows(list).getCount() == 40);
		loadMore(list);
		// 47 is the 45 copies plus two policy documents already stored; guides stay out of this
		// list.
		waitFor(() -> rows(list).getCount() == 47);
		assertEquals("政策法规查询", text(policies, R.id.tv_title));
	}

	// ---- helpers ----

	/** The third place of kind loses its longitude; its row's 到这去 says it can't be located. */
	private static void cannotBeLocated(Class<? extends BaseFindActivity> screen, String kind, String name) {
		// Blanking the third row's longitude before loadConf and start means the screen's first
		// query already returns it that way.
		server.getStore().array(kind).get(2).getAsJsonObject().addProperty("longitude", "");
		loadConf();
		BaseFindActivity find = start(screen);
		waitFor(() -> rows(find.mListview).getCount() == 3);
		View row = rows(find.mListview).getView(2, null, find.mListview);
		assertEquals(name, text(row, R.id.tv_item_name));
		row.findViewById(R.id.layout_goto).performClick();
		assertEquals("暂不能定位", toast());
		// The tap only shows the toast; no map activity is started.
		assertNull(shadowOf(find).getNextStartedActivity());
	}

	/** Opens filter tab, taps the option named name in its list. */
	private static void pick(ExpandTabView tabs, int tab, String name) {
		// A tab click opens the popup; the option is found by name, not position, so a reordered
		// config still works.
		tabs.getChildAt(tab).performClick();
		FilterSingleListView list = (FilterSingleListView) popup();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(((SingleFilterObj) list.getAdapter().getItem(i)).getName())) {
				// Position and id are both i; the listener receives the row view made by the
				// adapter.
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return;
			}
		}
		// A missing option fails with its name instead of a silent no-op.
		throw new AssertionError("no filter option " + name);
	}

	private static View popup() {
		// The popup is the latest one the application shadow recorded; the filter view is the
		// first child of its content view.
		return ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
	}

	/**
	 * Like pick, but returns the grid cell's view so the caller can click it; an unknown name
	 * fails with an AssertionError.
	 */
	private static View cell(ListAdapter adapter, ViewGroup parent, String name) {
		for (int i = 0; i < adapter.getCount(); i++) {
			if (name.equals(((SingleFilterObj) adapter.getItem(i)).getName())) {
				return adapter.getView(i, null, parent);
			}
		}
		throw new AssertionError("no filter cell " + name);
	}

	/** A one-shot location listener that removes itself leaves the fix to the listeners after it. */
	@Test
	public void oneShotLocationListenerLeavesTheRest() throws Exception {
		loadConf();
		boolean[] got = new boolean[1];
		// The listener removes itself while the fix is being delivered; the activity, added later,
		// must still get the fix and show the address.
		LocationHelper.getInstance().addListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				got[0] = true;
				LocationHelper.getInstance().removeListener(this);
			}
		});
		FindHospitalActivity find = start(FindHospitalActivity.class);
		waitFor(() -> got[0]);
		assertEquals("当前位置：贵州省贵阳市南明区中华南路", text(find, R.id.find_current_location));
	}

	/** A failed location fix is told and the list stays, sent with the last coordinates. */
	@Test
	public void failedLocationKeepsTheList() throws Exception {
		loadConf();
		FindHospitalActivity find = start(FindHospitalActivity.class);
		waitFor(() -> rows(find.mListview).getCount() == 3);
		// A null location stands for a failed fix: a toast is shown and a query is still sent with
		// the last coordinates, so the three rows stay.
		find.onReceiveLocation(null);
		assertEquals("获取当前位置失败！", toast());
		waitFor(() -> rows(find.mListview).getCount() == 3);
	}

	/** A filter picked after a keyword search pages on with the filter, not the keyword. */
	@Test
	public void pharmacyFilterAfterSearchPagesOnWithTheFilter() throws Exception {
		// 12 copies of drugstore row 0 under the name 城北药房; the keyword 花溪 still matches only one
		// store.
		addRows("drugstores", 12, "drugstore_id", "drugstore_name", "城北药房");
		loadConf();
		FindPharmacyActivity search = start(FindPharmacyActivity.class, new Intent().putExtra("SearchPageType", 3));
		search(search, "花溪");
		waitFor(() -> rows(search.mListview).getCount() == 1);
		pick((ExpandTabView) search.findViewById(R.id.convenient_find_filter), 1, "门特药品医保定点零售药店");
		// 13 stores of this type in all: 10 on the first page and 3 on the next, so the keyword no
		// longer applies; with it the count would stay at 1.
		waitFor(() -> rows(search.mListview).getCount() == 10);
		loadMore(search.mListview);
		waitFor(() -> rows(search.mListview).getCount() == 13);
	}

	/** With HOSP01 switched off, a choice in the first shown group (HOSP02) filters by HOSP02. */
	@Test
	public void hospitalGroupFilterKeepsItsOwnSlot() throws Exception {
		loadConf();
		com.valrevan.ebao123.common.dto.global.GlobalConfDTO conf = com.valrevan.ebao.support.GlobalConfigManager.getGlobalConf();
		com.valrevan.ebao123.common.dto.SettingConditionDTO hosp01 = null;
		// The loop keeps the last entry whose fid is HOSP01; with none the flag change below
		// throws a NullPointerException.
		for (com.valrevan.ebao123.common.dto.SettingConditionDTO s : conf.getData9400().getList()) {
			hosp01 = "HOSP01".equals(s.getFid()) ? s : hosp01;
		}
		hosp01.setValid_flag("0");
		// The changed config is stored back, so the screen, started next, builds its groups
		// without HOSP01.
		com.valrevan.ebao.support.GlobalConfigManager.setGlobalConf(conf);
		try {
			FindHospitalActivity find = start(FindHospitalActivity.class);
			waitFor(() -> rows(find.mListview).getCount() == 3);
			((ExpandTabView) find.findViewById(R.id.convenient_find_filter)).getChildAt(1).performClick();
			ViewGroup doubleView = (ViewGroup) popup();
			ListView groups = (ListView) doubleView.getChildAt(0);
			ViewGroup grid = (ViewGroup) groups.getAdapter().getView(0, null, groups).findViewById(R.id.double_filter_gridview);
			// With HOSP01 off, the first group row is HOSP02, and its option 三级 must filter on
			// HOSP02, leaving one hospital.
			cell((ListAdapter) ((android.widget.AdapterView<?>) grid).getAdapter(), grid, "三级").performClick();
			((ViewGroup) doubleView.getChildAt(1)).getChildAt(1).performClick();
			waitFor(() -> rows(find.mListview).getCount() == 1);
			assertEquals("贵阳市第一人民医院", ((HospitalDTO) rows(find.mListview).getItem(0)).getHosp_name());
		} finally {
			hosp01.setValid_flag("1"); // the stored config outlives the test
			com.valrevan.ebao.support.GlobalConfigManager.setGlobalConf(conf);
		}
	}

	/** Places without coordinates: a hospital's map opens without a marker; the agencies map leaves the place out. */
	@Test
	public void placesWithoutCoordinatesOnTheMaps() throws Exception {
		// The third hospital loses both coordinates and the third agency its longitude, in the
		// shared store objects.
		JsonObject h = server.getStore().array("hospitals").get(2).getAsJsonObject();
		h.addProperty("latitude", "");
		h.addProperty("longitude", "");
		server.getStore().array("agencies").get(2).getAsJsonObject().addProperty("longitude", "");
		Activity detail = start(HospitalDetailActivity.class, new Intent().putExtra(HospitalDetailActivity.HOSPITAL_ID, "H003"));
		waitFor(() -> "花溪仁爱口腔专科医院".equals(text(detail, R.id.tv_hospital_name)));
		click(detail, R.id.tv_hospital_addr);
		// The hospital's map opens from the address line, but with no coordinates it places no
		// marker.
		assertEquals(0, FindJobsTest.map(next(detail)).getMarkers().size());
		Activity agencies = start(com.valrevan.ebao.convenient.activity.map.FindOrgMapActivity.class);
		// The agencies map leaves out the agency without a longitude: 2 of 3 markers.
		waitFor(() -> FindJobsTest.map(agencies).getMarkers().size() == 2);
	}

	/** A detail answer without the evaluation count and list hides the evaluations. */
	@Test
	public void hospitalDetailWithoutEvaluationParts() throws Exception {
		HospitalDetailActivity detail = start(HospitalDetailActivity.class, new Intent().putExtra(HospitalDetailActivity.HOSPITAL_ID, "H003"));
		waitFor(() -> "花溪仁爱口腔专科医院".equals(text(detail, R.id.tv_hospital_name)));
		// An answer holding only the hospital name, with no evaluation count or list.
		Object bare = new com.google.gson.Gson().fromJson("{dataMap:{hospdetail:{hosp_name:'新开诊所'}}}",
				com.valrevan.ebao123.common.dto.find.detail.FindHospitalDetail.class);
		// The answer goes straight into the activity's callback with the hospital-detail request
		// code, without the server.
		detail.finishCallBack(cn.valrevan.app.organization.RequestCode.HOSPITAL_DETAIL, "0", bare);
		assertEquals("新开诊所", text(detail, R.id.tv_hospital_name));
		assertEquals(View.GONE, detail.findViewById(R.id.layout_evaluateins).getVisibility());
	}

	/** A failed next page can be asked for again: on the policies (the list stays) and on a find screen (it empties). */
	@Test
	public void failedNextPageCanBeAskedAgain() throws Exception {
		// 45 more policy documents, so the first page of 40 leaves a next page to ask for.
		JsonObject proto = server.getStore().array("docs").get(0).getAsJsonObject();
		for (int i = 0; i < 45; i++) {
			JsonObject d = proto.deepCopy();
			d.addProperty("docSsId", "P" + i);
			server.getStore().array("docs").add(d);
		}
		addRows("hospitals", 12, "hosp_id", "hosp_name", "城北医院");
		loadConf();
		PolicyLawQueryActivity policies = start(PolicyLawQueryActivity.class,
				new Intent().putExtra(PolicyLawQueryActivity.INTENT_FLAG, PolicyLawQueryActivity.INTENT_POLICY_LAW));
		com.valrevan.ebao.view.AutoListView list = policies.findViewById(R.id.policy_law_content_listview);
		waitFor(() -> rows(list).getCount() == 40);
		FindHospitalActivity find = start(FindHospitalActivity.class);
		waitFor(() -> rows(find.mListview).getCount() == 10);
		// With the server down after both first pages, both next-page requests fail: the policy
		// list keeps 40 rows and its footer goes back to the pull-up tip, while the hospital list
		// empties to 0.
		server.stop();
		loadMore(list);
		loadMore(find.mListview);
		waitFor(() -> "上拉加载更多".equals(footerTip(list)) && rows(find.mListview).getCount() == 0);
		server.start();
		// Asking again once the server is up gives the remaining 7 policies: 40 + 7 = 47.
		loadMore(list);
		waitFor(() -> rows(list).getCount() == 47);
		// The refresh icon starts the hospital list again from the first page: 10, then 15 after
		// load more.
		click(find, R.id.img_refresh);
		waitFor(() -> rows(find.mListview).getCount() == 10);
		loadMore(find.mListview);
		waitFor(() -> rows(find.mListview).getCount() == 15);
	}
}
