/*
 * Shows a paged, sortable and searchable list of invitation records, loaded through
 * InvitationVipRecordView in pages of 20. isUpDown, keyword and page are shared by the sort
 * toggle, the search box and the refresh and load-more listeners, and every request reads them.
 * onActivityCreated builds the adapter, attaches the listeners and starts the first load, so the
 * callbacks depend on it having run. A successful result replaces the list on page 1 and appends
 * on later pages. A failed request moves page back one step so that the next load-more asks for
 * the same page again.
 */
package com.elrevio.coin.better.ui.four.fragment

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.widget.MyRecycleView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class InvitionRecordFragment : BaseFragment() {
    /**
     * The list adapter, created in onActivityCreated; the request callbacks dereference it with
     * !!, so no request may start before it exists.
     */
    var invitationRecordEntity: InvitationRecordAdapter? = null
    /**
     * True sends sort flag 1 and shows the ascending icon; false sends 0 and shows the descending
     * icon.
     */
    var isUpDown: Boolean = false
    /**
     * Passed to the adapter only when it is built; later data goes in through replaceAll and
     * addAll.
     */
    var recordList: List<InvitationRecordEntity>? = null
    /**
     * Changed only when a search is submitted from the keyboard, not while typing, and sent with
     * every request, including sort and refresh.
     */
    var keyword = ""
    /**
     * One-based page number: reset to 1 by sort, refresh and search, raised by load-more, and
     * lowered again when a request fails.
     */
    var page = 1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_invition_record, container, false);
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        invitationRecordEntity = InvitationRecordAdapter(
            activity as Context,
            R.layout.item_invitation_record,
            recordList
        )
        view!!.findViewById<MyRecycleView>(R.id.listview).layoutManager =
            LinearLayoutManager(activity)
        view!!.findViewById<MyRecycleView>(R.id.listview).adapter =
            invitationRecordEntity

        // Restarting at page 1 makes the result replace the rows, so no rows in the old order stay
        // in the list.
        view!!.findViewById<LinearLayout>(R.id.ll_sort).setOnClickListener {
            isUpDown = !isUpDown
            view!!.findViewById<ImageView>(R.id.iv_sort).setImageResource(
                if (isUpDown) R.mipmap.user_icon_points_ascend else R.mipmap.user_icon_points_descend
            )
            page = 1
            getInvitionData(false)
        }
        editTextListener()


        // Sets the initial icon to match isUpDown before the first load.
        view!!.findViewById<ImageView>(R.id.iv_sort)!!.setImageResource(
            if (isUpDown)
                R.mipmap.user_icon_points_ascend
            else
                R.mipmap.user_icon_points_descend
        )

        getInvitionData(false)

        view!!.findViewById<SmartRefreshLayout>(R.id.refreslayout)
            .setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
                override fun onLoadmore(refreshlayout: RefreshLayout) {
                    // For example, page 2 becomes 3 before the request; if it fails, returnFail
                    // moves it back to 2.
                    page++
                    getInvitionData(false)
                }

                override fun onRefresh(refreshlayout: RefreshLayout) {
                    page = 1
                    getInvitionData(false)
                }

            })
    }

    //获取邀请记录
    fun getInvitionData(isShow: Boolean) {
        var invite = InvitationVipRecordView()
        invite.getInvitationRecord(
            activity as Context,
            if (isUpDown)
                1
            else
                0,
            keyword,
            page,
            20,
            object : InvitationVipRecordView.InvitationRecordListener {
                override fun returnNoData() {
                    // The response can arrive after the fragment's view is destroyed, so every
                    // callback stops here when there is no view.
                    val view = this@InvitionRecordFragment.view ?: return
                    view!!.findViewById<SmartRefreshLayout>(R.id.refreslayout)
                        .setEnableLoadmore(false)
                }

                override fun returnSuccess(result: List<InvitationRecordEntity>) {
                    val view = this@InvitionRecordFragment.view ?: return
                    view!!.findViewById<RelativeLayout>(R.id.comment_loadingview)
                        .setVisibility(View.GONE)
                    finishRefresh()

                    if (result.size >= 0) {
                        // Page 1 means a fresh sort, refresh or search, so the old rows are
                        // discarded.
                        if (page == 1) {
                            invitationRecordEntity!!.replaceAll(result)
                        } else {
                            invitationRecordEntity!!.addAll(result)
                        }
                        // Only a full page of 20 allows another load-more; for example, 13 rows
                        // means this was the last page.
                        view!!.findViewById<SmartRefreshLayout>(R.id.refreslayout)
                            .setEnableLoadmore(if (result.size < 20) false else true)
                        view!!.findViewById<MyRecycleView>(R.id.listview).setVisibility(
                            View.VISIBLE
                        )
                    }

                    // Visibility is based on the adapter's total rows, not this batch, so an empty
                    // page 3 still leaves earlier rows visible.
                    view!!.findViewById<MyRecycleView>(R.id.listview).setVisibility(
                        if (invitationRecordEntity?.data!!.size > 0) View.VISIBLE else View.GONE
                    )
                    view!!.findViewById<LinearLayout>(R.id.comment_nodata_linear)
                        .setVisibility(if (invitationRecordEntity?.data!!.size > 0) View.GONE else View.VISIBLE)

                }

                override fun returnFail(error: String) {
                    // The rollback happens before the view check, so page stays in step even if
                    // the view is gone; page 1 never drops to 0.
                    if (page != 1) {
                        page--;
                    }
                    val view = this@InvitionRecordFragment.view ?: return
                    finishRefresh()
                    view!!.findViewById<RelativeLayout>(R.id.comment_loadingview)
                        .setVisibility(View.GONE)
                }

            },
            isShow
        )
    }

    /**
     * Stops both the load-more footer and the pull-to-refresh header, and does nothing once the
     * view is destroyed.
     */
    fun finishRefresh() {
        val view = this.view ?: return
        view!!.findViewById<SmartRefreshLayout>(R.id.refreslayout).finishLoadmore()
        view!!.findViewById<SmartRefreshLayout>(R.id.refreslayout).finishRefresh()
    }

    //监听键盘发送键/回车键和文字变化监听
    private fun editTextListener() {
        view!!.findViewById<EditText>(R.id.et_search_member).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, i: Int, event: KeyEvent?): Boolean {
                // Accepts either the IME send action or an Enter key event.
                if (i == EditorInfo.IME_ACTION_SEND || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    // IME actions deliver no key event
                    if (event == null || event.action == KeyEvent.ACTION_UP) {
                        keyword = this@InvitionRecordFragment.view!!.findViewById<EditText>(R.id.et_search_member)!!.text.toString()
                        // keyword has already been overwritten with the empty text, so later sort
                        // or refresh requests send no keyword.
                        if (TextUtils.isEmpty(keyword)) {
                            ToastUtils.show("请输入搜索内容")
                            return false
                        }
                        closeEdit()
                        page = 1
                        // Searches pass isShow as true; the sort, refresh and load-more paths pass
                        // false.
                        getInvitionData(true)
                    }
                    return true
                }
                return false
            }
        })

        view!!.findViewById<EditText>(R.id.et_search_member).addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Hides the clear button whenever the field becomes empty.
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s.toString())) {
                    view!!.findViewById<ImageView>(R.id.clear_text).setVisibility(View.GONE)
                }
            }
        })
    }

    /**
     * 关闭键盘事件
     */
    private fun closeEdit() {
        // With no activity, the value is null and is turned into a NullPointerException.
        val imm =
            (if (activity != null) activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) else null) as InputMethodManager?
                ?: throw NullPointerException()
        // The keyboard is hidden only when the input method is active and a focused view with a
        // window token exists.
        if (imm.isActive && activity?.currentFocus != null) {
            if (activity?.currentFocus!!.windowToken != null) {
                //获取输入状态的控件
                imm.hideSoftInputFromWindow(
                    activity?.currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }

    /**
     * Handler messages are ignored here.
     */
    override fun onMessage(msg: Message) {

    }
}
