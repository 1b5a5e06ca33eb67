/*
 * Groups device and text helpers: an MD5 hex digest, SIM operator and network-type labels from the
 * telephony and connectivity services, the app's version name, a live character counter for input
 * fields, and a cache directory resolver. The operator and network lookups catch
 * SecurityException, so a missing permission yields their unknown or NONE label rather than a
 * crash. textNumCommon reads its limit back from the counter text it writes, so a limit set in the
 * layout survives every update.
 */
package com.valrevan.ebao.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用工具：md5、运营商、网络类型、版本号、输入字数、缓存目录
 */
public class Utils {

    /**
     * 输入框字数的默认上限（反馈、评价、投诉都为 200 字）
     */
    private static final int DEFAULT_MAX_NUM = 200;

    /**
     * Matches counter text such as "12 / 300" and captures the limit after the slash; spaces
     * around the parts are allowed, and anything else fails the match.
     */
    private static final Pattern COUNTER = Pattern.compile("^\\s*\\d+\\s*/\\s*(\\d+)\\s*$");

    private Utils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 字符串 UTF-8 编码后的 MD5，32 位小写十六进制；null 按空串计算
     */
    public static String md5(String str) {
        if (str == null) {
            str = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A fixed UTF-8 encoding keeps the digest the same whatever the device's default
            // charset is.
            byte[] bytes = digest.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // Masking with 0xff turns negative bytes into 0..255, and a single hex digit gets
                // a leading zero, e.g. 10 -> 0a, so 16 bytes always make 32 characters.
                String hex = Integer.toHexString(b & 0xff);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // The Java platform must provide MD5 and UTF-8, so these cases are rethrown as
            // unchecked errors.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * SIM 卡运营商：中国移动、中国联通、中国电信；无卡或无法识别时为"未知"
     */
    public static String getOperators(Context context) {
        String operator = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                operator = tm.getSimOperator();
            }
        } catch (SecurityException e) {
            operator = null;
        }
        // An empty or short operator string cannot hold a five-character prefix and maps to
        // unknown.
        if (operator == null || operator.length() < 5) {
            return "未知";
        }
        // Each branch compares the first five characters with a fixed list of prefixes; any
        // unlisted prefix falls through to unknown.
        if (operator.startsWith("46000") || operator.startsWith("46002") || operator.startsWith("46004")
                || operator.startsWith("46007") || operator.startsWith("46008")) {
            return "中国移动";
        }
        if (operator.startsWith("46001") || operator.startsWith("46006") || operator.startsWith("46009")) {
            return "中国联通";
        }
        if (operator.startsWith("46003") || operator.startsWith("46005") || operator.startsWith("46011")) {
            return "中国电信";
        }
        return "未知";
    }

    /**
     * 当前网络类型：WIFI、2G、3G、4G；移动网络无法细分时为 MOBILE，其他连接为 OTHER，无网络为 NONE
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                info = cm.getActiveNetworkInfo();
            }
        } catch (SecurityException e) {
            info = null;
        }
        // A network that exists but is not connected, for instance while still connecting, reports
        // NONE.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Anything neither Wi-Fi nor mobile, such as Ethernet or Bluetooth, is OTHER.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "OTHER";
        }
        // Subtype constants are grouped by generation; subtypes not listed, including newer ones,
        // reach the default branch.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                // TD-SCDMA、WCDMA、CDMA2000 的子类型名
                String name = info.getSubtypeName();
                // An unlisted subtype counts as 3G only when its name equals one of these three,
                // ignoring case; otherwise the result is MOBILE.
                if ("TD-SCDMA".equalsIgnoreCase(name) || "WCDMA".equalsIgnoreCase(name)
                        || "CDMA2000".equalsIgnoreCase(name)) {
                    return "3G";
                }
                return "MOBILE";
        }
    }

    /**
     * 应用版本名（versionName），取不到时为 ""
     */
    public static String getAppVersion(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            // versionName can be null when the manifest sets none, so "" is returned instead.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 输入框字数计数：textView 显示"已输入字数/上限"，超出上限时字数显示为红色。
     * 上限取 textView 原有文字中"/"后的数字（如布局里的 0/200），没有时为 200。
     */
    public static void textNumCommon(Context context, Editable s, TextView textView) {
        if (textView == null) {
            return;
        }
        // The limit comes from the counter's current text, so layout text such as 0/500 keeps 500
        // on each update; with no match it stays 200.
        int max = DEFAULT_MAX_NUM;
        CharSequence old = textView.getText();
        if (old != null) {
            Matcher m = COUNTER.matcher(old);
            if (m.matches()) {
                try {
                    max = Integer.parseInt(m.group(1));
                } catch (NumberFormatException e) {
                    // Reached when the captured digits overflow int, e.g. 0/99999999999, and the
                    // default limit is used.
                    max = DEFAULT_MAX_NUM;
                }
            }
        }
        // A null Editable counts as zero characters.
        int num = s == null ? 0 : s.length();
        String count = String.valueOf(num);
        SpannableString text = new SpannableString(count + "/" + max);
        // Only the count before the slash turns red, e.g. 205/200 colours characters 0 to 2, the
        // text 205.
        if (num > max) {
            text.setSpan(new ForegroundColorSpan(Color.RED), 0, count.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
    }

    /**
     * 缓存目录：SD 卡可用时用外部缓存目录，否则用内部缓存目录，其下再建 uniqueName 子目录；返回其绝对路径
     */
    public static String getDiskCacheDir(Context context, String uniqueName) {
        File cacheDir = null;
        // External cache is tried when storage is mounted or is built in; getExternalCacheDir can
        // still return null, which the next check catches by using internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        File dir = new File(cacheDir, uniqueName);
        // mkdirs also creates any missing parent directories.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
