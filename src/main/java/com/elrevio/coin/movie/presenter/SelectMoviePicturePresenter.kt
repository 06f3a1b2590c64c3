/*
 * Fetches the list of movie picture entries from the mTicket/formworkList endpoint with an empty
 * form and passes it to the listener, or passes a failure text instead. The reply is parsed as a
 * BaseMoviePictureEntity, whose code 0 marks success and whose data is the list. The dialog is
 * shown only when isShow is true and is closed once a reply arrives.
 */
package com.elrevio.coin.movie.presenter

import android.app.Activity
import android.content.Context

import com.elrevio.coin.better.entity.ADImageEntity
import com.elrevio.coin.better.entity.BaseMoviePictureEntity
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils

class SelectMoviePicturePresenter {

    /**
     * context must be an Activity, since the callback casts it to one.
     */
    fun getMoviePicture(context: Context, listener: ReturnDataListener<List<ADImageEntity>>, isShow: Boolean) {
        val mSendHttpRequest = SendHttpRequest.getInstance()
        val dailogUtils = NetDialogUtils(context, "")
        if (isShow) dailogUtils.showNetDalog()
        // getInstance() builds a new SendHttpRequest on each call, so this callback hears only
        // this request's reply.
        mSendHttpRequest.setCallback(object : SendQuestCallBack {
            override fun getData(resultModel: String?, resultState: Int, serverdata: Int) {
                // A finishing activity drops the reply without closing the dialog or calling the
                // listener.
                if ((context as Activity).isFinishing) {
                    return
                }
                dailogUtils.DismissNetDalog()
                // States other than 0, -1 and -2 give the caller no callback.
                when (resultState) {
                    0 -> {
                        val mHeader = com.elrevio.coin.commonpart.http.ParseJson.getPerson<BaseMoviePictureEntity>(BaseMoviePictureEntity::class.java, resultModel)
                        if (null == mHeader) {
                            listener.returnFail(resultModel)
                            return
                        } else {
                            if (mHeader.code == 0) {
                                // data may be null and is passed on unchanged.
                                listener.returnSuccess(mHeader.data)
                            } else {
                                listener.returnFail(mHeader.message)
                            }
                        }
                    }
                    -1 -> {
                        // -1 and -2 both pass on the raw reply text.
                        listener.returnFail(resultModel)
                    }
                    -2 -> {
                        listener.returnFail(resultModel)
                    }
                }
            }
        })
        val map = HashMap<String, String>()
        mSendHttpRequest.sendPostForString(NetAdress.getPublicUrl(NetAdress.HOME_NEW_URL, "mTicket/formworkList"), map, 0, false)
    }


}
