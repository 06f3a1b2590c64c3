/*
 * Holds one contact entry as a plain bean, with two groups of fields. The first group holds head
 * image, company, position name, authentication and status codes, a telephone, sort letters and
 * flags. The second group holds ids, name, industry, position, region, a friend telephone and a
 * head photo. Most setters in the second group trim String input and keep null as null. Several
 * setters take Integer while the fields are int, so passing null to them fails at unboxing.
 */
package com.elrevio.coin.better.entity;

/**
 * 好友集合
 */

public class CirclePhoneFriend {

    private String head;
    private String company;
    private String positionName;
    private int isAuthentication;
    private int contactsUid;
    /**
     * Set and read only through getTelephone and setTelephone. setFriendTetephone writes a
     * different field and leaves this one alone.
     */
    private String telephone;
    private int status;
    private String sortLetters;
    private int userId;
    private int isFriend;
    private int isExist;
    private String easeName;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    public int getContactsUid() {
        return contactsUid;
    }

    /**
     * Takes an Integer but stores it in an int. Unboxing runs on assignment, so passing null
     * throws NullPointerException. setUserId, setIsFriend, setId and setUid behave the same way.
     */
    public void setContactsUid(Integer contactsUid) {
        this.contactsUid = contactsUid;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(Integer isFriend) {
        this.isFriend = isFriend;
    }

    public int getIsExist() {
        return isExist;
    }

    public void setIsExist(int isExist) {
        this.isExist = isExist;
    }

    public String getEaseName() {
        return easeName;
    }

    public void setEaseName(String easeName) {
        this.easeName = easeName;
    }

    /**
     * The fields from here down were declared after the first group's accessors. They start at 0
     * or null until set.
     */
    private int id;

    private int uid;

     private String username;

     private String industry;

     private String position;

     private String realName;

     private String region;

      //用户手机号码
     private String friendTetephone;

      //用户头像
     private String headPhoto;

    public int getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public String getFriendTetephone() {
        return friendTetephone;
    }

    /**
     * The parameter is named telephone, but the value goes only into friendTetephone. It is
     * trimmed when non-null, so " 123 " is stored as "123", and null stays null.
     */
    public void setFriendTetephone(String telephone) {
        this.friendTetephone = telephone == null ? null : telephone.trim();
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto == null ? null : headPhoto.trim();
    }

    public String getUsername() {
        return username;
    }

    /**
     * Follows the same null-or-trim rule as the other String setters in this group. Industry,
     * position, realName, region and headPhoto are all stored with surrounding whitespace removed.
     */
    public void setUsername(String username) {
        this.username = username == null ? null : username.trim();
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry == null ? null : industry.trim();
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position == null ? null : position.trim();
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName == null ? null : realName.trim();
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region == null ? null : region.trim();
    }
}
