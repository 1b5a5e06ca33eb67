/*
 * Finds downloaded installer packages in a cache subdirectory named "update", where each file is
 * named by its lowercase MD5 plus ".apk", and computes file MD5s to check them. getApkFile accepts
 * either an absolute path or an MD5. An absolute path is returned if it is a regular file. An MD5
 * is mapped to a file through getFile, and that file is accepted only when its computed digest
 * matches.
 */
package com.ralvafen.update.cache;

import android.content.Context;
import android.text.TextUtils;

import com.valrevan.ebao.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 下载好的安装包：放在缓存目录 update/ 下，文件名为 "<md5>.apk"
 */
public class ApkCache {

    private static final String DIR_NAME = "update";
    private static final String SUFFIX = ".apk";

    /**
     * 已下载的安装包，没有时返回 null。
     *
     * @param md5OrPath 安装包的 md5（找缓存目录中校验通过的文件），或安装包的路径
     */
    public static File getApkFile(Context context, String md5OrPath) {
        if (TextUtils.isEmpty(md5OrPath)) {
            return null;
        }
        File file = new File(md5OrPath);
        // An absolute path skips the digest check; only its existence as a regular file is tested.
        if (file.isAbsolute()) {
            return file.isFile() ? file : null;
        }
        file = getFile(context, md5OrPath);
        // The comparison ignores case because getFile lowercases the name and md5 returns
        // lowercase hex, so an uppercase MD5 argument still matches. If md5 returns null,
        // equalsIgnoreCase gives false and the method returns null.
        if (file.isFile() && md5OrPath.equalsIgnoreCase(md5(file))) {
            return file;
        }
        return null;
    }

    /**
     * md5 对应的安装包文件（不一定存在）
     */
    public static File getFile(Context context, String md5) {
        return new File(getDir(context), md5.toLowerCase() + SUFFIX);
    }

    /**
     * 安装包目录：外部缓存目录（安装程序读得到），没有时用内部缓存目录
     */
    public static File getDir(Context context) {
        return new File(Utils.getDiskCacheDir(context, DIR_NAME));
    }

    /**
     * 文件的 md5（小写十六进制），读不了时返回 null
     */
    public static String md5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff turns the signed byte into 0–255, so byte -1 is written "ff".
                // Each of the 16 digest bytes yields two hex digits, 32 characters in all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (IOException e) {
            return null;
        } catch (NoSuchAlgorithmException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
