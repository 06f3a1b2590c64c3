/*
 * Loads the detail record for one mid on behalf of the stored user and delivers a
 * BookDetailsEntity through BookDetailListener. getBookDetail shows the dialog when asked,
 * registers the callback, builds the uid and mid map, then posts. The callback dismisses the
 * dialog and parses the body into BaseBookDetailsDataEntity. It then passes the inner result to
 * returnSuccess, or a message or raw body to returnFail.
 */
package com.elrevio.coin.blockchainV5.view

import android.content.Context

import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils
import com.elrevio.coin.commonpart.utils.PreferencesUtil
import com.elrevio.coin.tmbook.model.BaseBookDetailsDataEntity
import com.elrevio.coin.tmbook.model.BookDetailsEntity

class BookDetailView {

    /**
     * 获取详情数据
     * @param isShow false网络请求不显示dialog
     */
    fun getBookDetail(context: Context, mid: Int, listener: BookDetailListener, isShow: Boolean) {
        val httpRequest = SendHttpRequest.getInstance()
        val netDialogUtils = NetDialogUtils(context, "")
        if (isShow) {
            netDialogUtils.showNetDalog()
        }
        httpRequest.setCallback(object : SendQuestCallBack {
            override fun getData(data: String, status: Int, i: Int) {
                netDialogUtils.DismissNetDalog()
                when (status) {
                    0 -> {
                        val accountInfoEntity = ParseJson.getPerson(BaseBookDetailsDataEntity::class.java, data)
                        // When parsing yields null, neither listener method runs.
                        if (accountInfoEntity != null) {
                            if (accountInfoEntity.code == 0) {
                                // Success needs both code 0 and a non-null result. A code-0 reply
                                // without a result goes to returnFail with the server's message.
                                if (accountInfoEntity.result != null) {
                                    if (listener != null) {
                                        listener.returnSuccess(accountInfoEntity.result)
                                    }
                                } else {
                                    listener?.returnFail(accountInfoEntity.message)
                                }
                            } else {
                                // For a non-zero code the raw body, not the message, is what
                                // returnFail receives.
                                listener?.returnFail(data)
                            }
                        }
                    }
                    -1 -> listener?.returnFail(data)
                    -2 -> listener?.returnFail(data)
                    else -> {
                    }
                }
            }
        })
        val maps = HashMap<String, String>()
        maps["uid"] = PreferencesUtil.getInt("user_id", 0).toString()
        // mid is sent as its decimal string next to uid, so mid 7 becomes "7".
        maps["mid"] = mid.toString()
        httpRequest.sendPostForString(NetAdress.getPublicUrl("https://service.example/", "mindMain/getMindMainDetail_V_1_1"), maps, 0, true)
    }


    interface BookDetailListener {
        fun returnSuccess(entity: BookDetailsEntity)
        /**
         * The parameter is nullable because it carries either the server's message or the raw
         * response body.
         */
        fun returnFail(entity: String?)

    }

}
