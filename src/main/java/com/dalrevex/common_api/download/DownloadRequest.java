/*
 * Data holder for one download as the caller sees it. The constructors fill name, path, url and
 * extra, deriving a missing path or name. DownloadManager then sets the task id, directory, icon,
 * priority and md5 before copying most fields into a DownloadInfo. Listeners receive this object
 * back with each report.
 */
package com.dalrevex.common_api.download;

import android.graphics.Bitmap;

import com.dalrevex.base.FileUtils;

import java.io.File;

public class DownloadRequest {
    /**
     * Stays 0 until DownloadManager.start assigns a generated id.
     */
    private int taskId;
    private String directory;
    private String md5;
    private Bitmap icon;
    private int priority;
    private String name;
    private String path;
    private String url;
    private Object extra;

    public DownloadRequest() {
    }

    public DownloadRequest(String url) {
        // With no path given, a base-dir file named after the current time in millis is used, and
        // the name then follows from that path.
        this(defaultPath(), url);
    }

    public DownloadRequest(String path, String url) {
        // The name is the last path element; fileNameFrom covers the empty case.
        this(fileNameFrom(path), path, url);
    }

    public DownloadRequest(String name, String path, String url) {
        this(name, path, url, null);
    }

    public DownloadRequest(String name, String path, String url, Object extra) {
        this.name = name;
        this.path = path;
        this.url = url;
        this.extra = extra;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getName2() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    private static String defaultPath() {
        File dir = new File(FileUtils.getBaseDir());
        String fileName = String.valueOf(System.currentTimeMillis());
        File file = new File(dir, fileName);
        return file.getAbsolutePath();
    }

    private static String fileNameFrom(String path) {
        String fileName = new File(path).getName();
        // File.getName is empty for an empty path or the root "/", so the current time in millis
        // is used as the name.
        if ("".equals(fileName)) {
            fileName = String.valueOf(System.currentTimeMillis());
        }
        return fileName;
    }
}
