/*
 * Extends BaseEntity with a list of ToPicEntity rows, the type TopicV4Adapter binds, plus an int
 * obj that defaults to 0.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.entity.ToPicEntity;

import java.util.List;

public class BaseToPicV4Entity extends BaseEntity {
    private List<ToPicEntity> result;
    /**
     * Public as well as reachable through getObj and setObj, so both routes read and write the
     * same value.
     */
    public int obj;

    public List<ToPicEntity> getResult() {
        return result;
    }

    public void setResult(List<ToPicEntity> result) {
        this.result = result;
    }

    public int getObj() {
        return obj;
    }

    public void setObj(int obj) {
        this.obj = obj;
    }

}
