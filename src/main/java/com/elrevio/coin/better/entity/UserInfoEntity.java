package com.elrevio.coin.better.entity;

import java.util.List;

/**
 * 用户资料（个人详情、好友列表、我的页面）
 * Extends BaseEntity for its sortLetters, by which the friend lists are sorted.
 */
public class UserInfoEntity extends BaseEntity {
    private int uid;
    private String realName;
    private String head;
    private String easeName;
    private int gender;//1男 2女
    private String company;
    private String profession;
    private String positionText;
    private String industries;//多个以逗号分隔
    private String autograph;
    private String constellation;
    private String bannerImg;
    private String skill;//多个以逗号分隔
    private String interests;//多个以逗号分隔
    private int isManager;
    private List<EduListEntity> eduExperienceList;
    private List<GongzuoEntity> jobExperienceList;
    /**
     * 当前工作
     */
    private GongzuoEntity jobExperienceVo;

    public int getUid() {
        return uid;
    }

    public String getRealName() {
        return realName;
    }

    public String getHead() {
        return head;
    }

    public String getEaseName() {
        return easeName;
    }

    public int getGender() {
        return gender;
    }

    public String getCompany() {
        return company;
    }

    public String getProfession() {
        return profession;
    }

    public String getPositionText() {
        return positionText;
    }

    public String getIndustries() {
        return industries;
    }

    public String getAutograph() {
        return autograph;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public String getSkill() {
        return skill;
    }

    public String getInterests() {
        return interests;
    }

    public int getIsManager() {
        return isManager;
    }

    public List<EduListEntity> getEduExperienceList() {
        return eduExperienceList;
    }

    public List<GongzuoEntity> getJobExperienceList() {
        return jobExperienceList;
    }

    public GongzuoEntity getJobExperienceVo() {
        return jobExperienceVo;
    }
}
