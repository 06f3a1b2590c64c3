/*
 * Carries one download event between components as a Parcelable: the event kind, the music id, the
 * task id, the progress, an error text and the file name. A Parcel stores no field names, so
 * writeToParcel and the Parcel constructor must handle the same fields in the same order and with
 * the same types. Android rebuilds instances through CREATOR.
 */
package com.elrevio.coin.thoughtmeeting.task;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 下载广播携带的数据（Intent 里的 "dbc"）。type：1 开始，2 暂停，3 进度，4 完成，5 删除，9 出错。
 */
public class DownloadBroadCast implements Parcelable {
    private int type;
    private int musicId;
    /**
     * 下载任务 id（下载记录的 uuid）
     */
    private String taskId;
    /**
     * 下载进度 0-100
     */
    private int progress;
    private String error;
    private String filename;

    public DownloadBroadCast() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: type, musicId, taskId, progress, error,
     * filename. Reordering either side shifts every later value.
     */
    protected DownloadBroadCast(Parcel in) {
        type = in.readInt();
        musicId = in.readInt();
        taskId = in.readString();
        progress = in.readInt();
        error = in.readString();
        filename = in.readString();
    }

    public static final Creator<DownloadBroadCast> CREATOR = new Creator<DownloadBroadCast>() {
        @Override
        public DownloadBroadCast createFromParcel(Parcel in) {
            return new DownloadBroadCast(in);
        }

        @Override
        public DownloadBroadCast[] newArray(int size) {
            return new DownloadBroadCast[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(musicId);
        dest.writeString(taskId);
        dest.writeInt(progress);
        dest.writeString(error);
        dest.writeString(filename);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * error has a setter but no getter here, yet it is still written to and read from the parcel.
     */
    public void setError(String error) {
        this.error = error;
    }

    public String getFilename() {
        return filename;
    }
}
