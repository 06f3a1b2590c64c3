/*
 * Response model whose result is a nullable list of ResultBean rows, each a flat record of
 * nullable strings and numbers.
 */
package com.elrevio.coin.blockchainV5.entity

import com.elrevio.coin.better.entity.BaseEntity

class ApplyPurseListEntity :BaseEntity(){


    var result : List<ResultBean>?=null

    /**
     * surplusNum and buyNum are nullable Ints that start at 0, seatNum and circleCode are non-null
     * Ints, and sunprice is a Double starting at 0.0.
     */
    class ResultBean {

        var circleCode = 0
        var realName: String? = null
        var circleName: String? = null
        var imgUrl: String? = null
        var position: String?=null
        var seatNum = 0
        var surplusNum: Int? =0
        var priceStr: String? = null
        var buyNum: Int? =0
        var circleLogo: String? = null
        var sunprice= 0.00
        var username:String?=null
        var createDateStr: String? = null
        var createDate: String? = null
        var sudate: String? = null
        var sudateStr: String? = null
    }



}
