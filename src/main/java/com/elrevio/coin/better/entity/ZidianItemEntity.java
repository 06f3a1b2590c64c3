package com.elrevio.coin.better.entity;

/**
 * 字典项: one item of a dictionary group, as the server sends it and as the dictionary table
 * stores it.
 */
public class ZidianItemEntity {
    private int id;
    private int dictId;
    private String dictName;
    private int dictKey;
    private String dictValue;
    private String dictRemark;
    private int dictSort;
    private int dictStatus;

    public ZidianItemEntity() {
    }

    public ZidianItemEntity(int id, int dictId, String dictName, int dictKey, String dictValue,
            String dictRemark, int dictSort, int dictStatus) {
        this.id = id;
        this.dictId = dictId;
        this.dictName = dictName;
        this.dictKey = dictKey;
        this.dictValue = dictValue;
        this.dictRemark = dictRemark;
        this.dictSort = dictSort;
        this.dictStatus = dictStatus;
    }

    public int getId() {
        return id;
    }

    public int getDictId() {
        return dictId;
    }

    public String getDictName() {
        return dictName;
    }

    public int getDictKey() {
        return dictKey;
    }

    public void setDictKey(int dictKey) {
        this.dictKey = dictKey;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public String getDictRemark() {
        return dictRemark;
    }

    public int getDictSort() {
        return dictSort;
    }

    public int getDictStatus() {
        return dictStatus;
    }
}
