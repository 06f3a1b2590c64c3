/*
 * Holds one download's values in plain fields, each with a getter and a setter. No accessor checks
 * or converts anything, so int fields read 0 and String fields read null until they are set.
 * Adapter_Downloaded reads musicname and musictitle into each row's name and title views.
 */
package com.elrevio.coin.thoughtmeeting.entivity;

/**
 * A download task as DataSet stores it: status, progress and where the file goes.
 */
public class DownloadEntity {

    /**
     * No format is checked, and because equals is not overridden, two entities with the same uuid
     * are still distinct objects.
     */
    private String uuid;
    private int type;
    private int comeType;
    private int mid;
    private int musicid;
    private String musicname;
    private String musictitle;
    private String musiccontent;
    private String img;
    private String skid;
    private String filename;
    /**
     * The size is kept as text, so nothing here can compute with it.
     */
    private String filesize;
    private String timetxt;
    /**
     * Any int is accepted; the meaning of each value is left to the code that sets it.
     */
    private int status;
    /**
     * No range is enforced, so a value outside 0 to 100 is kept as given.
     */
    private int progress;
    /**
     * Set separately from progress and never derived from it, so the two stay in step only if
     * callers update both.
     */
    private String progressText;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getComeType() {
        return comeType;
    }

    public void setComeType(int comeType) {
        this.comeType = comeType;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getMusicid() {
        return musicid;
    }

    public void setMusicid(int musicid) {
        this.musicid = musicid;
    }

    /**
     * Adapter_Downloaded shows this in a row's downloadname view.
     */
    public String getMusicname() {
        return musicname;
    }

    public void setMusicname(String musicname) {
        this.musicname = musicname;
    }

    /**
     * Adapter_Downloaded shows this in a row's downloadtitle view.
     */
    public String getMusictitle() {
        return musictitle;
    }

    public void setMusictitle(String musictitle) {
        this.musictitle = musictitle;
    }

    public String getMusiccontent() {
        return musiccontent;
    }

    public void setMusiccontent(String musiccontent) {
        this.musiccontent = musiccontent;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getSkid() {
        return skid;
    }

    public void setSkid(String skid) {
        this.skid = skid;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public String getTimetxt() {
        return timetxt;
    }

    public void setTimetxt(String timetxt) {
        this.timetxt = timetxt;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getProgressText() {
        return progressText;
    }

    public void setProgressText(String progressText) {
        this.progressText = progressText;
    }
}
