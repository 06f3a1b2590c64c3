/*
 * Groups recommended circles under one industry: an industry name and an int id next to a list of
 * CircleEntity, all on top of BaseEntity. The list stays null until set, so readers must check it
 * before iterating.
 */
package com.elrevio.coin.circlev4.entity;

import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.entity.CircleEntity;

import java.util.List;

public class RecommendCircleEntityFather extends BaseEntity {


    private String industry;
    private int id;

    private List<CircleEntity> list;

    public String getIndustry() {
        return industry;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public List<CircleEntity> getList() {
        return list;
    }

    public void setList(List<CircleEntity> list) {
        this.list = list;
    }


}
