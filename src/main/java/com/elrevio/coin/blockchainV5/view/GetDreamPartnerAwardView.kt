/*
 * Loads the dream partner award list for the stored user and passes it to a
 * DreamPartnerAwardListener. getDreamPartner can show a loading dialog, installs the response
 * callback, then posts to a path that carries the user id. The callback always dismisses the
 * dialog first. It calls returnSuccess only for a zero result status and a parsed entity with code
 * 0 and a non-null result.
 */
package com.elrevio.coin.blockchainV5.view

import android.content.Context
import com.elrevio.coin.blockchainV5.entity.BaseDreamPartnerEntity
import com.elrevio.coin.blockchainV5.entity.DreamPartnerEntity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils
import com.elrevio.coin.commonpart.utils.PreferencesUtil

class GetDreamPartnerAwardView {

    fun getDreamPartner(context: Context, listener: DreamPartnerAwardListener, isShow: Boolean) {
        val requestTag = 0
        val mHttpRequest = SendHttpRequest.getInstance()
        val dialog = NetDialogUtils(context, "")
        if (isShow) {
            dialog.showNetDalog()
        }
        mHttpRequest.setCallback(object : SendQuestCallBack {
            override fun getData(data: String, result: Int, tag: Int) {
                dialog.DismissNetDalog()
                if (result == 0) {

                    val entity = ParseJson.getPerson(BaseDreamPartnerEntity::class.java, data)

                    if (entity == null || entity!!.code != 0) {

                    } else {
                        if (entity!!.result != null) {
                            if (listener != null) {
                                listener.returnSuccess(entity!!.result!!)
                            }
                        }
                    }

                }
            }
        })
        val params = HashMap<String, String>()

        // The user id goes into the path, not the parameters, so the posted map stays empty; a
        // stored id of 42 gives "dreamPartnerAward/list/42", and no stored id ends the path in 0.
        val url = String.format("dreamPartnerAward/list/%1\$s", PreferencesUtil.getInt("user_id", 0).toString())

        mHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", url), params, requestTag, true)

    }

    /**
     * Callback for the award list; it has no failure method, so a failed request reaches the
     * caller only as silence.
     */
    interface DreamPartnerAwardListener {

        fun returnSuccess(result: List<DreamPartnerEntity>)

    }

}
