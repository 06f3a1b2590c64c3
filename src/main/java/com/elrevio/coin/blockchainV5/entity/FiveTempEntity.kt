/*
 * Quote snapshot for one circle, with prices kept as nullable strings, plus two lists of
 * CommentBuyEntity.
 */
package com.elrevio.coin.blockchainV5.entity

class FiveTempEntity {
    var circleId: Int = 0                      //圈子ID
    var circleName: String? = null            //圈子名称
    var circleCode: String? = null            //圈子编号
    var openPrice: String? = null             //今日开盘
    var upLimit: String? = null                     //今日涨停
    var downLimit: String? = null                   //今日跌停
    var latestPrice: String? = null                   //最新价
    var yesterdayClose: String? = null                //昨日收盘
    /**
     * Both lists stay null, not empty, when nothing is assigned, so readers must null-check them.
     */
    var fiveLevel: List<CommentBuyEntity>? = null
    var buyRecord: List<CommentBuyEntity>? = null
}
