/*
 * Measures and empties cache directories by walking java.io.File trees recursively.
 * getTotalCacheSize adds getFolderSize for two directories and formats the byte count.
 * cleanInternalCache empties the application cache directory and the given one through deleteFile.
 * deleteFile removes children before their parent, because a non-empty directory cannot be
 * deleted.
 */
package com.valrevan.ebao.util;

import com.valrevan.ebao.application.AndroidApplication;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小的统计与清除
 */
public class DataCleanManager {

    private DataCleanManager() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 两个缓存目录合计的大小，如 "1.25MB"；没有缓存（0 字节）时返回 ""
     */
    public static String getTotalCacheSize(File cacheDir, File internalCacheDir) throws Exception {
        long size = getFolderSize(cacheDir) + getFolderSize(internalCacheDir);
        return getFormatSize(size);
    }

    /**
     * 清空传入目录和应用内部缓存（getCacheDir()）里的内容，目录本身保留（图片缓存等还在用它）
     */
    public static void cleanInternalCache(File cacheDir) {
        // The application cache directory is emptied even when cacheDir is null.
        cleanFolder(AndroidApplication.getInstance().getCacheDir());
        cleanFolder(cacheDir);
    }

    private static void cleanFolder(File cacheDir) {
        if (cacheDir == null || !cacheDir.isDirectory()) {
            return;
        }
        File[] files = cacheDir.listFiles();
        // listFiles returns null on an I/O error or when access is denied; nothing is deleted in
        // that case.
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteFile(file);
        }
    }

    private static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /**
     * 文件或目录（含子目录）的字节数；为 null 或不存在时为 0
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * 字节数转为 B、KB、MB、GB，保留两位小数；0 时返回 ""
     */
    private static String getFormatSize(long size) {
        if (size <= 0) {
            return "";
        }
        // Sizes below 1 KB are shown as whole bytes, for example "512B".
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        BigDecimal value = new BigDecimal(size);
        BigDecimal k = new BigDecimal(1024);
        int unit = -1;
        // Divides by 1024 until the value is below 1024 or TB is reached. unit starts at -1, so
        // the first division selects KB. For example, 1310720 bytes becomes 1280, then 1.25,
        // giving "1.25MB".
        while (unit < units.length - 1 && value.compareTo(k) >= 0) {
            // Ten intermediate decimal places stop repeated division from losing precision before
            // the final two-place rounding.
            value = value.divide(k, 10, BigDecimal.ROUND_HALF_UP);
            unit++;
        }
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
