/*
 * Loads one page of recommended partners for the stored user and reports through
 * RecommendListener. selectRecommePartnerList can show a loading dialog, installs the response
 * callback, then posts uid, page and pagesize. On a zero result status the callback dismisses the
 * dialog and calls either returnSuccess with the list or returnFail. Any non-zero status dismisses
 * the dialog and calls nothing.
 */
package com.elrevio.coin.blockchainV5.view

import android.content.Context
import com.elrevio.coin.blockchainV5.entity.BaseRecommendListEntity
import com.elrevio.coin.blockchainV5.entity.RecommendListEntity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils
import com.elrevio.coin.commonpart.utils.PreferencesUtil

class RecommendPartnerListView {

    fun selectRecommePartnerList(context: Context, page: Int, pageSize: Int, listener: RecommendListener, isShow: Boolean) {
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

                    val entity = ParseJson.getPerson(BaseRecommendListEntity::class.java, data)

                    // A body that does not parse, a non-zero code and a null result all collapse
                    // into the same argument-less returnFail, so the listener cannot tell them
                    // apart.
                    if (entity != null) {
                        if (entity!!.code != 0) {
                            listener.returnFail()
                        } else {
                            if (entity!!.result != null) {
                                listener.returnSuccess(entity!!.result!!)
                            } else {
                                listener.returnFail()
                            }
                        }
                    } else {
                        listener.returnFail()
                    }

                }
            }
        })
        val params = HashMap<String, String>()
        // With no stored user id the uid sent is "0"; page and pagesize go through as integer
        // text, so page 1 and size 20 become "1" and "20".
        params.put("uid", PreferencesUtil.getInt("user_id", 0).toString())
        params.put("page", page.toString())
        params.put("pagesize", pageSize.toString())
        mHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "dreamPartner/selectRecommePartnerList"), params, requestTag, true)
    }

    interface RecommendListener {

        fun returnSuccess(result: List<RecommendListEntity>)

        fun returnFail()
    }

}
