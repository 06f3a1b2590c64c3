/*
 * Collects reading and note statistics: Int counters default to 0, and the lists stay null until
 * filled.
 */
package com.elrevio.coin.book.entity

class NoteRecordEntity {

    /**
     * currentRead : 0
     * totalRead : 0
     * bookRecord : 0
     * noteCount : 0
     */

    var currentRead: Int = 0
    var totalRead: Int = 0
    var bookRecord: Int = 0
    var noteCount: Int = 0
    var list: MutableList<NoteVoEntity>? = null

    /**
     * Unlike the Int counters, this total is a nullable Long starting at 0.
     */
    var totalDurationTime: Long? = 0

    var durationTimeDayVo: MutableList<DurationTimeDayVo>? = null
    var noteVo: MutableList<NoteVoEntity>? = null

}
