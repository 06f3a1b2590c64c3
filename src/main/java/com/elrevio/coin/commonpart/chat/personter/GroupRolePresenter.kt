/*
 * Fetches the current user's role in one group by posting the user id and group id, then reports
 * the parsed result to a ReturnDataListener. A loading dialog is shown first when isShow is true.
 * The reply handler is installed with setCallback, and only after that is the request sent.
 */
package com.elrevio.coin.commonpart.chat.personter

import android.app.Activity
import android.content.Context
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.chat.entity.BaseGroupRoleEntity
import com.elrevio.coin.commonpart.chat.entity.GroupRoleEntity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils
import com.elrevio.coin.commonpart.utils.PreferencesUtil

class GroupRolePresenter {
    /**
     * 获取圈会员角色
     */
    fun getGroupRole(
        context: Context,
        groupId: String,
        listener: ReturnDataListener<GroupRoleEntity>,
        isShow: Boolean
    ) {
        SendHttpRequest.getInstance().apply {
            val ndu = NetDialogUtils(context, "")
            if (isShow) ndu.showNetDalog()
            setCallback(object : SendQuestCallBack {
                override fun getData(json: String?, status: Int, taskId: Int) {
                    // context must be an Activity or this cast throws; if the Activity is
                    // finishing, the reply is dropped before the dialog is dismissed and no
                    // listener method runs.
                    if ((context as Activity).isFinishing) return
                    ndu.DismissNetDalog()
                    // Statuses -2 and -1 pass the raw reply string to returnFail; only status 0 is
                    // parsed.
                    if (status == -2) {
                        listener.returnFail(json)
                        return
                    }
                    if (status == -1) {
                        listener.returnFail(json)
                        return
                    }
                    if (status == 0) {
                        // An unparsable body goes to returnFail as raw text; a parsed body
                        // succeeds only when code is 0, and otherwise its message is the failure
                        // text.
                        val person = ParseJson.getPerson(BaseGroupRoleEntity::class.java, json)
                        if (person != null) {
                            if (person.code == 0) {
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
            // The uid is read from preferences under user_id, with 0 given as the default, and
            // sent as text.
            map["uid"] = PreferencesUtil.getInt("user_id", 0).toString()
            map["groupId"] = groupId
            sendPostForString(
                NetAdress.getPublicUrl("https://api.coin-service.example/", "circle/selectUserRoleByCidAndUid_v1_0")
                ,map, 0, false
            )
        }
    }
}
