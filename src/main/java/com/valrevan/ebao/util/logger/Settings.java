/*
 * Holds two output options for a logger printer, the method stack depth (default 2) and the log
 * level (default FULL).
 */
package com.valrevan.ebao.util.logger;

/**
 * LoggerPrinter 的设置：附带的方法栈层数、日志级别。setter 返回自身，可链式调用。
 */
public final class Settings {

    private int methodCount = 2;
    private LogLevel logLevel = LogLevel.FULL;

    public Settings setLogLevel(LogLevel logLevel) {
        // Null is mapped back to FULL, so getLogLevel never returns null.
        this.logLevel = logLevel == null ? LogLevel.FULL : logLevel;
        return this;
    }

    public int getMethodCount() {
        return methodCount;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }
}
