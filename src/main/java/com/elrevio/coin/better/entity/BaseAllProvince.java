package com.elrevio.coin.better.entity;

import java.util.List;

/**
 * Response wrapper whose result field holds a list of AllProvinceEntity items.
 */
public class BaseAllProvince extends BaseEntity {
    /**
     * The same list type serves provinces, cities and areas. It is null when absent.
     */
    private List<AllProvinceEntity> result;

    public List<AllProvinceEntity> getResult() {
        return result;
    }
}
