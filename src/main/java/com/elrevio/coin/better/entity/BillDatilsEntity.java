/*
 * Wraps one bill under result, beside the code and message from BaseEntity. The nested item has
 * two sets of fields, public ones read directly and private ones behind getters and setters; a
 * screen reads whichever set its reply filled, and the other set keeps Java's defaults (null, or 0
 * for inOutType).
 */
package com.elrevio.coin.better.entity;

import java.io.Serializable;

/**
 * Reply of a bill's detail (userAccount/getIncomeDetail_v1_0, userAccountDetail/getRecomeDetail_v1_0):
 * result is the one bill, null when not found.
 */
public class BillDatilsEntity extends BaseEntity {
    private BillDatislItemEntity result;

    public BillDatislItemEntity getResult() {
        return result;
    }

    public void setResult(BillDatislItemEntity result) {
        this.result = result;
    }

    /**
     * One bill: its in/out type (16 is a withdrawal), amounts as text (price, serviceCharge,
     * cashReceived), date, source, payment way, status and order number. The KOL income detail
     * sends amount, itemName, payUserName and transactionDateTime instead, read as fields.
     */
    public static class BillDatislItemEntity implements Serializable {
        /**
         * These four are public and have no accessors, so they are read as fields; nothing copies
         * them to or from price and dateStr below.
         */
        public String amount;
        public String itemName;
        public String payUserName;
        public String transactionDateTime;
        /**
         * An int, so a bill without this value reads as 0, not 16, and a check of inOutType == 16
         * is false for it.
         */
        private int inOutType;
        /**
         * Amounts stay strings, so adding or comparing them needs parsing first; for example price
         * "10.00" and serviceCharge "0.50" are not combined here.
         */
        private String price;
        private String serviceCharge;
        private String cashReceived;
        private String dateStr;
        private String incomeSource;
        private String sourceName;
        private String payTypeStr;
        private String statusStr;
        private String orderNo;

        public int getInOutType() {
            return inOutType;
        }

        public void setInOutType(int inOutType) {
            this.inOutType = inOutType;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }

        public void setServiceCharge(String serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public String getCashReceived() {
            return cashReceived;
        }

        public void setCashReceived(String cashReceived) {
            this.cashReceived = cashReceived;
        }

        public String getDateStr() {
            return dateStr;
        }

        public void setDateStr(String dateStr) {
            this.dateStr = dateStr;
        }

        public String getIncomeSource() {
            return incomeSource;
        }

        public void setIncomeSource(String incomeSource) {
            this.incomeSource = incomeSource;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public String getPayTypeStr() {
            return payTypeStr;
        }

        public void setPayTypeStr(String payTypeStr) {
            this.payTypeStr = payTypeStr;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }
    }
}
