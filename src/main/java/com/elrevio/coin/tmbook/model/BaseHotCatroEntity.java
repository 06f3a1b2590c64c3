/*
 * Serializable response wrapper for the hot category list; Java serialization of it also needs
 * each HotCatroEntity to be Serializable.
 */
package com.elrevio.coin.tmbook.model;

import com.elrevio.coin.better.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class BaseHotCatroEntity extends BaseEntity implements Serializable {


    private List<HotCatroEntity> result;


    public List<HotCatroEntity> getResult() {
        return result;
    }

    public void setResult(List<HotCatroEntity> result) {
        this.result = result;
    }
}
