package com.elrevio.coin.better.entity;

import java.util.List;

/**
 * Response wrapper whose result is a list of reading groups.
 */
public class BaseReadGroupEntity extends BaseEntity {
    /**
     * The list is null when the reply omits result.
     */
    private List<ReadGroupEntity> result;

    public List<ReadGroupEntity> getResult() {
        return result;
    }
}
