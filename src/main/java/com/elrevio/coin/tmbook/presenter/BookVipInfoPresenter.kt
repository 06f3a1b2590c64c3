/*
 * Fetches the listen-book membership tiers for the stored user and reports a single price as a
 * Double to the listener. A response callback is registered on the SendHttpRequest instance first,
 * then the request is posted with parameters built from the saved user id. Transport failures (-2,
 * -1), unparseable JSON and nonzero codes all go to returnFail. On success the price is taken from
 * one tier of memberDetailList, chosen by how many tiers there are.
 */
package com.elrevio.coin.tmbook.presenter

import android.app.Activity
import android.content.Context

import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.MapUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils
import com.elrevio.coin.commonpart.utils.PreferencesUtil
import com.elrevio.coin.tmbook.model.BookVipBaseEntity

/**
 * Describe: 微智读书中V信息
 */
class BookVipInfoPresenter {

    /**
     * The context must be an Activity; the callback casts it and drops responses that arrive while
     * it is finishing.
     */
    fun getVipPrice(context: Context, listener: ReturnDataListener<Double>, isShow: Boolean) {
        val http = SendHttpRequest.getInstance() //网络请求工具类
        val dialog = NetDialogUtils(context, "") //网络提交对话框
        if (isShow) dialog.showNetDalog()
        http.setCallback(object : SendQuestCallBack {
            override fun getData(jsonStr: String?, type: Int, requestCode: Int) {
                if ((context as Activity).isFinishing) return
                dialog.DismissNetDalog()
                when (type) {
                    -2 -> listener.returnFail(jsonStr)
                    -1 -> listener.returnFail(jsonStr)
                    0 -> {
                        val person = ParseJson.getPerson(BookVipBaseEntity::class.java, jsonStr)
                        if (person != null) {
                            if (person.code == 0) {
                                // When code is 0 but result is null, neither returnSuccess nor
                                // returnFail is called, and the caller gets no answer.
                                if (person.result!=null){
                                    val resultBook = person.result
                                    // 只有一档时取第一档价格，否则取第二档
                                    if (resultBook.memberDetailList.isEmpty()) {
                                        // With no tiers there is no price to return, so the raw
                                        // JSON is reported as a failure.
                                        listener.returnFail(jsonStr)
                                    } else if (resultBook.memberDetailList.size == 1) {
                                        val element = resultBook.memberDetailList[0]
                                        listener.returnSuccess(element.price.toDouble())
                                    } else {
                                        // For example, with three tiers the second one (index 1)
                                        // is used and the third is ignored.
                                        val element = resultBook.memberDetailList[1]
                                        listener.returnSuccess(element.price.toDouble())
                                    }
                                }

                            } else {
                                listener.returnFail(person.message)
                            }
                        } else {
                            listener.returnFail(jsonStr)
                        }
                    }
                }

            }

        })
        // If no user id has been saved, 0 is sent as the user id.
        val userId = PreferencesUtil.getInt("user_id", 0);
        val cparam = MapUtils.BookVipPre(userId)//提交指令
        val url = NetAdress.getPublicUrl("https://api.example/", "mindMain/getListenBookVip_V1_1")
        // The cast throws ClassCastException if MapUtils.BookVipPre returns a Map that is not a
        // HashMap.
        http.sendPostForString(url, cparam as HashMap<String, String>, 0, true)

    }
}
