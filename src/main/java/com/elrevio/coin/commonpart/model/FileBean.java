/*
 * Holds one document found on the device: its name, path and size as text, and an int fileIc. All
 * fields start empty and are filled through setters with no checks.
 */
package com.elrevio.coin.commonpart.model;

/**
 * A document file found on the device.
 */
public class FileBean {
    private String fileName;
    private String filePath;
    /**
     * Kept as text, so any formatting is done before it is stored.
     */
    private String fileSize;
    private int fileIc;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public int getFileIc() {
        return fileIc;
    }

    public void setFileIc(int fileIc) {
        this.fileIc = fileIc;
    }
}
