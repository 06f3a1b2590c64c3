/*
 * Holds the share-circle mark data: two ShareMarkEntity lists and a begin and end date string, all
 * non-null with empty defaults.
 */
package com.elrevio.coin.circlev4.entity

import com.elrevio.coin.better.entity.BaseEntity

/**
 * 分享圈的标记数据实体
 * 有哪些天是分享的数据
 */
class BookShareMarkEntity : BaseEntity(){
    /**
     * Defaults to an empty list, so callers can iterate it without a null check.
     */
    var markData:List<ShareMarkEntity> = emptyList()
    var shareDryData:List<ShareMarkEntity> = emptyList()
    var beginDate:String = ""
    var endDate:String = ""
}
