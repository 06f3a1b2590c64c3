/*
 * Shows a paged, searchable, sortable list of invitation records, fetched through
 * InvitationVipRecordView.getInvitationRecord into a recycler view with pull-to-refresh and
 * load-more. Three fields hold the shared query state: page, keyword and the sort flag isUpDown.
 * Refresh, load more, the sort toggle and search submission each adjust that state and then call
 * getData. getData's listener replaces the adapter rows on page 1, appends them on later pages,
 * and switches between the list and the no-data view. The adapter must be attached before the
 * first getData call, because every callback uses it with !!.
 */
package com.elrevio.coin.better.ui.four

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.blockchainV5.adapter.InvitationRecordAdapter
import com.elrevio.coin.blockchainV5.entity.InvitationRecordEntity
import com.elrevio.coin.blockchainV5.view.InvitationVipRecordView
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.widget.MyRecycleView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class ActivityInvitationRecord : BaseActivity() {
    var invitationRecordEntity: InvitationRecordAdapter? = null
    var recordList: MutableList<InvitationRecordEntity>? = null
    /**
     * The page numbers start at 1. Refresh, sort and search reset page to 1, load more increments
     * it, and a failed load more rolls it back.
     */
    var page = 1
    /**
     * The search text is sent with every request; it starts empty and changes only when the search
     * field is submitted.
     */
    var keyword = ""
    /**
     * When this flag is true, requests send 1 and the ascending icon is shown; when it is false,
     * requests send 0 and the descending icon is shown; it starts false.
     */
    var isUpDown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.comment_freament_text).text = "邀请记录"
        findViewById<ImageView>(R.id.comment_freament_back).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        // Rows arrive later, through replaceAll and addAll in getData's callbacks.
        invitationRecordEntity = InvitationRecordAdapter(this, R.layout.item_invitation_record, recordList)
        findViewById<MyRecycleView>(R.id.listview).layoutManager = LinearLayoutManager(this)
        findViewById<MyRecycleView>(R.id.listview).adapter = invitationRecordEntity
        findViewById<LinearLayout>(R.id.ll_sort).setOnClickListener(this)
        editTextListener()
        // The icon is set from the flag so it matches the first request, which goes out with the
        // default descending order.
        findViewById<ImageView>(R.id.iv_sort).setImageResource(if (isUpDown) R.mipmap.user_icon_points_ascend else R.mipmap.user_icon_points_descend)
        getData(false)
        findViewById<SmartRefreshLayout>(R.id.refreslayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Both gestures go through the handler, and onMessage then resets or advances page
                // before reloading.
                handler.sendEmptyMessage(refersh)
            }

            override fun onLoadmore(refreshlayout: RefreshLayout) {
                handler.sendEmptyMessage(loads)
            }
        })
    }

    override fun addChildView(): Int {
        return R.layout.activity_invitation_record
    }

    override fun onMessage(msg: Message) {
        when (msg.what) {
            // Refresh restarts from page 1 so that returnSuccess replaces the list instead of
            // appending to it.
            refersh -> {
                page = 1
                getData(false)
            }
            loads -> {
                page += 1
                getData(false)
            }
        }
    }

    override fun init() {

    }

    fun getData(isShow: Boolean) {
        // The arguments are the sort flag as 1 or 0, the keyword, the page and a page size of 20;
        // isShow is passed through unchanged.
        InvitationVipRecordView().getInvitationRecord(
            this,
            if (isUpDown) 1 else 0,
            keyword,
            page,
            20,
            object : InvitationVipRecordView.InvitationRecordListener {
                override fun returnFail(error: String) {
                    // For example, if load more moved page from 2 to 3 and failed, page returns to
                    // 2 and the next load more asks for 3 again; page 1 is never lowered.
                    if (page != 1) page -= 1
                    finishRefresh()
                    findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
                }

                override fun returnNoData() {
                    finishRefresh()
                    findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
                    // Only an empty first page clears the rows and shows the no-data view; an
                    // empty later page keeps the rows already loaded.
                    if (page == 1) {
                        invitationRecordEntity!!.replaceAll(ArrayList<InvitationRecordEntity>())
                        findViewById<MyRecycleView>(R.id.listview).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.VISIBLE
                    }
                    findViewById<SmartRefreshLayout>(R.id.refreslayout).setEnableLoadmore(false)
                }

                override fun returnSuccess(result: List<InvitationRecordEntity>) {
                    findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
                    finishRefresh()
                    if (result!!.size >= 0) {
                        if (page == 1) {
                            invitationRecordEntity!!.replaceAll(result)
                        } else {
                            invitationRecordEntity!!.addAll(result)
                        }
                        // A short page marks the end: 13 rows disables load more, while exactly 20
                        // keeps it on, and then an empty next page turns it off in returnNoData.
                        findViewById<SmartRefreshLayout>(R.id.refreslayout).setEnableLoadmore(if (result.size < 20) false else true)
                        findViewById<MyRecycleView>(R.id.listview).visibility = View.VISIBLE
                    }
                    // Visibility is decided by the adapter's total rows, not by this page alone,
                    // so the list and the no-data view always show opposite states.
                    findViewById<MyRecycleView>(R.id.listview).visibility = if (invitationRecordEntity!!.data.size > 0) View.VISIBLE else View.GONE
                    findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = if (invitationRecordEntity!!.data.size > 0) View.GONE else View.VISIBLE
                }
            }, isShow)
    }

    fun finishRefresh() {
        findViewById<SmartRefreshLayout>(R.id.refreslayout).finishLoadmore()
        findViewById<SmartRefreshLayout>(R.id.refreslayout).finishRefresh()
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.comment_freament_back -> {
                finish()
            }
            R.id.ll_sort -> {
                // Toggling the sort refetches from page 1 with the current keyword.
                isUpDown = !isUpDown
                findViewById<ImageView>(R.id.iv_sort).setImageResource(if (isUpDown) R.mipmap.user_icon_points_ascend else R.mipmap.user_icon_points_descend)
                page = 1
                getData(true)
            }
        }
    }

    private fun editTextListener() {
        findViewById<EditText>(R.id.et_search_member).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEND || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Soft keyboard actions arrive without a key event
                    if (event == null || event.action == KeyEvent.ACTION_UP) {
                        // The keyword is stored before the emptiness check, so submitting an empty
                        // field also drops the filter for later refresh, load-more and sort
                        // requests.
                        keyword = findViewById<EditText>(R.id.et_search_member).text.toString()
                        if (TextUtils.isEmpty(keyword)) {
                            ToastUtils.show("请输入搜索内容")
                            return false
                        }
                        // The keyboard is hidden before the new search starts at page 1.
                        closeEdit()
                        page = 1
                        getData(true)
                    }
                    return true
                }
                return false
            }
        })
        findViewById<EditText>(R.id.et_search_member).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The clear icon is hidden whenever the field becomes empty.
                if (TextUtils.isEmpty(s.toString())) {
                    findViewById<ImageView>(R.id.clear_text).visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {


            }

        })
    }

    private fun closeEdit() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only when the input method is active and the focused view has a
        // window token to pass to it.
        if (imm.isActive) {
            if (currentFocus != null && currentFocus!!.windowToken != null) {
                imm.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }
}
