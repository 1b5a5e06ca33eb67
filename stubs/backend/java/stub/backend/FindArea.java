package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Part of the backend stand-in (the app's server can't be had). Public look-ups: hospitals, pharmacies, agencies, evaluations of hospitals, knowledge, news, banners, catalogue, config. */
class FindArea {

	private final Store st;

	FindArea(Store st) {
		this.st = st;
	}

	void register(Map<String, BackendServer.Action> m) {
		m.put("9601", r -> J.ok("list", J.arr(nearby("hospitals", r, "hosp_name", true))));
		m.put("9602", r -> J.ok("list", J.arr(nearby("drugstores", r, "drugstore_name", false))));
		m.put("9603", r -> J.ok("list", J.arr(nearby("agencies", r, "agency_name", false))));
		m.put("9604", this::hospitalDetail);
		m.put("9605", r -> J.ok("list", J.arr(J.page(hospEvals(r.any("ent_id", "hosp_id")), r.s("start"), r.s("count")))));
		m.put("15101", this::searchDocs);
		m.put("15303", r -> merge(J.ok(), docFilters()));
		m.put("15102", this::docDetail);
		m.put("11101", this::banners);
		m.put("13101", this::news);
		m.put("16101", this::catalogue);
		m.put("16102", this::catalogueItem);
		m.put("9000", this::globalConf);
	}

	private static JsonObject merge(JsonObject into, JsonObject from) {
		return QueryArea.merge(into, from);
	}

	// ---- hospitals, drugstores, agencies ----

	static double meters(double lat1, double lng1, double lat2, double lng2) {
		double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * r * Math.asin(Math.sqrt(a));
	}

	/** Keyword, district (regn/region), type or HOSP01-03 filters, distance from lat/lng, nearest first, paged by start/count. */
	private List<JsonObject> nearby(String kind, BackendServer.Req r, String nameField, boolean hospital) {
		String key = r.any("key", "keyword").trim(), regn = r.any("regn", "regnId"), region = r.s("region"), type = r.any("type", "typeId");
		double lat = J.num(r.s("lat")).doubleValue(), lng = J.num(r.s("lng")).doubleValue();
		boolean located = lat != 0 && lng != 0;
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject o : st.list(kind)) {
			if (!key.isEmpty() && !J.s(o, nameField).contains(key) && !J.s(o, "addr").contains(key)) continue;
			if (!regn.isEmpty() && !regn.equals(J.s(o, "regn"))) continue;
			JsonObject district = st.find("districts", "id", J.s(o, "regn"));
			if (!region.isEmpty() && !region.equals(J.s(o, "regn")) && !J.s(district, "name").contains(region)) continue;
			if (hospital) {
				boolean match = true;
				for (String h : new String[]{"hosp01", "hosp02", "hosp03"}) match &= r.s(h).isEmpty() || r.s(h).equals(J.s(o, h));
				if (!match) continue;
			} else if (!type.isEmpty() && !type.equals(J.s(o, "type"))) continue;
			JsonObject row = o.deepCopy();
			row.addProperty("regn_name", J.s(district, "name"));
			double d = located ? meters(lat, lng, J.num(J.s(o, "latitude")).doubleValue(), J.num(J.s(o, "longitude")).doubleValue()) : 0;
			row.addProperty("distance", BigDecimal.valueOf(d).setScale(1, RoundingMode.HALF_UP).toPlainString());
			if (hospital) addStars(row);
			else if (!row.has("is_selfpay")) row.addProperty("is_selfpay", "3".equals(J.s(o, "type")) ? "true" : "false");
			rows.add(row);
		}
		if (located) rows.sort(Comparator.comparingDouble(o -> Double.parseDouble(J.s(o, "distance"))));
		return J.page(rows, r.s("start"), r.any("count", "pagesize"));
	}

	private static String avg(List<BigDecimal> l) {
		if (l.isEmpty()) return "0";
		BigDecimal t = BigDecimal.ZERO;
		for (BigDecimal b : l) t = t.add(b);
		return t.divide(BigDecimal.valueOf(l.size()), 1, RoundingMode.HALF_UP).toPlainString();
	}

	private void addStars(JsonObject hosp) {
		List<JsonObject> evs = hospEvals(J.s(hosp, "hosp_id"));
		List<BigDecimal> stars = new ArrayList<>();
		for (JsonObject e : evs) stars.add(J.num(J.s(e, "star_lvl_all")));
		hosp.addProperty("ev_p_cnt", String.valueOf(evs.size()));
		hosp.addProperty("star_lvl_all", avg(stars));
	}

	/** Evaluations of one hospital: the shipped ones plus users' treatment evaluations that were not rejected. */
	List<JsonObject> hospEvals(String hospId) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject e : st.list("hospEvals")) {
			if (!hospId.equals(J.s(e, "ent_id"))) continue;
			List<BigDecimal> sc = new ArrayList<>();
			for (Map.Entry<String, JsonElement> s : J.o(e, "scores").entrySet()) sc.add(J.num(s.getValue().getAsString()));
			l.add(J.obj("ent_id", hospId, "user_code", J.s(e, "user_code"), "ev_time", J.s(e, "ev_time"),
					"ev_content", J.s(e, "ev_content"), "star_lvl_all", avg(sc), "scores", J.o(e, "scores")));
		}
		for (JsonObject e : st.evaluations()) {
			JsonObject c = st.claim(J.s(e, "treatment_id"));
			if (c == null || !hospId.equals(J.s(c, "hosp_id")) || "3".equals(J.s(e, "check_state"))) continue;
			JsonObject u = st.find("users", "id", J.s(e, "user_id"));
			String phone = J.s(u, "phone");
			String code = phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : "用户" + J.s(e, "user_id");
			l.add(J.obj("ent_id", hospId, "user_code", code, "ev_time", J.s(e, "eval_date"), "ev_content", J.s(e, "content"),
					"star_lvl_all", J.m(J.num(J.s(e, "grade"))).replaceAll("0$", ""), "scores", J.o(e, "scores")));
		}
		l.sort((a, b) -> J.s(b, "ev_time").compareTo(J.s(a, "ev_time")));
		return l;
	}

	private JsonObject hospitalDetail(BackendServer.Req r) {
		JsonObject h = st.find("hospitals", "hosp_id", r.any("hosp_id", "hospital_id", "ent_id"));
		if (h == null) return J.err("1070", "医院不存在");
		JsonObject detail = h.deepCopy();
		detail.addProperty("regn_name", J.s(st.find("districts", "id", J.s(h, "regn")), "name"));
		addStars(detail);
		List<JsonObject> evs = hospEvals(J.s(h, "hosp_id"));
		List<JsonObject> scores = new ArrayList<>();
		for (JsonObject def : st.list("scoreDefs")) {
			List<BigDecimal> l = new ArrayList<>();
			for (JsonObject e : evs) {
				String v = J.s(J.o(e, "scores"), J.s(def, "scoreId"));
				if (!v.isEmpty()) l.add(J.num(v));
			}
			scores.add(J.obj("disp_name", J.s(def, "name"), "star_lvl", avg(l), "star_lvl_all", J.s(detail, "star_lvl_all")));
		}
		JsonObject map = J.obj("hospdetail", detail, "evaluatescore", J.arr(scores),
				"evaluateinfoscount", J.obj("infoCount", String.valueOf(evs.size())), "evaluateinfos", J.arr(J.page(evs, "0", "10")));
		return J.ok("dataMap", map);
	}

	// ---- knowledge ----

	private String labelDesc(String id) {
		JsonObject l = st.find("labels", "labelId", id);
		return l == null ? id : J.s(l, "labelDesc");
	}

	private JsonObject docFilters() {
		List<JsonObject> si = new ArrayList<>(), cat = new ArrayList<>();
		for (JsonObject l : st.list("labels")) {
			JsonObject o = J.obj("labelId", J.s(l, "labelId"), "labelDesc", J.s(l, "labelDesc"));
			if ("siType".equals(J.s(l, "group"))) si.add(o);
			if ("pSiCat".equals(J.s(l, "group"))) cat.add(o);
		}
		return J.obj("siTypeList", J.arr(si), "pSiCatList", J.arr(cat));
	}

	private JsonObject docRow(JsonObject d) {
		List<JsonObject> none = new ArrayList<>();
		JsonArray labels = J.arr(none);
		for (String id : J.strings(d.get("labels"))) if (!id.startsWith("FILETYPE")) labels.add(labelDesc(id));
		return J.obj("docSsId", J.s(d, "docSsId"), "title", J.s(d, "title"), "pubTime", J.s(d, "pubTime"), "labels", labels,
				"docLableId", d.get("labels").deepCopy());
	}

	/** 15101: title keyword, every label in docLableId (array or comma list), paged by start/count, newest first. */
	private JsonObject searchDocs(BackendServer.Req r) {
		String title = r.any("title", "keyword", "key").trim();
		List<String> want = new ArrayList<>();
		JsonElement lab = r.data.get("docLableId");
		if (lab != null && lab.isJsonArray()) want.addAll(J.strings(lab));
		else for (String s : r.s("docLableId").split(",")) want.add(s.trim());
		want.removeIf(String::isEmpty);
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject d : st.list("docs")) {
			if (!title.isEmpty() && !J.s(d, "title").contains(title)) continue;
			if (!J.strings(d.get("labels")).containsAll(want)) continue;
			rows.add(docRow(d));
		}
		rows.sort((a, b) -> J.s(b, "pubTime").compareTo(J.s(a, "pubTime")));
		return J.ok("recordCount", String.valueOf(rows.size()), "doclist", J.arr(J.page(rows, r.s("start"), r.s("count"))));
	}

	private JsonObject docDetail(BackendServer.Req r) {
		JsonObject d = st.find("docs", "docSsId", r.any("docSsId", "doc_id", "docId"));
		if (d == null) return J.err("1070", "文档不存在");
		return merge(merge(J.ok(), docRow(d)), J.obj("content", J.s(d, "content"),
				"url", st.base + "/portal/docss/detail.htm?docSsId=" + J.s(d, "docSsId")));
	}

	// ---- home: banners and news ----

	private JsonObject banners(BackendServer.Req r) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject b : st.list("banners"))
			rows.add(J.obj("image_id", J.s(b, "image_id"), "url", st.base + "/portal/docssinfo/detail.htm?infoId=" + J.s(b, "infoId")));
		return J.ok("img_list", J.arr(J.page(rows, "0", r.any("count", "num", "size"))));
	}

	private JsonObject news(BackendServer.Req r) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject n : st.list("news")) {
			JsonObject o = n.deepCopy();
			o.remove("content");
			rows.add(o);
		}
		rows.sort((a, b) -> J.s(b, "pubTime").compareTo(J.s(a, "pubTime")));
		return J.ok("recordCount", String.valueOf(rows.size()), "ssInfoList", J.arr(J.page(rows, r.s("start"), r.any("count", "pagesize"))));
	}

	// ---- catalogue ----

	private static final String[] CAT_LIST = {"docId", "miItemName", "manufName", "miItemLvlId", "miItemLvlValue", "specDesc", "miItemCode"};

	private JsonObject catalogue(BackendServer.Req r) {
		String type = r.any("type", "mi_cat_type_id"), key = r.any("key", "searchStr", "keyword", "name", "miItemName").trim();
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject c : st.list("catalogue")) {
			if (!type.isEmpty() && !type.equals(J.s(c, "type"))) continue;
			if (!key.isEmpty() && !(J.s(c, "miItemName") + J.s(c, "prodName") + J.s(c, "miItemCode")).contains(key)) continue;
			JsonObject o = new JsonObject();
			for (String f : CAT_LIST) o.addProperty(f, J.s(c, f));
			rows.add(o);
		}
		return J.ok("recordCount", String.valueOf(rows.size()), "miCatList", J.arr(J.page(rows, r.s("start"), r.s("count"))));
	}

	private JsonObject catalogueItem(BackendServer.Req r) {
		JsonObject c = st.find("catalogue", "docId", r.any("doc_id", "docId"));
		return c == null ? J.err("1070", "目录项不存在") : merge(J.ok(), c.deepCopy());
	}

	// ---- 9000 global config ----

	private JsonObject group(String id, String name, List<JsonObject> items) {
		return J.obj("groupId", id, "groupName", name, "groupList", J.arr(items));
	}

	private JsonObject globalConf(BackendServer.Req r) {
		List<JsonObject> settings = new ArrayList<>();
		for (JsonElement f : J.a(st.data, "findSettings")) settings.add(J.obj("fid", f.getAsString(), "valid_flag", "1"));
		List<JsonObject> regn = new ArrayList<>();
		for (JsonObject d : st.list("districts")) regn.add(J.obj("id", J.s(d, "id"), "dispName", J.s(d, "name")));
		JsonObject map = J.obj("REGN", group("REGN", "区县", regn));
		for (Map.Entry<String, JsonElement> g : J.o(st.data, "hospFilters").entrySet()) {
			JsonObject go = g.getValue().getAsJsonObject();
			map.add(g.getKey(), group(g.getKey(), J.s(go, "name"), J.list(go, "items")));
		}
		return J.ok("data9400", J.obj("code", "0", "list", J.arr(settings)), "data9500", J.obj("code", "0", "dataMap", map),
				"data15203", merge(J.obj("code", "0"), docFilters()));
	}
}
