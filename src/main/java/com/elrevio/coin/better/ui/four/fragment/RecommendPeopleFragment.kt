/*
 * Fragment holding an income-detail adapter, a listener for Double values and a page counter
 * starting at 1; its onMessage handler does nothing.
 */
package com.elrevio.coin.better.ui.four.fragment

import android.os.Message

import com.elrevio.coin.better.ui.four.adapter.IncomeDetailAdapter
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.base.BaseFragment

/**
 * 推荐奖励
 */
class RecommendPeopleFragment: BaseFragment() {
    var incomeDetailAdapter: IncomeDetailAdapter? = null

    var returnDataListener: ReturnDataListener<Double>? = null

    var page: Int = 1

    override fun onMessage(msg: Message) {

    }
}
