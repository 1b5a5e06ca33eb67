package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in's data: backend-data.json (class path, else stubs/backend/resources) plus everything submitted
 * since start. Callers hold the lock (synchronized on the store).
 */
public class Store {

	static final int MAX_TRIES = 5;
	static final long LOCK_MS = 15 * 60 * 1000L;
	static final long SMS_TTL_MS = 5 * 60 * 1000L;
	static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");
	static final DateTimeFormatter YM = DateTimeFormatter.ofPattern("yyyyMM");

	/** Insurance kinds: name, unit rate, self rate (SI payment state/detail). */
	static final String[][] KINDS = {
			{"基本养老保险", "0.16", "0.08"}, {"基本医疗保险", "0.075", "0.02"}, {"工伤保险", "0.005", "0"},
			{"失业保险", "0.005", "0.005"}, {"生育保险", "0.008", "0"}};

	static class Sms {
		String code;
		long made;
		String type;
	}

	JsonObject data;
	String base = "http://127.0.0.1:" + BackendServer.DEFAULT_PORT;  // this server, for links in replies
	final Map<String, String> sessions = new HashMap<>();     // session id -> user id
	final Map<String, Sms> sms = new HashMap<>();             // phone -> last code
	final Map<String, String> onlyCodes = new HashMap<>();    // phone -> onlyCode from 4103
	final Set<String> siChecked = new HashSet<>();            // id numbers that passed 4101
	final Map<String, int[]> tries = new HashMap<>();         // user id -> wrong tries
	final Map<String, Long> lockedUntil = new HashMap<>();    // user id -> unlock time
	final List<JsonObject> feedbacks = new ArrayList<>();
	final List<JsonObject> registrations = new ArrayList<>(); // 17100
	private final SecureRandom random = new SecureRandom();

	Store() {
		load();
	}

	/** (Re)reads the shipped data and forgets everything else. */
	void load() {
		data = JsonParser.parseString(readData()).getAsJsonObject();
		sessions.clear();
		sms.clear();
		onlyCodes.clear();
		siChecked.clear();
		tries.clear();
		lockedUntil.clear();
		feedbacks.clear();
		registrations.clear();
	}

	private static String readData() {
		try (InputStream in = Store.class.getResourceAsStream("/backend-data.json")) {
			if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException ignored) {
		}
		try {
			Path p = Paths.get("stubs/backend/resources/backend-data.json");
			return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException("backend-data.json not found", e);
		}
	}

	List<JsonObject> list(String key) {
		return J.list(data, key);
	}

	/** The list under key (tests add rows to it). */
	public JsonArray array(String key) {
		if (!data.has(key)) data.add(key, new JsonArray());
		return data.getAsJsonArray(key);
	}

	JsonObject find(String key, String field, String value) {
		if (value == null || value.isEmpty()) return null;
		for (JsonObject o : list(key)) if (value.equals(J.s(o, field))) return o;
		return null;
	}

	/** The loaded data, for tests that change it (e.g. the update on offer). */
	public JsonObject getData() {
		return data;
	}

	public List<JsonObject> getFeedbacks() {
		return feedbacks;
	}

	public List<JsonObject> getRegistrations() {
		return registrations;
	}

	// ---- people and sessions ----

	JsonObject person(String miId) {
		return find("persons", "miId", miId);
	}

	JsonObject personOf(JsonObject user) {
		return user == null ? null : person(J.s(user, "miId"));
	}

	JsonObject sessionUser(String session) {
		String id = session == null ? null : sessions.get(session);
		return id == null ? null : find("users", "id", id);
	}

	String newSession(JsonObject user) {
		String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
		sessions.put(id, J.s(user, "id"));
		return id;
	}

	String token() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	String smsCode(String phone, String type) {
		Sms s = new Sms();
		s.code = String.format("%06d", random.nextInt(1000000));
		s.made = System.currentTimeMillis();
		s.type = type;
		sms.put(phone, s);
		BackendServer.log("SMS to " + phone + " (operateType " + type + "): verification code " + s.code);
		return s.code;
	}

	/** null when right (and the code is used up), else the result code. */
	String checkSms(String phone, String code) {
		Sms s = sms.get(phone);
		if (s == null) return "60006";
		if (System.currentTimeMillis() - s.made > SMS_TTL_MS) return "60005";
		if (!s.code.equals(code)) return "60003";
		sms.remove(phone);
		return null;
	}

	static String md5(String s) {
		try {
			StringBuilder b = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
			return b.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String md5(byte[] bytes) {
		try {
			StringBuilder b = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) b.append(String.format("%02x", x));
			return b.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String today() {
		return LocalDate.now().format(YMD);
	}

	// ---- SI payments ----

	/** One row per month of the person's payment periods: month, base, paid. */
	List<JsonObject> payMonths(JsonObject person) {
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject p : J.list(person, "payments")) {
			List<String> unpaid = J.strings(p.get("unpaid"));
			YearMonth m = YearMonth.parse(J.s(p, "from"), YM);
			YearMonth to = YearMonth.parse(J.s(p, "to"), YM);
			for (; !m.isAfter(to); m = m.plusMonths(1)) {
				String ym = m.format(YM);
				rows.add(J.obj("month", ym, "base", J.s(p, "base"), "paid", unpaid.contains(ym) ? "0" : "1"));
			}
		}
		return rows;
	}

	/** The year asked for, or else the latest year among the given yyyy... values, or this year. */
	static String yearOr(String asked, List<String> dates) {
		if (asked != null && asked.length() >= 4) return asked.substring(0, 4);
		String best = "";
		for (String d : dates) if (d.length() >= 4 && d.substring(0, 4).compareTo(best) > 0) best = d.substring(0, 4);
		return best.isEmpty() ? String.valueOf(LocalDate.now().getYear()) : best;
	}

	// ---- claims (settlements, reimbursements, cost statistics) ----

	List<JsonObject> claims(String miId) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject c : list("claims")) if (miId.equals(J.s(c, "miId"))) l.add(c);
		l.sort((a, b) -> J.s(b, "date").compareTo(J.s(a, "date")));
		return l;
	}

	JsonObject claim(String clmId) {
		return find("claims", "clm_id", clmId);
	}

	static BigDecimal itemFee(JsonObject item) {
		return J.num(J.s(item, "price")).multiply(J.num(J.s(item, "cnt")));
	}

	/**
	 * Splits a claim: total, inScope (甲/乙), fund (统筹), acc (个人账户), self (现金), deduc (起付线).
	 * 门诊: the account pays what is in scope; 住院: the fund pays 85% above the hospital's deductible;
	 * 重症慢病: the fund pays 80% of what is in scope; 丙类 is always paid by the person.
	 */
	Map<String, BigDecimal> split(JsonObject claim) {
		BigDecimal total = BigDecimal.ZERO, scope = BigDecimal.ZERO;
		for (JsonObject it : J.list(claim, "items")) {
			BigDecimal f = itemFee(it);
			total = total.add(f);
			if (!"丙类".equals(J.s(it, "copay_type"))) scope = scope.add(f);
		}
		String type = J.s(claim, "med_type");
		BigDecimal fund = BigDecimal.ZERO, acc = BigDecimal.ZERO, deduc = BigDecimal.ZERO;
		if ("住院".equals(type)) {
			JsonObject h = find("hospitals", "hosp_id", J.s(claim, "hosp_id"));
			deduc = J.num(J.s(h, "deduc")).min(scope);
			fund = scope.subtract(deduc).multiply(new BigDecimal("0.85"));
		} else if ("重症慢病".equals(type)) {
			fund = scope.multiply(new BigDecimal("0.80"));
		} else {
			acc = scope;
		}
		fund = fund.setScale(2, java.math.RoundingMode.HALF_UP);
		Map<String, BigDecimal> m = new HashMap<>();
		m.put("total", total);
		m.put("scope", scope);
		m.put("fund", fund);
		m.put("acc", acc);
		m.put("self", total.subtract(fund).subtract(acc));
		m.put("deduc", deduc);
		return m;
	}

	String hospName(String hospId) {
		return J.s(find("hospitals", "hosp_id", hospId), "hosp_name");
	}

	// ---- medical account ----

	/** Account movements in date order with running balance: date, money (signed), type, balance, place. */
	List<JsonObject> ledger(JsonObject person) {
		List<JsonObject> moves = new ArrayList<>();
		for (JsonObject m : payMonths(person)) {
			if (!"1".equals(J.s(m, "paid"))) continue;
			BigDecimal base = J.num(J.s(m, "base"));
			BigDecimal in = base.multiply(new BigDecimal("0.02")).add(base.multiply(new BigDecimal("0.0225")));
			moves.add(J.obj("date", J.s(m, "month") + "15", "money", J.m(in), "type", "缴费", "place", J.s(person, "agency")));
		}
		for (JsonObject c : claims(J.s(person, "miId"))) {
			BigDecimal acc = split(c).get("acc");
			if (acc.signum() > 0)
				moves.add(J.obj("date", J.s(c, "date"), "money", J.m(acc.negate()), "type", "消费", "place", hospName(J.s(c, "hosp_id"))));
		}
		moves.sort((a, b) -> J.s(a, "date").compareTo(J.s(b, "date")));
		BigDecimal bal = J.num(J.s(person, "accInit"));
		for (JsonObject mv : moves) {
			bal = bal.add(J.num(J.s(mv, "money")));
			mv.addProperty("balance", J.m(bal));
		}
		return moves;
	}

	/** Balance at the end of the day before (yyyyMMdd, exclusive), or now when null. */
	BigDecimal balance(JsonObject person, String before) {
		BigDecimal bal = J.num(J.s(person, "accInit"));
		for (JsonObject mv : ledger(person)) {
			if (before != null && J.s(mv, "date").compareTo(before) >= 0) break;
			bal = J.num(J.s(mv, "balance"));
		}
		return bal;
	}

	// ---- evaluations ----

	List<JsonObject> evaluations() {
		return list("evaluations");
	}
}
