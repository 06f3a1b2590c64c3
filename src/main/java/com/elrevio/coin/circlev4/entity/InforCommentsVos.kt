/*
 * A serializable comment record with ids, author and target names, counts, the creation time and a
 * 0/1 praise flag.
 */
package com.elrevio.coin.circlev4.entity

import java.io.Serializable

/**
 * 评论的实体类
 */
class InforCommentsVos : Serializable {

    /**
     * The numeric fields are nullable but default to 0, so null appears only if it is assigned.
     */
    var id: Int? = 0
    var pid: Int? = 0
    var informationId: Int? = 0
    var reviewersId: Int? = 0
    var arguedId: Int? = 0
    var createUserName:String? = null
    var createDate: Long? = 0
    var content:String? = null
    var commentsCount:Int? = 0
    var praiseCount: Int? = 0
    var isPraise: Int = 0  //是否已经点赞 0没点赞 1 点赞

    var arguedUserName: String? = null
    var headImgUrl: String ? = null
    var userType: Int? = 0

}
