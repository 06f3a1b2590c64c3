/*
 * Data holder for a server response built on BaseEntity. Its result nests nullable Double totals
 * and a list of Coin reward records, and each field stays null or at its default until it is
 * filled.
 */
package com.elrevio.coin.blockchainV5.entity

import com.elrevio.coin.better.entity.BaseEntity

class UnCatchBoleEntity :BaseEntity(){
    var result :BoleCoinEntity? = null

    class BoleCoinEntity{
        var calculatedNum :Double? = null
        var rewardRecordList:List<Coin>? = null
        var boleNum:Double? = null
        var reputationValue:Double? = null

        /**
         * Coin properties can be read from anywhere but set only within the same module, because
         * every setter is internal.
         */
        class Coin{
            var sourceType = 0
                internal set
            var type: Int = -1
                internal set
            var id: Int = 0
                internal set
            var uid: Int = 0
                internal set
            var boleNum: Double? = null
                internal set
            var isReceive: Int = 0
                internal set
            var createDate: String? = null
                internal set
        }
    }
}
