package com.tencent.mm.sdk.modelpay;

/**
 * Stand-in for the WeChat SDK's PayReq: the order a payment is asked for, as the server signed it.
 */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
