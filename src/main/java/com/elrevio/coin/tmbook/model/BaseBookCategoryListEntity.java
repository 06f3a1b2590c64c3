/*
 * Response wrapper whose result is the list of book categories; the shared response fields come
 * from BaseEntity.
 */
package com.elrevio.coin.tmbook.model;

import com.elrevio.coin.better.entity.BaseEntity;

import java.util.List;

public class BaseBookCategoryListEntity extends BaseEntity {

    private List<BookCategoryEntity> result;

    public List<BookCategoryEntity> getResult() {
        return result;
    }

    public void setResult(List<BookCategoryEntity> result) {
        this.result = result;
    }
}
