package com.elrevio.coin.better.entity;

/**
 * Payment parameters returned when an order is placed: type 1 is Alipay (postStr is the signed
 * order string), any other type is WeChat. params carries the same values nested.
 */
public class BasePay {
    /**
     * Only 1 selects Alipay. Every other value, including a missing 0, takes the WeChat path.
     */
    private int type;
    private PayEntity params;
    /**
     * This field is public with no getter, so callers read it directly.
     */
    public String postStr;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public int getType() {
        return type;
    }

    public PayEntity getParams() {
        return params;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
