/*
 * Holds one banner ad's values: id, slot position, link, text, file id, approval status, and the
 * image url and file name. Only url and fileName have no setters, so code that builds an ad by
 * hand can set every field except where the image is.
 */
package com.elrevio.coin.better.entity;

/**
 * 广告图: one banner ad, as the server lists it and as the homebanner table stores it.
 */
public class ADImageEntity {
    private int id;
    /**
     * The slot among the banners; this class does not sort by it.
     */
    private int position;
    private String adLink;
    private String adContent;
    private String fid;
    private String approveStatus;
    private String url;
    private String fileName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getAdLink() {
        return adLink;
    }

    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }

    public String getAdContent() {
        return adContent;
    }

    public void setAdContent(String adContent) {
        this.adContent = adContent;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }
}
