package com.elrevio.coin.better.entity;

/**
 * Body of an upload reply: the stored file's id, name and suffix.
 */
public class UpImageEntity {
    private String fileId;
    private String fileName;
    private String fileSuffix;

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }
}
