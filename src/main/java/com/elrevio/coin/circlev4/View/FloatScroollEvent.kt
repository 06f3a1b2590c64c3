/*
 * Plain event holding a single isHide flag, false by default.
 */
package com.elrevio.coin.circlev4.View

class FloatScroollEvent {
    var isHide //控制隐藏
            = false
}
