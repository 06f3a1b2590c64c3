/*
 * Plain holder for a list of MindBookV3Entity in result; unlike the wrappers beside it, it does
 * not extend BaseEntity.
 */
package com.elrevio.coin.tmbook.model;

import java.util.List;

public class BaseDetailsListDataV3Entity {

    private List<MindBookV3Entity> result;

    public List<MindBookV3Entity> getResult() {
        return result;
    }

    public void setResult(List<MindBookV3Entity> result) {
        this.result = result;
    }
}
