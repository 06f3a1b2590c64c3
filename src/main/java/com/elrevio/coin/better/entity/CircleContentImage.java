package com.elrevio.coin.better.entity;

import java.io.Serializable;

/**
 * One picture of a circle's introduction.
 */
public class CircleContentImage implements Serializable {
    /**
     * No setter, so only the parsed reply sets url.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
