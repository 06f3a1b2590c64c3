/*
 * Serializable, read-only holder of the values a web page hands to the app: ids, user and identity
 * counts, integral figures, text and link fields (title, content, href, path, img), course and
 * live state, and goods and cs fields. With getters only, its values are read as received, and
 * being Serializable it can be passed on in an Intent.
 */
package com.elrevio.coin.better.entity;

import java.io.Serializable;

/**
 * Values the record (integral shop) web page passes to the app as JSON.
 */
public class BaseWebEntity implements Serializable {
    private int id;
    private int comeType;
    private int uid;
    private String name;
    private String telephone;
    private String idCode;
    private int idTotal;
    private int idUnactived;
    /**
     * integral is a double while totalIntegral is text; this class does not keep the two in step.
     */
    private double integral;
    private String totalIntegral;
    private String title;
    private String content;
    private String href;
    private String path;
    private int course;
    /**
     * Its getter is isLiveing, keeping the field's spelling.
     */
    private boolean liveing;
    private String img;
    private int num;
    private int goodsId;
    private int goodsType;
    private int csId;
    private String csName;

    public int getId() {
        return id;
    }

    public int getComeType() {
        return comeType;
    }

    public int getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getIdCode() {
        return idCode;
    }

    public int getIdTotal() {
        return idTotal;
    }

    public int getIdUnactived() {
        return idUnactived;
    }

    public double getIntegral() {
        return integral;
    }

    public String getTotalIntegral() {
        return totalIntegral;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getHref() {
        return href;
    }

    public String getPath() {
        return path;
    }

    public int getCourse() {
        return course;
    }

    public boolean isLiveing() {
        return liveing;
    }

    public String getImg() {
        return img;
    }

    public int getNum() {
        return num;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public int getCsId() {
        return csId;
    }

    public String getCsName() {
        return csName;
    }
}
