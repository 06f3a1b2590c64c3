/*
 * Loads one page of thematic reading packages and pushes the result into the ThemeBookView
 * supplied to the constructor. Each loadDetail call registers a response callback and then posts
 * the page and page size. Every response first hides the view's dialog. Failure types -2 and -1
 * report StatusCode.ERROR_CODE with the raw text. Unparseable JSON or a nonzero code makes no
 * further view call.
 */
package com.elrevio.coin.tmbook.presenter

import com.elrevio.coin.better.entity.StatusCode
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.http.SendHttpRequest
import com.elrevio.coin.commonpart.interf.SendQuestCallBack
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.tmbook.model.BaseDraftListEntity
import com.elrevio.coin.tmbook.view.ThemeBookView

/**
 * Describe: 专题读书页
 */
class ThemeBookPresenter(themeBookView: ThemeBookView) : BasePresenter() {
    /**
     * The view is held for the presenter's whole lifetime, and every response of every loadDetail
     * call is delivered to it.
     */
    var themeBook = themeBookView

    fun loadDetail(page: Int, pagesSize: Int) {
        val http = SendHttpRequest.getInstance() //网络请求工具类

        http.setCallback(object : SendQuestCallBack {
            override fun getData(jsonStr: String?, type: Int, requestCode: Int) {
                // The dialog is hidden before the type is checked, so it closes on success,
                // failure and any other type.
                themeBook.hideDialog()
                when (type) {
                    -2 -> themeBook.returnError(StatusCode.ERROR_CODE, jsonStr)
                    -1 -> themeBook.returnError(StatusCode.ERROR_CODE, jsonStr)
                    0 -> {
                        val person = ParseJson.getPerson(BaseDraftListEntity::class.java, jsonStr)
                        if (person != null) {
                            if (person.code == 0) {
                                // Only a successful response with code 0 delivers data to the
                                // view.
                                themeBook.getDetailData(person.result)
                            }
                        }
                    }
                }

            }

        })

        val cparam = HashMap<String, String>()
        // Both values are sent as decimal strings, for example page 2 with size 10 becomes "2" and
        // "10".
        cparam["page"] = page.toString()
        cparam["pageSize"] = pagesSize.toString()
        val url = NetAdress.getPublicUrl("https://api.example/", "thematic/getThematicPackage_V1_1")
        http.sendPostForString(url, cparam, 1, true)
    }

}
