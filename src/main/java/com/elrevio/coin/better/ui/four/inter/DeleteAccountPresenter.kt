/*
 * Sends a logout-apply POST for the stored user and reports the parsed reply to a
 * ReturnDataListener. deleteAccount builds a progress dialog, shown only when isShow is true, and
 * registers the reply callback before it sends. The callback dismisses the dialog on any reply,
 * fails with the raw text on tags -2 and -1, and parses tag 0 into a BaseEntity.
 */
package com.elrevio.coin.better.ui.four.inter

import android.content.Context

import com.elrevio.coin.better.entity.BaseEntity
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils
import com.elrevio.coin.commonpart.utils.PreferencesUtil

class DeleteAccountPresenter {
    fun deleteAccount(context: Context, listener: ReturnDataListener<BaseEntity>, isShow: Boolean){
        val sendHttpRequest = SendHttpRequest.getInstance()
        val netDialog = NetDialogUtils(context,"")
        if (isShow){
            netDialog.showNetDalog();
        }
        sendHttpRequest.setCallback(object : SendQuestCallBack {
            override fun getData(html: String?, tag: Int, nettag: Int) {
                netDialog.DismissNetDalog();
                // Tags other than -2, -1 and 0 match no branch, so the listener gets no call for
                // them.
                when (tag) {
                    -2, -1 -> listener.returnFail(html);
                    0 -> {
                        val bean = ParseJson.getPerson(BaseEntity::class.java,html);
                        if (bean!=null){
                            // Only a code of 0 counts as success; any other code fails with the
                            // server's message, and a body that does not parse fails with the raw
                            // text.
                            if (bean.getCode()==0){
                                listener.returnSuccess(bean)
                            }else{
                                listener.returnFail(bean.getMessage())
                            }

                        }else{
                            listener.returnFail(html)
                        }
                    }
                }
            }
        })
        val map = HashMap<String,String>()
        // The user id is read from preferences with a default of 0, so a missing id is sent as
        // "0".
        map["uid"] = PreferencesUtil.getInt("user_id",0).toString()
        map["pwd"] = "<password>"
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://service.example/","user/saveUserLogoutApply_v1_0"),map,1,false);
    }
}
