/*
 * Inflates the listen-book layout as this fragment's view and ignores handler messages. It keeps a
 * nullable income-detail adapter, a nullable listener for Double values and a page counter that
 * starts at 1.
 */
package com.elrevio.coin.better.ui.four.fragment

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elrevio.coin.R
import com.elrevio.coin.better.ui.four.adapter.IncomeDetailAdapter
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.base.BaseFragment

class ListenBookFragment : BaseFragment() {
    var incomeDetailAdapter: IncomeDetailAdapter? = null
    var returnDataListener: ReturnDataListener<Double>? = null
    var page=1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false, so the container attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_listen_book, container, false);
    }

    override fun onMessage(msg: Message) {

    }
}
