package com.elrevio.coin.better.entity;

import java.io.Serializable;

/**
 * 用户相册中的一张照片
 */
public class PhotoImageEntity implements Serializable {
    private String path;

    public String getPath() {
        return path;
    }
}
