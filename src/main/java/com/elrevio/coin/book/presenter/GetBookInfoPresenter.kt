/*
 * Fetches book info for the stored user and passes the parsed BaseNoteRecordEntity to the
 * listener. A progress dialog may be shown before sending and is closed when the callback fires.
 * Codes -1 and -2 fail with the raw data. Code 0 succeeds only when the parsed body's code is also
 * 0.
 */
package com.elrevio.coin.book.presenter

import android.content.Context
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.book.entity.BaseNoteRecordEntity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils
import com.elrevio.coin.commonpart.utils.PreferencesUtil

class GetBookInfoPresenter {
    /**
     * isDailog only controls showing the dialog; it is dismissed on every reply regardless.
     */
    public fun getBookInfo(context: Context, listener: ReturnDataListener<BaseNoteRecordEntity>, isDailog: Boolean) {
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


                // Code 0 here only means the transport succeeded. The body's code field decides
                // success.
                0 -> {
                    (ParseJson.getPerson(BaseNoteRecordEntity::class.java, data).let {
                        // If parsing gives null, returnFail receives the raw data string rather
                        // than a server message.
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
        // uid is the only parameter sent, and it is 0 when no user_id is stored.
        maps.put("uid", PreferencesUtil.getInt("user_id", 0).toString())

        // The callback is attached before this send, so the reply always has a handler.
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "auditBook/getBookInfo_V1_1"), maps, 1, false)
    }
}
