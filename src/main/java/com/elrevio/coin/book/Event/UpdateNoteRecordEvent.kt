/*
 * Event with settable id, type defaulting to 1, and nullable isDelete flag.
 */
package com.elrevio.coin.book.Event

/**
 * @Description 自定义事件
 */
class UpdateNoteRecordEvent{
    var id:Int = 0
    var type = 1
    var isDelete: Boolean? = false
}
