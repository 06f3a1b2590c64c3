/*
 * Groups one day's reading: dateStr names the day, bookDuration may be null, and recordVo holds
 * that day's RecordVo entries.
 */
package com.elrevio.coin.book.entity

/**
 * 阅读记录实体类
 */
class DurationTimeDayVo {


    /**
     * recordVo : [{"mid":0,"bookName":"string","hourMinute":"string"}]
     * dateStr : string
     * bookDuration : 0
     */

    var dateStr: String? = null
    var bookDuration: Int? = null
    var recordVo: MutableList<RecordVo>? = null

}
