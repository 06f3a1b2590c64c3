/*
 * Requests one page of the stored user's invitation records, optionally filtered by a search term,
 * and reports through InvitationRecordListener. The callback dismisses the dialog, then splits
 * outcomes three ways. Result status -1 or -2, and a body that does not parse, call returnFail
 * with the raw data. A non-zero code calls returnFail with the server message. Code 0 calls
 * returnSuccess, or returnNoData when the result is null. Any other result status produces no
 * callback.
 */
package com.elrevio.coin.blockchainV5.view

import android.content.Context
import android.text.TextUtils
import com.elrevio.coin.blockchainV5.entity.BaseInvitationEntity
import com.elrevio.coin.blockchainV5.entity.InvitationRecordEntity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils
import com.elrevio.coin.commonpart.utils.PreferencesUtil

class InvitationVipRecordView {

    fun getInvitationRecord(context: Context, sort: Int, antistop: String, page: Int, pageSize: Int, listener: InvitationRecordListener, isShow: Boolean) {
        val requestTag = 0
        val mHttpRequest = SendHttpRequest.getInstance()
        val dialog = NetDialogUtils(context, "")
        if (isShow) {
            dialog.showNetDalog()
        }
        mHttpRequest.setCallback(object : SendQuestCallBack {
            override fun getData(data: String, result: Int, tag: Int) {
                dialog.DismissNetDalog()

                if (result == -2 || result == -1) {
                    listener.returnFail(data)
                } else if (result == 0) {
                    val entity = ParseJson.getPerson(BaseInvitationEntity::class.java, data)

                    if (entity != null) {
                        if (entity!!.code != 0) {
                            listener.returnFail(entity!!.message)
                        } else {
                            if (entity!!.result != null) {
                                listener.returnSuccess(entity!!.result!!)
                            } else {
                                listener.returnNoData()
                            }
                        }

                    } else {
                        listener.returnFail(data)
                    }

                }
            }
        })
        val params = HashMap<String, String>()
        params.put("uid", PreferencesUtil.getInt("user_id", 0).toString())
        // sort is sent as its integer text under "orderBySql", so 2 becomes "2"; page and pagesize
        // are sent the same way with no range checks.
        params.put("orderBySql", sort.toString())
        params.put("page", page.toString())
        params.put("pagesize", pageSize.toString())
        // TextUtils.isEmpty is true for both null and "", so an empty search term leaves antistop
        // out of the request instead of sending an empty value.
        if (!TextUtils.isEmpty(antistop)) {
            params.put("antistop", antistop)
        }

        mHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "dreamRelationship/relationshipListByParentId_V1_1"), params, requestTag, true)
    }

    interface InvitationRecordListener {

        fun returnSuccess(result: List<InvitationRecordEntity>)

        /**
         * returnNoData is kept apart from returnFail: it fires only for code 0 with a null result.
         */
        fun returnNoData()

        fun returnFail(error: String)

    }
}
