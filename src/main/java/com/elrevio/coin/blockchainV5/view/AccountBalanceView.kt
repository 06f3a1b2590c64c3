/*
 * Fetches the current user's balance and reports its two values, mainBanlance and reBanlance,
 * through BalanceListener. getAccountBalance optionally shows a progress dialog, registers a
 * response callback, then posts the stored user_id. The callback dismisses the dialog and calls
 * balance only when status is 0, parsing yields a non-null entity and its code is 0.
 */
package com.elrevio.coin.blockchainV5.view

import android.content.Context

import com.elrevio.coin.better.entity.BaseUserAccountMoryEntity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils
import com.elrevio.coin.commonpart.utils.PreferencesUtil

class AccountBalanceView {

    /**
     * 获取用户余额
     *
     * @param isShow true  以一个Dialog形式显示进度条
     */
    fun getAccountBalance(context: Context, listener: AccountBalanceView.BalanceListener, isShow: Boolean) {
        val httpRequest = SendHttpRequest.getInstance()
        val netDialogUtils = NetDialogUtils(context, "")
        if (isShow) {
            netDialogUtils.showNetDalog()
        }
        httpRequest.setCallback(object : SendQuestCallBack {
            override fun getData(data: String?, status: Int, i: Int) {
                // Any other outcome, whether a non-zero status, a null parse or a non-zero code,
                // ends here with the listener never called, so callers get no failure notice.
                netDialogUtils.DismissNetDalog()
                when (status) {
                    0 -> {
                        val accountInfoEntity = ParseJson.getPerson(BaseUserAccountMoryEntity::class.java, data)
                        if (accountInfoEntity != null) {
                            if (accountInfoEntity.code == 0) {
                                listener?.balance(accountInfoEntity.result.mainBanlance,accountInfoEntity.result.reBanlance)

                            }
                        }

                    }
                    else -> {
                    }
                }
            }
        })
        val maps = HashMap<String, String>()
        // uid is the only parameter, taken from user_id with 0 as the fallback.
        maps["uid"] = PreferencesUtil.getInt("user_id", 0).toString()
        httpRequest.sendPostForString(NetAdress.getPublicUrl("https://service.example/", "userAccount/selectUserAcountBy_v1_0"), maps, 0, true)
    }



    /**
     * Receives both balance values as Doubles, main value first and re value second.
     */
    public interface BalanceListener {
        fun balance(mainBalean:Double,reBalance:Double)
    }

}
