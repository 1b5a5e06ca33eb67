/*
 * Implements Printer by writing to logcat through Log.println. Every level method funnels into
 * log, which formats the message with String.format when arguments are given, appends any
 * throwable's stack trace, then adds up to methodCount caller frames. t() stores a tag suffix and
 * frame count in thread-locals that log reads and clears, so an override applies to exactly one
 * following call on that thread. json and xml pretty-print their input at debug level, or log an
 * error when it does not parse.
 */
package com.valrevan.ebao.util.logger;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * 日志输出到 logcat：消息后附调用处的方法栈（层数见 Settings）。日志级别为 NONE 时什么也不输出。
 * t() 设的 tag 和层数只对当前线程的下一条日志生效。
 */
public final class LoggerPrinter implements Printer {

    private String tag = "ebao";
    private final Settings settings = new Settings();
    /**
     * Thread-local, so an override set with t() on one thread is neither seen nor consumed by a
     * log call on another.
     */
    private final ThreadLocal<String> localTag = new ThreadLocal<String>();
    private final ThreadLocal<Integer> localMethodCount = new ThreadLocal<Integer>();

    @Override
    public Printer t(String tag, int methodCount) {
        // A null tag leaves any earlier suffix in place, while the frame count is always replaced.
        if (tag != null) {
            localTag.set(tag);
        }
        localMethodCount.set(methodCount);
        return this;
    }

    @Override
    public Settings init(String tag) {
        // An empty or null tag keeps the current base tag; the shared Settings object is returned
        // for further configuration.
        if (!TextUtils.isEmpty(tag)) {
            this.tag = tag;
        }
        return settings;
    }

    @Override
    public Settings getSettings() {
        return settings;
    }

    @Override
    public void d(String message, Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    @Override
    public void e(Throwable throwable, String message, Object... args) {
        log(Log.ERROR, throwable, message, args);
    }

    @Override
    public void w(String message, Object... args) {
        log(Log.WARN, null, message, args);
    }

    @Override
    public void i(String message, Object... args) {
        log(Log.INFO, null, message, args);
    }

    @Override
    public void v(String message, Object... args) {
        log(Log.VERBOSE, null, message, args);
    }

    @Override
    public void wtf(String message, Object... args) {
        log(Log.ASSERT, null, message, args);
    }

    /**
     * 缩进后输出 json，读不出时输出错误
     */
    @Override
    public void json(String json) {
        try {
            String text = json == null ? "" : json.trim();
            // Text starting with [ is parsed as an array and anything else as an object, then
            // written back with 4-space indentation; empty text fails as an object and is logged
            // as invalid.
            d(text.startsWith("[") ? new JSONArray(text).toString(4) : new JSONObject(text).toString(4));
        } catch (JSONException e) {
            e(e, "Invalid json: " + json);
        }
    }

    /**
     * 缩进后输出 xml，读不出时输出错误
     */
    @Override
    public void xml(String xml) {
        try {
            StreamResult out = new StreamResult(new StringWriter());
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new StreamSource(new StringReader(xml == null ? "" : xml)), out);
            d(out.getWriter().toString());
        } catch (TransformerException e) {
            e(e, "Invalid xml: " + xml);
        }
    }

    private void log(int priority, Throwable throwable, String message, Object... args) {
        String oneTag = localTag.get();
        Integer oneCount = localMethodCount.get();
        // The overrides are cleared before the level check, so even a call suppressed by NONE uses
        // them up.
        localTag.remove();
        localMethodCount.remove();
        if (settings.getLogLevel() == LogLevel.NONE) {
            return;
        }
        // Without arguments the message is used as is, so a % in it cannot break formatting; a
        // null message becomes the text null.
        StringBuilder text = new StringBuilder(args == null || args.length == 0 ? String.valueOf(message)
                : String.format(String.valueOf(message), args));
        if (throwable != null) {
            text.append('\n').append(Log.getStackTraceString(throwable));
        }
        // A frame count set through t() overrides the Settings default for this one call.
        int methodCount = oneCount != null ? oneCount : settings.getMethodCount();
        StackTraceElement[] trace = new Throwable().getStackTrace();
        int first = 0;
        // Skips frames of this class and of LOG so printing starts at the caller; e.g. with frames
        // log, d, a LOG method, then the caller, the first printed frame is the caller.
        while (first < trace.length && (trace[first].getClassName().equals(LoggerPrinter.class.getName())
                || trace[first].getClassName().equals(LOG.class.getName()))) {
            first++;
        }
        // A count of 0 or less prints no frames, and the loop also stops at the bottom of the
        // stack.
        for (int i = first; i < trace.length && i < first + methodCount; i++) {
            text.append("\n    at ").append(trace[i]);
        }
        // A one-shot tag is joined to the base tag, e.g. ebao-net after t("net", ...).
        Log.println(priority, oneTag != null ? tag + "-" + oneTag : tag, text.toString());
    }
}
