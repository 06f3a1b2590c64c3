/*
 * Sends account queries for the current user (balance, income details, invite counts and member
 * lists) as POST requests and hands each parsed entity to a ReturnDataListener. Every method
 * follows the same order: optionally show a progress dialog, register a SendQuestCallBack, build a
 * parameter map around the stored user_id, then post. The callback first dismisses the dialog. For
 * status 0 it parses the body into the method's entity type. It then calls returnSuccess when code
 * is 0, returnFail with the entity's message for other codes, and returnFail with the raw body
 * when parsing yields null. Statuses -1 and -2 pass the raw body to returnFail, and any other
 * status only closes the dialog.
 */
package com.elrevio.coin.blockchainV5.view

import android.content.Context
import android.util.Log

import com.elrevio.coin.better.entity.IDentityNumInfo
import com.elrevio.coin.better.entity.InviteRecordEntity
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.circlev4.entity.AccountIncomeDetail
import com.elrevio.coin.circlev4.entity.UserAccountInfoEntity
import com.elrevio.coin.circlev4.entity.UserAccountInfoV2
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.NetDialogUtils
import com.elrevio.coin.commonpart.utils.PreferencesUtil

class AccountBalancePresenter {

    /**
     * 获取用户余额
     *
     * @param isShow true  以一个Dialog形式显示进度条
     */
    fun getAccountBalance(context: Context, listener: ReturnDataListener<UserAccountInfoEntity>, isShow: Boolean) {
        val httpRequest = SendHttpRequest.getInstance()
        // The dialog helper is created even when isShow is false, because the callback dismisses
        // it on every response.
        val netDialogUtils = NetDialogUtils(context, "")
        if (isShow) {
            netDialogUtils.showNetDalog()
        }
        // The handler is registered before the post is sent, and it is the only way this method
        // reports an outcome to listener.
        httpRequest.setCallback(object : SendQuestCallBack {
            override fun getData(data: String?, status: Int, i: Int) {
                // Dismissal comes before the status branch, so the dialog closes on success,
                // failure and unrecognized statuses alike.
                netDialogUtils.DismissNetDalog()
                when (status) {
                    0 -> {
                        // Example: a body with code 0 reaches returnSuccess, a body with code 3
                        // reaches returnFail with its message, and a body that parses to null
                        // reaches returnFail with the raw string.
                        val accountInfoEntity = ParseJson.getPerson(UserAccountInfoEntity::class.java, data)
                        if (accountInfoEntity != null) {
                            if (accountInfoEntity.code == 0) {
                                listener.returnSuccess(accountInfoEntity)
                            } else {
                                listener.returnFail(accountInfoEntity.message)
                            }
                        } else {
                            listener.returnFail(data)
                        }

                    }
                    -1, -2 -> listener.returnFail(data)
                    else -> {
                    }
                }
            }
        })
        val maps = HashMap<String, String>()
        // user_id falls back to 0, so a missing id is sent as uid "0"; a stored 42 is sent as
        // "42".
        maps["uid"] = PreferencesUtil.getInt("user_id", 0).toString()
        // deviceType is always sent as the string "0".
        maps["deviceType"] = 0.toString()
        httpRequest.sendPostForString(NetAdress.getPublicUrl("https://service.example/", "userAccount/getAccountByUserId_v1_0"), maps, 1, false)
    }

    /**
     * 获取用户余额
     *
     * @param isShow true  以一个Dialog形式显示进度条
     */
    fun getAccountBalanceV2(context: Context, listener: ReturnDataListener<UserAccountInfoV2>, isShow: Boolean) {
        // Same flow as getAccountBalance, but it parses into UserAccountInfoV2 and logs the raw
        // body before parsing.
        val httpRequest = SendHttpRequest.getInstance()
        val netDialogUtils = NetDialogUtils(context, "")
        if (isShow) {
            netDialogUtils.showNetDalog()
        }
        httpRequest.setCallback(object : SendQuestCallBack {
            override fun getData(data: String?, status: Int, i: Int) {
                netDialogUtils.DismissNetDalog()
                when (status) {
                    0 -> {
                        Log.i("inff", data)
                        val accountInfoEntity = ParseJson.getPerson(UserAccountInfoV2::class.java, data)
                        if (accountInfoEntity != null) {
                            if (accountInfoEntity.code == 0) {

                                listener.returnSuccess(accountInfoEntity)
                            } else {
                                listener.returnFail(accountInfoEntity.message)
                            }
                        } else {
                            listener.returnFail(data)
                        }

                    }
                    -1, -2 -> listener.returnFail(data)
                    else -> {
                    }
                }
            }
        })
        val maps = HashMap<String, String>()
        maps["uid"] = PreferencesUtil.getInt("user_id", 0).toString()
        maps["deviceType"] = 0.toString()
        // This request differs from getAccountBalance only in the v1_1 endpoint suffix.
        httpRequest.sendPostForString(NetAdress.getPublicUrl("https://service.example/", "userAccount/getAccountByUserId_v1_1"), maps, 1, false)
    }

    /**
     * 获取用户金融收入统计
     *
     * @param isShow true  以一个Dialog形式显示进度条
     */
    fun getMyAccountIncomeAndDetail(context: Context, listener: ReturnDataListener<AccountIncomeDetail>, isShow: Boolean, searchBeginDate: String, searchEndDate: String, tabType: Int) {
        // Adds a date window and a tab selector to the usual uid and deviceType parameters.
        val httpRequest = SendHttpRequest.getInstance()
        val netDialogUtils = NetDialogUtils(context, "")
        if (isShow) {
            netDialogUtils.showNetDalog()
        }
        httpRequest.setCallback(object : SendQuestCallBack {
            override fun getData(data: String?, status: Int, i: Int) {
                netDialogUtils.DismissNetDalog()
                when (status) {
                    0 -> {
                        // The raw body is logged with a trailing marker before parsing.
                        Log.i("inff", "$data====")
                        val accountInfoEntity = ParseJson.getPerson(AccountIncomeDetail::class.java, data)
                        if (accountInfoEntity != null) {
                            if (accountInfoEntity.code == 0) {

                                listener.returnSuccess(accountInfoEntity)
                            } else {
                                listener.returnFail(accountInfoEntity.message)
                            }
                        } else {
                            listener.returnFail(data)
                        }

                    }
                    -1, -2 -> {
                        // Failure statuses are logged before the raw body is forwarded to
                        // returnFail.
                        Log.i("inff", "fail====")
                        listener.returnFail(data)
                    }
                    else -> {
                    }
                }
            }
        })
        val maps = HashMap<String, String>()
        maps["uid"] = PreferencesUtil.getInt("user_id", 0).toString()
        maps["deviceType"] = 0.toString()
        // Both date strings are passed through unchanged; no format or ordering check happens
        // here.
        maps["searchBeginDate"] = searchBeginDate
        maps["searchEndDate"] = searchEndDate
        // tabType is sent as its decimal string, so 2 becomes "2".
        maps["tabType"] = tabType.toString()
        // The full parameter map, uid included, is logged just before sending.
        Log.i("inff", maps.toString())
        httpRequest.sendPostForString(NetAdress.getPublicUrl("https://service.example/", "userAccount/getMyAccountIncomeAndDetail_v1_1"), maps, 1, false)
    }

    /**
     * 获取用户邀请数目
     *
     * @param isShow true  以一个Dialog形式显示进度条
     */
    fun getUserIdentityNumMap(context: Context, listener: ReturnDataListener<InviteRecordEntity>, isShow: Boolean, searchType: Int) {
        // Asks for invite counts filtered by searchType, using the same parse and listener routing
        // as the balance calls.
        val httpRequest = SendHttpRequest.getInstance()
        val netDialogUtils = NetDialogUtils(context, "")
        if (isShow) {
            netDialogUtils.showNetDalog()
        }
        httpRequest.setCallback(object : SendQuestCallBack {
            override fun getData(data: String?, status: Int, i: Int) {
                netDialogUtils.DismissNetDalog()
                when (status) {
                    0 -> {
                        val activityListEntity = ParseJson.getPerson(InviteRecordEntity::class.java, data)
                        if (activityListEntity != null) {
                            if (activityListEntity.code == 0) {

                                listener.returnSuccess(activityListEntity)
                            } else {
                                listener.returnFail(activityListEntity.message)
                            }
                        } else {
                            listener.returnFail(data)
                        }

                    }
                    -1, -2 -> listener.returnFail(data)
                    else -> {
                    }
                }
            }
        })
        val maps = HashMap<String, String>()
        // This endpoint takes the current user as searchUid rather than uid and gets no
        // deviceType.
        maps["searchUid"] = PreferencesUtil.getInt("user_id", 0).toString()
        maps["searchType"] = searchType.toString()
        httpRequest.sendPostForString(NetAdress.getPublicUrl("https://service.example/", "identity/getIdentityNumMap_V1_0"), maps, 1, false)
    }

    /**
     * 获取会员列表
     *
     * @param isShow true  以一个Dialog形式显示进度条
     */
    fun getUserIdentityList(context: Context, listener: ReturnDataListener<IDentityNumInfo>, isShow: Boolean, searchType: Int, searchDataType: Int, searchBeginDate: String, searchEndDate: String, page: Int) {
        // Requests one page of member records filtered by type, data type and a date window.
        val httpRequest = SendHttpRequest.getInstance()
        val netDialogUtils = NetDialogUtils(context, "")
        if (isShow) {
            netDialogUtils.showNetDalog()
        }
        httpRequest.setCallback(object : SendQuestCallBack {
            override fun getData(data: String?, status: Int, i: Int) {
                netDialogUtils.DismissNetDalog()
                when (status) {
                    0 -> {

                        // The raw body is logged before parsing.
                        Log.i("inff", data)
                        val activityListEntity = ParseJson.getPerson(IDentityNumInfo::class.java, data)
                        if (activityListEntity != null) {
                            if (activityListEntity.code == 0) {

                                listener.returnSuccess(activityListEntity)
                            } else {
                                listener.returnFail(activityListEntity.message)
                            }
                        } else {
                            listener.returnFail(data)
                        }

                    }
                    -1, -2 -> listener.returnFail(data)
                    else -> {
                    }
                }
            }
        })
        val maps = HashMap<String, String>()
        maps["searchUid"] = PreferencesUtil.getInt("user_id", 0).toString()
        maps["searchType"] = searchType.toString()
        maps["searchDataType"] = searchDataType.toString()
        //page：页码，pageSize：每页大小
        maps["pageSize"] = 5.toString()
        maps["page"] = page.toString()
        maps["searchBeginDate"] = searchBeginDate
        maps["searchEndDate"] = searchEndDate

        httpRequest.sendPostForString(NetAdress.getPublicUrl("https://service.example/", "identity/getIdentityNumInfo_V1_0"), maps, 1, false)
    }
}
