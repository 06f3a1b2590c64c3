/*
 * Callback interface with one method that receives an integer click result type.
 */
package com.elrevio.coin.blockchainV5.objObserver

interface MenuCallBackListener{

    fun clickResult(type:Int)

}
