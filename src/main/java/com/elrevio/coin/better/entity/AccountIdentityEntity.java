/*
 * Serializable holder that mixes two groups of values: the account's identity counts and integral
 * balances, which have getters only, and a receiving address (region ids, address text, receiver
 * and address id), which has setters too so an edited address can be written back before the
 * object is passed on. Being Serializable, it can travel in an Intent or Bundle.
 */
package com.elrevio.coin.better.entity;

import java.io.Serializable;

/**
 * 用户身份与积分, and the receiving address of a record order (region is "province,city,area").
 */
public class AccountIdentityEntity implements Serializable {
    private int idType;
    /**
     * Integral amounts are kept as text, so callers parse them before any arithmetic.
     */
    private String integral;
    private String integralUsed;
    private int vipTotal;
    private int partnerType;
    private int idActived;
    private int idTotal;
    /**
     * Text form of the region, kept beside the three numeric ids below; the class does not keep
     * them in step, so setting one leaves the others as they were.
     */
    private String region;
    private int caPId;
    private int caCId;
    private int caAId;
    private String adress;
    private String receiverName;
    private String receiverPhone;
    private int coAddressId;

    public int getIdType() {
        return idType;
    }

    public String getIntegral() {
        return integral;
    }

    public String getIntegralUsed() {
        return integralUsed;
    }

    public int getVipTotal() {
        return vipTotal;
    }

    public int getPartnerType() {
        return partnerType;
    }

    public int getIdActived() {
        return idActived;
    }

    public int getIdTotal() {
        return idTotal;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getCaPId() {
        return caPId;
    }

    public void setCaPId(int caPId) {
        this.caPId = caPId;
    }

    public int getCaCId() {
        return caCId;
    }

    public void setCaCId(int caCId) {
        this.caCId = caCId;
    }

    public int getCaAId() {
        return caAId;
    }

    public void setCaAId(int caAId) {
        this.caAId = caAId;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public int getCoAddressId() {
        return coAddressId;
    }

    public void setCoAddressId(int coAddressId) {
        this.coAddressId = coAddressId;
    }
}
