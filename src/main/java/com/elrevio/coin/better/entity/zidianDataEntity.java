package com.elrevio.coin.better.entity;

import java.util.List;

/**
 * One dictionary group and its items.
 */
public class zidianDataEntity {
    private List<ZidianItemEntity> list;

    public List<ZidianItemEntity> getList() {
        return list;
    }
}
