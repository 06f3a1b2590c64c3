/*
 * Holds one sensitive word with its id and type. There are getters only, so no code here changes
 * the values.
 */
package com.elrevio.coin.commonpart.model;

/**
 * 敏感词
 */
public class SensitiveEntivityC {
    private int id;
    private String sensitiveName;
    private int type;

    public int getId() {
        return id;
    }

    public String getSensitiveName() {
        return sensitiveName;
    }

    public int getType() {
        return type;
    }
}
