/*
 * Text and file helpers over java.io: UTF-8 reading from assets or paths, overwriting writes,
 * copying, and recursive deletion. Read failures return "" rather than throwing. The create
 * helpers build missing parent folders first.
 */
package com.galdenia.library.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * 文件读写
 */
public class FileUtil {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 读取assets下的文本文件，失败返回""
     */
    public static String getFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return new String(readAll(in), UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * 目录存在或创建成功返回true（同名文件存在时返回false）
     */
    public static boolean createOrExistsDir(File file) {
        // An existing plain file with this name gives false, and mkdirs also creates any missing
        // parents.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * 文件存在或创建成功返回true（会创建上级目录）
     */
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        // A bare relative name has no parent, so getParentFile is null and the file is not
        // created.
        if (!createOrExistsDir(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 删除path下的所有文件和子目录；deleteThisPath为true时连path本身一起删除
     */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        // For a plain file or a failed listing there are no children, and only the deleteThisPath
        // step applies.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                // Children are always deleted with true, so whole subtrees go and not just their
                // contents.
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }

    /**
     * 复制文件，dst已存在则覆盖
     */
    public static void copy(File src, File dst) throws IOException {
        // try-with-resources closes both streams even when the copy fails. FileOutputStream
        // truncates dst first, which is how it is overwritten.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 读取文本文件，失败返回""
     */
    public static String read(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return new String(readAll(in), UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * 写入文本（覆盖），会创建上级目录
     */
    public static void write(String path, String text) {
        File file = new File(path);
        // The result is not checked. If the folder cannot be made, the stream below fails and the
        // error is only printed.
        createOrExistsDir(file.getParentFile());
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads in 8 KB chunks until read returns -1, and does not close the stream, which stays with
     * the caller.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
