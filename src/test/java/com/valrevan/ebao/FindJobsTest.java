/*
 * Drives the hospital, pharmacy and agency find screens and the work-guide list against a local
 * fake server whose store holds JSON arrays per kind. Each test seeds or reuses store rows and
 * loads the global config, because the find screens' filters come from it. It then starts a
 * screen, waits for the list adapter to reach a count, and follows taps into the next activity to
 * check texts, map markers and started intents. The static helpers loadConf, addRows, rows and map
 * are also imported by FindRulesTest, so changing them changes both files.
 */
package com.valrevan.ebao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.valrevan.ebao.convenient.activity.FindAgenciesActivity;
import com.valrevan.ebao.convenient.activity.FindHospitalActivity;
import com.valrevan.ebao.convenient.activity.FindPharmacyActivity;
import com.valrevan.ebao.convenient.activity.HospitalDetailActivity;
import com.valrevan.ebao.convenient.activity.HospitalEvaluateActivity;
import com.valrevan.ebao.convenient.activity.PolicyLawQueryActivity;
import com.valrevan.ebao.convenient.activity.SiDicHtmlActivity;
import com.valrevan.ebao.convenient.activity.map.FindDrugStoreMapActivity;
import com.valrevan.ebao.convenient.activity.map.FindHospitalMapActivity;
import com.valrevan.ebao.convenient.activity.map.FindOrgMapActivity;
import com.valrevan.ebao.convenient.activity.map.MapDetailActivity;
import com.valrevan.ebao.guizhou.R;
import com.valrevan.ebao.support.GlobalConfigManager;
import com.valrevan.ebao123.std.docss.dto.DocSsListDTO;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.valrevan.app.request.GlobalConfLoader;

/** The find screens (hospitals, pharmacies, agencies) and the policy / work-guide lists. */
public class FindJobsTest extends JobTestBase {

	/** Nearest hospitals by 10, load more, search, the map, and, opened by the host, a hospital's detail and its evaluations. */
	@Test
	public void findHospitalsPageSearchMapDetailAndEvaluations() throws Exception {
		// The store holds three hospitals of its own, so these 12 copies make 15: a first page of
		// 10, then 5 more after load more.
		addRows("hospitals", 12, "hosp_id", "hosp_name", "城北医院");
		loadConf();
		FindHospitalActivity find = start(FindHospitalActivity.class);
		waitFor(() -> rows(find.mListview).getCount() == 10);
		assertEquals("当前位置：贵州省贵阳市南明区中华南路", text(find, R.id.find_current_location));
		View first = rows(find.mListview).getView(0, null, find.mListview);
		assertEquals("贵阳市第一人民医院", text(first, R.id.tv_honpital_name));
		// The second page holds the remaining 5 of the 15 rows.
		loadMore(find.mListview);
		waitFor(() -> rows(find.mListview).getCount() == 15);

		// The search box opens a second FindHospitalActivity as the search page, and the keyword
		// is sent from that one, not from find.
		click(find, R.id.searchEt);
		FindHospitalActivity search = (FindHospitalActivity) next(find);
		search(search, "口腔");
		waitFor(() -> rows(search.mListview).getCount() == 1);
		assertEquals("花溪仁爱口腔专科医院", text(rows(search.mListview).getView(0, null, search.mListview), R.id.tv_honpital_name));

		// A width above zero shows the map button has been laid out and is on screen before it is
		// tapped.
		assertTrue(find.findViewById(R.id.btn_right).getWidth() > 0);
		click(find, R.id.btn_right);
		Activity map = next(find);
		assertTrue(map instanceof FindHospitalMapActivity);
		BaiduMap baidu = map(map);
		// The hospitals map places 10 markers, the same count as the list's first page, not all 15
		// rows.
		waitFor(() -> baidu.getMarkers().size() == 10);
		baidu.performMarkerClick(baidu.getMarkers().get(0));
		assertEquals("贵阳市第一人民医院", text(baidu.getInfoWindow().getView(), R.id.tv_name));

		// The detail is started directly with a hospital id extra, not from a list row, so it
		// depends only on the store's H001 row.
		Activity detail = start(HospitalDetailActivity.class, new Intent().putExtra(HospitalDetailActivity.HOSPITAL_ID, "H001"));
		waitFor(() -> "贵阳市第一人民医院".equals(text(detail, R.id.tv_hospital_name)));
		TextView service = detail.findViewById(R.id.tv_service_type);
		// The service-type text starts collapsed to two lines; the expand control lifts the limit
		// to Integer.MAX_VALUE.
		assertEquals(2, service.getMaxLines());
		click(detail, R.id.tv_expend_info);
		assertEquals(Integer.MAX_VALUE, service.getMaxLines());
		click(detail, R.id.tv_count);
		Activity evaluations = next(detail);
		assertTrue(evaluations instanceof HospitalEvaluateActivity);
		ListView list = (ListView) evaluations.findViewById(R.id.listview);
		waitFor(() -> rows(list).getCount() > 0);
		// The all-evaluations title must carry the same number as the rows the list shows.
		assertEquals("全部评价(" + rows(list).getCount() + ")", text(evaluations, R.id.tv_all_count));
	}

	/** Pharmacies near the user; call one, show it on the map, and the map of all nearby. */
	@Test
	public void findPharmaciesCallAndMaps() throws Exception {
		loadConf();
		FindPharmacyActivity find = start(FindPharmacyActivity.class);
		// Without added rows the store has three drugstores, all on the first page.
		waitFor(() -> rows(find.mListview).getCount() == 3);
		View row = rows(find.mListview).getView(0, null, find.mListview);
		assertEquals("一树大药房中华南路店", text(row, R.id.tv_item_name));
		// Robolectric records the dial intent instead of running it, so its tel: URI can be read
		// back.
		row.findViewById(R.id.layout_call).performClick();
		assertEquals("tel:0851-85551234", shadowOf(find).getNextStartedActivity().getData().toString());

		row.findViewById(R.id.layout_goto).performClick();
		Activity detail = next(find);
		assertTrue(detail instanceof MapDetailActivity);
		assertEquals("一树大药房中华南路店", text(map(detail).getInfoWindow().getView(), R.id.tv_name));

		// The right-hand button opens the map of every nearby pharmacy, one marker per store row.
		click(find, R.id.btn_right);
		Activity map = next(find);
		assertTrue(map instanceof FindDrugStoreMapActivity);
		waitFor(() -> map(map).getMarkers().size() == 3);
	}

	/** Agencies: list, call, one on the map; the agencies map pops name, address and a call. */
	@Test
	public void findAgenciesListAndMap() throws Exception {
		loadConf();
		FindAgenciesActivity find = start(FindAgenciesActivity.class);
		waitFor(() -> rows(find.mListview).getCount() == 3);
		// Position 1 is the second agency, so the call and map checks use a row other than the
		// first.
		View row = rows(find.mListview).getView(1, null, find.mListview);
		assertEquals("云岩区医保工作站", text(row, R.id.tv_item_name));
		row.findViewById(R.id.layout_call).performClick();
		assertEquals("tel:0851-86851234", shadowOf(find).getNextStartedActivity().getData().toString());
		row.findViewById(R.id.layout_goto).performClick();
		Activity detail = next(find);
		assertTrue(detail instanceof MapDetailActivity);
		assertEquals("云岩区医保工作站", text(map(detail).getInfoWindow().getView(), R.id.tv_name));

		click(find, R.id.btn_right);
		Activity map = next(find);
		assertTrue(map instanceof FindOrgMapActivity);
		BaiduMap baidu = map(map);
		waitFor(() -> baidu.getMarkers().size() == 3);
		baidu.performMarkerClick(baidu.getMarkers().get(0));
		View pop = baidu.getInfoWindow().getView();
		assertEquals("贵阳市医疗保险经办中心", text(pop, R.id.tv_name));
		assertEquals("南明区新华路28号", text(pop, R.id.tv_address));
		// The phone line shows a fixed label, not the number; the number only appears in the tel:
		// intent it starts.
		assertEquals("拨打电话", text(pop, R.id.tv_phone));
		pop.findViewById(R.id.tv_phone).performClick();
		assertEquals("tel:0851-12333", shadowOf(map).getNextStartedActivity().getData().toString());
	}

	/** The work guides list only guides; a guide opens its page on the server and shares its link. */
	@Test
	public void workGuidesOpenAndShareTheDocument() throws Exception {
		loadConf();
		// The same PolicyLawQueryActivity also lists policies; this flag selects work guides, and
		// the title and rows follow from it.
		Intent intent = new Intent().putExtra(PolicyLawQueryActivity.INTENT_FLAG, PolicyLawQueryActivity.INTENT_WORK_GUIDE);
		PolicyLawQueryActivity guides = start(PolicyLawQueryActivity.class, intent);
		ListView list = (ListView) guides.findViewById(R.id.policy_law_content_listview);
		waitFor(() -> rows(list).getCount() > 0);
		assertEquals("办事指南", text(guides, R.id.tv_title));
		assertEquals(2, rows(list).getCount());
		assertEquals("异地就医备案办事指南", ((DocSsListDTO.Doc) rows(list).getItem(0)).getTitle());

		// Position 0 with a null view and id 0 is enough for the list's item-click listener to
		// open the guide.
		list.performItemClick(null, 0, 0);
		Activity page = next(guides);
		assertTrue(page instanceof SiDicHtmlActivity);
		// The page URL is the fake server's detail page with the first guide's docSsId.
		String url = "http://127.0.0.1:9001/portal/docss/detail.htm?docSsId=K003";
		assertEquals(url, loadedUrl(page));
		click(page, R.id.rightBtn);
		// Item 3 of the share dialog picks a share target; ShareAction keeps the last share so its
		// link and text can be checked.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertEquals(url, ShareAction.getLastShared().getTargetUrl());
		assertEquals("异地就医备案办事指南", ShareAction.getLastShared().getText());
	}

	// ---- helpers ----

	/** What HomeActivity does at start: fetch the global config (filters of the find screens). */
	static void loadConf() {
		// The config arrives asynchronously, so callers only go on once GlobalConfigManager holds
		// it.
		GlobalConfLoader.load();
		waitFor(() -> GlobalConfigManager.getGlobalConf() != null);
	}

	/** Adds n copies of the store's first row of kind, renamed, about 13 km north of the user. */
	static void addRows(String kind, int n, String idField, String nameField, String name) {
		// Row 0 of the kind is the prototype; each copy is a deep copy, so changing it leaves row
		// 0 and the other copies untouched.
		JsonObject proto = server.getStore().array(kind).get(0).getAsJsonObject();
		for (int i = 0; i < n; i++) {
			JsonObject o = proto.deepCopy();
			// For kind "hospitals" and i = 3 this gives id "Xhospitals3", name "城北医院3" and
			// latitude "26.703".
			o.addProperty(idField, "X" + kind + i);
			o.addProperty(nameField, name + i);
			// Latitudes step by 0.001 from 26.70, so each copy stands at its own distance, in
			// index order, which the search test's ordered name check relies on.
			o.addProperty("latitude", String.valueOf(26.70 + i * 0.001));
			server.getStore().array(kind).add(o);
		}
	}

	/** The list's own adapter, without the header and footer. */
	static ListAdapter rows(ListView list) {
		// Once a header or footer is added, ListView wraps its adapter in a HeaderViewListAdapter;
		// unwrapping keeps the load-more footer out of counts and positions.
		ListAdapter a = list.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/**
	 * A screen without a view under bmapView makes getMap fail here with a NullPointerException.
	 */
	static BaiduMap map(Activity activity) {
		return ((MapView) activity.findViewById(R.id.bmapView)).getMap();
	}
}
