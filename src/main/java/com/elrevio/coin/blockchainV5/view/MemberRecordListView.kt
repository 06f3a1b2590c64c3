/*
 * Fetches one page of member records for a group and passes the member list to a
 * ReturnDataListener. getMemberRecordList can show a loading dialog, installs the callback, then
 * posts groupId, page and pagesize; unlike the other requests here, it sends no user id. The
 * callback dismisses the dialog, then calls returnFail with the raw body for result status -1 or
 * -2 and for a body that does not parse. It calls returnFail with the server message for a
 * non-zero code.
 */
package com.elrevio.coin.blockchainV5.view

import android.content.Context
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.circlev4.entity.BaseCircleMemberListEntity
import com.elrevio.coin.circlev4.entity.CircleMemberEntity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils

class MemberRecordListView {

    fun getMemberRecordList(context: Context, groupId: String, page: Int, pageSize: Int, listener: ReturnDataListener<List<CircleMemberEntity>>, isShow: Boolean) {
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
                    val entity = ParseJson.getPerson(BaseCircleMemberListEntity::class.java, data)

                    if (entity != null){
                        if (entity!!.code != 0) {
                            listener.returnFail(entity!!.message)
                        } else {
                            if (entity!!.result != null) {
                                // The listener gets the list nested inside result, not the
                                // wrapper; a null wrapper on code 0 counts as a failure and
                                // reports the server message instead.
                                listener.returnSuccess(entity!!.result!!.result)
                            } else {
                                listener.returnFail(entity!!.message)
                            }
                        }
                    }else{
                        listener.returnFail(data)
                    }


                }
            }
        })
        val params = HashMap<String, String>()
        // groupId is sent exactly as given, with no empty check.
        params.put("groupId", groupId)
        params.put("page", page.toString())
        params.put("pagesize", pageSize.toString())

        mHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "memberRecord/list"), params, requestTag, true)
    }

}
