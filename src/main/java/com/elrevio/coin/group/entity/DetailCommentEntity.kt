/*
 * Serializable comment record with an optional nested list of CommentListEntity items, praise and
 * comment counts and integer flags, defaulting to zero or empty strings.
 */
package com.elrevio.coin.group.entity

import java.io.Serializable

class DetailCommentEntity : Serializable {
    var id = 0
    var username = ""
    var photo = ""
    var content = ""
    var commentList: List<CommentListEntity>? = null
    var praiseNum = 0
    var commentNum = 0
    var isPraise = 0
    var messageStatus = 0
    var createDate = ""
}
