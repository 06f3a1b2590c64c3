/*
 * Holds a list of DraftEntity items behind a getter only; nothing in this class assigns it.
 */
package com.elrevio.coin.tmbook.model;

import com.elrevio.coin.better.entity.BaseEntity;

import java.util.List;

public class TMDraftListEntity extends BaseEntity  {

    private List<DraftEntity> list;

    public List<DraftEntity> getList() {
        return list;
    }

}
