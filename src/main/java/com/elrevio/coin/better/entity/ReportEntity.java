package com.elrevio.coin.better.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 举报原因; some reasons carry their own list of sub-reasons.
 */
public class ReportEntity implements Serializable {
    private int id;
    private String name;
    private ArrayList<ReportEntity> list;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<ReportEntity> getList() {
        return list;
    }
}
