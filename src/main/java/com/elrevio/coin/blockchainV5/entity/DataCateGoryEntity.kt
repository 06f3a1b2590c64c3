/*
 * Holds two nullable strings, data and money, as mutable constructor properties.
 */
package com.elrevio.coin.blockchainV5.entity

class DataCateGoryEntity( var data:String ?,  var money:String ?)
