package com.valrevan.ebao.util.logger;

/**
 * LoggerPrinter 的设置：方法栈显示层数、是否显示线程信息、日志级别。setter 返回自身，可链式调用。
 */
public final class Settings {

    private int methodCount = 2;
    private boolean showThreadInfo = true;
    private LogLevel logLevel = LogLevel.FULL;

    public Settings hideThreadInfo() {
        showThreadInfo = false;
        return this;
    }

    public Settings setMethodCount(int methodCount) {
        if (methodCount < 0) {
            methodCount = 0;
        }
        this.methodCount = methodCount;
        return this;
    }

    public Settings setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel == null ? LogLevel.FULL : logLevel;
        return this;
    }

    public int getMethodCount() {
        return methodCount;
    }

    public boolean isShowThreadInfo() {
        return showThreadInfo;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }
}
