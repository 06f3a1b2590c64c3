/*
 * Event carrying a position, copied from the constructor into postion.
 */
package com.elrevio.coin.book.Event

/**
 * @Description 事件
 */
class PlayMusicEvent(postion: Int) {
    var postion = 0

    init {
        this.postion = postion
    }
}
