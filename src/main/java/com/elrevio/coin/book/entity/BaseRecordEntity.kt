/*
 * A plain wrapper, not a BaseEntity, whose result lists DurationTimeDayVo day groups, or is null.
 */
package com.elrevio.coin.book.entity

class BaseRecordEntity {


    /**
     * result : [{"recordVo":[{"mid":0,"bookName":"string","hourMinute":"string"}],"dateStr":"string","bookDuration":0}]
     */

    var result: MutableList<DurationTimeDayVo>? = null
}
