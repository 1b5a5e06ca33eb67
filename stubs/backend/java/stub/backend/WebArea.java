package stub.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** What the app opens on the same host: plain HTML pages, images by id, the update check and the package. */
class WebArea {

	private final Store st;
	private final Map<String, byte[]> images = new HashMap<>();
	private byte[] apk;

	WebArea(Store st, int port) {
		this.st = st;
		System.setProperty("java.awt.headless", "true");
	}

	void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> q = BackendServer.query(ex.getRequestURI().getRawQuery());
		byte[] body;
		String type = "text/html; charset=UTF-8";
		synchronized (st) {
			if (path.startsWith("/img/") || path.startsWith("/thumb/")) {
				body = image(path.substring(path.lastIndexOf('/') + 1));
				type = "image/png";
			} else if (path.equals("/update/check")) {
				body = BackendServer.GSON.toJson(updateInfo(q.getOrDefault("version", ""))).getBytes(StandardCharsets.UTF_8);
				type = "application/json; charset=UTF-8";
			} else if (path.startsWith("/update/apk/") && path.endsWith(".apk")) {
				body = apk();
				type = "application/vnd.android.package-archive";
			} else if (path.equals("/debug/sms")) {
				Store.Sms s = st.sms.get(q.getOrDefault("phone", ""));
				body = BackendServer.GSON.toJson(J.obj("phone", q.get("phone"), "code", s == null ? "" : s.code)).getBytes(StandardCharsets.UTF_8);
				type = "application/json; charset=UTF-8";
			} else {
				String html = page(path, q);
				body = html == null ? null : html.getBytes(StandardCharsets.UTF_8);
			}
		}
		if (body == null) BackendServer.send(ex, 404, "text/plain; charset=UTF-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
		else BackendServer.send(ex, 200, type, body);
	}

	// ---- pages ----

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
				+ "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
	}

	private String fixed(String key) {
		JsonObject p = J.o(J.o(st.data, "pages"), key);
		return html(J.s(p, "title"), "<p>" + esc(J.s(p, "body")) + "</p>");
	}

	private String doc(String id) {
		JsonObject d = st.find("docs", "docSsId", id);
		if (d != null) return html(J.s(d, "title"), "<p>" + esc(J.s(d, "pubTime")) + "</p><p>" + esc(J.s(d, "content")) + "</p>");
		JsonObject c = st.find("catalogue", "docId", id);
		if (c == null) return null;
		StringBuilder b = new StringBuilder("<table>");
		String[][] rows = {{"通用名", "miItemName"}, {"商品名", "prodName"}, {"英文名", "enName"}, {"类别", "drugTypeValue"},
				{"规格", "specDesc"}, {"剂型", "drugForm"}, {"医保编码", "miItemCode"}, {"生产企业", "manufName"}, {"医保等级", "miItemLvlValue"}};
		for (String[] r : rows) b.append("<tr><th>").append(r[0]).append("</th><td>").append(esc(J.s(c, r[1]))).append("</td></tr>");
		return html(J.s(c, "miItemName"), b.append("</table>").toString());
	}

	private String list(String key, StringBuilder items) {
		JsonObject p = J.o(J.o(st.data, "pages"), key);
		return html(J.s(p, "title"), "<p>" + esc(J.s(p, "body")) + "</p><ul>" + items + "</ul>");
	}

	private String page(String path, Map<String, String> q) {
		switch (path) {
			case "/portal/helpInfo.html":
				return fixed("help");
			case "/portal/serviceInfo.html":
				return fixed("service");
			case "/portal/intimityInfo.html":
				return fixed("privacy");
			case "/portal/docss/detail.htm":
				return doc(q.getOrDefault("docSsId", ""));
			case "/portal/port.htm":
				return doc(q.getOrDefault("docId", ""));
			case "/portal/clmana/docdetail.htm":
				return doc(q.getOrDefault("docSplitId", ""));
			case "/portal/docssinfo/detail.htm": {
				JsonObject n = st.find("news", "infoId", q.getOrDefault("infoId", ""));
				if (n == null) return null;
				StringBuilder imgs = new StringBuilder();
				for (String k : new String[]{"imgId1", "imgId2", "imgId3"})
					if (!J.s(n, k).isEmpty()) imgs.append("<img src=\"/img/").append(J.s(n, k)).append("\">");
				return html(J.s(n, "infoTitle"), "<p>" + esc(J.s(n, "pubTime")) + "</p>" + imgs + "<p>" + esc(J.s(n, "content")) + "</p>");
			}
			case "/ebao123/knowledge/drug.htm": {
				StringBuilder b = new StringBuilder();
				for (JsonObject c : st.list("catalogue"))
					if ("1".equals(J.s(c, "type")))
						b.append("<li><a href=\"/portal/port.htm?action=13400&amp;docId=").append(J.s(c, "docId")).append("\">")
								.append(esc(J.s(c, "miItemName"))).append("</a> ").append(esc(J.s(c, "miItemLvlValue"))).append("</li>");
				return list("drug", b);
			}
			case "/ebao123/knowledge/checklevel.htm": {
				StringBuilder b = new StringBuilder();
				for (JsonObject c : st.list("catalogue"))
					if (!"1".equals(J.s(c, "type")))
						b.append("<li>").append(esc(J.s(c, "miItemName"))).append("：").append(esc(J.s(c, "miItemLvlValue"))).append("</li>");
				return list("checklevel", b);
			}
			case "/ebao123/knowledge/illnessknowledge.htm": {
				StringBuilder b = new StringBuilder();
				for (JsonObject d : st.list("docs"))
					if (!J.s(d, "disease").isEmpty())
						b.append("<li><a href=\"/portal/clmana/docdetail.htm?docSplitId=").append(J.s(d, "docSsId")).append("\">")
								.append(esc(J.s(d, "title"))).append("</a></li>");
				return list("illness", b);
			}
			default:
				return null;
		}
	}

	// ---- images ----

	/** A small PNG per id: a colour from the id with a lighter band, so different ids give different images. */
	private byte[] image(String id) throws IOException {
		byte[] b = images.get(id);
		if (b != null) return b;
		int h = id.hashCode();
		BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		Color c = new Color(0x40 + (h & 0x7f), 0x40 + ((h >> 8) & 0x7f), 0x40 + ((h >> 16) & 0x7f));
		g.setColor(c);
		g.fillRect(0, 0, 64, 48);
		g.setColor(c.brighter().brighter());
		g.fillRect(0, 32, 64, 16);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		images.put(id, out.toByteArray());
		return out.toByteArray();
	}

	// ---- update ----

	private JsonObject update() {
		return J.o(st.data, "update");
	}

	private String apkName() {
		return "ebao-" + J.s(update(), "ver_name") + ".apk";
	}

	/** The package: a small zip made once, naming the version it stands for. */
	private byte[] apk() throws IOException {
		if (apk != null) return apk;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			ZipEntry e = new ZipEntry("META-INF/VERSION");
			e.setTime(0);
			zip.putNextEntry(e);
			zip.write(("versionCode=" + J.s(update(), "version") + "\nversionName=" + J.s(update(), "ver_name")
					+ "\nstand-in package of the backend stub\n").getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		apk = out.toByteArray();
		return apk;
	}

	/** UpdateInfo JSON; need_upd "1" when the data's version is above the version the app sent. */
	JsonObject updateInfo(String version) throws IOException {
		JsonObject u = update();
		byte[] pkg = apk();
		boolean newer = J.i(J.s(u, "version"), 0) > J.i(version, 0);
		return J.obj("code", "0", "message", newer ? "发现新版本" : "已是最新版本", "md5", Store.md5(pkg),
				"is_compel", J.s(u, "is_compel"), "need_upd", newer ? "1" : "0", "url", st.base + "/update/apk/" + apkName(),
				"version", J.s(u, "version"), "app_info", J.s(u, "app_info"), "size", String.valueOf(pkg.length),
				"ver_name", J.s(u, "ver_name"), "channel", J.s(u, "channel"));
	}
}
