package com.elrevio.coin.better.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 话题: one topic of a circle, or one comment or reply on it (replies holds the replies of a
 * comment). noData and check are list state kept on the client, not sent by the server.
 */
public class ToPicEntity implements Serializable {
    private int id;
    private int uid;
    private int cid;
    private int tid;
    private int pid;
    private int qid;
    private int mid;
    private int tmid;
    private int tdId;
    private int type;
    private int reviewersId;
    private int collectId;
    private int isCollect;
    private int isEssence;
    private int isManager;
    private int isPraise;
    private int isPublisher;
    private int isTop;
    private int commentCount;
    private int praiseNum;
    private int praiseCount;
    private int rewardCount;
    private int shareCount;
    private String content;
    private String summary;
    private String tTitle;
    private String tdTitle;
    private String tdSummary;
    private String questionContent;
    private String answerContent;
    private String audioUrl;
    private String audioDuration;
    private String audioSize;
    private String voiceTopicUrl;
    private String voiceAudioSize;
    private String backImg;
    private String coverImg;
    private String picture;
    private String fileName;
    private String fileUrl;
    private String circleName;
    private String userName;
    private String username;
    private String realName;
    private String fansName;
    private String head;
    private String headPhoto;
    private String headPhotoUrl;
    private String headUrl;
    private String createDate;
    private String createDateText;
    private String dateFormat;
    private String topicFrom;
    private String commentCountText;
    private String newCommentCountText;
    private String praiseCountText;
    private String newPraiseCountText;
    private String shareCountText;
    private String newShareCountText;
    private List<ToPicEntity> replies;
    private boolean check;
    private boolean noData;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public int getCid() {
        return cid;
    }

    public int getTid() {
        return tid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getQid() {
        return qid;
    }

    public int getMid() {
        return mid;
    }

    public int getTmid() {
        return tmid;
    }

    public int getTdId() {
        return tdId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getReviewersId() {
        return reviewersId;
    }

    public void setReviewersId(int reviewersId) {
        this.reviewersId = reviewersId;
    }

    public int getCollectId() {
        return collectId;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsEssence() {
        return isEssence;
    }

    public void setIsEssence(int isEssence) {
        this.isEssence = isEssence;
    }

    public int getIsManager() {
        return isManager;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getIsPublisher() {
        return isPublisher;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSummary() {
        return summary;
    }

    public String gettTitle() {
        return tTitle;
    }

    public String getTdTitle() {
        return tdTitle;
    }

    public String getTdSummary() {
        return tdSummary;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getAudioDuration() {
        return audioDuration;
    }

    public String getAudioSize() {
        return audioSize;
    }

    public String getVoiceTopicUrl() {
        return voiceTopicUrl;
    }

    public String getVoiceAudioSize() {
        return voiceAudioSize;
    }

    public String getBackImg() {
        return backImg;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getPicture() {
        return picture;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getCircleName() {
        return circleName;
    }

    public String getUserName() {
        return userName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getFansName() {
        return fansName;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getHeadPhotoUrl() {
        return headPhotoUrl;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateDateText() {
        return createDateText;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public String getTopicFrom() {
        return topicFrom;
    }

    public String getCommentCountText() {
        return commentCountText;
    }

    public String getNewCommentCountText() {
        return newCommentCountText;
    }

    public String getPraiseCountText() {
        return praiseCountText;
    }

    public String getNewPraiseCountText() {
        return newPraiseCountText;
    }

    public void setNewPraiseCountText(String newPraiseCountText) {
        this.newPraiseCountText = newPraiseCountText;
    }

    public String getShareCountText() {
        return shareCountText;
    }

    public String getNewShareCountText() {
        return newShareCountText;
    }

    public List<ToPicEntity> getReplies() {
        return replies;
    }

    public void setReplies(List<ToPicEntity> replies) {
        this.replies = replies;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isNoData() {
        return noData;
    }

    public void setNoData(boolean noData) {
        this.noData = noData;
    }
}
