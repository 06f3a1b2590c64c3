/*
 * Quote list row for one circle; prices and rate are strings while upsDowns is an Int.
 */
package com.elrevio.coin.blockchainV5.entity

class QuotationEntity {
    var circleId: Int = 0                      //圈子ID
    var circleName: String? = null            //圈子名称
    var circleCode: String? = null            //圈子编号
    var latestPrice: String? = null           //最新价
    var circleImg: String? = null                  //圈子头像
    /**
     * Defaults to 0 when not set.
     */
    var upsDowns: Int = 0                   //涨跌
    var floatRate: String? = null                   //涨幅
}
