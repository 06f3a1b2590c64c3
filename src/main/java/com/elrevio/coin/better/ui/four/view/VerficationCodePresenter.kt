/*
 * Fetches a comparison string for the stored user and passes it to the caller's listener. compare
 * can show a progress dialog, registers a callback on the SendHttpRequest instance, and then posts
 * the user id. The callback dismisses the dialog and parses the body as DataEntity. It makes at
 * most one returnSuccess or returnFail call, and makes none when the activity is finishing, when
 * parsing yields null, or when the code is not 0, -1 or -2.
 */
package com.elrevio.coin.better.ui.four.view

import com.elrevio.coin.better.entity.DataEntity
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils
import com.elrevio.coin.commonpart.utils.PreferencesUtil

class VerficationCodePresenter {
    var mActivity: BaseActivity? = null
    var mIdentyAuthentication = 7
    /**
     * 获取比对串，结果通过 listener 回调
     */
    fun compare( activity: BaseActivity,listener: ReturnDataListener<String>,isShow:Boolean) {
            var sendHttpRequest = SendHttpRequest.getInstance()
            var netDialogUtils = NetDialogUtils(activity, "")
        if (isShow){
            netDialogUtils.showNetDalog()
        }
            sendHttpRequest.setCallback(object : SendQuestCallBack {
                override fun getData(data: String, code: Int, type: Int) {
                    if (activity.isFinishing) {
                        return
                    }
                    netDialogUtils.DismissNetDalog()
                    when (code) {
                        0 -> {
                                var baseEntity = ParseJson.getPerson(DataEntity::class.java, data)
                                if (baseEntity != null) {
                                    // A parsed body with code 0 but a null result still counts as
                                    // a failure and reports the server message.
                                    if (baseEntity.code == 0) {
                                        if (baseEntity.result != null) {
                                            var result = baseEntity.result
                                            listener?.returnSuccess(result)
                                        } else {
                                            listener?.returnFail(baseEntity!!.message)
                                        }
                                    } else {
                                        listener?.returnFail(baseEntity!!.message)
                                    }
                                }
                        }
                        -1 -> {
                            // For transport codes -1 and -2, the raw data string is passed on as
                            // the failure text.
                            listener?.returnFail(data)
                        }
                        -2 -> {
                            listener?.returnFail(data)
                        }
                    }
                }
            })
            var params = HashMap<String, String>()
        // When no user id is stored, uid is sent as 0.
        params.put("uid",PreferencesUtil.getInt("user_id", 0).toString())
            sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/","user/getCompareStr_v1_0"), params, 0, true)
        }



}
