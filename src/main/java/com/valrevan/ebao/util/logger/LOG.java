/*
 * Static logging facade that sends every call to one shared LoggerPrinter. The d, e, i, v and w
 * methods also pass the raw message to the Logger singleton when Config.isDebug is set. wtf, json
 * and xml reach only the printer.
 */
package com.valrevan.ebao.util.logger;

import com.valrevan.ebao.util.Config;

public final class LOG {
    private static final String DEFAULT_TAG = "Standard";

    /**
     * One printer serves all static methods, so settings returned by init and tags chosen through
     * t apply to every later call made through this class.
     */
    private static final Printer printer = new LoggerPrinter();

    private LOG() {
        // no instance
    }

    public static Settings init() {
        return printer.init(DEFAULT_TAG);
    }

    public static Settings init(String tag) {
        return printer.init(tag);
    }

    public static Printer t(String tag) {
        // The method count is read from the printer's current settings, so this overload changes
        // only the tag.
        return printer.t(tag, printer.getSettings().getMethodCount());
    }

    public static Printer t(int methodCount) {
        // A null tag is passed, and the printer decides which tag to use.
        return printer.t(null, methodCount);
    }

    public static Printer t(String tag, int methodCount) {
        return printer.t(tag, methodCount);
    }

    public static void d(String message, Object... args) {
        printer.d(message, args);

        // Logger gets the unformatted message: the args reach only the printer, so a line like "id
        // %d" is logged there with its placeholder left in.
        if (Config.isDebug)
            Logger.getInstance().log(message);
    }

    public static void e(String message, Object... args) {
        printer.e(null, message, args);

        if (Config.isDebug)
            Logger.getInstance().log(message);
    }

    public static void e(Throwable throwable, String message, Object... args) {
        printer.e(throwable, message, args);

        if (Config.isDebug)
            Logger.getInstance().log(message);
    }

    public static void i(String message, Object... args) {
        printer.i(message, args);

        if (Config.isDebug)
            Logger.getInstance().log(message);
    }

    public static void v(String message, Object... args) {
        printer.v(message, args);

        if (Config.isDebug)
            Logger.getInstance().log(message);
    }

    public static void w(String message, Object... args) {
        printer.w(message, args);

        if (Config.isDebug)
            Logger.getInstance().log(message);
    }

    public static void wtf(String message, Object... args) {
        printer.wtf(message, args);
    }

    public static void json(String json) {
        printer.json(json);
    }

    public static void xml(String xml) {
        printer.xml(xml);
    }
}
