/*
 * Declares the logging operations a printer offers: level methods d, e, w, i, v and wtf that take
 * a message with format arguments, dedicated json and xml output, and t, which returns a Printer
 * so a one-shot tag and stack depth can be chained before the next call.
 */
package com.valrevan.ebao.util.logger;

/**
 * 日志输出接口，LOG 通过它打印
 */
public interface Printer {

    /**
     * 只对下一条日志生效的 tag 和方法栈层数
     */
    Printer t(String tag, int methodCount);

    /**
     * Returns the Settings object, whose setters chain, so output can be configured right after
     * init.
     */
    Settings init(String tag);

    Settings getSettings();

    void d(String message, Object... args);

    void e(Throwable throwable, String message, Object... args);

    void w(String message, Object... args);

    void i(String message, Object... args);

    void v(String message, Object... args);

    void wtf(String message, Object... args);

    void json(String json);

    void xml(String xml);
}
