/*
 * Wraps one mutable MindDetailEntity, supplied at construction, as its only value.
 */
package com.elrevio.coin.live.event

import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity

class UpdateMusicDetailEvent(
        //编目信息
        var entity: MindDetailEntity
)
