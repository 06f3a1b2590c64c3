package com.elrevio.coin.circlev4.entity

/**
 * 精选 新闻和微语音公用的实体类
 */
class NewsFocusEntity {


    var id: Int = 0
    var createUser: Int = 0
    var title: String? = null  //标题
    var articleOrigin: String? = null //文章来源
    var articleContent: String? = null
    var imgUrl: String? = null  //url
    var path: String? = null
    var imgOrigin: String? = null
    /**
     * Nullable counts and timestamps default to 0 but can still be null.
     */
    var commentsCount: Int? = 0 //评论数量
    var publishtime: Long? = 0
    var createDate: Long? = 0
    var infoCommentsVos: List<InforCommentsVos>? = null
    var collected: Int = 0    //收藏    0为未收藏 1已收藏


    /**
     * Nullable Boolean, so a null value is not the same as false.
     */
    var isCheck: Boolean? = false

    var isPraise: Int = 0 //是否点赞 0未点赞 1点赞

}
