package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Part of the backend stand-in (the app's server can't be had). Logged-in services: treatment evaluations, cost statistics, complaints, SI card info/state/loss, card status and progress. */
class HallArea {

	private static final String[] STARS = {"很差", "较差", "一般", "满意", "非常满意"};
	private static final String[][] STAT_ITEMS = {
			{"1", "统筹支付", "2", "个人账户", "3", "个人现金"},
			{"1", "药品费用", "2", "诊疗项目费用", "3", "服务设施费用", "4", "医用材料费用"},
			{"1", "门诊", "2", "住院", "3", "重症慢病"}};

	private final Store st;

	HallArea(Store st) {
		this.st = st;
	}

	void register(Map<String, BackendServer.Action> m) {
		m.put("45101", r -> p(r, this::unevaluated));
		m.put("45102", r -> p(r, this::myEvaluations));
		m.put("45103", r -> p(r, this::evalDetail));
		m.put("45104", r -> p(r, this::submitEval));
		m.put("35201", r -> p(r, this::yearStat));
		m.put("35202", r -> p(r, this::yearStatDetail));
		m.put("35301", r -> p(r, this::medicalKnowledge));
		m.put("35302", r -> p(r, this::costDetail));
		m.put("18101", this::complaints);
		m.put("18102", this::complaint);
		m.put("18103", this::submitComplaint);
		m.put("19101", r -> p(r, this::siCardInfo));
		m.put("19102", r -> p(r, this::updateSiCard));
		m.put("19103", r -> p(r, this::siCardState));
		m.put("19104", r -> p(r, this::reportLoss));
		m.put("19201", r -> p(r, this::cardStatus));
		m.put("19202", r -> p(r, this::cardProgress));
	}

	private JsonObject p(BackendServer.Req r, QueryArea.PersonQuery q) {
		return QueryArea.withPerson(r, q, st);
	}

	private boolean mine(JsonObject claim, JsonObject person) {
		return claim != null && J.s(claim, "miId").equals(J.s(person, "miId"));
	}

	// ---- evaluations ----

	private JsonObject evalOf(String treatmentId) {
		return st.find("evaluations", "treatment_id", treatmentId);
	}

	private JsonObject unevaluated(JsonObject person, BackendServer.Req r) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject c : st.claims(J.s(person, "miId"))) {
			if (evalOf(J.s(c, "clm_id")) != null) continue;
			String hosp = st.hospName(J.s(c, "hosp_id"));
			rows.add(J.obj("treatment_id", J.s(c, "clm_id"), "hosp", hosp, "hosp_name", hosp, "treat_type", J.s(c, "med_type"),
					"treat_date", J.date(J.s(c, "date"))));
		}
		return J.ok("recordCount", String.valueOf(rows.size()), "unevallist", J.arr(J.page(rows, r.s("start"), r.s("count"))));
	}

	private JsonObject myEvaluations(JsonObject person, BackendServer.Req r) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject e : st.evaluations()) {
			JsonObject c = st.claim(J.s(e, "treatment_id"));
			if (!mine(c, person)) continue;
			String hosp = st.hospName(J.s(c, "hosp_id"));
			rows.add(J.obj("eval_id", J.s(e, "eval_id"), "treatment_id", J.s(e, "treatment_id"), "hosp_name", hosp, "hosp", hosp,
					"treat_type", J.s(c, "med_type"), "treat_date", J.date(J.s(c, "date")), "eval_date", J.date(J.s(e, "eval_date")),
					"check_state", J.s(e, "check_state"), "edit_flag", J.s(e, "edit_flag"), "content", J.s(e, "content"),
					"reject_reason", J.s(e, "reject_reason"), "grade", J.m(J.num(J.s(e, "grade"))).replaceAll("0$", "")));
		}
		rows.sort((a, b) -> J.s(b, "eval_date").compareTo(J.s(a, "eval_date")));
		return J.ok("recordCount", String.valueOf(rows.size()), "myeval", J.arr(J.page(rows, r.s("start"), r.s("count"))));
	}

	private JsonObject evalDetail(JsonObject person, BackendServer.Req r) {
		JsonObject c = st.claim(r.s("treatment_id"));
		if (!mine(c, person)) return J.err("45002", "未查询到就诊信息");
		JsonObject e = st.find("evaluations", "eval_id", r.s("eval_id"));
		if (e == null) e = evalOf(J.s(c, "clm_id"));
		JsonObject scores = J.o(e, "scores");
		List<String> chosen = J.strings(e == null ? null : e.get("labels"));
		List<JsonObject> defs = new ArrayList<>(), labels = new ArrayList<>();
		for (JsonObject d : st.list("scoreDefs")) {
			String v = J.s(scores, J.s(d, "scoreId"));
			defs.add(J.obj("scoreId", J.s(d, "scoreId"), "name", J.s(d, "name"), "score", v.isEmpty() ? "0" : v, "dispFlg", "1",
					"star1", STARS[0], "star2", STARS[1], "star3", STARS[2], "star4", STARS[3], "star5", STARS[4]));
		}
		for (JsonObject l : st.list("evalLabels"))
			labels.add(J.obj("labelId", J.s(l, "labelId"), "desc", J.s(l, "desc"), "chooseFlg", chosen.contains(J.s(l, "labelId")) ? "1" : "0"));
		return J.ok("treatment_id", J.s(c, "clm_id"), "eval_id", J.s(e, "eval_id"), "hosp", st.hospName(J.s(c, "hosp_id")),
				"treat_date", J.date(J.s(c, "date")), "treat_type", J.s(c, "med_type"), "diagnosis", J.s(c, "diagnosis"),
				"treat_cost", J.m(st.split(c).get("total")), "check_flag", "1", "content", J.s(e, "content"),
				"grade", J.s(e, "grade"), "scoreList", J.arr(defs), "labellist", J.arr(labels));
	}

	/** Strings from an array field, or from a comma list; the first field present wins. */
	private static List<String> strings(JsonObject d, String... keys) {
		for (String k : keys) {
			JsonElement e = d.get(k);
			if (e == null || e.isJsonNull()) continue;
			List<String> l = new ArrayList<>();
			if (e.isJsonArray()) {
				for (JsonElement x : e.getAsJsonArray()) l.add(x.isJsonObject() ? J.s(x.getAsJsonObject(), "labelId") : x.getAsString());
			} else for (String s : e.getAsString().split(",")) if (!s.trim().isEmpty()) l.add(s.trim());
			return l;
		}
		return new ArrayList<>();
	}

	/** 45104: 45003 unknown treatment or bad grade, 45005 content over 200, 45006 evaluation not editable. */
	private JsonObject submitEval(JsonObject person, BackendServer.Req r) {
		JsonObject c = st.claim(r.s("treatment_id"));
		int grade = J.i(r.s("grade"), 0);
		if (!mine(c, person) || grade < 1 || grade > 5) return J.err("45003", "评价信息有误");
		if (r.s("content").length() > 200) return J.err("45005", "评价内容不能超过200字");
		JsonObject e = st.find("evaluations", "eval_id", r.s("eval_id"));
		if (e == null && evalOf(J.s(c, "clm_id")) != null) return J.err("45006", "该就诊已评价");
		if (e != null && !"1".equals(J.s(e, "edit_flag"))) return J.err("45006", "该评价不可修改");
		if (e == null) {
			e = J.obj("eval_id", "E" + String.format("%03d", st.evaluations().size() + 1), "treatment_id", J.s(c, "clm_id"));
			st.array("evaluations").add(e);
		}
		JsonObject scores = new JsonObject();
		JsonElement list = r.data.has("scoreList") ? r.data.get("scoreList") : r.data.has("scores") ? r.data.get("scores") : r.data.get("score_list");
		if (list != null && list.isJsonArray())
			for (JsonElement s : list.getAsJsonArray()) {
				JsonObject so = s.getAsJsonObject();
				scores.addProperty(J.s(so, "scoreId").isEmpty() ? J.s(so, "score_id") : J.s(so, "scoreId"), J.s(so, "score"));
			}
		e.addProperty("user_id", J.s(r.user, "id"));
		e.addProperty("grade", String.valueOf(grade));
		e.addProperty("content", r.s("content"));
		e.addProperty("check_state", "1");
		e.addProperty("edit_flag", "0");
		e.addProperty("reject_reason", "");
		e.addProperty("eval_date", Store.today());
		e.add("scores", scores);
		e.add("labels", J.arr(new ArrayList<>()));
		for (String l : strings(r.data, "labelIds", "label_ids", "labelId", "labellist", "labels")) e.getAsJsonArray("labels").add(l);
		return J.ok("data", J.s(e, "eval_id"), "eval_id", J.s(e, "eval_id"));
	}

	// ---- cost statistics ----

	/** Amount of one claim per item id, by sta_type: 1 who paid, 2 cost kind, 3 treatment type. */
	private Map<String, BigDecimal> byItem(JsonObject c, String staType) {
		Map<String, BigDecimal> m = new LinkedHashMap<>();
		if ("1".equals(staType)) {
			Map<String, BigDecimal> s = st.split(c);
			m.put("1", s.get("fund"));
			m.put("2", s.get("acc"));
			m.put("3", s.get("self"));
		} else if ("2".equals(staType)) {
			for (JsonObject it : J.list(c, "items")) m.merge(J.s(it, "item_cat_id"), Store.itemFee(it), BigDecimal::add);
		} else {
			String t = J.s(c, "med_type");
			m.put("住院".equals(t) ? "2" : "重症慢病".equals(t) ? "3" : "1", st.split(c).get("total"));
		}
		return m;
	}

	private String[] statItems(String staType) {
		int i = J.i(staType, 1) - 1;
		return STAT_ITEMS[i < 0 || i > 2 ? 0 : i];
	}

	private List<JsonObject> claimsOfYear(JsonObject person, String asked, String[] yearOut) {
		List<JsonObject> all = st.claims(J.s(person, "miId"));
		List<String> dates = new ArrayList<>();
		for (JsonObject c : all) dates.add(J.s(c, "date"));
		yearOut[0] = Store.yearOr(asked, dates);
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject c : all) if (J.s(c, "date").startsWith(yearOut[0])) l.add(c);
		return l;
	}

	private JsonObject yearStat(JsonObject person, BackendServer.Req r) {
		String[] year = new String[1];
		String sta = r.s("sta_type").isEmpty() ? "1" : r.s("sta_type");
		Map<String, BigDecimal> sums = new LinkedHashMap<>();
		String[] items = statItems(sta);
		for (int i = 0; i < items.length; i += 2) sums.put(items[i], BigDecimal.ZERO);
		for (JsonObject c : claimsOfYear(person, r.s("year"), year)) byItem(c, sta).forEach((k, v) -> sums.merge(k, v, BigDecimal::add));
		BigDecimal total = BigDecimal.ZERO;
		for (BigDecimal v : sums.values()) total = total.add(v);
		List<JsonObject> rows = new ArrayList<>();
		for (int i = 0; i < items.length; i += 2) {
			BigDecimal fee = sums.get(items[i]);
			String pct = total.signum() == 0 ? "0" : fee.divide(total, 4, RoundingMode.HALF_UP).toPlainString();
			rows.add(J.obj("item_id", items[i], "item_name", items[i + 1], "fee", J.m(fee), "percent", pct));
		}
		return J.ok("year", year[0], "sta_type", sta, "total", J.m(total), "list", J.arr(rows));
	}

	private JsonObject yearStatDetail(JsonObject person, BackendServer.Req r) {
		String[] year = new String[1];
		String sta = r.s("sta_type"), id = r.s("cost_id");
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject c : claimsOfYear(person, r.s("year"), year)) {
			BigDecimal fee = byItem(c, sta).get(id);
			if (fee == null || fee.signum() == 0) continue;
			rows.add(J.obj("clm_id", J.s(c, "clm_id"), "fee", J.m(fee), "med_type_name", J.s(c, "med_type"),
					"entr_date", J.date(J.s(c, "entr_date")), "disch_date", J.date(J.s(c, "disch_date")), "clm_date", J.date(J.s(c, "date")),
					"org_name", st.hospName(J.s(c, "hosp_id")), "sd_desc", J.s(c, "diagnosis"), "pay_tot", J.m(st.split(c).get("total"))));
		}
		if (rows.isEmpty()) return J.err("40011", "暂无费用明细");
		return J.ok("year", year[0], "recordCount", String.valueOf(rows.size()), "list", J.arr(J.page(rows, r.s("start"), r.s("count"))));
	}

	/** 35301: knowledge documents on the diagnoses of the year's treatments; 35122 when none. */
	private JsonObject medicalKnowledge(JsonObject person, BackendServer.Req r) {
		String[] year = new String[1];
		List<String> diseases = new ArrayList<>();
		for (JsonObject c : claimsOfYear(person, r.s("year"), year)) diseases.add(J.s(c, "diagnosis"));
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject d : st.list("docs"))
			if (!J.s(d, "disease").isEmpty() && diseases.contains(J.s(d, "disease")))
				rows.add(J.obj("doc_id", J.s(d, "docSsId"), "doc_name", J.s(d, "title"), "disease", J.s(d, "disease")));
		if (rows.isEmpty()) return J.err("35122", "暂无相关医疗知识");
		return J.ok("year", year[0], "list", J.arr(J.page(rows, r.s("start"), r.s("count"))));
	}

	/** 35302: items of one treatment of a cost kind (and, for 住院, of one day); 35103 when the claim is not the user's. */
	private JsonObject costDetail(JsonObject person, BackendServer.Req r) {
		JsonObject c = st.claim(r.s("clm_id"));
		if (!mine(c, person)) return J.err("35103", "未查询到费用明细");
		String cat = r.s("item_cat_id"), date = r.s("date").replace("-", "");
		boolean inpatient = "住院".equals(J.s(c, "med_type"));
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject it : J.list(c, "items")) {
			if (!cat.isEmpty() && !cat.equals(J.s(it, "item_cat_id"))) continue;
			if (inpatient && !date.isEmpty() && !date.equals(J.s(it, "date"))) continue;
			rows.add(J.obj("doc_id", J.s(it, "doc_id"), "item_name", J.s(it, "item_name"), "copay_type", J.s(it, "copay_type"),
					"cnt", J.s(it, "cnt"), "sale_unit", J.s(it, "sale_unit"), "price", J.s(it, "price"), "sum_money", J.m(Store.itemFee(it))));
		}
		return J.ok("list", J.arr(rows));
	}

	// ---- complaints ----

	private boolean sameUser(BackendServer.Req r) {
		String asked = r.any("userId", "user_id");
		return asked.isEmpty() || asked.equals(J.s(r.user, "id"));
	}

	private JsonObject complaints(BackendServer.Req r) {
		if (!sameUser(r)) return J.err("1070", "用户不符");
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject c : st.list("complaints")) {
			if (!J.s(c, "userId").equals(J.s(r.user, "id"))) continue;
			rows.add(J.obj("bcId", J.s(c, "bcId"), "recordNo", J.s(c, "recordNo"), "date", J.date(J.s(c, "cdate").substring(0, 8)),
					"org", J.s(c, "entName"), "teamFlg", J.s(c, "teamFlag"), "retCode", J.s(c, "retCode")));
		}
		rows.sort((a, b) -> J.s(b, "recordNo").compareTo(J.s(a, "recordNo")));
		int size = J.i(r.any("pagesize", "count"), 20), index = J.i(r.any("pageindex", "start"), 0);
		return J.ok("recordCount", String.valueOf(rows.size()),
				"complainHistroyList", J.arr(J.page(rows, String.valueOf(index * size), String.valueOf(size))));
	}

	private JsonObject complaint(BackendServer.Req r) {
		JsonObject c = st.find("complaints", "bcId", r.any("id", "bcId", "complaintId"));
		if (c == null || !J.s(c, "userId").equals(J.s(r.user, "id"))) return J.err("1070", "投诉记录不存在");
		return QueryArea.merge(J.ok(), c.deepCopy());
	}

	private static final String[] COMPLAINT_FIELDS = {"pName", "pIdNo", "phone", "entName", "entAddr", "entChrgMan", "entPhone",
			"factDesc", "reqDesc", "anmFlag", "teamFlag", "entCode"};

	private JsonObject submitComplaint(BackendServer.Req r) {
		if (!sameUser(r)) return J.err("1070", "用户不符");
		if (r.s("entName").isEmpty() || r.s("factDesc").isEmpty() || r.s("reqDesc").isEmpty()) return J.err("1070", "投诉信息不完整");
		int n = st.list("complaints").size() + 1;
		String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
		JsonObject c = J.obj("bcId", String.valueOf(n), "recordNo", "TS" + now.substring(0, 8) + String.format("%04d", n),
				"userId", J.s(r.user, "id"), "cdate", now, "retCode", "待受理");
		for (String f : COMPLAINT_FIELDS) c.addProperty(f, r.s(f));
		st.array("complaints").add(c);
		return J.ok("data", J.s(c, "bcId"), "recordNo", J.s(c, "recordNo"));
	}

	// ---- SI card ----

	private JsonObject siCardInfo(JsonObject p, BackendServer.Req r) {
		return J.ok("pMiId", J.s(p, "miId"), "siCardNo", J.s(p, "siCardNo"), "mobile", J.s(p, "mobile"), "email", J.s(p, "email"),
				"addr", J.s(p, "addr"), "postCode", J.s(p, "postCode"), "phone", J.s(p, "tel"), "bindMobile", J.s(r.user, "phone"), "bindEmail", "");
	}

	private JsonObject updateSiCard(JsonObject p, BackendServer.Req r) {
		String mobile = r.s("mobile"), email = r.s("email"), post = r.s("postCode");
		if (!J.s(p, "siCardNo").equalsIgnoreCase(r.s("siCardNo"))) return J.err("1070", "社保卡号不符");
		if (!mobile.isEmpty() && !mobile.matches("1[3-9]\\d{9}")) return J.err("1070", "手机号格式不正确");
		if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return J.err("1070", "邮箱格式不正确");
		if (!post.isEmpty() && !post.matches("\\d{6}")) return J.err("1070", "邮编格式不正确");
		p.addProperty("mobile", mobile);
		p.addProperty("email", email);
		p.addProperty("addr", r.s("addr"));
		p.addProperty("postCode", post);
		p.addProperty("tel", r.s("phone"));
		return J.ok();
	}

	private JsonObject siCardState(JsonObject p, BackendServer.Req r) {
		JsonObject card = J.o(p, "card");
		return J.ok("name", J.s(p, "name"), "idNo", J.s(p, "idNo"), "siCardNo", J.s(p, "siCardNo"), "state", J.s(card, "lossState"),
				"lockDate", J.s(card, "lockDate"), "unlockDate", J.s(card, "unlockDate"));
	}

	/** 19104: temporary loss for 90 days; the card status becomes 临时挂失. */
	private JsonObject reportLoss(JsonObject p, BackendServer.Req r) {
		JsonObject card = J.o(p, "card");
		if (!p.has("card")) p.add("card", card);
		if ("3".equals(J.s(card, "lossState"))) return J.err("1070", "社保卡已挂失");
		LocalDate now = LocalDate.now();
		card.addProperty("lossState", "3");
		card.addProperty("lockDate", now.toString());
		card.addProperty("unlockDate", now.plusDays(90).toString());
		card.addProperty("kzt", "临时挂失");
		return J.ok();
	}

	private JsonObject cardStatus(JsonObject p, BackendServer.Req r) {
		JsonObject card = J.o(p, "card");
		return J.ok("p_mi_id", J.s(p, "idNo"), "kzt", J.s(card, "kzt"), "yh", J.s(card, "bank"), "rn", J.s(p, "miId"),
				"kh", J.s(p, "siCardNo"), "xm", J.s(p, "name"), "jbjg", J.s(p, "agency"));
	}

	/** 19202: lxid 1 new card, 2 replacement; zkjd is the 1-based step, empty when nothing is in progress. */
	private JsonObject cardProgress(JsonObject p, BackendServer.Req r) {
		String step = J.s(J.o(J.o(p, "card"), "progress"), r.s("lxid").isEmpty() ? "1" : r.s("lxid"));
		return J.ok("p_mi_id", J.s(p, "idNo"), "rn", J.s(p, "miId"), "xm", J.s(p, "name"), "zkjd", "0".equals(step) ? "" : step);
	}
}
