/*
 * Fetches the current user's roles for a group as a list. It posts the stored user id and the
 * group id to a different endpoint from GroupRolePresenter and parses the reply as
 * BaseMoreGroupRoleEntity. The loading dialog is optional through isShow, and the callback is set
 * before the request is sent.
 */
package com.elrevio.coin.commonpart.chat.personter

import android.app.Activity
import android.content.Context
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.chat.entity.BaseMoreGroupRoleEntity
import com.elrevio.coin.commonpart.chat.entity.GroupRoleEntity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils
import com.elrevio.coin.commonpart.utils.PreferencesUtil

class MoreGroupRolePresenter {
    /**
     * 获取圈会员角色
     */
    fun getGroupRole(
        context: Context,
        groupId: String,
        listener: ReturnDataListener<List<GroupRoleEntity>>,
        isShow: Boolean
    ) {
        SendHttpRequest.getInstance().apply {
            val ndu = NetDialogUtils(context, "")
            if (isShow) ndu.showNetDalog()
            setCallback(object : SendQuestCallBack {
                override fun getData(json: String?, status: Int, taskId: Int) {
                    // The cast needs an Activity context; a finishing Activity drops the reply
                    // without dismissing the dialog or calling the listener.
                    if ((context as Activity).isFinishing) return
                    ndu.DismissNetDalog()
                    // -2 and -1 both fail with the raw reply; parsing happens only for status 0.
                    if (status == -2) {
                        listener.returnFail(json)
                        return
                    }
                    if (status == -1) {
                        listener.returnFail(json)
                        return
                    }
                    if (status == 0) {
                        val person = ParseJson.getPerson(BaseMoreGroupRoleEntity::class.java, json)
                        if (person != null) {
                            if (person.code == 0) {
                                // Unlike the search presenter, result is passed on as it is, with
                                // no fallback to an empty list.
                                listener.returnSuccess(person.result)
                            } else {
                                listener.returnFail(person.message)
                            }
                        } else {
                            listener.returnFail(json)
                        }
                    }
                }
            })
            val map = HashMap<String, String>()
            // 0 is the default given for user_id when reading preferences.
            map["uid"] = PreferencesUtil.getInt("user_id", 0).toString()
            map["groupId"] = groupId
            sendPostForString(
                NetAdress.getPublicUrl("https://api.coin-service.example/", "circle/selectUserRoleByCidGroupAndUid_v1_0"), map, 0, false
            )
        }
    }
}
