/*
 * Holds one playable item's data for the player, the lists and the detail pages. Most fields have
 * getters only; a subset (titles, audio, images, circle info, buy and share state, the three
 * flags) also has setters so code can change it after loading. The class is Serializable with no
 * serialVersionUID, so the default id is computed from the class shape, and adding or removing
 * fields stops older serialized copies from being read back. Serializing an instance also writes
 * detailResults, which fails with NotSerializableException unless CircleMircoSpeakEntity is
 * serializable too.
 */
package com.elrevio.coin.thoughtmeeting.entivity;

import java.io.Serializable;
import java.util.List;

/**
 * A playable item (book, talk, lesson): what the player, the lists and the detail pages show.
 * type 2 lesson, 4 book, 5 micro talk.
 */
public class MindDetailEntity implements Serializable {

    /**
     * id and mid are separate ints, each with a setter; nothing here ties one to the other.
     */
    private int id;
    private int mid;
    /**
     * Item kind. The class comment names 2, 4 and 5, but nothing here checks the value, so any
     * other int is kept as is.
     */
    private int type;
    private int themeId;
    /**
     * cid and uid have getters only, so outside code can read them but not change them once the
     * object is filled.
     */
    private int cid;
    private int uid;
    private String title;
    private String mainTitle;
    private String summary;
    private String unscramble;
    /**
     * content has only a getter while contentHtml has a setter, so the HTML form is the one
     * callers can replace; neither is derived from the other.
     */
    private String content;
    private String contentHtml;
    private String introduction;
    private String reason;
    private String name;
    private String userName;
    private String photo;
    private String img;
    private String coverImg;
    private String backImg;
    private String audioImg;
    /**
     * The audio URL, duration, size and file name all have setters and can be swapped after
     * loading, for example to point at another source.
     */
    private String audioUrl;
    private String audioDuration;
    private String audioSize;
    /**
     * A long byte count, separate from the text audioSize; nothing here converts one into the
     * other, so the two can disagree.
     */
    private long audioBytes;
    private String filename;
    private int author;
    private String authorText;
    private String authorImg;
    private String positionDesc;
    private String broadcasting;
    private String circleName;
    private String circleLogo;
    private String groupId;
    private String chatHead;
    /**
     * A float, with priceText as a separate text form; neither is computed from the other here.
     */
    private float price;
    private String priceText;
    /**
     * buyType and sharedmsgType have setters, so buy and share state can be updated in place
     * without reloading the item.
     */
    private int buyType;
    private int sharedmsgType;
    private String showDay;
    private String createDate;
    /**
     * praiseNum, viewNum and subscribersNum are ints, while listenNum, listeners and virtualNum
     * are strings. The string counts can only be shown as given; summing or comparing them needs
     * parsing first.
     */
    private int praiseNum;
    private int viewNum;
    private int subscribersNum;
    private String listenNum;
    private String listeners;
    private String virtualNum;
    /**
     * Null unless filled. The getter returns this same list rather than a copy, so changes a
     * caller makes to it show up in this object.
     */
    private List<CircleMircoSpeakEntity> detailResults;
    /**
     * Default to false until set; unlike most fields here they have setters, so code can flip them
     * after the object is filled.
     */
    private boolean isShare;
    private boolean isOpen;
    private boolean isCheck;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public int getCid() {
        return cid;
    }

    public int getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getUnscramble() {
        return unscramble;
    }

    public String getContent() {
        return content;
    }

    public String getContentHtml() {
        return contentHtml;
    }

    public void setContentHtml(String contentHtml) {
        this.contentHtml = contentHtml;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getReason() {
        return reason;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getImg() {
        return img;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getBackImg() {
        return backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public String getAudioImg() {
        return audioImg;
    }

    public void setAudioImg(String audioImg) {
        this.audioImg = audioImg;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(String audioDuration) {
        this.audioDuration = audioDuration;
    }

    public String getAudioSize() {
        return audioSize;
    }

    public void setAudioSize(String audioSize) {
        this.audioSize = audioSize;
    }

    public long getAudioBytes() {
        return audioBytes;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getAuthor() {
        return author;
    }

    public String getAuthorText() {
        return authorText;
    }

    public void setAuthorText(String authorText) {
        this.authorText = authorText;
    }

    public String getAuthorImg() {
        return authorImg;
    }

    public String getPositionDesc() {
        return positionDesc;
    }

    public String getBroadcasting() {
        return broadcasting;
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

    public String getGroupId() {
        return groupId;
    }

    public String getChatHead() {
        return chatHead;
    }

    public float getPrice() {
        return price;
    }

    public String getPriceText() {
        return priceText;
    }

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public int getSharedmsgType() {
        return sharedmsgType;
    }

    public void setSharedmsgType(int sharedmsgType) {
        this.sharedmsgType = sharedmsgType;
    }

    public String getShowDay() {
        return showDay;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getViewNum() {
        return viewNum;
    }

    public int getSubscribersNum() {
        return subscribersNum;
    }

    public String getListenNum() {
        return listenNum;
    }

    public String getListeners() {
        return listeners;
    }

    public String getVirtualNum() {
        return virtualNum;
    }

    public List<CircleMircoSpeakEntity> getDetailResults() {
        return detailResults;
    }

    public boolean isShare() {
        return isShare;
    }

    /**
     * The parameter has the same name as the field, so this. is needed to assign the field and not
     * the parameter.
     */
    public void setShare(boolean isShare) {
        this.isShare = isShare;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
