/*
 * Extends BaseEntity; its result nests another BaseInforCommentEntity, and that object's
 * infoCommentsVos holds the comments.
 */
package com.elrevio.coin.circlev4.entity

import com.elrevio.coin.better.entity.BaseEntity

class BaseNewsCommentEntity:BaseEntity() {
    var result:BaseInforCommentEntity? = null
}
