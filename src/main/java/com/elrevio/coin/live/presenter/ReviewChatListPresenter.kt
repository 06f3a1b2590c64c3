/*
 * Loads one page of chat history for a chatroom and hands the list to a listener. getHistoryChat
 * optionally shows a loading dialog, attaches a callback, then posts chatroomId, page and
 * pagesize. The callback maps transport codes -2 and -1 to returnFail with the raw text. For code
 * 0 it parses BaseChatHistoryEntity and succeeds only when the entity code is 0 and its result
 * list is non-null.
 */
package com.elrevio.coin.live.presenter

import android.app.Activity
import android.content.Context
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils
import com.elrevio.coin.live.entity.BaseChatHistoryEntity
import com.elrevio.coin.live.entity.ChatHistoryEntity

class ReviewChatListPresenter {
    fun getHistoryChat(
        context: Context,
        chatroomId: String,
        page: Int,
        pageSize: Int,
        listener: ReturnDataListener<List<ChatHistoryEntity>>,
        isShow: Boolean
    ) {
        val sendHttpRequest = SendHttpRequest.getInstance()
        val netDialogUtils = NetDialogUtils(context, "")
        if (isShow) {
            netDialogUtils.showNetDalog()
        }
        sendHttpRequest.setCallback(object : SendQuestCallBack {
            override fun getData(s: String?, i: Int, type: Int) {
                // The context must be an Activity, since the callback casts it. A finishing
                // activity ends the callback before any dismissal or listener call.
                if ((context as Activity).isFinishing) return
                // Dismiss runs even when isShow was false and no dialog was shown.
                netDialogUtils.DismissNetDalog()
                when (i) {
                    -2, -1 -> {
                        listener.returnFail(s)
                    }
                    0 -> {
                        val baseMonthDetailEntity =
                            ParseJson.getPerson(BaseChatHistoryEntity::class.java, s)
                        if (baseMonthDetailEntity != null) {
                            if (baseMonthDetailEntity.code == 0) {
                                if (baseMonthDetailEntity.result != null) {
                                    listener.returnSuccess(baseMonthDetailEntity.result)
                                } else {
                                    listener.returnFail(baseMonthDetailEntity.message)
                                }
                            } else {
                                listener.returnFail(baseMonthDetailEntity.message)
                            }
                        } else {
                            // When parsing fails, the raw response text is passed as the failure
                            // message.
                            listener.returnFail(s)
                        }
                    }
                }
            }
        })
        val hashMap = HashMap<String, String>()
        hashMap["chatroomId"] = chatroomId
        hashMap["page"] = page.toString() + ""
        // The key is spelled pagesize here, in lower case.
        hashMap["pagesize"] = pageSize.toString() + ""
        sendHttpRequest.sendPostForString(
            NetAdress.getPublicUrl(
                "https://api.example/",
                "Circle/selectChatHistoryByChatroomId"
            ), hashMap, 0, false
        )
    }
}
