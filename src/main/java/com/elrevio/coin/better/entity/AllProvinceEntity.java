package com.elrevio.coin.better.entity;

/**
 * One region (province, city or area) of the address picker.
 */
public class AllProvinceEntity {
    /**
     * There are no setters. Both values come only from the parsed reply.
     */
    private int regionId;
    private String regionName;

    public int getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }
}
