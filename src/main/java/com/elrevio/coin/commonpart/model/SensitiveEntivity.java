/*
 * BaseEntity subclass whose only payload is the result list of SensitiveEntivityC items; result
 * stays null until setResult is called.
 */
package com.elrevio.coin.commonpart.model;

import com.elrevio.coin.better.entity.BaseEntity;

import java.util.List;

public class SensitiveEntivity extends BaseEntity {

    private List<SensitiveEntivityC> result;

    public List<SensitiveEntivityC> getResult() {
        return result;
    }

    public void setResult(List<SensitiveEntivityC> result) {
        this.result = result;
    }
}
