/*
 * Posts an add-book request for the given mid on behalf of the stored user and reports the outcome
 * to the listener. A progress dialog may be shown before sending and is closed when the callback
 * fires. Codes -1 and -2 pass the raw data to returnFail. Code 0 parses a BaseEntity and counts as
 * success only when the body's own code is 0.
 */
package com.elrevio.coin.book.presenter

import android.content.Context
import com.elrevio.coin.better.entity.BaseEntity
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils
import com.elrevio.coin.commonpart.utils.PreferencesUtil

class AddBookRecordPresenter {
    /**
     * isDailog only decides whether the dialog is shown; the callback always dismisses it.
     */
    public fun addBookRecord(context: Context, mid: Int, listener: ReturnDataListener<BaseEntity>, isDailog: Boolean) {
        val sendHttpRequest = SendHttpRequest.getInstance()
        val netDialogUtils = NetDialogUtils(context, "")
        if (isDailog) {
            netDialogUtils.showNetDalog()
        }

        // getInstance() builds a new SendHttpRequest on each call, so this callback hears only
        // this request's reply.
        sendHttpRequest.setCallback(SendQuestCallBack { data, code, _ ->
            netDialogUtils.DismissNetDalog()
            when (code) {
                -1, -2 -> listener.returnFail(data)


                // Transport code 0 means only that a reply arrived. The parsed body's code decides
                // between success and failure.
                0 -> {
                    (ParseJson.getPerson(BaseEntity::class.java, data).let {
                        // When getPerson yields null, the elvis branch reports the raw reply data
                        // instead of a message.
                        it?.let { it1 ->
                            if (it1.code == 0) {
                                listener.returnSuccess(it1)
                            } else
                                listener.returnFail(it1.message)
                        } ?: listener.returnFail(data)
                    })
                }
            }

        })
        val maps = HashMap<String, String>()
        // The uid falls back to 0 when no user_id is stored.
        maps.put("uid", PreferencesUtil.getInt("user_id", 0).toString())
        maps.put("mid", mid.toString())
        // The callback is set before this send, so the reply always has a handler.
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "auditBook/addBook_V1_1"), maps, 1, false)
    }
}
