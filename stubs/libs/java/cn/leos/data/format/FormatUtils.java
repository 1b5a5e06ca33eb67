package cn.leos.data.format;

/**
 * Stand-in for the leos data-format library's FormatUtils (outside library, not served).
 * Only the member the app calls is here.
 */
public class FormatUtils {

	private FormatUtils() {
	}

	/**
	 * null 返回 ""，其余原样返回（调用方用 TextUtils.isEmpty 判断空值）。
	 */
	public static String formatString(String value) {
		return value == null ? "" : value;
	}
}
