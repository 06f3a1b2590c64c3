/*
 * Shows two book lists in one scroll view: a free area and the user's own shelf, each bound to a
 * BookShelfAdapter over its own list field. Pull-to-refresh and load-more gestures post -17 and
 * -18 to mHolder, and onMessage handles them: -17 resets page to 1 and reloads both lists, while
 * -18 only stops the spinner. Further shelf pages load one at a time through clicks on shelf_head,
 * which is visible only after a batch of exactly 10 items. Sticky EventBus events trigger the same
 * reloads, and registration is tied to the lifetime of the view.
 */
package com.elrevio.coin.circlev4.fragment

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.blockchainV5.objObserver.AddBookShelfEvent
import com.elrevio.coin.blockchainV5.view.BookShelfView
import com.elrevio.coin.blockchainV5.view.FreeBookAreaView
import com.elrevio.coin.book.Event.UpdateNoteRecordEvent
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.interf.IOnItemClickListener
import com.elrevio.coin.commonpart.utils.LogUtils
import com.elrevio.coin.commonpart.widget.NoScrollListView
import com.elrevio.coin.tmbook.adapter.BookShelfAdapter
import com.elrevio.coin.tmbook.model.MindBookV3Entity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class  FragmentBookShelf: BaseFragment(){

    /**
     * Created in initHeadView and null before that, so network callbacks reach both adapters
     * through ?. calls.
     */
    var freeBookAdapter :BookShelfAdapter ?= null
    var bookShelfAdapter :BookShelfAdapter ?= null
    val freeBookLst = ArrayList<MindBookV3Entity>()
    val myBookLst = ArrayList<MindBookV3Entity>()
    /**
     * The 1-based shelf page; it is reset to 1 on refresh and on events, raised by a shelf_head
     * click, and lowered again when a later page fails.
     */
    var page = 1

    override fun onMessage(msg: Message?) {
        when (msg?.what) {
            -18 -> {// 停止刷新
                // Load-more never fetches data here, because paging goes through shelf_head, so
                // the spinner is simply stopped.
                finishRefresh()
            }
            -17 -> {
                // Resetting page before the request makes goodBookSuccess take its replace branch
                // instead of appending.
                page = 1
                requestData(false)
                getFreeArea()
            }
            returnDatas -> {

            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The guard avoids a second register call, which EventBus rejects, if onCreateView runs
        // while still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return inflater.inflate(R.layout.fragment_fragment_book_shelf, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run before any request, because it creates the adapters and attaches the header
        // that the callbacks update.
        initHeadView()
        requestData(false)

        view!!.findViewById<SmartRefreshLayout>(R.id.refreslayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                mHolder.sendEmptyMessage(-18)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                mHolder.sendEmptyMessage(-17)
            }

        })

        // Triggers a full reload of both lists; getFreeArea is reached only through this -17 path
        // or the note event.
        mHolder.sendEmptyMessage(-17)
    }

    fun requestData(isShow :Boolean) {
        BookShelfView().myShelf(isShow,activity,page,object : BookShelfView.GoodBookListener{
            override fun goodBookSuccess(entities: MutableList<out MindBookV3Entity>) {
                finishRefresh()
                // For example, page 1 returns 10 items: the list is cleared and refilled, and
                // shelf_head is shown. A click on it then requests page 2, which returns 4 items;
                // these are appended for 14 in total, and shelf_head is hidden.
                if(page==1) {
                    myBookLst.clear()
                    myBookLst.addAll(entities)
                    bookShelfAdapter?.replaceAll(entities)
                    setPageVisible()
                }else{
                    myBookLst.addAll(entities)
                    bookShelfAdapter?.addAll(entities)
                    setPageVisible()
                }

                // A full batch of 10 is the only signal that another page may exist.
                if(entities.size==10)
                    view?.findViewById<LinearLayout>(R.id.shelf_head)?.visibility = View.VISIBLE
                else
                    view?.findViewById<LinearLayout>(R.id.shelf_head)?.visibility = View.GONE
            }

            override fun noBookData() {
               // Page and both lists are left unchanged, and only the footer is hidden.
               view?.findViewById<LinearLayout>(R.id.shelf_head)?.visibility = View.GONE
                setPageVisible()
            }

            override fun goodBookFail() {
                // Rolling back lets the next shelf_head click retry the same page; page never
                // drops below 1.
                if(page != 1){
                    page--
                }
                finishRefresh()
                setPageVisible()
            }
        })
    }

    fun setPageVisible(){
        // The catch absorbs the exception that !! throws when there is no view or adapter yet, so
        // visibility stays as it was.
        try {
            // The title, the list and the divider are shown only while the shelf adapter holds at
            // least one item.
            view!!.findViewById<TextView>(R.id.tv_book_shelf).visibility = if(bookShelfAdapter!!.data.size==0) View.GONE else View.VISIBLE
            view!!.findViewById<NoScrollListView>(R.id.lv_my_self).visibility = if(bookShelfAdapter!!.data.size==0) View.GONE else View.VISIBLE
            view!!.findViewById<View>(R.id.book_shelf_view).visibility =  if(bookShelfAdapter!!.data.size==0) View.GONE else View.VISIBLE
        }catch (e:Exception){

        }
    }
    fun getFreeArea(){
        FreeBookAreaView().myShelf(object :FreeBookAreaView.GoodBookListener{
            override fun goodBookSuccess(entities: MutableList<MindBookV3Entity>?) {
                finishRefresh()
                // The free area always replaces its whole content, with no paging.
                freeBookLst.clear()
                freeBookLst.addAll(entities!!)
                freeBookAdapter?.replaceAll(entities)
            }

            override fun goodBookFail() {
                finishRefresh()
            }

        },1)
    }
    fun finishRefresh(){
        // Both finish calls are made so that whichever gesture started the spinner ends; they do
        // nothing once the view is gone.
        view?.findViewById<SmartRefreshLayout>(R.id.refreslayout)?.finishLoadmore()
        view?.findViewById<SmartRefreshLayout>(R.id.refreslayout)?.finishRefresh()
    }
    fun initHeadView(){
        val header: View =LayoutInflater.from(activity).inflate(R.layout.book_shelf_head,null)
        view!!.findViewById<LinearLayout>(R.id.book_shelf_container).addView(header)
        freeBookAdapter = BookShelfAdapter(activity!!, R.layout.item_book_shelf, freeBookLst)
        freeBookAdapter!!.setType(1)
        view!!.findViewById<NoScrollListView>(R.id.lv_free_book).adapter = freeBookAdapter

        bookShelfAdapter = BookShelfAdapter(activity!!, R.layout.item_book_shelf, myBookLst)
        bookShelfAdapter!!.setType(0)
        view!!.findViewById<NoScrollListView>(R.id.lv_my_self).adapter = bookShelfAdapter
        // Each click asks for the next page, and the success branch appends it.
        view!!.findViewById<LinearLayout>(R.id.shelf_head).setOnClickListener {

            page++
            requestData(true)

        }
        // Whenever the adapter fires this listener, section visibility is recomputed from its
        // current data size, so an emptied shelf hides itself.
        bookShelfAdapter?.setOnDeleteItemListener(object : IOnItemClickListener {
            override fun onItemClick(o: Any?, position: Int) {
                setPageVisible()
            }
        })
        view!!.findViewById<ScrollView>(R.id.listview).smoothScrollTo(0,20)
    }

    /**
     * Registration happens in onCreateView, so a sticky event posted earlier is delivered inside
     * register(), before initHeadView; any callback that arrives while the adapters are still null
     * is skipped by the ?. calls. POSTING runs the handler on the poster's thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onEvent(hange: AddBookShelfEvent) {
        LogUtils.e("loginEvent")
        page = 1
        requestData(false)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onEvent(hange: UpdateNoteRecordEvent) {
        LogUtils.e("loginEvent")
        // Unlike AddBookShelfEvent, this event also reloads the free area.
        getFreeArea()
        page = 1
        requestData(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the register call in onCreateView, so a recreated view registers again
        // and receives sticky events again.
        EventBus.getDefault().unregister(this)
    }
}
