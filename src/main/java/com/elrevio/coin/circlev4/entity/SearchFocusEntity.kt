/*
 * Mutable holder for one article record with its text, image, counters and flags, plus an optional
 * list of attached comment objects; every field has a default, so an instance can be created empty
 * and filled field by field.
 */
package com.elrevio.coin.circlev4.entity

class SearchFocusEntity {
    var id: Int = 0
    var createUser:Int = 0
    var title :String ?=null
    var articleOrigin :String ?=null
    var articleContent :String ?=null
    var imgUrl :String ?=null
    var path :String ?=null
    var imgOrigin :String ?=null
    var commentsCount:Int?=0
    var publishtime:Long?=0
    var createDate:String?=null
    var infoCommentsVos : MutableList<InforCommentsVos>?=null
    var collected:Int=0
    var isCheck:Boolean?=false
    var isPraise:Int=0

}
