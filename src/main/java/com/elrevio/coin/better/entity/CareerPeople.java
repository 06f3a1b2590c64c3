package com.elrevio.coin.better.entity;

/**
 * One picture slot of a publish grid; img_url "no" marks the add-picture placeholder.
 */
public class CareerPeople {
    /**
     * "no" marks the add-picture slot. Compare against it before loading the value as an image.
     */
    private String img_url;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
