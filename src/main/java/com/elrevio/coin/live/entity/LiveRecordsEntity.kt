package com.elrevio.coin.live.entity

import java.io.Serializable

/**
 * Serializable so a whole record can be passed through a Bundle; every field has a default, so
 * missing values read as 0, empty text or an empty list, while courseImgs alone may stay null.
 */
class LiveRecordsEntity : Serializable {
    var id = 0 //编目
    var liveCourseTitle = "" //编目标题
    var liveCourseCover = "" //封面
    var liveCourseCoverSmall = "" //封面缩略图
    var liveCourseReleaseState = 0 //0：草稿 1：已发布
    var liveCourseStatus = 0 //0：未开始 1：直播中 2：结束直播 3：不生成回放 4：生成回放
    var liveCourseType = 0 //直播课程类型：0：真人直播
    var planStartTime = "" //计划开始时间
    var planEndTime = "" //计划结束时间
    var actualStartTime = "" //实际开始时间
    var actualEndTime = "" //实际结束时间
    var anchorUid = 0 //责任主播id
    var anchorName = "" //主播名称，展示用
    var anchorHeadPic = "" //责任人头像
    var superAdminUid = 0 //最高权限人
    var superAdminStatus = 0 //最高权限人移交状态，0：未发起申请，1：申请待处理，2：申请已通过拒绝不可添加和申请
    var anchorStatus = 0 //责任人移交状态 0：未发起申请，1：申请待处理，2：申请已通过拒绝不可添加和申请
    var huanxinId = "" //环信群聊ID
    var createTime = "" //创建时间
    var createUid = 0 //创建人id
    var isDelete = 0 //是否删除 0：未删除 1：已删除
    var liveCourseMaxMembers = 0 //直播课最大人员数量
    var pushStreamUrl = "" //推流地址
    var pullStreamUrl = "" //拉流地址
    var recordFileUrl = ""// 回放地址
    var adminIds: List<Int> = emptyList() //管理员id列表
    var courseImgs: List<CourseImgsEntity>? = null
}
