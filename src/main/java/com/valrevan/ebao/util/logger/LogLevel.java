package com.valrevan.ebao.util.logger;

/**
 * 日志级别：FULL 输出全部日志，NONE 不输出（发布版本使用）
 */
public enum LogLevel {
    /**
     * Prints all logs
     */
    FULL,

    /**
     * No log will be printed
     */
    NONE
}
