package com.elrevio.coin.better.entity;

import java.util.List;

/**
 * 字典: every dictionary group of the app.
 */
public class ZidianEntity {
    private List<zidianDataEntity> result;

    public List<zidianDataEntity> getResult() {
        return result;
    }
}
