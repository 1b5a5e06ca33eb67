package stub.backend;

import com.google.gson.JsonObject;

import java.util.Map;

/** Part of the backend stand-in (the app's server can't be had). Accounts: SI check, SMS codes, register, login (tries and lock), phone binding, passwords, feedback. */
class UserArea {

	private final Store st;

	UserArea(Store st) {
		this.st = st;
	}

	void register(Map<String, BackendServer.Action> m) {
		m.put("3101", this::myInfo);
		m.put("4101", this::siValidate);
		m.put("4102", this::sendSms);
		m.put("4103", this::validateSms);
		m.put("4104", this::registerUser);
		m.put("4201", this::login);
		m.put("4203", this::bindPhone);
		m.put("4300", this::logout);
		m.put("4403", this::findPassword);
		m.put("4501", this::validatePassword);
		m.put("4600", this::modifyPassword);
		m.put("3501", this::advice);
	}

	private JsonObject userByPhone(String phone) {
		return st.find("users", "phone", phone);
	}

	private JsonObject userOfPerson(JsonObject person) {
		return person == null ? null : st.find("users", "miId", J.s(person, "miId"));
	}

	/** Login name by type: 1 mobile, 2 ID card, 3 SI card; any other type tries all of them and the user name. */
	private JsonObject userByLogin(String name, String type) {
		switch (type) {
			case "1":
				return userByPhone(name);
			case "2":
				return userOfPerson(st.find("persons", "idNo", name.toUpperCase()));
			case "3":
				return userOfPerson(st.find("persons", "siCardNo", name.toUpperCase()));
			default:
				JsonObject u = st.find("users", "userName", name);
				if (u == null) u = userByPhone(name);
				if (u == null) u = userOfPerson(st.find("persons", "idNo", name.toUpperCase()));
				if (u == null) u = userOfPerson(st.find("persons", "siCardNo", name.toUpperCase()));
				return u;
		}
	}

	private int evalCount(JsonObject person) {
		int n = 0;
		for (JsonObject c : st.claims(J.s(person, "miId"))) {
			boolean done = false;
			for (JsonObject e : st.evaluations()) done |= J.s(c, "clm_id").equals(J.s(e, "treatment_id"));
			if (!done) n++;
		}
		return n;
	}

	private JsonObject myInfo(BackendServer.Req r) {
		JsonObject u = r.user, p = st.personOf(u);
		return J.ok("id", J.s(u, "id"), "miId", J.s(u, "miId"), "name", J.s(p, "name"), "real_name", J.s(p, "name"),
				"user_name", J.s(u, "userName"), "phone_no", J.s(u, "phone"), "card_no", J.s(p, "siCardNo"),
				"id_no", J.s(p, "idNo"), "eval_count", String.valueOf(evalCount(p)));
	}

	/** 4101: ID number + SI card password (plain). 25001 wrong, 25022 already registered. */
	private JsonObject siValidate(BackendServer.Req r) {
		JsonObject p = st.find("persons", "idNo", r.s("id_no").toUpperCase());
		if (p == null || !J.s(p, "siPass").equals(r.s("sb_pass"))) return J.err("25001", "身份证号或社保卡密码错误");
		if (userOfPerson(p) != null) return J.err("25022", "社保信息已被绑定注册");
		st.siChecked.add(J.s(p, "idNo"));
		return J.ok("data", J.s(p, "miId"));
	}

	private JsonObject sendSms(BackendServer.Req r) {
		String phone = r.s("phone"), type = r.s("operateType");
		if (!phone.matches("1[3-9]\\d{9}")) return J.err("60002", "手机号格式不正确");
		Store.Sms last = st.sms.get(phone);
		if (last != null && System.currentTimeMillis() - last.made < 1000) return J.err("60001", "发送验证码过于频繁");
		JsonObject owner = userByPhone(phone);
		if (("1".equals(type) || "2".equals(type)) && owner != null && owner != r.user) return J.err("60007", "手机号码已被使用");
		if ("3".equals(type) && owner == null) return J.err("60008", "手机号码未注册");
		st.smsCode(phone, type);
		return J.ok();
	}

	private JsonObject validateSms(BackendServer.Req r) {
		String phone = r.s("phone");
		String bad = st.checkSms(phone, r.s("verify_code"));
		if (bad != null) return J.err(bad, "验证码错误");
		String only = st.token();
		st.onlyCodes.put(phone, only);
		return J.ok("data", J.obj("onlyCode", only, "phone", phone));
	}

	private String checkOnly(String phone, String onlyCode) {
		String expected = st.onlyCodes.get(phone);
		return expected != null && expected.equals(onlyCode) ? null : "60004";
	}

	/** 4104: after 4101 and 4103; the new user is logged in (cookie) and data is its miId. */
	private JsonObject registerUser(BackendServer.Req r) {
		String idNo = r.s("id_no").toUpperCase(), phone = r.s("phone"), name = r.s("user_name"), pass = r.s("user_pass");
		JsonObject p = st.find("persons", "idNo", idNo);
		if (p == null || !st.siChecked.contains(idNo)) return J.err("25001", "请先验证社保信息");
		if (userOfPerson(p) != null) return J.err("25022", "社保信息已被绑定注册");
		if (name.isEmpty()) name = phone;
		if (name.isEmpty()) return J.err("25006", "用户名为空");
		if (pass.isEmpty()) return J.err("1070", "密码为空");
		if (st.find("users", "userName", name) != null) return J.err("25005", "用户名已被使用");
		if (!phone.isEmpty() && userByPhone(phone) != null) return J.err("60007", "手机号码已被使用");
		String bad = checkOnly(phone, r.s("onlyCode"));
		if (bad != null) return J.err(bad, "验证码错误");
		st.onlyCodes.remove(phone);
		int next = 1001 + st.list("users").size();
		while (st.find("users", "id", String.valueOf(next)) != null) next++;
		JsonObject u = J.obj("id", String.valueOf(next), "miId", J.s(p, "miId"), "userName", name, "phone", phone,
				"pass", pass.toLowerCase(), "roleId", "2");
		st.array("users").add(u);
		st.siChecked.remove(idNo);
		r.newSession = st.newSession(u);
		return J.ok("data", J.s(p, "miId"));
	}

	/** 4201: 25009 unknown, 25008 wrong (data = tries left, "0" on the last one, which locks), 25014 locked. */
	private JsonObject login(BackendServer.Req r) {
		JsonObject u = userByLogin(r.s("user_name").trim(), r.s("type"));
		if (u == null) return J.err("25009", "账号尚未注册");
		String id = J.s(u, "id");
		Long until = st.lockedUntil.get(id);
		if (until != null && until > System.currentTimeMillis()) return J.err("25014", "该账户已被锁定");
		if (until != null) {
			st.lockedUntil.remove(id);
			st.tries.remove(id);
		}
		if (!J.s(u, "pass").equalsIgnoreCase(r.s("password"))) {
			int[] t = st.tries.computeIfAbsent(id, k -> new int[1]);
			t[0]++;
			int left = Math.max(0, Store.MAX_TRIES - t[0]);
			if (left == 0) st.lockedUntil.put(id, System.currentTimeMillis() + Store.LOCK_MS);
			JsonObject e = J.err("25008", "密码错误");
			e.addProperty("data", String.valueOf(left));
			return e;
		}
		st.tries.remove(id);
		u.add("lastLogin", J.obj("time", Store.today(), "app_ver", r.s("app_ver"), "phone_model", r.s("phone_model"), "type", r.s("type")));
		r.newSession = st.newSession(u);
		JsonObject p = st.personOf(u);
		return J.ok("data", J.s(u, "miId"), "id", id, "miId", J.s(u, "miId"), "phone", J.s(u, "phone"),
				"userName", J.s(u, "userName"), "roleId", J.s(u, "roleId"), "retire_flag", J.s(p, "retire"),
				"emp_city_flag", J.s(p, "empCity"), "realName", J.s(p, "name"));
	}

	private JsonObject bindPhone(BackendServer.Req r) {
		String phone = r.s("phone");
		String mi = r.any("p_mi_id", "pMiId");
		if (!mi.isEmpty() && !mi.equals(J.s(r.user, "miId"))) return J.err("1070", "参保编号与登录用户不符");
		if (!phone.matches("1[3-9]\\d{9}")) return J.err("60002", "手机号格式不正确");
		JsonObject owner = userByPhone(phone);
		if (owner != null && owner != r.user) return J.err("60007", "手机号码已被使用");
		String bad = st.checkSms(phone, r.s("verify_code"));
		if (bad != null) return J.err(bad, "验证码错误");
		r.user.addProperty("phone", phone);
		return J.ok();
	}

	private JsonObject logout(BackendServer.Req r) {
		st.sessions.remove(r.session);
		return J.ok();
	}

	/** 4403: phone + new password (md5) + onlyCode from 4103. */
	private JsonObject findPassword(BackendServer.Req r) {
		String phone = r.s("phone"), pass = r.s("password");
		JsonObject u = userByPhone(phone);
		if (u == null) return J.err("60008", "手机号码未注册");
		String bad = checkOnly(phone, r.s("onlyCode"));
		if (bad != null) return J.err(bad, "验证码错误");
		if (pass.isEmpty()) return J.err("1070", "密码为空");
		st.onlyCodes.remove(phone);
		u.addProperty("pass", pass.toLowerCase());
		st.tries.remove(J.s(u, "id"));
		st.lockedUntil.remove(J.s(u, "id"));
		return J.ok();
	}

	private JsonObject validatePassword(BackendServer.Req r) {
		return J.s(r.user, "pass").equalsIgnoreCase(r.s("password")) ? J.ok() : J.err("25008", "密码错误");
	}

	private JsonObject modifyPassword(BackendServer.Req r) {
		if (!J.s(r.user, "pass").equalsIgnoreCase(r.s("oldpass"))) return J.err("25008", "原密码错误");
		if (r.s("newpass").isEmpty()) return J.err("1070", "新密码为空");
		r.user.addProperty("pass", r.s("newpass").toLowerCase());
		return J.ok();
	}

	/** 3501 (feedBack / submitAdvice): 20002 when the content is empty or longer than 200. */
	private JsonObject advice(BackendServer.Req r) {
		String content = r.s("content").trim();
		if (content.isEmpty() || content.length() > 200) return J.err("20002", "意见内容不能为空且不超过200字");
		JsonObject f = r.data.deepCopy();
		f.addProperty("userId", J.s(r.user, "id"));
		f.addProperty("time", Store.today());
		st.feedbacks.add(f);
		return J.ok("data", String.valueOf(st.feedbacks.size()));
	}
}
