package com.elrevio.coin.better.entity;

import java.io.Serializable;

/**
 * 标签
 */
public class TagEntity implements Serializable {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
