/*
 * Carries an optional list of CommentListEntity items in result, alongside BaseEntity's fields.
 */
package com.elrevio.coin.group.entity

import com.elrevio.coin.better.entity.BaseEntity

class BaseGroupCommentEntity : BaseEntity() {
    var result: List<CommentListEntity>? = null
}
