/*
 * Same shape as BaseNewsCommentEntity: its result nests a BaseInforCommentEntity that holds the
 * comment list.
 */
package com.elrevio.coin.circlev4.entity

import com.elrevio.coin.better.entity.BaseEntity

class NewsCommentEntity :BaseEntity(){
    var result:BaseInforCommentEntity? = null
}
