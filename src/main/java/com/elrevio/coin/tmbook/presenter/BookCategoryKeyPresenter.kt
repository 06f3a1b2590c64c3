/*
 * Fetches the full book category list in a single POST and reports either the parsed list or a
 * failure text to the caller's listener. The method registers a response callback on the
 * SendHttpRequest instance, builds the paging parameters and then sends. An optional progress
 * dialog is shown before sending and dismissed when a response is handled. The response type
 * selects the path: -2 and -1 are failures, and 0 is parsed JSON whose code decides between
 * success and failure.
 */
package com.elrevio.coin.tmbook.presenter

import android.app.Activity
import android.content.Context

import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.FieldUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils
import com.elrevio.coin.tmbook.model.BaseBookCategoryListEntity
import com.elrevio.coin.tmbook.model.BookCategoryEntity

/**
 * Describe: 图书分类列表
 */
class BookCategoryKeyPresenter {

    /**
     * The context must be an Activity, because the callback casts it; any other Context throws
     * ClassCastException when the response arrives.
     */
    fun getBookCategory(context: Context, listener: ReturnDataListener<List<BookCategoryEntity>>, isShow: Boolean) {
        val http = SendHttpRequest.getInstance() //网络请求工具类
        val dialog = NetDialogUtils(context, "") //网络提交对话框
        if (isShow) dialog.showNetDalog()
        // The callback is registered before the request is sent, so the response always has a
        // handler.
        http.setCallback(object : SendQuestCallBack {
            override fun getData(jsonStr: String?, type: Int, requestCode: Int) {
                // A response that arrives while the activity is finishing is dropped, and the
                // listener is not called.
                if ((context as Activity).isFinishing) return
                dialog.DismissNetDalog()
                // Only types -2, -1 and 0 reach the listener; any other type value produces no
                // callback.
                when (type) {
                    -2 -> listener.returnFail(jsonStr)
                    -1 -> listener.returnFail(jsonStr)
                    0 -> {
                        val person = ParseJson.getPerson(BaseBookCategoryListEntity::class.java, jsonStr)
                        if (person != null) {
                            // A code of 0 passes result to the listener; any other code passes the
                            // server's message as the failure.
                            if (person.code == 0) {
                                listener.returnSuccess(person.result)
                            } else {
                                listener.returnFail(person.message)
                            }
                        } else {
                            // If the JSON cannot be parsed, the raw response text is reported as
                            // the failure.
                            listener.returnFail(jsonStr)
                        }
                    }
                }

            }

        })

        val cparam = HashMap<String, String>()

        // Page 1 with a page size of 1000 asks for the whole list in one request.
        cparam[FieldUtils.PAGE_CONTANS] = "1"
        cparam[FieldUtils.PAGESIZE_CONTANS] = "1000"
        cparam[FieldUtils.PEOPLE_TYPE] = "4"
        val url = NetAdress.getPublicUrl("https://api.example/", "mindCategory/getAllMindCategoryV3_V1_1")
        http.sendPostForString(url, cparam, 0, false)

    }
}
