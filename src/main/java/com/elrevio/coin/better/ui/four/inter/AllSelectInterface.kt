/*
 * Callback contract that reports, as one boolean, whether everything is selected.
 */
package com.elrevio.coin.better.ui.four.inter

interface AllSelectInterface {

    fun isAllSelect(isAll: Boolean)
}
