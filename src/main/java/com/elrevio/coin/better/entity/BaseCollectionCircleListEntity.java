/*
 * BaseEntity subclass pairing a CreateCircleNumObjEntity in obj with a flat list of CircleEntity
 * in result; unlike BaseCircleListEntity, the list sits directly here rather than inside a nested
 * wrapper.
 */
package com.elrevio.coin.better.entity;

import java.util.List;

public class BaseCollectionCircleListEntity extends BaseEntity {
    private CreateCircleNumObjEntity obj;
    private List<CircleEntity> result;

    public CreateCircleNumObjEntity getObj() {
        return obj;
    }

    public void setObj(CreateCircleNumObjEntity obj) {
        this.obj = obj;
    }

    public List<CircleEntity> getResult() {
        return result;
    }

    public void setResult(List<CircleEntity> result) {
        this.result = result;
    }



}
