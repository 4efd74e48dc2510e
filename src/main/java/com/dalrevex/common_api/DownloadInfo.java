/*
 * Carries one download's id, name, paths, checksum and URL between components as a Parcelable. The
 * seven constructor values are final; only startId can change after creation, through setStartId,
 * and it is written last into the parcel. writeToParcel and the Parcel constructor must keep the
 * same field order, or values end up in the wrong fields.
 */
package com.dalrevex.common_api;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * One download as the service sees it. The file is written to the temp path beside directory,
 * then renamed to path. priority carries the notification icon.
 */
public class DownloadInfo implements Parcelable {
    private final int id;
    private final String name;
    private final String path;
    private final String directory;
    private final String md5;
    private final String url;
    private final int priority;
    /**
     * Not set by the public constructor, so it stays 0 until setStartId is called; it is carried
     * through parcelling.
     */
    private int startId;

    public DownloadInfo(int id, String name, String path, String directory, String md5, String url, int priority) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.directory = directory;
        this.md5 = md5;
        this.url = url;
        this.priority = priority;
    }

    protected DownloadInfo(Parcel in) {
        // The reads follow the order of writeToParcel exactly: one int, five strings, one int.
        // startId is read last because it is written last.
        this(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt());
        startId = in.readInt();
    }

    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel in) {
            return new DownloadInfo(in);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(directory);
        dest.writeString(md5);
        dest.writeString(url);
        dest.writeInt(priority);
        dest.writeInt(startId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return priority;
    }

    /**
     * The size is not known before the download starts.
     */
    public boolean isIndeterminate() {
        return true;
    }

    public int getStartId() {
        return startId;
    }

    public void setStartId(int startId) {
        this.startId = startId;
    }

    public String getFilePath() {
        return path;
    }

    public String getTempPath() {
        // The name is built from directory alone, so "/sdcard/dl" gives "/sdcard/dl.tmp"; path
        // plays no part in it.
        return directory + ".tmp";
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public boolean delete(String filePath) {
        // Deletes whatever path is passed in rather than this download's own files, and returns
        // false when nothing was removed.
        return new File(filePath).delete();
    }
}
