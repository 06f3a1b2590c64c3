/*
 * Detail record for a single book: text, images, price, int flags, member and referee lists,
 * recommended books and a playable item. Strings start as "" and lists as empty ArrayLists, so
 * their getters return non-null values unless a setter or parser assigns null. Every accessor is a
 * plain field read or write with no checks.
 */
package com.elrevio.coin.tmbook.model;

import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class BookDetailsEntity extends BaseEntity {

    private int id;
    private String title = "";
    private String audioDuration = "";
    private String backgroundImg = "";
    private String summary = "";
    /**
     * Stored as a float, so display code must format it itself; it defaults to 0 when the response
     * leaves it out.
     */
    private float price;
    private String introductionHtml = "";
    private String unscramble = "";//本期介绍
    /**
     * setMemberList stores the given reference without copying, so later changes to the caller's
     * list show through getMemberList.
     */
    private List<BookMemberEntity> memberList = new ArrayList<>();
    private List<MindDetailEntity> recommentBookList = new ArrayList<>();
    /**
     * isMember, isBuy and isVipSpeakBook are plain ints that default to 0; this class gives no
     * meaning to any particular value.
     */
    private int isMember;
    private int isBuy;
    /**
     * Unlike the lists and strings, this field has no default, so getMindDetailPlayVo returns null
     * until it is set.
     */
    private MindDetailEntity mindDetailPlayVo;
    private int createLength;
    private String introduction = "";
    private String coverImg = "";
    private String unscramblePhoto = "";
    private String recommendBook = "";
    private int isVipSpeakBook;
    private int themeId;
    /**
     * Starts as an empty list like the others, so iterating over getRefereeVo is safe until a
     * setter or parser replaces it with null.
     */
    private List<BookRefereeVoEntity> refereeVo = new ArrayList<>();
    private int isMaster;//是否课导
    private int boxType;//是否有盒子  1有+多选

    public int getBoxType() {
        return boxType;
    }

    public void setBoxType(int boxType) {
        this.boxType = boxType;
    }

    public int getIsMaster() {
        return isMaster;
    }

    public void setIsMaster(int isMaster) {
        this.isMaster = isMaster;
    }

    public List<BookRefereeVoEntity> getRefereeVo() {
        return refereeVo;
    }

    public void setRefereeVo(List<BookRefereeVoEntity> refereeVo) {
        this.refereeVo = refereeVo;
    }

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    public int getIsVipSpeakBook() {
        return isVipSpeakBook;
    }

    public void setIsVipSpeakBook(int isVipSpeakBook) {
        this.isVipSpeakBook = isVipSpeakBook;
    }

    public String getRecommendBook() {
        return recommendBook;
    }

    public void setRecommendBook(String recommendBook) {
        this.recommendBook = recommendBook;
    }

    public String getUnscramblePhoto() {
        return unscramblePhoto;
    }

    public void setUnscramblePhoto(String unscramblePhoto) {
        this.unscramblePhoto = unscramblePhoto;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(String audioDuration) {
        this.audioDuration = audioDuration;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getIntroductionHtml() {
        return introductionHtml;
    }

    public void setIntroductionHtml(String introductionHtml) {
        this.introductionHtml = introductionHtml;
    }

    public String getUnscramble() {
        return unscramble;
    }

    public void setUnscramble(String unscramble) {
        this.unscramble = unscramble;
    }

    public List<BookMemberEntity> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<BookMemberEntity> memberList) {
        this.memberList = memberList;
    }

    public List<MindDetailEntity> getRecommentBookList() {
        return recommentBookList;
    }

    /**
     * Replaces the list reference; passing null removes the empty-list default, and
     * getRecommentBookList then returns null.
     */
    public void setRecommentBookList(List<MindDetailEntity> recommentBookList) {
        this.recommentBookList = recommentBookList;
    }

    public int getIsMember() {
        return isMember;
    }

    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public MindDetailEntity getMindDetailPlayVo() {
        return mindDetailPlayVo;
    }

    public void setMindDetailPlayVo(MindDetailEntity mindDetailPlayVo) {
        this.mindDetailPlayVo = mindDetailPlayVo;
    }

    public int getCreateLength() {
        return createLength;
    }

    public void setCreateLength(int createLength) {
        this.createLength = createLength;
    }
}
