/*
 * Shows in-chat search results for one group in a list inside a pull-to-refresh layout.
 * newInstance stores the group id in the arguments and onCreate reads it back. onActivityCreated
 * builds the GroupSearchPresenter and ChatHistoryAdapter and wires up the list. searchHistory
 * passes the keyword to the adapter and calls netRequest, whose reply replaces the rows;
 * setUiVisible then toggles the loading and empty views. Search calls must come after
 * onActivityCreated, because the presenter and adapter are used with !! and are null until then.
 */
package com.elrevio.coin.commonpart.chat.fragment

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import com.elrevio.coin.R
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.chat.adapter.ChatHistoryAdapter
import com.elrevio.coin.commonpart.chat.personter.GroupSearchPresenter
import com.elrevio.coin.commonpart.utils.Utils
import com.elrevio.coin.live.entity.ChatHistoryEntity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

private const val ARG_GROUP_ID = "param1"

class FragmentChatHistory : BaseFragment() {
    var groupId = ""

    var keyWord = ""

    var searchPresenter: GroupSearchPresenter? = null
    var historyAdapter: ChatHistoryAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Throws if the arguments lack this key, so the fragment should be made through
            // newInstance, which writes it.
            groupId = it.getString(ARG_GROUP_ID)!!
        }
    }

    override fun onMessage(msg: Message?) {

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_chat_history, container, false)
    }

    var listener: ReturnDataListener<Int>? = null
    fun setOnDataListener(returnDataListener: ReturnDataListener<Int>) {
        listener = returnDataListener
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        searchPresenter = GroupSearchPresenter()
        // The adapter and presenter are created here rather than in onCreate, so they stay null
        // until the activity exists; removeData tolerates that with ?., but searchHistory and
        // netRequest do not.
        historyAdapter = ChatHistoryAdapter(activity!!, R.layout.item_group_history)
        requireView().findViewById<ListView>(R.id.listview).adapter = historyAdapter
        // Both gestures only stop the refresh and load-more indicators; neither sends a request.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout)
            .setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
                override fun onRefresh(refreshlayout: RefreshLayout?) {
                    finishRefresh()
                }

                override fun onLoadmore(refreshlayout: RefreshLayout?) {
                    finishRefresh()
                }
            })
    }

    fun removeData() {
        historyAdapter?.replaceAll(emptyList())
    }

    fun finishRefresh() {
        // requireView throws once the view is gone; both indicators are stopped whichever gesture
        // started.
        val fin = requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout)
        if (fin != null) {
            fin.finishRefresh()
            fin.finishLoadmore()
        }
    }

    fun searchHistory(key: String) {
        keyWord = key
        historyAdapter!!.setKeyWord(keyWord)
        netRequest(true)
    }

    fun netRequest(isShow: Boolean) {
        // Sends the group id, the date from Utils.CurrData with a yyyy-MM-dd pattern, the stored
        // keyword and type 1; isShow decides whether the presenter shows its loading dialog.
        searchPresenter!!.searchResult(activity!!, groupId, Utils.CurrData("yyyy-MM-dd"), keyWord, 1
            , object :
                ReturnDataListener<List<ChatHistoryEntity>> {
                override fun returnSuccess(entity: List<ChatHistoryEntity>?) {
                    // entity is never null here, because GroupSearchPresenter turns a missing
                    // result into an empty list.
                    historyAdapter!!.replaceAll(entity!!)
                    setUiVisible()
                }

                override fun returnFail(msg: String?) {
                    // On failure the adapter keeps its earlier rows, so after five earlier results
                    // the no-data view stays hidden.
                    setUiVisible()
                }
            }, isShow
        )
    }

    fun setUiVisible() {
        // Hides the loading view and shows the no-data view only when the adapter holds zero rows;
        // with no adapter yet, the no-data view is left as it is.
        val loadingLayout = requireView().findViewById<RelativeLayout>(R.id.comment_loadingview)
        loadingLayout?.visibility = View.GONE
        if (historyAdapter != null) {
            if (historyAdapter!!.data.size > 0) {
                requireView().findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility =
                    View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility =
                    View.VISIBLE
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(groupId: String) =
            FragmentChatHistory().apply {
                arguments = Bundle().apply {
                    putString(ARG_GROUP_ID, groupId)
                }
            }
    }
}
