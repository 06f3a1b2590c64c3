/*
 * Search response holding a nullable TempQutoEntity whose cricleList carries the matching circles
 * as DataQutoEntity rows.
 */
package com.elrevio.coin.blockchainV5.entity

import com.elrevio.coin.better.entity.BaseEntity

class SearchQutoEntity : BaseEntity() {

    var result: TempQutoEntity? = null

    /**
     * Declared inner, so each instance keeps a reference to its enclosing SearchQutoEntity and can
     * only be created through one.
     */
    inner class TempQutoEntity {

        var cricleList: List<DataQutoEntity>? = null

        inner class DataQutoEntity {
            var circleId: Int = 0                      //圈子ID
            var circleName: String? = null            //圈子名称
            var circleCode: String? = null            //圈子编号
            var latestPrice: String? = null           //最新价
            /**
             * Unlike QuotationEntity, upsDowns here is a String.
             */
            var upsDowns: String? = null                   //涨跌
            var circleImg: String? = null                   //圈子头像
            var floatRate: String? = null                   //涨幅
        }
    }
}
