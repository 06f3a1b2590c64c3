/*
 * Plain mutable holder for one summary item's text, audio, author, image and audience-count
 * fields, each with a default so it can be created empty and filled in later.
 */
package com.elrevio.coin.thoughtmeeting.entivity

/**思问微智圈的微智summary**/
class CircleMircoSpeakEntity {

    var summary: String? = null
    var audioDuration: String? = null
    var audioSize: String? = null
    var contentHtml: String? = null
    var id: Int = 0
    var audioUrl: String? = null
    var detailId: Int = 0
    var isFree: Int = 0
    var mid: Int = 0
    var showDay: String? = null
    var title: String? = null
    var authorText: String? = null
    var backImg: String? = null
    /**
     * Unlike the other Int fields, these two counters are nullable, so readers must handle null
     * even though they start at 0.
     */
    var learners: Int? = 0
    var listeners: Int? = 0
}
