/*
 * Fetches one page of the user's account income records for a month and delivers the result object
 * to a ReturnDataListener. getIncomeList shows a dialog only when isShow is true and registers the
 * reply callback. It then posts the uid, the user and tab types, the paging values and a begin and
 * end date. The callback parses a BaseIncomeRecordEntity and succeeds only when the code is 0 and
 * the result is non-null.
 */
package com.elrevio.coin.better.ui.four.view

import com.elrevio.coin.blockchainV5.entity.BaseIncomeRecordEntity
import com.elrevio.coin.blockchainV5.entity.IncomeRecordEntity
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils
import com.elrevio.coin.commonpart.utils.PreferencesUtil
import com.elrevio.coin.commonpart.utils.Utils

class AccountIncomePresenter{
    var mActivity: BaseActivity? = null;
    var mIdentyAuthentication = 7;

    fun getIncomeList(activity: BaseActivity,searchDate: String,userType: Int,tabType: Int,pageNum:Int,pageSize: Int,listener: ReturnDataListener<IncomeRecordEntity>,isShow: Boolean){
        val sendHttpRequest = SendHttpRequest.getInstance()
        val netDialog = NetDialogUtils(activity,"")
        if (isShow){
            netDialog.showNetDalog();
        }
        sendHttpRequest.setCallback(object : SendQuestCallBack {
            override fun getData(html: String?, tag: Int, nettag: Int) {
                // When the activity is already finishing, the reply is dropped before the dialog
                // is dismissed, and the listener gets no call at all.
                if (activity.isFinishing){
                    return;
                }
                netDialog.DismissNetDalog();
                when (tag) {
                    -2, -1 -> listener.returnFail(html);
                    0 -> {
                        val bean = ParseJson.getPerson(BaseIncomeRecordEntity::class.java,html);
                        if (bean!=null){
                            if (bean.getCode()==0){
                                // A code of 0 with a null result is still reported as a failure
                                // with the server message, so returnSuccess never receives null.
                                if (bean.result!=null){
                                    listener.returnSuccess(bean.result!!);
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
        map["userType"] = userType.toString()
        // The end of the range comes from searchDate through Utils.getMonthEnd, while searchDate
        // itself is sent unchanged as the begin date.
        val endDate = Utils.getMonthEnd(searchDate)
        map["searchEndDate"] = endDate
        map["tabType"] = tabType.toString()
        // pageNum and pageSize are sent as strings without any checks, so the caller is
        // responsible for paging values.
        map["pageNum"] = pageNum.toString()
        map["pageSize"] = pageSize.toString()
        map["searchBeginDate"] = searchDate
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://service.example/","userAccount/getMyAccountIncomeAndDetail_v1_0"),map,0,true);
    }
}
