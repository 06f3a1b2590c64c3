/*
 * Asks the server, through the mTicket/isActivityEnd endpoint with an empty form, for a Boolean
 * and passes it to the listener, or passes a failure text instead. The reply is parsed as a
 * BaseResult, and code 0 selects success.
 */
package com.elrevio.coin.movie.presenter

import android.app.Activity
import android.content.Context

import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.circlev4.entity.BaseResult
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils

class MovieIsActivityPresenter {
    /**
     * context must be an Activity, because the callback casts it to one. isShow decides whether a
     * progress dialog appears.
     */
    fun movieIsActivity(context: Context, listener: ReturnDataListener<Boolean>, isShow: Boolean) {
        val mSendHttpRequest = SendHttpRequest.getInstance()
        val dailogUtils = NetDialogUtils(context, "")
        if (isShow) dailogUtils.showNetDalog()
        mSendHttpRequest.setCallback(object : SendQuestCallBack {
            override fun getData(resultModel: String?, resultState: Int, serverdata: Int) {
                // While the activity is finishing, the reply is dropped: the dialog stays open and
                // the listener hears nothing.
                if ((context as Activity).isFinishing) {
                    return
                }
                dailogUtils.DismissNetDalog()
                // Only states 0, -1 and -2 reach the listener; any other state gives the caller no
                // callback.
                when (resultState) {
                    0 -> {
                        val mHeader = ParseJson.getPerson(BaseResult::class.java, resultModel) as BaseResult<Boolean>?
                        if (null == mHeader) {
                            // An unparsable reply is passed raw as the failure text.
                            listener.returnFail(resultModel)
                            return
                        } else {
                            if (mHeader.code == 0) {
                                listener.returnSuccess(mHeader.data)
                            } else {
                                listener.returnFail(mHeader.message)
                            }
                        }
                    }
                    -1 -> {
                        listener.returnFail(resultModel)
                    }
                    -2 -> {
                        listener.returnFail(resultModel)
                    }
                }
            }
        })
        val map = HashMap<String, String>()
        mSendHttpRequest.sendPostForString(NetAdress.getPublicUrl(NetAdress.HOME_NEW_URL, "mTicket/isActivityEnd"), map, 0, false)
    }

}
