/*
 * Plain model of a person record: nullable text fields, an integer id defaulting to 0 and a
 * nullable ShotBookEntity list.
 */
package com.elrevio.coin.blockchainV5.entity

class BigShotEntity {

    var headImg: String? = null
    var name: String? = null
    var describes: String? = null
    var totalNum: String? = null
    var bookNumber: String? = null
    var vocation: String? = null
    var id = 0
    var bookList: List<ShotBookEntity>? = null
}
