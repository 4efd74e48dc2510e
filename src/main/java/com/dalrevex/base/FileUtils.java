package com.dalrevex.base;

import android.content.Context;
import android.os.Environment;

import com.dalrevex.base.activity.ActivityStack;
import com.dalrevex.base.callback.Ticker;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class FileUtils {
    /**
     * The app's private files folder.
     */
    public static String getBaseDir() {
        return ActivityStack.getApplication().getFilesDir().getAbsolutePath();
    }

    public static String getCacheRoot() {
        return ActivityStack.getApplication().getCacheDir().getAbsolutePath();
    }

    /**
     * The app's own Downloads folder on external storage, or files/download when there is none.
     */
    public static String getDownloadDir() {
        String dir = getPublicDir(ActivityStack.getApplication(), Environment.DIRECTORY_DOWNLOADS);
        return dir != null ? dir : getBaseDir() + File.separator + "download";
    }

    /**
     * Null when external storage is not available.
     */
    public static String getPublicDir(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        return dir == null ? null : dir.getAbsolutePath();
    }

    /**
     * Writes the stream into the file from offset on, telling the ticker how many bytes the file
     * holds after each chunk; stops early once the ticker is done.
     */
    public static void writeStream(InputStream is, File file, long offset, Ticker ticker) throws IOException {
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.seek(offset);
            byte[] buffer = new byte[8192];
            long end = offset;
            int read;
            while (!ticker.isDone() && (read = is.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                end += read;
                ticker.tick(end);
            }
        }
    }

    public static boolean deleteFile(String path) {
        return path != null && new File(path).delete();
    }

    public static void delete(String path) {
        deleteFile(path);
    }

    public static boolean createDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean createFile(String path) {
        try {
            return new File(path).createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
