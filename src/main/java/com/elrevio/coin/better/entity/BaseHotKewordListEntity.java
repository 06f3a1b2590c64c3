/*
 * BaseEntity subclass whose result holds a list of HotKewordEntity items.
 */
package com.elrevio.coin.better.entity;

import java.util.List;

public class BaseHotKewordListEntity extends BaseEntity{
    private List<HotKewordEntity> result;

    public List<HotKewordEntity> getResult() {
        return result;
    }

    public void setResult(List<HotKewordEntity> result) {
        this.result = result;
    }
}
