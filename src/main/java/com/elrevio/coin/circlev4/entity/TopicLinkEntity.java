/*
 * Response holder whose obj and result strings have getters but no setters, so code outside this
 * class cannot assign them directly.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;

import java.io.Serializable;

/**
 * 获取话题链接地址
 */
public class TopicLinkEntity extends BaseEntity implements Serializable{

    private String obj;
    private String result;

    public String getResult() {
        return result;
    }


    public String getObj() {
        return obj;
    }

}
