/*
 * Read-only holder of one payment's values: postStr for one payment way, and appid, partnerid,
 * prepayid, noncestr, timestamp and sign for the other, plus appkey. All are strings with getters
 * only, so a caller reads the set its payment type needs and the others stay null.
 */
package com.elrevio.coin.better.entity;

/**
 * Alipay order string or WeChat pay request values of one payment.
 */
public class PayEntity {
    private String postStr;
    private String appid;
    private String appkey;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getPostStr() {
        return postStr;
    }

    public String getAppid() {
        return appid;
    }

    public String getAppkey() {
        return appkey;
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
