/*
 * A serializable income summary: the total in yuan, plus the user's own share figures and the team
 * share figures, which are both null by default.
 */
package com.elrevio.coin.circlev4.entity

import java.io.Serializable

class AccountIncomeDetailResult:Serializable{

    var income: Double = 0.0 //总收益 元
    var myShareDataVo: MyShareDataVo? = null  //我自己分享数据
    var myTeamShareDataVo: MyTeamShareDataVo? = null  //我大v分享数据


}
