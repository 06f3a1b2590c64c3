/*
 * Bundles a picture list, a referee entity and a list of MindDetailEntity book items.
 */
package com.elrevio.coin.tmbook.model

import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity

/**
 * Describe:图书榜单
 */

class ShotDetailEntity {
    var picList: Array<String>? = null
        /**
         * Only code inside this class can assign picList.
         */
        private set
    var refereeVo:BookRefereeVoEntity?=null
    var bookList: List<MindDetailEntity>? = null

}
