/*
 * Carries one shared item whose filled fields depend on what is being shared: picture and text, an
 * activity, audio, video, position and company, or a circle post. Each constructor fills only its
 * own group of fields and leaves the rest at 0 or null. A reader must know which constructor or
 * setters built the object before trusting a field. All fields are private with plain getters and
 * setters, and the class extends BaseEntity.
 */
package com.elrevio.coin.commonpart.model;

import com.elrevio.coin.better.entity.BaseEntity;

public class BaseSharedEntity extends BaseEntity{
    /**
     * Id of the shared item; the circle constructor does not set it and uses pid instead.
     */
    private int mId;//动态分享 图文-ID	其它
    private String content;//分享 描述性文字	图文
    private String img;//头像
    private int musicId;
    private String musicTitle;//音频标题
    private String musicUrl;//音频地址
    private String musicSize;//音频大小
    private String timeTxt;//发布时间
    /**
     * Assigned only by the video-style constructor or by setSharedmsgType; it stays 0 otherwise.
     */
    private int sharedmsgType;
    private String name;

    private String position;
    private String company;

    private String title;//视频标题
    private String bgImg;//视频背景图片
    /**
     * The Action fields start with a capital letter, so their setters assign them by bare name
     * without this, since the parameters differ from them in case.
     */
    private String ActionTitle;
    private String ActionAddress;//活动地址
    private String ActionStartTime;//活动开始时间
    /**
     * No constructor sets this; only setActionId does, so it is 0 for an object built by the
     * activity constructor.
     */
    private int ActionId;
    private String regionText;
    private String salaryText;
    private int sex;
    private int circleId;//圈子ID
    private String circleName;//圈子名称
    private String circleLogo;//圈子Logo
    private int pid;//动态分享帖子ID

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getCircleId() {
        return circleId;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCircleLogo() {
        return circleLogo;
    }

    public void setCircleLogo(String circleLogo) {
        this.circleLogo = circleLogo;
    }

    /**
     * Post id for circle shares; 0 for objects built by the other constructors unless it is set.
     */
    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    /**
     * Circle post: fills circle id, name, logo, content and pid, leaving mId at 0.
     */
    public BaseSharedEntity(int circleId, String circleName, String circleLogo, String content,int pid) {
        this.circleId = circleId;
        this.circleName = circleName;
        this.circleLogo = circleLogo;
        this.content = content;
        this.pid = pid;
    }

    public String getRegionText() {
        return regionText;
    }

    public void setRegionText(String regionText) {
        this.regionText = regionText;
    }

    public String getSalaryText() {
        return salaryText;
    }

    public void setSalaryText(String salaryText) {
        this.salaryText = salaryText;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * Leaves every field at its default, for callers that fill the object through setters.
     */
    public BaseSharedEntity() {
    }

    /**
     * Picture-and-text share: only mId, content and img are set.
     */
    public BaseSharedEntity(int mId, String content,String img) {
        this.mId = mId;
        this.content = content;
        this.img = img;
    }
    /**
     * Activity share. Here mId comes fifth, after four strings, unlike the other numbered
     * constructors where it comes first. ActionId is not set.
     */
    public BaseSharedEntity(String ActionTitle,String ActionAddress,String ActionStartTime,String img,int mId, String content) {
        this.mId = mId;
        this.ActionAddress = ActionAddress;
        this.img = img;
        this.ActionStartTime = ActionStartTime;
        this.ActionTitle = ActionTitle;
        this.content = content;
    }
    /**
     * Audio share. The six String parameters after musicId are positional, so swapping musicTitle
     * and musicUrl at a call site still compiles and stores each value in the other's field.
     */
    public BaseSharedEntity(int mId, int musicId, String img, String timeTxt, String musicSize,String musicTitle,
                            String musicUrl,String content) {
        this.mId = mId;
        this.musicId = musicId;
        this.img = img;
        this.timeTxt = timeTxt;
        this.musicSize = musicSize;
        this.musicTitle = musicTitle;
        this.musicUrl = musicUrl;
        this.content = content;
    }

    /**
     * Video share: besides title and bgImg it also sets musicId, and it is the only constructor
     * that sets sharedmsgType.
     */
    public BaseSharedEntity(int mId, int musicId,int sharedmsgType, String img,String title, String bgImg,String content) {
        this.mId = mId;
        this.musicId = musicId;
        this.sharedmsgType = sharedmsgType;
        this.img = img;
        this.title = title;
        this.bgImg = bgImg;
        this.content = content;
    }


    /**
     * Position-and-company share; name, img and timeTxt stay null.
     */
    public BaseSharedEntity(int mId, String position, String company,String content) {
        this.mId = mId;
        this.position = position;
        this.company = company;
        this.content = content;
    }

    public String getActionTitle() {
        return ActionTitle;
    }

    public void setActionTitle(String actionTitle) {
        ActionTitle = actionTitle;
    }

    public String getActionAddress() {
        return ActionAddress;
    }

    public void setActionAddress(String actionAddress) {
        ActionAddress = actionAddress;
    }

    public String getActionStartTime() {
        return ActionStartTime;
    }

    public void setActionStartTime(String actionStartTime) {
        ActionStartTime = actionStartTime;
    }

    public int getActionId() {
        return ActionId;
    }

    public void setActionId(int actionId) {
        ActionId = actionId;
    }

    /**
     * Returns 0 for a circle-post object, whose id is held in pid.
     */
    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public String getTimeTxt() {
        return timeTxt;
    }

    public void setTimeTxt(String timeTxt) {
        this.timeTxt = timeTxt;
    }

    public String getMusicSize() {
        return musicSize;
    }

    public void setMusicSize(String musicSize) {
        this.musicSize = musicSize;
    }

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public String getMusicTitle() {
        return musicTitle;
    }

    public void setMusicTitle(String musicTitle) {
        this.musicTitle = musicTitle;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public int getSharedmsgType() {
        return sharedmsgType;
    }

    public void setSharedmsgType(int sharedmsgType) {
        this.sharedmsgType = sharedmsgType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
