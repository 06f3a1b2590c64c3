/*
 * Plain holder of a type code and three nullable text values, all mutable.
 */
package com.elrevio.coin.blockchainV5.entity

class DatilsEntity(var type: Int, var name: String?, var money: String?, var data: String?)
