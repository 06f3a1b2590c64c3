/*
 * Serializable news item tied to a circle by circleId; ids default to zero and text fields to
 * null.
 */
package com.elrevio.coin.blockchainV5.entity

import java.io.Serializable

class InforEntity : Serializable {
    var id: Int = 0//资讯ID
    var circleId: Int = 0//圈子ID
    var informationSources: String? = null//信息来源
    var informationUrl: String? = null//信息网址
    var informationTitle: String? = null//信息标题
    var createDate: String? = null//发布时间
}
