/*
 * Event carrying one flag, copied from the constructor into show.
 */
package com.elrevio.coin.book.Event

/**
 * @Description 事件
 */
class HideBarEvent(show: Boolean){
    var show = false

    init {
        this.show = show
    }
}
