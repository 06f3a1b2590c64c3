/*
 * Asks the server to update message status for the stored user and notifies an
 * UpdateMessageListener when it succeeds. Unlike the other requests here, it takes no context and
 * shows no dialog.
 */
package com.elrevio.coin.blockchainV5.view

import com.elrevio.coin.better.entity.BaseEntity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.PreferencesUtil

class UpdateMessageStateView {

    fun updateMessage(listener: UpdateMessageListener) {
        val requestTag = 0
        val mHttpRequest = SendHttpRequest.getInstance()
        mHttpRequest.setCallback(object : SendQuestCallBack {
            override fun getData(data: String, result: Int, tag: Int) {

                if (result == 0) {

                    val entity = ParseJson.getPerson(BaseEntity::class.java, data)

                    // Only a parsed reply with code 0 triggers update(); a failed parse, a
                    // non-zero code or a non-zero result status ends without any callback.
                    if (entity == null || entity!!.code != 0) {

                    } else {
                        if (listener != null) {
                            listener.update()
                        }
                    }

                }
            }
        })
        val params = HashMap<String, String>()

        // uid falls back to "0" when no user id is stored.
        params["uid"] = PreferencesUtil.getInt("user_id", 0).toString()

        mHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "MsgInfo/updateMessageStatus_v1_0"), params, requestTag, true)

    }

    interface UpdateMessageListener {
        fun update()
    }
}
