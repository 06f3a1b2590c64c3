/*
 * Fetches the details of one circle by id for the stored user and hands the parsed result to a
 * ReturnDataListener. getCircleDetail can show a loading dialog, installs a response callback on
 * the request object, then posts cid and uid. The callback calls returnSuccess only when the
 * result status is 0, the body parses, its code is 0 and its result is non-null. Every other
 * outcome ends without calling the listener.
 */
package com.elrevio.coin.blockchainV5.view

import android.app.Activity
import android.content.Context
import com.elrevio.coin.better.entity.BaseCircleDetailEntity
import com.elrevio.coin.better.entity.CircleEntity
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils
import com.elrevio.coin.commonpart.utils.PreferencesUtil

class CircleDetailPresenter {

    /**
     * 返回圈子信息
     *
     */
    fun getCircleDetail(context: Context, cid: Int, listener: ReturnDataListener<CircleEntity>, isShow: Boolean) {
        val requestTag = 0
        val mHttpRequest = SendHttpRequest.getInstance()
        val dialog = NetDialogUtils(context, "")
        if (isShow) {
            dialog.showNetDalog()
        }
        mHttpRequest.setCallback(object : SendQuestCallBack {
            override fun getData(data: String, result: Int, tag: Int) {
                // The context must be an Activity or this cast throws; once that Activity is
                // finishing, the response is dropped before the dialog or listener is touched.
                if ((context as Activity).isFinishing) {
                    return
                }

                dialog.DismissNetDalog()
                if (result == 0) {

                    val entity = ParseJson.getPerson(BaseCircleDetailEntity::class.java, data)

                    if (entity == null || entity!!.code != 0) {

                    } else {
                        if (entity!!.result != null) {
                            if (listener != null) {
                                listener!!.returnSuccess(entity!!.result)
                            }
                        }
                    }

                }
            }
        })
        val params = HashMap<String, String>()

        params["cid"] = cid.toString()

        // With no stored user id the uid sent is "0"; a stored id of 42 is sent as "42".
        params["uid"] = PreferencesUtil.getInt("user_id", 0).toString()

        mHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "circle/findCircleDetails_v1_0"), params, requestTag, true)

    }

}
