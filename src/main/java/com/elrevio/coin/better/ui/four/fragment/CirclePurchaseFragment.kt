/*
 * Shows a list inflated from the fragment_listen_book layout and, once the host activity exists,
 * attaches to its ListView an IncomeDetailAdapter built on item_expand_income rows. Callers can
 * pass in a listener of Double values through setIncomeMoney, which stores it in
 * returnDataListener.
 */
package com.elrevio.coin.better.ui.four.fragment

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import com.elrevio.coin.R
import com.elrevio.coin.better.ui.four.adapter.IncomeDetailAdapter
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.base.BaseFragment

class CirclePurchaseFragment : BaseFragment() {
    var incomeDetailAdapter: IncomeDetailAdapter? = null
    var time: String = ""
    var page = 1
    var returnDataListener: ReturnDataListener<Double>? = null
    override fun onMessage(msg: Message?) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_listen_book, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The adapter is built here and not in onCreateView because it needs the host activity as
        // its Context, and requireView only succeeds after onCreateView has returned a view.
        incomeDetailAdapter = IncomeDetailAdapter(activity as Context, R.layout.item_expand_income)
        requireView().findViewById<ListView>(R.id.listview).adapter = incomeDetailAdapter
    }

    fun updateData() {
    }

    fun setIncomeMoney(returnDataListener: ReturnDataListener<Double>) {
        this.returnDataListener = returnDataListener
    }
}
