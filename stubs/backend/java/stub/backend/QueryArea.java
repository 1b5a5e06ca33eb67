package stub.backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Part of the backend stand-in (the app's server can't be had). Social-insurance queries of the logged-in person: payments, account, reimbursements, pension, benefits. */
class QueryArea {

	private final Store st;

	QueryArea(Store st) {
		this.st = st;
	}

	void register(Map<String, BackendServer.Action> m) {
		m.put("5101", r -> withPerson(r, this::basicInfo));
		m.put("5201", r -> withPerson(r, this::siList));
		m.put("5202", r -> withPerson(r, this::siMonth));
		m.put("5501", r -> withPerson(r, this::miList));
		m.put("36", r -> withPerson(r, (p, q) -> merge(J.ok(), miDetail(p, q.s("month")))));
		m.put("5401", r -> withPerson(r, this::gradeAccount));
		m.put("5402", r -> withPerson(r, this::singleAccount));
		m.put("39", r -> withPerson(r, this::accountChanges));
		m.put("5601", r -> withPerson(r, this::bxList));
		m.put("5602", r -> withPerson(r, this::bxDetail));
		m.put("5701", r -> withPerson(r, this::pensionList));
		m.put("5702", r -> withPerson(r, this::pensionMonth));
		m.put("5801", r -> withPerson(r, this::unemployment));
		m.put("5603", r -> withPerson(r, this::socialBill));
		m.put("6104", r -> withPerson(r, this::settlements));
		m.put("17100", this::saveRegister);
	}

	interface PersonQuery {
		JsonObject run(JsonObject person, BackendServer.Req r);
	}

	/** The person asked for must be the logged-in one (p_mi_id, or its ID number); none given means the caller. */
	static JsonObject withPerson(BackendServer.Req r, PersonQuery q, Store st) {
		JsonObject p = st.personOf(r.user);
		String asked = r.any("p_mi_id", "pMiId", "sfzh", "sfzhm", "miId");
		if (p == null || !(asked.isEmpty() || asked.equals(J.s(p, "miId")) || asked.equalsIgnoreCase(J.s(p, "idNo"))))
			return J.err("1070", "参保编号与登录用户不符");
		return q.run(p, r);
	}

	private JsonObject withPerson(BackendServer.Req r, PersonQuery q) {
		return withPerson(r, q, st);
	}

	static JsonObject merge(JsonObject into, JsonObject from) {
		from.entrySet().forEach(e -> into.add(e.getKey(), e.getValue()));
		return into;
	}

	private static String ymd(String d) {
		return J.date(d);
	}

	private List<JsonObject> monthsOfYear(JsonObject p, String year) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject m : st.payMonths(p)) if (J.s(m, "month").startsWith(year)) l.add(m);
		Collections.reverse(l);
		return l;
	}

	private String year(JsonObject p, BackendServer.Req r) {
		List<String> months = new ArrayList<>();
		for (JsonObject m : st.payMonths(p)) months.add(J.s(m, "month"));
		return Store.yearOr(r.s("year"), months);
	}

	// ---- 5101 ----

	private JsonObject basicInfo(JsonObject p, BackendServer.Req r) {
		List<JsonObject> months = st.payMonths(p);
		int paid = 0;
		String last = "", first = months.isEmpty() ? "" : J.s(months.get(0), "month"), base = "";
		boolean owing = false;
		for (JsonObject m : months) {
			if ("1".equals(J.s(m, "paid"))) {
				paid++;
				last = J.s(m, "month");
				base = J.s(m, "base");
			} else owing = true;
		}
		boolean active = !last.isEmpty() && !"1".equals(J.s(p, "retire")) && J.s(p, "unemp").isEmpty();
		List<JsonObject> kinds = new ArrayList<>();
		for (String[] k : Store.KINDS) {
			kinds.add(J.obj("xzlx", k[0], "dwmc", J.s(p, "corp"), "dwlx", J.s(p, "corpType"), "jfjs", base, "zhycjfsj", last,
					"jfys", String.valueOf(paid), "jbjg", J.s(p, "agency"), "cbzt", active ? "参保缴费" : "暂停缴费",
					"jfzt", owing ? "有欠费" : "正常缴费", "grcbrq", J.s(p, "startDate"), "grcccbrq", J.s(p, "startDate"),
					"jfqzsj", first + "-" + last, "sfzh", J.s(p, "idNo"), "xm", J.s(p, "name"), "grbh", J.s(p, "miId")));
		}
		JsonObject info = J.obj("dwmc", J.s(p, "corp"), "cgsj", J.s(p, "startDate"), "hkxz", J.s(p, "hukou"), "xm", J.s(p, "name"),
				"ryzt", J.s(p, "status"), "sfzh", J.s(p, "idNo"), "xb", J.s(p, "sex"), "csrq", J.s(p, "birth"), "grbh", J.s(p, "miId"));
		JsonObject user = st.find("users", "miId", J.s(p, "miId"));
		return J.ok("pmiBaseInfo", info, "dartInsuInfoList", J.arr(kinds),
				"userBrief", J.obj("p_mi_id", J.s(p, "miId"), "p_name", J.s(p, "name"), "p_cert_no", J.s(p, "idNo")),
				"userDetail", J.obj("mobile", user == null ? J.s(p, "mobile") : J.s(user, "phone"), "addr", J.s(p, "addr")));
	}

	// ---- 5201 / 5202 SI payments ----

	private JsonObject siList(JsonObject p, BackendServer.Req r) {
		String year = year(p, r);
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject m : monthsOfYear(p, year)) {
			String s = "1".equals(J.s(m, "paid")) ? "1" : "2";
			rows.add(J.obj("yearMonth", J.s(m, "month"), "retirInsuInfoDetailState", s, "mediInsuInfoDetailState", s,
					"workRelatedInsuInfoDetailState", s, "unemInsuInfoDetailState", s, "childInsuInfoDetailState", s));
		}
		return J.ok("year", year, "recordCount", String.valueOf(rows.size()),
				"socialInsuStateInfoList", J.arr(J.page(rows, r.s("recordStart"), r.s("recordCount"))));
	}

	private JsonObject siMonth(JsonObject p, BackendServer.Req r) {
		String month = r.s("month").replace("-", "");
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject m : st.payMonths(p)) {
			if (!J.s(m, "month").equals(month)) continue;
			BigDecimal base = J.num(J.s(m, "base"));
			boolean paid = "1".equals(J.s(m, "paid"));
			for (int i = 0; i < Store.KINDS.length; i++) {
				String[] k = Store.KINDS[i];
				BigDecimal unit = base.multiply(new BigDecimal(k[1])), self = base.multiply(new BigDecimal(k[2]));
				BigDecimal unitAcc = i == 1 ? base.multiply(new BigDecimal("0.0225")) : BigDecimal.ZERO;
				BigDecimal selfAcc = i <= 1 ? self : BigDecimal.ZERO;
				rows.add(J.obj("xzmc", k[0], "jfjs", J.m(base), "dwjf", J.m(unit), "grbz", J.m(self), "grhzh", J.m(selfAcc),
						"dwhzh", J.m(unitAcc), "dwhtc", J.m(unit.subtract(unitAcc)), "jfhj", J.m(unit.add(self)),
						"dwmc", J.s(p, "corp"), "jfbz", paid ? "已缴费" : "欠缴", "yhzh", ""));
			}
		}
		return J.ok("month", month, "insuInfoList", J.arr(rows));
	}

	// ---- 5501 / 36 MI payments ----

	private JsonObject miDetail(JsonObject p, String month) {
		month = month.replace("-", "");
		for (JsonObject m : st.payMonths(p)) {
			if (!J.s(m, "month").equals(month)) continue;
			BigDecimal base = J.num(J.s(m, "base"));
			List<JsonObject> cats = new ArrayList<>();
			cats.add(J.obj("si_cat", "基本医疗保险", "coll_base", J.m(base), "org_coll", J.m(base.multiply(new BigDecimal("0.075"))),
					"self_coll", J.m(base.multiply(new BigDecimal("0.02")))));
			cats.add(J.obj("si_cat", "生育保险", "coll_base", J.m(base), "org_coll", J.m(base.multiply(new BigDecimal("0.008"))), "self_coll", "0.00"));
			JsonObject d = st.find("districts", "id", J.s(p, "regn"));
			return J.obj("month", month, "gov_call", "0.00", "coll_lvl", "职工基本医疗保险", "county", J.s(d, "name"),
					"si_org_name", J.s(p, "agency"), "coll_stat_list", J.arr(cats));
		}
		return J.obj("month", month, "gov_call", "0.00", "coll_lvl", "", "county", "", "si_org_name", "", "coll_stat_list", J.arr(new ArrayList<>()));
	}

	private JsonObject miList(JsonObject p, BackendServer.Req r) {
		String year = year(p, r);
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject m : monthsOfYear(p, year)) {
			boolean paid = "1".equals(J.s(m, "paid"));
			rows.add(J.obj("month", J.s(m, "month"), "coll_stat", paid ? "已缴费" : "未缴费",
					"self_coll", J.m(J.num(J.s(m, "base")).multiply(new BigDecimal("0.02"))), "detail", miDetail(p, J.s(m, "month"))));
		}
		return J.ok("year", year, "recordCount", String.valueOf(rows.size()),
				"coll_stat_list", J.arr(J.page(rows, r.s("recordStart"), r.s("recordCount"))));
	}

	// ---- 5401 / 5402 / 39 medical account ----

	private String accYear(JsonObject p, BackendServer.Req r, List<JsonObject> ledger) {
		List<String> dates = new ArrayList<>();
		for (JsonObject mv : ledger) dates.add(J.s(mv, "date"));
		return Store.yearOr(r.s("year"), dates);
	}

	private static JsonObject shown(JsonObject mv) {
		JsonObject o = mv.deepCopy();
		o.addProperty("date", J.date(J.s(mv, "date")));
		return o;
	}

	private JsonObject gradeAccount(JsonObject p, BackendServer.Req r) {
		List<JsonObject> ledger = st.ledger(p);
		String year = accYear(p, r, ledger);
		List<JsonObject> cur = new ArrayList<>(), his = new ArrayList<>();
		for (JsonObject mv : ledger) {
			String y = J.s(mv, "date").substring(0, 4);
			if (y.equals(year)) cur.add(0, shown(mv));
			else if (y.compareTo(year) < 0) his.add(0, shown(mv));
		}
		return J.ok("year", year, "cur_balance", J.m(st.balance(p, null)), "past_balance", J.m(st.balance(p, year + "0101")),
				"acc_cur_list", J.arr(cur), "acc_his_list", J.arr(his));
	}

	private JsonObject singleAccount(JsonObject p, BackendServer.Req r) {
		List<JsonObject> ledger = st.ledger(p);
		String year = accYear(p, r, ledger);
		List<JsonObject> his = new ArrayList<>();
		for (JsonObject mv : ledger) if (J.s(mv, "date").startsWith(year)) his.add(0, shown(mv));
		return J.ok("year", year, "balance", J.m(st.balance(p, (Integer.parseInt(year) + 1) + "0101")), "acc_his_list", J.arr(his));
	}

	/** 39: movements of a year; type "1" money in, "2" money out, else all. */
	private JsonObject accountChanges(JsonObject p, BackendServer.Req r) {
		List<JsonObject> ledger = st.ledger(p);
		String year = accYear(p, r, ledger), type = r.s("type");
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject mv : ledger) {
			int sign = J.num(J.s(mv, "money")).signum();
			if (J.s(mv, "date").startsWith(year) && (type.isEmpty() || "1".equals(type) == (sign > 0))) rows.add(0, shown(mv));
		}
		return J.ok("year", year, "recordCount", String.valueOf(rows.size()), "list", J.arr(J.page(rows, r.s("recordStart"), r.s("recordCount"))));
	}

	// ---- 5601 / 5602 reimbursements ----

	private List<JsonObject> payList(Map<String, BigDecimal> s) {
		List<JsonObject> l = new ArrayList<>();
		l.add(J.obj("fee_col_name", "PAY_FA_TOT", "disp_name", "统筹支付", "money", J.m(s.get("fund"))));
		l.add(J.obj("fee_col_name", "PAY_FB_TOT", "disp_name", "个人支付", "money", J.m(s.get("acc").add(s.get("self")))));
		return l;
	}

	private JsonObject bxList(JsonObject p, BackendServer.Req r) {
		List<JsonObject> claims = st.claims(J.s(p, "miId"));
		List<String> dates = new ArrayList<>();
		for (JsonObject c : claims) dates.add(J.s(c, "date"));
		String year = Store.yearOr(r.s("year"), dates);
		List<JsonObject> rows = new ArrayList<>();
		BigDecimal fund = BigDecimal.ZERO, own = BigDecimal.ZERO;
		for (JsonObject c : claims) {
			if (!J.s(c, "date").startsWith(year)) continue;
			Map<String, BigDecimal> s = st.split(c);
			fund = fund.add(s.get("fund"));
			own = own.add(s.get("acc")).add(s.get("self"));
			rows.add(J.obj("clm_id", J.s(c, "clm_id"), "date", ymd(J.s(c, "date")), "all_pay", J.m(s.get("total")),
					"pay_list", J.arr(payList(s)), "med_type", J.s(c, "med_type"), "ent", st.hospName(J.s(c, "hosp_id"))));
		}
		List<JsonObject> sums = new ArrayList<>();
		if (!rows.isEmpty()) {
			sums.add(J.obj("fee_col_name", "PAY_FA_TOT", "disp_name", "统筹支付", "money", J.m(fund)));
			sums.add(J.obj("fee_col_name", "PAY_FB_TOT", "disp_name", "个人支付", "money", J.m(own)));
		}
		return J.ok("year", year, "all_pay_sum", J.m(fund.add(own)), "recordCount", String.valueOf(rows.size()), "sum_list", J.arr(sums),
				"acc_bx_list", J.arr(J.page(rows, r.s("recordStart"), r.s("recordCount"))));
	}

	private JsonObject bxDetail(JsonObject p, BackendServer.Req r) {
		JsonObject c = st.claim(r.s("clm_id"));
		if (c == null || !J.s(c, "miId").equals(J.s(p, "miId"))) return J.err("35103", "未查询到结算信息");
		Map<String, BigDecimal> s = st.split(c);
		List<JsonObject> items = new ArrayList<>();
		for (JsonObject it : J.list(c, "items"))
			items.add(J.obj("item_name", J.s(it, "item_name"), "disp_name", J.s(it, "item_name"), "money", J.m(Store.itemFee(it))));
		return J.ok("clm_id", J.s(c, "clm_id"), "clm_date", ymd(J.s(c, "date")), "ent", st.hospName(J.s(c, "hosp_id")),
				"med_type", J.s(c, "med_type"), "all_pay", J.m(s.get("total")), "pay_list", J.arr(payList(s)), "dtl_list", J.arr(items));
	}

	// ---- 5701 / 5702 pension ----

	private List<JsonObject> pensionParts(JsonObject pension, String month) {
		List<JsonObject> parts = new ArrayList<>();
		for (JsonObject part : J.list(pension, "parts")) parts.add(J.obj("month", month, "type", J.s(part, "type"), "money", J.s(part, "money")));
		if (!J.s(pension, "raiseFrom").isEmpty() && month.compareTo(J.s(pension, "raiseFrom")) >= 0)
			parts.add(J.obj("month", month, "type", "调整增加", "money", J.s(pension, "raise")));
		return parts;
	}

	private static BigDecimal sum(List<JsonObject> parts) {
		BigDecimal t = BigDecimal.ZERO;
		for (JsonObject o : parts) t = t.add(J.num(J.s(o, "money")));
		return t;
	}

	private List<String> pensionMonths(JsonObject pension) {
		List<String> l = new ArrayList<>();
		if (J.s(pension, "start").isEmpty()) return l;
		YearMonth now = YearMonth.now();
		for (YearMonth m = YearMonth.parse(J.s(pension, "start"), Store.YM); !m.isAfter(now); m = m.plusMonths(1)) l.add(m.format(Store.YM));
		return l;
	}

	private JsonObject pensionList(JsonObject p, BackendServer.Req r) {
		JsonObject pension = J.o(p, "pension");
		String year = Store.yearOr(r.s("year"), new ArrayList<>());
		List<JsonObject> rows = new ArrayList<>();
		BigDecimal total = BigDecimal.ZERO;
		for (String m : pensionMonths(pension)) {
			if (!m.startsWith(year)) continue;
			BigDecimal amount = sum(pensionParts(pension, m));
			total = total.add(amount);
			rows.add(0, J.obj("zfqh", m, "dz", m, "dyje", J.m(amount), "zfze", J.m(amount), "ffzx", J.s(pension, "center"),
					"fffs", "银行代发", "yhzh", J.s(pension, "bank"), "yhhh", "", "jbjg", J.s(p, "agency"), "ffbz", "已发放",
					"dylb", "基本养老金", "txlb", "企业退休", "zzqh", J.s(pension, "raiseFrom")));
		}
		return J.ok("year", year, "p_mi_id", J.s(p, "miId"), "totalAmount", J.m(total), "recordCount", String.valueOf(rows.size()),
				"pensPayInfoDetailList", J.arr(rows));
	}

	private JsonObject pensionMonth(JsonObject p, BackendServer.Req r) {
		JsonObject pension = J.o(p, "pension");
		String month = r.s("month").replace("-", "");
		List<JsonObject> parts = pensionMonths(pension).contains(month) ? pensionParts(pension, month) : new ArrayList<>();
		return J.ok("month", month, "sum_money", J.m(sum(parts)), "det_list", J.arr(parts));
	}

	// ---- 5801 unemployment ----

	private JsonObject unemployment(JsonObject p, BackendServer.Req r) {
		JsonObject u = J.o(p, "unemp");
		List<JsonObject> rows = new ArrayList<>();
		if (!J.s(u, "start").isEmpty()) {
			int n = J.i(J.s(u, "months"), 0);
			YearMonth start = YearMonth.parse(J.s(u, "start"), Store.YM), end = start.plusMonths(n - 1);
			for (int i = 0; i < n; i++) {
				YearMonth m = start.plusMonths(i);
				boolean paid = !m.isAfter(YearMonth.now());
				rows.add(J.obj("aae002", m.format(Store.YM), "aac021", "SY" + J.s(p, "miId"), "ajc100", start.format(Store.YM),
						"ajc106", "至" + end.format(Store.YM), "ajc099", String.valueOf(n - i - 1), "aab027", J.s(J.o(p, "card"), "bank"),
						"aab004", J.s(p, "corp"), "aab001", J.s(u, "corpId"), "aja015", paid ? "已发放" : "待发放", "ajc101", J.s(u, "amount"),
						"aab029", J.s(u, "agency"), "aac001", J.s(p, "miId"), "aac002", J.s(p, "idNo"), "aac003", J.s(p, "name"),
						"aac004", J.s(p, "sex"), "aac006", J.s(p, "birth"), "aac007", J.s(p, "startDate"), "aae003", m.format(Store.YM),
						"aja021", "", "ajc071", "", "ajc097", String.valueOf(n), "ajc098", J.s(u, "amount")));
			}
		}
		return J.ok("p_mi_id", J.s(p, "miId"), "unemInfoList", J.arr(rows));
	}

	// ---- 5603 social bill ----

	private JsonObject socialBill(JsonObject p, BackendServer.Req r) {
		List<String> months = new ArrayList<>();
		for (JsonObject m : st.payMonths(p)) months.add(J.s(m, "month"));
		String year = Store.yearOr(r.any("nd", "year"), months);
		BigDecimal paidThisYear = BigDecimal.ZERO, pensionAcc = BigDecimal.ZERO;
		String base = "0.00";
		for (JsonObject m : st.payMonths(p)) {
			if (!"1".equals(J.s(m, "paid")) || J.s(m, "month").substring(0, 4).compareTo(year) > 0) continue;
			BigDecimal b = J.num(J.s(m, "base"));
			pensionAcc = pensionAcc.add(b.multiply(new BigDecimal("0.08")));
			if (J.s(m, "month").startsWith(year)) {
				base = J.m(b);
				for (String[] k : Store.KINDS) paidThisYear = paidThisYear.add(b.multiply(new BigDecimal(k[1]).add(new BigDecimal(k[2]))));
			}
		}
		return J.ok("p_mi_id", J.s(p, "miId"), "nd", year, "jfjs", base, "bnljje", J.m(paidThisYear), "zhye", J.m(pensionAcc),
				"ybgzye", J.m(st.balance(p, (Integer.parseInt(year) + 1) + "0101")));
	}

	// ---- 6104 settlements ----

	private JsonObject settlements(JsonObject p, BackendServer.Req r) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject c : st.claims(J.s(p, "miId"))) {
			Map<String, BigDecimal> s = st.split(c);
			rows.add(J.obj("jzbh", J.s(c, "clm_id"), "jbrq", ymd(J.s(c, "date")), "yljg", st.hospName(J.s(c, "hosp_id")),
					"fyze", J.m(s.get("total")), "grzhzf", J.m(s.get("acc")), "ybtczfje", J.m(s.get("fund")), "zfje", J.m(s.get("self")),
					"gwybzzf", "0.00", "jrgwyje", "0.00", "bcqfx", J.m(s.get("deduc")), "qfje", J.m(s.get("deduc")),
					"jrqfxje", J.m(s.get("deduc")), "zfqfx", J.m(s.get("deduc")), "fhje", J.m(s.get("scope")),
					"ggzfje", J.m(s.get("total").subtract(s.get("scope")))));
		}
		int start = J.i(r.s("recordStart"), 1);
		return J.ok("p_mi_id", J.s(p, "miId"), "recordCount", String.valueOf(rows.size()),
				"mediCleaInfoList", J.arr(J.page(rows, String.valueOf(Math.max(0, start - 1)), r.s("recordCount"))));
	}

	// ---- 17100 ----

	private JsonObject saveRegister(BackendServer.Req r) {
		if (r.s("p_name").isEmpty() || r.s("p_cert_no").isEmpty()) return J.err("1070", "姓名和身份证号不能为空");
		JsonObject reg = r.data.deepCopy();
		reg.addProperty("userId", J.s(r.user, "id"));
		reg.addProperty("reg_date", Store.today());
		st.registrations.removeIf(o -> J.s(o, "p_cert_no").equalsIgnoreCase(r.s("p_cert_no")));
		st.registrations.add(reg);
		reg.addProperty("reg_no", "DJ" + Store.today() + String.format("%04d", st.registrations.size()));
		return J.ok("data", J.s(reg, "reg_no"), "reg_no", J.s(reg, "reg_no"));
	}
}
