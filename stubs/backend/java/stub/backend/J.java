package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/** Small JSON and number helpers of the backend stand-in. */
final class J {

	private J() {
	}

	static String s(JsonObject o, String key) {
		if (o == null) return "";
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static JsonObject o(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
	}

	static JsonArray a(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
	}

	static List<JsonObject> list(JsonObject o, String key) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : a(o, key)) l.add(e.getAsJsonObject());
		return l;
	}

	static List<String> strings(JsonElement arr) {
		List<String> l = new ArrayList<>();
		if (arr != null && arr.isJsonArray()) for (JsonElement e : arr.getAsJsonArray()) l.add(e.getAsString());
		return l;
	}

	/** Builds an object from key/value pairs (values as strings, or JsonElement as is). */
	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			Object v = kv[i + 1];
			if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
			else o.addProperty((String) kv[i], v == null ? "" : String.valueOf(v));
		}
		return o;
	}

	static JsonArray arr(List<? extends JsonElement> l) {
		JsonArray a = new JsonArray();
		l.forEach(a::add);
		return a;
	}

	static JsonObject ok(Object... kv) {
		JsonObject o = obj(kv);
		o.addProperty("code", "0");
		o.addProperty("message", "成功");
		return o;
	}

	static JsonObject err(String code, String message) {
		return obj("code", code, "message", message);
	}

	static BigDecimal num(String s) {
		try {
			return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	/** Money as a string with two decimals. */
	static String m(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	static int i(String s, int def) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return def;
		}
	}

	/** Rows [start, start+count) of the list; count <= 0 means all. */
	static <T> List<T> page(List<T> l, String start, String count) {
		int from = Math.max(0, i(start, 0));
		int n = i(count, 0);
		int to = n <= 0 ? l.size() : Math.min(l.size(), from + n);
		return from >= to ? new ArrayList<>() : new ArrayList<>(l.subList(from, to));
	}

	/** "20240315" -> "2024-03-15" (other forms unchanged). */
	static String date(String d) {
		return d != null && d.length() == 8 ? d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6) : d;
	}
}
