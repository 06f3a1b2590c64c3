/*
 * Extends BaseEntity with a member list and a size string, exposed under the names result and obj.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;

import java.util.List;

public class BaseMyCircleMemberListEntity extends BaseEntity {
    private List<CircleMemberEntity> circleMemberVos;
    private String size;


    /**
     * Returns circleMemberVos; the accessor names differ from the field names they read and write.
     */
    public List<CircleMemberEntity> getResult() {
        return circleMemberVos;
    }

    public void setResult(List<CircleMemberEntity> result) {
        this.circleMemberVos = result;
    }

    /**
     * Returns the size string as given, without parsing it to a number.
     */
    public String getObj() {
        return size;
    }

    public void setObj(String obj) {
        this.size = obj;
    }

}
