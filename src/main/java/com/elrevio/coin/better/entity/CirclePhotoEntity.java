package com.elrevio.coin.better.entity;

import java.io.Serializable;

/**
 * One picture or video of a circle; type 1 is a video (thumbImage is its preview), 0 a picture.
 */
public class CirclePhotoEntity implements Serializable {
    private String url;
    /**
     * url and fileUrl are separate fields, and each has its own setter.
     */
    private String fileUrl;
    private String thumbImage;
    /**
     * 1 is a video and uses thumbImage as its preview. 0, which is also the default when type is
     * absent, is a picture.
     */
    private int type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
