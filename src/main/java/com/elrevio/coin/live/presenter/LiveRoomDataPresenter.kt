/*
 * Loads one page of live courses for the current user and hands the parsed reply to a
 * ReturnDataListener. getRoomList may show a progress dialog, then sets its callback on the
 * SendHttpRequest instance. It then posts uid, status, page and pageSize as strings. The callback
 * dismisses the dialog and decides between returnSuccess and returnFail. The context must be an
 * Activity, because the callback casts it.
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
import com.elrevio.coin.commonpart.utils.PreferencesUtil
import com.elrevio.coin.live.entity.BaseHomeLiveEntity

/**
 * 直播课列表：status 1 直播中与未开始，3 往期回放；成功时返回整个应答，timeStamp 是服务器当前时间
 */
class LiveRoomDataPresenter {
    fun getRoomList(
        context: Context,
        page: Int,
        pageSize: Int,
        status: Int,
        listener: ReturnDataListener<BaseHomeLiveEntity>,
        isShow: Boolean
    ) {
        val sendHttpRequest = SendHttpRequest.getInstance()
        val netDialogUtils = NetDialogUtils(context, "")
        if (isShow) {
            netDialogUtils.showNetDalog()
        }
        // The callback must be set before sendPostForString so that this reply reaches it.
        sendHttpRequest.setCallback(object : SendQuestCallBack {
            override fun getData(s: String?, i: Int, type: Int) {
                // A reply that arrives while the Activity is finishing is dropped, and the dialog
                // stays up.
                if ((context as Activity).isFinishing) return
                netDialogUtils.DismissNetDalog()
                // Statuses -2 and -1 fail with the raw string; any other non-zero status reaches
                // neither listener method.
                when (i) {
                    -2, -1 -> {
                        listener.returnFail(s)
                    }
                    0 -> {
                        val baseHomeLiveEntity =
                            ParseJson.getPerson(BaseHomeLiveEntity::class.java, s)
                        if (baseHomeLiveEntity != null) {
                            if (baseHomeLiveEntity.code == 0) {
                                // A code of 0 is not enough on its own: a null result also fails,
                                // with the server's message, so returnSuccess always receives a
                                // non-null result.
                                if (baseHomeLiveEntity.result != null) {
                                    listener.returnSuccess(baseHomeLiveEntity)
                                } else {
                                    listener.returnFail(baseHomeLiveEntity.message)
                                }
                            } else {
                                listener.returnFail(baseHomeLiveEntity.message)
                            }
                        } else {
                            // A body that does not parse fails with the raw response text.
                            listener.returnFail(s)
                        }
                    }
                }
            }
        })
        // For page 2, pageSize 10 and status 3, the body holds uid, "3", "2" and "10"; uid is "0"
        // when no user id is stored.
        val hashMap = HashMap<String, String>()
        hashMap["uid"] = PreferencesUtil.getInt("user_id", 0).toString()
        hashMap["status"] = status.toString()
        hashMap["page"] = page.toString()
        hashMap["pageSize"] = pageSize.toString()
        sendHttpRequest.sendPostForString(
            NetAdress.getPublicUrl(
                "https://api.example/",
                "liveCourse/getLiveCourseList"
            ), hashMap, 0, true
        )
    }
}
