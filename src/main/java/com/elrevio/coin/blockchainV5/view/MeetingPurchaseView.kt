/*
 * Buys one micro-lesson item for the stored user and reports the server's BaseEntity reply through
 * ReturnDataListener. purchaseKnowlege can show a loading dialog, installs the response callback
 * and then posts the purchase. The callback dismisses the dialog before acting. It returns the
 * whole entity on code 0 and the server message on any other code.
 */
package com.elrevio.coin.blockchainV5.view

import android.content.Context
import com.elrevio.coin.better.entity.BaseEntity
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils
import com.elrevio.coin.commonpart.utils.PreferencesUtil

class MeetingPurchaseView {

    fun purchaseKnowlege(context: Context, mid: Int, pricenumber: Double, listener: ReturnDataListener<BaseEntity>, isShow: Boolean) {
        val requestTag = 0
        val mHttpRequest = SendHttpRequest.getInstance()
        val dialog = NetDialogUtils(context, "")
        if (isShow) {
            dialog.showNetDalog()
        }
        mHttpRequest.setCallback(object : SendQuestCallBack {
            override fun getData(data: String, result: Int, tag: Int) {
                dialog.DismissNetDalog()

                // A null parse goes to returnFail; a non-zero result gives no callback.
                if (result == 0) {

                    val entity = ParseJson.getPerson(BaseEntity::class.java, data)

                    if (entity != null) {
                        if (entity!!.code != 0) {
                            listener.returnFail(entity!!.message)
                        } else {
                            listener.returnSuccess(entity!!)
                        }
                    } else {
                        listener.returnFail(data)
                    }

                }
            }
        })
        val params = HashMap<String, String>()
        // The single mid is sent under the plural key "mids", as its decimal text.
        params.put("mids", mid.toString())
        params.put("uid", PreferencesUtil.getInt("user_id", 0).toString())
        // Double.toString is used for the price, so 9.9 is sent as "9.9" and a whole price of 10
        // as "10.0".
        params.put("price", pricenumber.toString())
        // Quantity is always 1 per call, and orderType and isIos are fixed values sent with every
        // purchase.
        params.put("num", 1.toString())
        params.put("orderType", 5.toString())
        params.put("isIos","2")
        mHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "tMicroLesson/buyMicroLesson_v1_0"), params, requestTag, true)
    }
}
