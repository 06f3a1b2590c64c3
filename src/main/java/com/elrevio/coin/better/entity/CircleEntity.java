/*
 * Holds the data for one circle as a serializable bean. Nearly every field has a getter and setter
 * that pass the value through unchanged. The exceptions are isVip and getCircleLable, which derive
 * their result from isManager alone, and getUsername and getUpdateTime, which pass their field
 * through Utils.returnStr first. Related records hang off the object as lists of members, guests,
 * information items, audio, images and videos. Other CircleEntity objects can nest in circle and
 * circleList. No method checks the coded int values or keeps a count in step with its text form,
 * so callers must fill matching fields themselves.
 */
package com.elrevio.coin.better.entity;

import com.elrevio.coin.blockchainV5.entity.GuestEntity;
import com.elrevio.coin.blockchainV5.entity.InforEntity;
import com.elrevio.coin.circlev4.entity.CircleMemberEntity;
import com.elrevio.coin.circlev4.entity.NumberMessagesEntity;
import com.elrevio.coin.commonpart.utils.Utils;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable makes Java serialization walk every non-transient field, including the
 * nested CircleEntity references and the lists. The objects reachable through them must therefore
 * be serializable too for writing the whole entity to succeed.
 */
public class CircleEntity implements Serializable {
    private int id;
    private int cid;//已经弃用的圈id
    private int uid;//创建用户id
    private int circleType;//圈子类型 groupId（1:单聊天 2:群聊天） groupType(1:公开群2:私有群)
    private int category;//圈子类别 1.公益圈 2个人圈 3企业圈（直接拉到单聊天圈）5 梦想圈（与公益圈一样）6创业圈（以为企查查相关圈） 7我梦想圈（一个人的圈）8 投资圈(以为投资机构相关圈)
    private int attentionId;
    /**
     * Backs isCheck() and setCheck(). It is a different field from isChcek below, and writing one
     * never changes the other.
     */
    private boolean isCheck=false;
    private String moneyStr;//现金流
    /**
     * The empty-string defaults here and on other String fields mean a freshly built object
     * returns "" instead of null for these getters. A setter can still store null, because no
     * setter replaces null with "".
     */
    private String circleName = "";//圈名称
    private String circleLogo = "";//圈 用户头像
    private String finalReleaseDate;
    private String company;//公司
    private String profession;//职位
    private String industry = "";//行业
    private String industryText = "";//行业
    private String introduce = "";//圈子简介
    private int memberNum;//成员数量
    /**
     * Filled independently of memberNum: nothing in this class turns the int into the text, so
     * setMemberNum(12) leaves this field as it was. The same holds for shareNumText,
     * newShareNumText, createDateText and isApproveText.
     */
    private String memberNumText;//成员数量
    private int shareNum;//分享数量
    private int shareFlag;//分享加入
    private String shareNumText;//分享数量
    
    private String positionDesc;//职位描述
    /**
     * isVip counts every value except 4 as true, so the unset default 0 and the codes listed here
     * all give true. getCircleLable singles out only the value 1.
     */
    private int isManager;//是否管理员 1是2不是 3圈子革新结束时用户与圈子关系
    private int memberMaxNum;//最大人数
    private int push;//2不推送 1推送
    private int isUsing;//1使用中 -1过期
    private int createUser;//是否创建者 1.是 否则不是
    private int isExit;//1是退群 2不是
    private String createDate = "";//创建日期
    private String createDateText = "";//创建日期
    private int isDelete;//1已删除 2使用中
    private String hobby = "";//爱好
    private String groupId = "";//聊天群id
    private int pid;
    private int isFree;//1免费 否则收费
    private int chargeType;//1一次性 2年内 3 会员永久
    private String qrCod = "";//二维码
    private int concernedPeopleNumber;//关注圈子人数
    private String label = "";//标签
    private int isApprove;//2表示不需审批，1表示需要审批
    private String isApproveText;//1当成员加入该圈子时需要审批 2不需要审批，成员加入该圈子时系统自动设置该成员通过
    private int topicAuthority;//1表示圈中成员都可以发话题，2表示只有圈的管理员可以发布话题
    private int friendNum;//好友量
    /**
     * Holds another instance of this same class, so an entity can carry a nested circle, and that
     * circle can carry one of its own. Serialization follows the chain as far as it goes.
     */
    private CircleEntity circle;//我的圈子时使用
    private int isAttention;//1未关注   2已关注
    private int circleAttentionType;//2圈子进行过添加激励 1未添加
    private int receiveMessages;//1接收消息 、2不接收消息（屏蔽消息）
    private String perstate;//1你已经圈子成员2您已经再等待加入该圈子
    private int isApply;//判断是否在等待加入该圈子 1已加入 2没有加入
    private String username = "";
    private String realName;
    /**
     * Each element is again a full CircleEntity with its own lists, so a tree of circles can be
     * held here.
     */
    private List<CircleEntity> circleList;
    private List<CircleMemberEntity> circleMemberVos;//圈成员
    /**
     * A second boolean flag, reached only through isChcek() and setChcek(). It starts false like
     * every boolean field and is unrelated to isCheck.
     */
    private boolean isChcek;
    private String circleLogoUrl;//圈 用户头像url
    private String userLogo="";//圈主头像
    private String qyCodUrl;//二维码
    private String chatHead= "";//群头像
    private List<GuestEntity> guestList;
    private List<CircleMemberEntity> members;
    private String circleIntroduction;    //圈宗旨
    private String circleCorevalue;    //核心价值
    private String circleRegulation;    //圈规定
    private int isCisio;    //1圈管理员可禁言  2圈管理员不可禁言
    private int isGag;    //1圈管理员已被禁言  2圈管理员未被禁言
    private NumberMessagesEntity circleTopicDataVo;
    private List<InforEntity> circleInformationList;
    private String circleMemberCountInfo;
    private List<AudioEntity> circleAudioVos;
    private String membersHear;
    private String oneImg;
    /**
     * Public and without accessors, so code reads and writes this list directly. Bean tools that
     * look only for getter and setter pairs will not see it.
     */
    public List<CircleContentImage> circleContentImageVo;
    private int newShareNum;
    private String newShareNumText;
    private String purchaseEndDate;
    private int isUp;//股权1.涨2.跌
    private int circleRank;//圈排名
    private int remainingSeats;//剩余席位
    private String circleCode;//st圈代码
    private String videoImgUrl;//预览图
    private String flowSeatNum;//流转席位
    private String headImage;//次级ST圈子头像
    private double floatRate;//手续费
    private int upsDowns;//股票涨跌
    private double latestPrice;//最新价格
    private double openPrice;
    private double circleIssuePrice;//预留价格
    private int transactionSeatNum;//交易席位数称
    /**
     * Elements use the nested tempEntity type defined at the end of this class, which pairs a
     * fileUrl with a url.
     */
    private List<tempEntity> circleVideoVo;
    private List<CirclePhotoEntity> circleImageVo;

    public int getNewShareNum() {
        return newShareNum;
    }

    public void setNewShareNum(int newShareNum) {
        this.newShareNum = newShareNum;
    }

    public String getNewShareNumText() {
        return newShareNumText;
    }

    public void setNewShareNumText(String newShareNumText) {
        this.newShareNumText = newShareNumText;
    }

    public String getOneImg() {
        return oneImg;
    }

    public void setOneImg(String oneImg) {
        this.oneImg = oneImg;
    }

    public String getFinalReleaseDate() {
        return finalReleaseDate;
    }

    public void setFinalReleaseDate(String finalReleaseDate) {
        this.finalReleaseDate = finalReleaseDate;
    }

    /**
     * Unlike most getters here, this one does not return the field directly but whatever
     * Utils.returnStr gives back for it. That includes the case where updateTime is still null
     * because it was never set.
     */
    public String getUpdateTime() {
        return Utils.returnStr(updateTime);
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Declared below its accessors, with no initializer, so it is null until setUpdateTime is
     * called.
     */
    private String updateTime;

    public String getMembersHear() {
        return membersHear;
    }

    public void setMembersHear(String membersHear) {
        this.membersHear = membersHear;
    }

    public String getPurchaseEndDate() {
        return purchaseEndDate;
    }

    public void setPurchaseEndDate(String purchaseEndDate) {
        this.purchaseEndDate = purchaseEndDate;
    }

    /**
     * Returns the stored list itself rather than a copy. Changes a caller makes to it are seen by
     * every holder of this entity, and the same applies to every list getter in this class.
     */
    public List<AudioEntity> getCircleAudioVos() {
        return circleAudioVos;
    }

    public void setCircleAudioVos(List<AudioEntity> circleAudioVos) {
        this.circleAudioVos = circleAudioVos;
    }

    public String getCircleMemberCountInfo() {
        return circleMemberCountInfo;
    }

    public void setCircleMemberCountInfo(String circleMemberCountInfo) {
        this.circleMemberCountInfo = circleMemberCountInfo;
    }

    public String getMoneyStr() {
        return moneyStr;
    }

    public void setMoneyStr(String moneyStr) {
        this.moneyStr = moneyStr;
    }

    public int getAttentionId() {
        return attentionId;
    }

    public void setAttentionId(int attentionId) {
        this.attentionId = attentionId;
    }

    /**
     * Named isCheck rather than getIsCheck, so bean tooling will expose the property as "check",
     * matching setCheck.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public String getPerstate() {
        return perstate;
    }

    public void setPerstate(String perstate) {
        this.perstate = perstate;
    }

    public int getIsApply() {
        return isApply;
    }

    public void setIsApply(int isApply) {
        this.isApply = isApply;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Members are kept in two separate lists, this one and the one behind getMembers. Setting one
     * leaves the other untouched.
     */
    public List<CircleMemberEntity> getCircleMemberVos() {
        return circleMemberVos;
    }

    public void setCircleMemberVos(List<CircleMemberEntity> circleMemberVos) {
        this.circleMemberVos = circleMemberVos;
    }

    public List<GuestEntity> getGuestList() {
        return guestList;
    }

    public void setGuestList(List<GuestEntity> guestList) {
        this.guestList = guestList;
    }

    public List<InforEntity> getCircleInformationList() {
        return circleInformationList;
    }

    public void setCircleInformationList(List<InforEntity> circleInformationList) {
        this.circleInformationList = circleInformationList;
    }

    public String getFlowSeatNum() {
        return flowSeatNum;
    }

    public void setFlowSeatNum(String flowSeatNum) {
        this.flowSeatNum = flowSeatNum;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    /**
     * The floatRate accessors are split by other methods, and setFloatRate appears further down.
     * Like the other double fields, floatRate starts at 0.0 when never set.
     */
    public double getFloatRate() {
        return floatRate;
    }

    public String getCircleIntroduction() {
        return circleIntroduction;
    }

    public void setCircleIntroduction(String circleIntroduction) {
        this.circleIntroduction = circleIntroduction;
    }

    public String getCircleCorevalue() {
        return circleCorevalue;
    }

    public void setCircleCorevalue(String circleCorevalue) {
        this.circleCorevalue = circleCorevalue;
    }

    public void setFloatRate(double floatRate) {
        this.floatRate = floatRate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getCircleType() {
        return circleType;
    }

    public void setCircleType(int circleType) {
        this.circleType = circleType;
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

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getIndustryText() {
        return industryText;
    }

    public void setIndustryText(String industryText) {
        this.industryText = industryText;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public String getMemberNumText() {
        return memberNumText;
    }

    public void setMemberNumText(String memberNumText) {
        this.memberNumText = memberNumText;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public String getShareNumText() {
        return shareNumText;
    }

    public void setShareNumText(String shareNumText) {
        this.shareNumText = shareNumText;
    }

    public String getPositionDesc() {
        return positionDesc;
    }

    public void setPositionDesc(String positionDesc) {
        this.positionDesc = positionDesc;
    }

    public int getIsManager() {
        return isManager;
    }

    /**
     * Derived only from isManager: true unless it equals 4. Worked cases: isManager 1 gives true,
     * 3 gives true, 4 gives false, and an unset 0 gives true.
     */
    public boolean isVip(){
        return isManager != 4;
    }

    /**
     * Chooses between two fixed labels using isManager alone. With isManager 1 it returns "我的圈子".
     * With 2, 3, 4 or the default 0 it returns "学员".
     */
    public String getCircleLable(){
        return isManager == 1? "我的圈子" : "学员";
    }

    /**
     * Changing isManager also changes what isVip and getCircleLable return, since both read this
     * field on every call.
     */
    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    public int getMemberMaxNum() {
        return memberMaxNum;
    }

    public void setMemberMaxNum(int memberMaxNum) {
        this.memberMaxNum = memberMaxNum;
    }

    public int getShareFlag() {
        return shareFlag;
    }

    public void setShareFlag(int shareFlag) {
        this.shareFlag = shareFlag;
    }

    public int getPush() {
        return push;
    }

    public void setPush(int push) {
        this.push = push;
    }

    public int getIsUsing() {
        return isUsing;
    }

    public void setIsUsing(int isUsing) {
        this.isUsing = isUsing;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public int getIsExit() {
        return isExit;
    }

    public void setIsExit(int isExit) {
        this.isExit = isExit;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCreateDateText() {
        return createDateText;
    }

    public void setCreateDateText(String createDateText) {
        this.createDateText = createDateText;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public String getQrCod() {
        return qrCod;
    }

    public void setQrCod(String qrCod) {
        this.qrCod = qrCod;
    }

    public int getConcernedPeopleNumber() {
        return concernedPeopleNumber;
    }

    public void setConcernedPeopleNumber(int concernedPeopleNumber) {
        this.concernedPeopleNumber = concernedPeopleNumber;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIsApprove() {
        return isApprove;
    }

    public void setIsApprove(int isApprove) {
        this.isApprove = isApprove;
    }

    public String getIsApproveText() {
        return isApproveText;
    }

    public void setIsApproveText(String isApproveText) {
        this.isApproveText = isApproveText;
    }

    public int getTopicAuthority() {
        return topicAuthority;
    }

    public void setTopicAuthority(int topicAuthority) {
        this.topicAuthority = topicAuthority;
    }

    public int getFriendNum() {
        return friendNum;
    }

    public void setFriendNum(int friendNum) {
        this.friendNum = friendNum;
    }

    /**
     * Returns the nested entity by reference, so edits made through it change the object held
     * here.
     */
    public CircleEntity getCircle() {
        return circle;
    }

    public void setCircle(CircleEntity circle) {
        this.circle = circle;
    }

    public int getCircleAttentionType() {
        return circleAttentionType;
    }

    public void setCircleAttentionType(int circleAttentionType) {
        this.circleAttentionType = circleAttentionType;
    }

    public int getReceiveMessages() {
        return receiveMessages;
    }

    public void setReceiveMessages(int receiveMessages) {
        this.receiveMessages = receiveMessages;
    }

    /**
     * Passes username through Utils.returnStr instead of returning it directly. The field starts
     * as "" but may hold null after setUsername(null).
     */
    public String getUsername() {
        return Utils.returnStr(username);
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public List<CircleEntity> getCircleList() {
        return circleList;
    }

    public void setCircleList(List<CircleEntity> circleList) {
        this.circleList = circleList;
    }

    /**
     * Reads isChcek only. The similarly named isCheck() reads a different field.
     */
    public boolean isChcek() {
        return isChcek;
    }

    public void setChcek(boolean chcek) {
        isChcek = chcek;
    }

    public String getCircleLogoUrl() {
        return circleLogoUrl;
    }

    public void setCircleLogoUrl(String circleLogoUrl) {
        this.circleLogoUrl = circleLogoUrl;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getQyCodUrl() {
        return qyCodUrl;
    }

    public void setQyCodUrl(String qyCodUrl) {
        this.qyCodUrl = qyCodUrl;
    }

    public String getChatHead() {
        return chatHead;
    }

    public void setChatHead(String chatHead) {
        this.chatHead = chatHead;
    }

    public List<CircleMemberEntity> getMembers() {
        return members;
    }

    public void setMembers(List<CircleMemberEntity> members) {
        this.members = members;
    }

    public String getCircleRegulation() {
        return circleRegulation;
    }

    public void setCircleRegulation(String circleRegulation) {
        this.circleRegulation = circleRegulation;
    }

    public int getIsCisio() {
        return isCisio;
    }

    public void setIsCisio(int isCisio) {
        this.isCisio = isCisio;
    }

    public int getIsGag() {
        return isGag;
    }

    public void setIsGag(int isGag) {
        this.isGag = isGag;
    }

    public NumberMessagesEntity getCircleTopicDataVo() {
        return circleTopicDataVo;
    }

    public void setCircleTopicDataVo(NumberMessagesEntity circleTopicDataVo) {
        this.circleTopicDataVo = circleTopicDataVo;
    }

    public int getRemainingSeats() {
        return remainingSeats;
    }

    public void setRemainingSeats(int remainingSeats) {
        this.remainingSeats = remainingSeats;
    }

    public int getIsUp() {
        return isUp;
    }

    public void setIsUp(int isUp) {
        this.isUp = isUp;
    }

    public int getCircleRank() {
        return circleRank;
    }

    public void setCircleRank(int circleRank) {
        this.circleRank = circleRank;
    }

    public String getCircleCode() {
        return circleCode;
    }

    public void setCircleCode(String circleCode) {
        this.circleCode = circleCode;
    }

    public int getUpsDowns() {
        return upsDowns;
    }

    public void setUpsDowns(int upsDowns) {
        this.upsDowns = upsDowns;
    }

    /**
     * latestPrice, openPrice and circleIssuePrice are plain doubles set from outside. This class
     * never compares them or derives one from another.
     */
    public double getLatestPrice() {
        return latestPrice;
    }

    public void setLatestPrice(double latestPrice) {
        this.latestPrice = latestPrice;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    public double getCircleIssuePrice() {
        return circleIssuePrice;
    }

    public void setCircleIssuePrice(double circleIssuePrice) {
        this.circleIssuePrice = circleIssuePrice;
    }

    public int getTransactionSeatNum() {
        return transactionSeatNum;
    }

    public void setTransactionSeatNum(int transactionSeatNum) {
        this.transactionSeatNum = transactionSeatNum;
    }

    public List<tempEntity> getCircleVideoVo() {
        return circleVideoVo;
    }

    public void setCircleVideoVo(List<tempEntity> circleVideoVo) {
        this.circleVideoVo = circleVideoVo;
    }

    public List<CirclePhotoEntity> getCircleImageVo() {
        return circleImageVo;
    }

    public void setCircleImageVo(List<CirclePhotoEntity> circleImageVo) {
        this.circleImageVo = circleImageVo;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    /**
     * A static nested holder for one video entry, so it can be created without an enclosing
     * CircleEntity. It is Serializable so that circleVideoVo lists can be serialized along with
     * their CircleEntity.
     */
    public static class tempEntity implements Serializable {
        private String fileUrl;
        private String url;

        /**
         * Leaves both fields null. They can be filled later through the setters.
         */
        public tempEntity(){}
        /**
         * Stores both arguments as given, with no trimming or null check.
         */
        public tempEntity(String fileUrl, String url){
            this.fileUrl = fileUrl;
            this.url = url;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
