/*
 * Holds the result list of PaymentsBalanceEntity records for a response, on top of the fields
 * BaseEntity carries.
 */
package com.elrevio.coin.better.entity;

import java.util.List;

public class BasePaymentsBalanceEntity extends BaseEntity {
    private List<PaymentsBalanceEntity> result;

    public List<PaymentsBalanceEntity> getResult() {
        return result;
    }

    public void setResult(List<PaymentsBalanceEntity> result) {
        this.result = result;
    }
}
