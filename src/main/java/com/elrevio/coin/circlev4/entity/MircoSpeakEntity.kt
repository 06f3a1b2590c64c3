/*
 * Serializable micro-speaking page data: circle and owner profile fields, a main SpeakMainVo, a
 * list of detail items, and the circle's image and video lists.
 */
package com.elrevio.coin.circlev4.entity

import com.elrevio.coin.better.entity.CircleEntity
import com.elrevio.coin.better.entity.CirclePhotoEntity
import java.io.Serializable

class MircoSpeakEntity : Serializable {

    var videoImgUrl: String? = null
    var circleName:String? = null
    var circleIntroduce:String? = null
    var realName:String? = null
    var company:String? = null
    var profession:String? = null
    // 是否是大V  0 不是   1是
    var isManager: Int = 0
    /**
     * circleIntroduce and circleIntroduction are separate fields, and both are nullable.
     */
    var circleIntroduction: String? = null
    var circleLogo: String? = null

    /**
     * The main item and the detail list are both nullable, so check them before reading.
     */
    var tMicroSpeakingMainVo: SpeakMainVo? = null
    var tMicroSpeakingDetailVos:List<MicroSpeakingDetailVos>? = null

    var circleImageVo: List<CirclePhotoEntity>? =null
    var circleVideoVo: List<CircleEntity.tempEntity>? =null


}
