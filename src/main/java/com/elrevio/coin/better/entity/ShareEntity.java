package com.elrevio.coin.better.entity;

/**
 * Share card of a resume or position page.
 */
public class ShareEntity {
    private String name;
    private String description;
    private String head;
    private String city;
    private String position;
    private String company;
    private String highEdu;
    private String experience;
    private String salaryText;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getHead() {
        return head;
    }

    public String getCity() {
        return city;
    }

    public String getPosition() {
        return position;
    }

    public String getCompany() {
        return company;
    }

    public String getHighEdu() {
        return highEdu;
    }

    public String getExperience() {
        return experience;
    }

    public String getSalaryText() {
        return salaryText;
    }
}
