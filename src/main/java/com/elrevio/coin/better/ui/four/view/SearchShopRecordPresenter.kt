/*
 * Loads the stored user's shop record list and hands it to a ReturnDataListener. getShopRecord
 * shows a dialog only when isShow is true, registers the reply callback and posts to the
 * GET_INORENDETAIL path. The callback parses a BaseAccountShopRecordEntity and succeeds only when
 * the code is 0 and getResult() is non-null. Otherwise it fails with the server message, or with
 * the raw text when parsing fails.
 */
package com.elrevio.coin.better.ui.four.view

import com.elrevio.coin.better.entity.AccountShopRecordEntity
import com.elrevio.coin.better.entity.BaseAccountShopRecordEntity
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils
import com.elrevio.coin.commonpart.utils.PreferencesUtil

class SearchShopRecordPresenter{
    var mActivity: BaseActivity? = null;
    var mIdentyAuthentication = 7;

    fun getShopRecord(activity: BaseActivity,listener: ReturnDataListener<List<AccountShopRecordEntity>>,isShow: Boolean){
        val sendHttpRequest = SendHttpRequest.getInstance()
        val netDialog = NetDialogUtils(activity,"")
        if (isShow){
            netDialog.showNetDalog();
        }
        sendHttpRequest.setCallback(object : SendQuestCallBack {
            override fun getData(html: String?, tag: Int, nettag: Int) {
                // If the activity is finishing, the reply is ignored before the dialog is
                // dismissed, and the listener is not called.
                if (activity.isFinishing){
                    return;
                }
                netDialog.DismissNetDalog();
                when (tag) {
                    -2, -1 -> listener.returnFail(html);
                    0 -> {
                        val bean = ParseJson.getPerson(BaseAccountShopRecordEntity::class.java,html);
                        if (bean!=null){
                            if (bean.getCode()==0){
                                // A null result with code 0 is reported as a failure, so the
                                // listener never gets a null list; an empty list still counts as
                                // success.
                                if (bean.getResult()!=null){
                                    listener.returnSuccess(bean!!.getResult()!!);
                                }else{
                                    listener.returnFail(bean.getMessage());
                                }
                            }else{
                                listener.returnFail(bean.getMessage());
                            }

                        }else{
                            listener.returnFail(html)
                        }
                    }
                }
            }
        })
        val map = HashMap<String,String>()
        map["uid"] = PreferencesUtil.getInt("user_id",0).toString()
        // isIos is always sent as the string "2", and uid falls back to "0" when no user id is
        // stored.
        map["isIos"] = 2.toString()
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://service.example/",
            NetAdress.GET_INORENDETAIL),map,0,true);
    }
}
