package com.elrevio.coin.blockchainV5.objObserver

/**
 * 登出
 */
class LoginOutEvent{

}
