/*
 * One book entry within a day's record, with every field nullable.
 */
package com.elrevio.coin.book.entity

class RecordVo {
    var mid: Int? = 0
    var bookName: String? = null
    var hourMinute: String? = null
}
