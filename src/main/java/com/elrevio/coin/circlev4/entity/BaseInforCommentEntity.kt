/*
 * Extends BaseEntity with a nullable comment list, held in infoCommentsVos rather than in a result
 * field.
 */
package com.elrevio.coin.circlev4.entity

import com.elrevio.coin.better.entity.BaseEntity

class BaseInforCommentEntity:BaseEntity(){
    var infoCommentsVos:List<InforCommentsVos>? = null
}
