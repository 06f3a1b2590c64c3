/*
 * Loads a live course's details by id and hands the parsed response to a ReturnDataListener.
 * getLiveDetailList optionally shows a progress dialog, registers a response callback and posts
 * the user id and course id to the course-detail endpoint. For a received body it parses
 * BaseLiveDetailEntity and calls returnSuccess only when the code is 0 and a result is present.
 * Every other case goes to returnFail with the server's message or the raw text.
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
import com.elrevio.coin.live.entity.BaseLiveDetailEntity

/**
 * 直播课详情：成功时返回整个应答，result 是课程，timeStamp 是服务器当前时间
 */
class LiveDetailPresenter {
    fun getLiveDetailList(
        context: Context,
        courseId: Int,
        listener: ReturnDataListener<BaseLiveDetailEntity>,
        isShow: Boolean
    ) {
        val sendHttpRequest = SendHttpRequest.getInstance()
        val netDialogUtils = NetDialogUtils(context, "")
        if (isShow) {
            netDialogUtils.showNetDalog()
        }
        sendHttpRequest.setCallback(object : SendQuestCallBack {
            override fun getData(s: String?, i: Int, type: Int) {
                // A finishing activity gets no dialog dismissal and no listener call.
                if ((context as Activity).isFinishing) return
                netDialogUtils.DismissNetDalog()
                // Flags other than -2, -1 and 0 match no branch, so neither listener method runs.
                when (i) {
                    -2, -1 -> {
                        listener.returnFail(s)
                    }
                    0 -> {
                        val baseLiveDetailEntity =
                            ParseJson.getPerson(BaseLiveDetailEntity::class.java, s)
                        if (baseLiveDetailEntity != null) {
                            if (baseLiveDetailEntity.code == 0) {
                                // Code 0 without a course is treated as failure, so returnSuccess
                                // never carries a null result.
                                if (baseLiveDetailEntity.result != null) {
                                    listener.returnSuccess(baseLiveDetailEntity)
                                } else {
                                    listener.returnFail(baseLiveDetailEntity.message)
                                }
                            } else {
                                listener.returnFail(baseLiveDetailEntity.message)
                            }
                        } else {
                            // An unparsable body is passed on as the raw text.
                            listener.returnFail(s)
                        }
                    }
                }
            }
        })
        val hashMap = HashMap<String, String>()
        hashMap["uid"] = PreferencesUtil.getInt("user_id", 0).toString()
        hashMap["courseId"] = courseId.toString()
        sendHttpRequest.sendPostForString(
            NetAdress.getPublicUrl(
                "https://api.example/",
                "liveCourse/getLiveCourseDetail"
            ), hashMap, 0, true
        )
    }
}
