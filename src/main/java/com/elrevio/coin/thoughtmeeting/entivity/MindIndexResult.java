/*
 * Holds seven separate MindDetailEntity lists on top of the BaseEntity fields. Each list has its
 * own getter and setter pair, and the setter stores the reference it receives without copying, so
 * a caller who later changes that list also changes what the getter returns.
 */
package com.elrevio.coin.thoughtmeeting.entivity;

import com.elrevio.coin.better.entity.BaseEntity;

import java.util.List;

public class MindIndexResult extends BaseEntity {
    /**
     * dailyShuwang and the six lists below all share one element type, so a list is told apart
     * only by the accessor that reads it.
     */
    private List<MindDetailEntity> dailyShuwang;

    private List<MindDetailEntity> fragmentation;

    private List<MindDetailEntity> careerPromotion;

    private List<MindDetailEntity> bigCoffee;

    private List<MindDetailEntity> campusClassroom;

    /**
     * Each list stays null until its setter runs, so readers must handle null as well as an empty
     * list.
     */
    private List<MindDetailEntity> detailResults;

    private List<MindDetailEntity> notBuying;

    /**
     * The accessors come in a different order from the fields: careerPromotion, bigCoffee and
     * campusClassroom first, then dailyShuwang, fragmentation, detailResults and notBuying.
     */
    public List<MindDetailEntity> getCareerPromotion() {
        return careerPromotion;
    }

    public void setCareerPromotion(List<MindDetailEntity> careerPromotion) {
        this.careerPromotion = careerPromotion;
    }

    public List<MindDetailEntity> getBigCoffee() {
        return bigCoffee;
    }

    public void setBigCoffee(List<MindDetailEntity> bigCoffee) {
        this.bigCoffee = bigCoffee;
    }

    public List<MindDetailEntity> getCampusClassroom() {
        return campusClassroom;
    }

    public void setCampusClassroom(List<MindDetailEntity> campusClassroom) {
        this.campusClassroom = campusClassroom;
    }

    public List<MindDetailEntity> getDailyShuwang() {
        return dailyShuwang;
    }

    public void setDailyShuwang(List<MindDetailEntity> dailyShuwang) {
        this.dailyShuwang = dailyShuwang;
    }

    public List<MindDetailEntity> getFragmentation() {
        return fragmentation;
    }

    public void setFragmentation(List<MindDetailEntity> fragmentation) {
        this.fragmentation = fragmentation;
    }

    public List<MindDetailEntity> getDetailResults() {
        return detailResults;
    }

    public void setDetailResults(List<MindDetailEntity> detailResults) {
        this.detailResults = detailResults;
    }

    public List<MindDetailEntity> getNotBuying() {
        return notBuying;
    }

    public void setNotBuying(List<MindDetailEntity> notBuying) {
        this.notBuying = notBuying;
    }
}
