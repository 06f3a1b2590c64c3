/*
 * Runs the in-chat history search for a group. It builds a POST form from the group id, date,
 * keyword and type, sends it, and turns the reply into a list of ChatHistoryEntity for a
 * ReturnDataListener. The dialog, callback and status handling follow the same order as the role
 * presenters, with setCallback installed before sendPostForString.
 */
package com.elrevio.coin.commonpart.chat.personter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils
import com.elrevio.coin.live.entity.BaseChatHistoryEntity
import com.elrevio.coin.live.entity.ChatHistoryEntity

/**
 * 聊天内搜索
 */
class GroupSearchPresenter {

    fun searchResult(context: Context, groupId: String, date: String, keyword: String, type: Int, listener: ReturnDataListener<List<ChatHistoryEntity>>, isShow: Boolean) {
        SendHttpRequest.getInstance().apply {
            val ndu = NetDialogUtils(context, "")
            if (isShow) ndu.showNetDalog()
            setCallback(object : SendQuestCallBack {
                override fun getData(json: String?, status: Int, taskId: Int) {
                    // Requires an Activity context; when that Activity is finishing, the reply is
                    // ignored and the dialog stays up.
                    if ((context as Activity).isFinishing) return
                    ndu.DismissNetDalog()
                    if (status == -2) {
                        listener.returnFail(json)
                        return
                    }
                    if (status == -1) {
                        listener.returnFail(json)
                        return
                    }
                    if (status == 0) {
                        // A null parse result reports the raw json as the failure; a nonzero code
                        // reports the server message.
                        val person = ParseJson.getPerson(BaseChatHistoryEntity::class.java, json)
                        if (person != null) {
                            if (person.code == 0) {
                                // A code-0 reply with no result is an empty list.
                                listener.returnSuccess(person.result ?: emptyList())
                            } else {
                                listener.returnFail(person.message)
                            }
                        } else {
                            listener.returnFail(json)
                        }
                    }
                }
            })
            val map = HashMap<String?, String>()
            map["toUser"] = groupId
            // An empty date or keyword is left out of the form rather than sent blank, so a search
            // with keyword "" sends only toUser, date and type.
            if (!TextUtils.isEmpty(date)) {
                map["date"] = date
            }
            if (!TextUtils.isEmpty(keyword)) {
                map["keyword"] = keyword
            }
            // type is always sent, as text, so 1 becomes "1".
            map["type"] = type.toString()
            sendPostForString(NetAdress.getPublicUrl("https://api.coin-service.example/", "Circle/selectChatHistoryByKeywordAndChatroom"),map,
                0, false
            )
        }
    }
}
