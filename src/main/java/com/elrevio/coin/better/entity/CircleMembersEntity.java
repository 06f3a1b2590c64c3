/*
 * Describes one person's membership record in a circle: user ids, name, logo, manager flag,
 * approval status, dates and a delete flag. It also carries a selection flag and a separate
 * display name. Values come in either through the ten-argument constructor or through setters. The
 * setters for username and userLogo trim their input, while the constructor stores both as given.
 */
package com.elrevio.coin.better.entity;

import java.io.Serializable;

public class CircleMembersEntity extends BaseEntity implements Serializable {


    private int id;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    private int circleId;

    private int uid;

    private String username;

    private String userLogo;

     //是否管理员 1是 2.否
     private int isManager;

     //记录状态 1. 申请入圈 审批通过 2.邀请好友 待审批 3.拒绝申请 4.拒绝邀请
     private int approveStatus;

     //申请日期
     private String applyDate;

     //审批日期
     private String approveDate;

     //是否删除 1删除 -1正常使用
     private int isDelete;

    /**
     * A selection flag that starts false. It is not set by either constructor and is reached only
     * through isCheck() and setCheck().
     */
    private boolean isCheck;

    public String getMumberName() {
        return mumberName;
    }

    public void setMumberName(String mumberName) {
        this.mumberName = mumberName;
    }

    /**
     * Separate from username. Neither constructor sets it, so it stays null until setMumberName is
     * called.
     */
    private String mumberName;

     public CircleMembersEntity() {
        super();
    }

    /**
     * Assigns each argument directly, without the trimming that setUsername and setUserLogo apply.
     * For example, a username of " amy " keeps its spaces here but becomes "amy" through the
     * setter.
     */
    public CircleMembersEntity(int id, int circleId, int uid, String username, String userLogo, int isManager, int approveStatus, String applyDate, String approveDate, int isDelete) {
        super();
        this.id = id;
        this.circleId = circleId;
        this.uid = uid;
        this.username = username;
        this.userLogo = userLogo;
        this.isManager = isManager;
        this.approveStatus = approveStatus;
        this.applyDate = applyDate;
        this.approveDate = approveDate;
        this.isDelete = isDelete;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCircleId() {
        return circleId;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Null is stored as null, and any other value is trimmed first, so "  lee  " is stored as
     * "lee". setUserLogo below follows the same rule.
     */
    public void setUsername(String username) {
        this.username = username == null ? null : username.trim();
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo == null ? null : userLogo.trim();
    }

    public int getIsManager() {
        return isManager;
    }

    public void setIsManager(int isManager) {
        this.isManager = isManager;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getApproveDate() {
        return approveDate;
    }

    public void setApproveDate(String approveDate) {
        this.approveDate = approveDate;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }
}
