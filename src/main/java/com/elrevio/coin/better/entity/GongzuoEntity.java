/*
 * Serializable, read-only holder of one work entry: company, position and begin and end dates, all
 * strings, so no date parsing happens here.
 */
package com.elrevio.coin.better.entity;

import java.io.Serializable;

/**
 * 工作经历（个人详情）
 */
public class GongzuoEntity implements Serializable {
    private String company;
    private String positionName;
    private String beginDate;
    private String endDate;

    public String getCompany() {
        return company;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
