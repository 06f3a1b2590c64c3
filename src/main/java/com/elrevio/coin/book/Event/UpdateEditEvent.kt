/*
 * Event with settable id, type defaulting to 1, and nullable isDelete flag.
 */
package com.elrevio.coin.book.Event

class UpdateEditEvent(){
    var id:Int = 0
    var type = 1
    var isDelete: Boolean? = false
}
