/*
 * A serializable audio item with an id, media URLs, duration, size, HTML content, a title and a
 * summary.
 */
package com.elrevio.coin.circlev4.entity

import java.io.Serializable

/**
 * 微语音列表列表的实体新闻详情实体
 */
class MicroSpeakingDetailVos : Serializable {

    var id: Int = 0
    var audioUrl:String? = null
    var audioDuration:String? = null
    var audioSize:String? = null
    var contentHtml:String? = null
    var videoImg:String? = null
    var backImg:String? = null
    var title:String? = null


    /**
     * Unlike the other text fields, summary is a non-null String that defaults to empty.
     */
    var summary = ""

}
