/*
 * Asks the server whether the stored user already has a logout application and hands the parsed
 * BaseEntity to a listener. Like the delete request, it shows a dialog only when isShow is true,
 * registers the callback before posting, and dismisses the dialog on any reply. Tags -2 and -1
 * fail with the raw text.
 */
package com.elrevio.coin.better.ui.four.inter

import android.content.Context

import com.elrevio.coin.better.entity.BaseEntity
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.LogUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils
import com.elrevio.coin.commonpart.utils.PreferencesUtil

class IsDeleteAccountPresenter {
    fun isDeleteAccount(context: Context,listener: ReturnDataListener<BaseEntity>, isShow: Boolean){
        val sendHttpRequest = SendHttpRequest.getInstance()
        val netDialog = NetDialogUtils(context,"")
        if (isShow){
            netDialog.showNetDalog();
        }
        sendHttpRequest.setCallback(object : SendQuestCallBack {
            override fun getData(html: String?, tag: Int, nettag: Int) {
                netDialog.DismissNetDalog();
                when (tag) {
                    -2, -1 -> listener.returnFail(html);
                    0 -> {
                        val bean = ParseJson.getPerson(BaseEntity::class.java,html);
                        LogUtils.e("ffffff")
                        // Unlike the delete request, success here does not depend on the code: any
                        // parsed entity is passed on, and the caller reads getCode() to decide
                        // what to show.
                        if (bean!=null){
                            LogUtils.e("ffffLogUtilsfffffff")
                            listener.returnSuccess(bean)
                        }else{
                            listener.returnFail(html)
                        }
                    }
                }
            }
        })
        val map = HashMap<String,String>()
        // Only the uid is sent, and it defaults to 0 when no user id is stored.
        map["uid"] = PreferencesUtil.getInt("user_id",0).toString()
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://service.example/","user/selectUserLogoutApplyLogByUid_v1_0"),map,1,false);
    }
}
