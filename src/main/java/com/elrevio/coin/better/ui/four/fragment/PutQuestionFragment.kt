/*
 * Shows the user's collected questions as a paged, pull-to-refresh list, loading ten per page
 * through sendRequest and handling the replies as Messages in onMessage. Parsed pages pass through
 * jsonPerson, setData and setList, which keep circleQuestions and the adapter in step and switch
 * between the list and the empty-state view. Row buttons reach click, which opens reward, report
 * and answer screens or plays an answer's audio while pushing progress into matching SeekBars. A
 * host screen drives edit mode through setEdit, deleteAllItem, getCheckIds and clearCollection,
 * and learns of selection changes through listener.
 */
package com.elrevio.coin.better.ui.four.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.SeekBar
import com.elrevio.coin.R
import com.elrevio.coin.better.entity.BaseEntity
import com.elrevio.coin.better.entity.ToPicEntity
import com.elrevio.coin.better.ui.circle.Activity_Report
import com.elrevio.coin.better.ui.four.inter.AllSelectInterface
import com.elrevio.coin.circlev4.activity.Activity_AnswerQuestions
import com.elrevio.coin.circlev4.activity.Activity_RewardQuestion
import com.elrevio.coin.circlev4.activity.Activity_TextAnswer
import com.elrevio.coin.circlev4.adapter.CollectionQuestionsAdapter
import com.elrevio.coin.circlev4.entity.BaseCircleQuestionEntity
import com.elrevio.coin.circlev4.entity.CircleQustionEntity
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.interf.ICommonClickCallBack
import com.elrevio.coin.commonpart.interf.IDialog
import com.elrevio.coin.commonpart.interf.IVoiceProgress
import com.elrevio.coin.commonpart.utils.DialogWindowUtils
import com.elrevio.coin.commonpart.utils.IntentUtils
import com.elrevio.coin.commonpart.utils.PlayerVoiceUtils
import com.elrevio.coin.commonpart.utils.TBWindownUtils
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import java.util.ArrayList
import java.util.HashMap

/**
 * Implements ICommonClickCallBack so that addListener can register this fragment with the adapter
 * and receive row-button clicks in click.
 */
class PutQuestionFragment : BaseFragment(),ICommonClickCallBack<CircleQustionEntity> {
    /**
     * When true, tapping a row toggles its check mark instead of opening the question. Only
     * setEdit changes it.
     */
    private var isEdit:Boolean = false
    /**
     * The 1-based page number sent with each request. Load-more increments it, while refresh and a
     * successful return from the answer screens reset it to 1. A failed load steps it back.
     */
    private var page = 1
    /**
     * The fragment's own list of loaded rows. Click positions and removal indexes are applied to
     * it and to the adapter alike, so both must hold the same rows in the same order.
     */
    private val circleQuestions = mutableListOf<CircleQustionEntity>()
    private var adapter: CollectionQuestionsAdapter? = null
    var listener: AllSelectInterface? = null
    /**
     * The row chosen through the delete button or the delete confirmation; deleteQuestion removes
     * this entry.
     */
    private var circleQuestion: CircleQustionEntity? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_put_question, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must run before addListener, because addListener dereferences adapter with !!. The
        // first page is requested only after both have run.
        init()
        addListener()
        circleAnswerList()
    }

    private fun circleAnswerList() {
        val map = HashMap<String, String>()
        map["uid"] = "$uid"
        map["page"] = "$page"
        // A page size of 10 pairs with the size >= 10 check in setList: only a full page leaves
        // load-more enabled.
        map["pagesize"] = "10"
        // The type 1 passed here matches the arg1 value that jsonPerson routes to setData.
        sendRequest("UserInfo/selectQuestionCollectByPage_V1_1", map, 1, false)
    }

    fun init() {
        adapter = CollectionQuestionsAdapter(activity!!, 0, circleQuestions)
        adapter!!.setIsCollection(true)
        adapter!!.setIsHidden(true)
        val listview = requireView().findViewById<ListView>(R.id.listview)
        listview.adapter = adapter
        val ref = requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout)
        // Both gestures are deferred by posting -18 or -17 to mHolder with a 1000 ms delay.
        // onMessage then adjusts page and reloads.
        ref.setOnRefreshLoadmoreListener(object:OnRefreshLoadmoreListener{
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                mHolder.sendEmptyMessageDelayed(-18,1000)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Clears the no-more-data state left by a short last page, so load-more works
                // again after a refresh.
                refreshlayout.resetNoMoreData()
                mHolder.sendEmptyMessageDelayed(-17,1000)
            }


        })
    }

    fun addListener(){
        adapter!!.setCallBack(this)
        val listview = requireView().findViewById<ListView>(R.id.listview)
        listview.setOnItemClickListener(object:AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // In edit mode the tap flips the row's check flag. Listener is told whether every
                // row is now checked, for example 3 checked of 3 gives true and 2 of 3 gives
                // false.
                if (isEdit){
                    val entity = circleQuestions[position]
                    entity.setCheck(!entity.isCheck())
                    listener?.let {
                        it.isAllSelect(getIsCollectionSize()==circleQuestions.size)
                    }
                    adapter!!.notifyDataSetChanged()
                }else{
                    val intent = Intent(activity, Activity_AnswerQuestions::class.java)
                    val entity = circleQuestions[position]
                    intent.putExtra("id",entity.getQid())
                    intent.putExtra("isMainGroup",false)
                    // Request code 1002 is matched in onActivityResult, which reloads from page 1
                    // on RESULT_OK.
                    startActivityForResult(intent,1002)
                }
            }
        })
    }

    override fun onMessage(msg: Message) {
        // Every message hides the loading overlay first, including the delayed -17 and -18 timers.
        val comment_loadingview = requireView().findViewById<RelativeLayout>(R.id.comment_loadingview)
        comment_loadingview.visibility = View.GONE
        when (msg.what) {
            returnDatas -> {
                jsonPerson(msg)
            }
            -18->{
                // Load-more: advance to the next page. setList appends the reply because page is
                // no longer 1.
                page++
                circleAnswerList()
            }
            -17->{
                // Refresh: go back to the first page. setList then clears the old rows before
                // adding the new ones.
                page = 1
                circleAnswerList()
            }
        }
    }

    private fun jsonPerson(msg: Message) {
        val str = msg.obj as String
        // arg1 carries the request type and arg2 a status, where 0 means success. The network
        // dialog is dismissed for every type except 2.
        val type = msg.arg1
        val check = msg.arg2
        if (type != 2) {
            netDialogUtils.DismissNetDalog()
        }
        if (check == 0) {
            when (type) {
                1 -> setData(str)
                3 -> deleteQuestion(str)
            }
        } else {
            // A failed page load stops the spinners and undoes the load-more increment, so the
            // next attempt asks for the same page. For example, page 3 fails and goes back to 2.
            // Page 1 never drops below 1.
            if (type == 1) {
                stopLoadOrRefer()
                if (page > 1) page--
            }
            ToastUtils.show(str)
        }
    }

    private fun deleteQuestion(data: String) {
        val instance = ParseJson.getPerson(BaseEntity::class.java, data)
        // Code 0 means the server accepted the delete. The chosen row then leaves both the local
        // list and the adapter.
        if (instance != null && instance.getCode() == 0) {
            circleQuestion?.let {
                 circleQuestions.remove(it)
            }
           adapter!!.remove(circleQuestion!!)
        } else {
            ToastUtils.show("" + instance!!.getMessage())
        }
    }

    private fun setData(data: String) {
        val `object` = ParseJson.getPerson(BaseCircleQuestionEntity::class.java, data)
        // A null parse or a null result returns before any list or spinner change. A non-zero code
        // likewise changes nothing.
        if (`object` == null || `object`.result == null) {
            return
        }
        if (`object`.code == 0) {
            setList(`object`.result)
        }
    }

    private fun setList(result: List<CircleQustionEntity>?){
     stopLoadOrRefer()
        // Example: on page 1, 4 rows disable load-more, then the old rows are cleared and the 4
        // are added. On page 2, 10 rows are appended and load-more stays on. An empty later page
        // keeps the existing rows and turns load-more off.
        if (result != null&& result.size>0) {
            val size = result.size
            requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).setEnableLoadmore(size >= 10)
            if (page==1){
                circleQuestions.clear()
                adapter!!.clear()
            }
            circleQuestions.addAll(result)
            // The whole accumulated list is handed over so the adapter ends up matching
            // circleQuestions.
            adapter!!.replaceAll(circleQuestions)
        }else{
            if (page==1){
                circleQuestions.clear()
                adapter!!.clear()
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).setEnableLoadmore(false)
        }
        // An empty list shows the no-data layout instead of the ListView, and any rows bring the
        // ListView back.
        if (circleQuestions.size == 0) {
            requireView().findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.VISIBLE
            requireView().findViewById<ListView>(R.id.listview).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.GONE
            requireView().findViewById<ListView>(R.id.listview).visibility = View.VISIBLE
        }
    }

    private fun stopLoadOrRefer() {
        val ref = requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout)
        // Both animations are ended whichever one is running, so one helper serves load-more and
        // refresh.
        if (ref != null) {
            ref.finishLoadmore()
            ref.finishRefresh()
        }

    }

    override fun click(v: View, item: CircleQustionEntity, position: Int) {
        when (v.id) {
            // Only records the row to delete.
            R.id.delete -> {//删除提问
                circleQuestion = item
            }
            R.id.open,//更多
            -> TBWindownUtils.getTBIntect().showWindown(TBWindownUtils.NO_COLLECT, v, object : View.OnClickListener {
                override fun onClick(v: View) {
                    when (v.id) {
                        R.id.menu_item5 -> {//悬赏  发送给谁
                            val intent = Intent(activity, Activity_RewardQuestion::class.java)
                            intent.putExtra("aid",item.getId())
                            intent.putExtra("toUid",item.getQuestionUid())
                            intent.putExtra("name",item.getQuestionName())
                            startActivity(intent)
                        }

                        R.id.menu_item1 -> {
                            val entity = ToPicEntity()
                            entity.setId(item.getId())
                            entity.setContent(item.getQuestionContent())
                            entity.setHeadUrl(item.getQuestionHead())
                            val bundle = Bundle()
                            bundle.putSerializable("toPic", entity)
                            bundle.putInt("type", 3)
                            IntentUtils.getIntentBundle(activity, Activity_Report::class.java, bundle)
                        }
                    }
                }
            })
            R.id.deleteother -> {
                // Shows a delete confirmation. Only the confirm button records the row; cancel
                // does nothing.
                DialogWindowUtils.showDeteleDialogForAnswer(
                    activity,
                    object : IDialog {
                        override fun sureButton(postion: Int) {
                            circleQuestion = item

                        }

                        override fun cancelButton(postion: Int) {

                        }
                    })
            }
            R.id.word_answer -> {
                startAnswer(item,Activity_TextAnswer::class.java)
            }

            // Tapping the row that is already playing stops the audio. Any other row stops the
            // current audio, starts this row's answer audio and marks its position so the adapter
            // can redraw the rows.
            R.id.btnStop -> {
                if (adapter!!.getPlayPosition() == position) {
                    PlayerVoiceUtils.getInstance().stop()
                } else {
                    PlayerVoiceUtils.getInstance().stop()
                    PlayerVoiceUtils.getInstance().setData(item.getId()).setListener(object : IVoiceProgress {
                        override fun returnCurrentProgress(percent: Int, entityId: Int, duration: Int, currentPosition: Int) {
                            // Each callback returns early once isDestory is set, so no view is
                            // touched after the fragment is destroyed.
                            if (isDestory) return
                            updateProgress(entityId.toString(), percent)
                        }

                        override fun playFinish(entityId: Int) {
                            if (isDestory) return
                            // A play position of -1 marks no row as playing, and the row's
                            // progress bar returns to 0.
                            adapter!!.setPlayPosition(-1)
                            adapter?.let {
                                it.notifyDataSetChanged()
                            }
                            updateProgress(entityId.toString(), 0)
                        }

                        override fun playError(entityId: Int, err: String) {
                            if (isDestory) return
                            ToastUtils.show(err)
                            adapter?.setPlayPosition(-1)
                            adapter?.let {
                                it.notifyDataSetChanged()
                            }
                            updateProgress(entityId.toString(), 0)
                        }
                    }).play(item.getAnswerss().getAudioUrl())
                    adapter!!.setPlayPosition(position)
                    adapter!!.notifyDataSetChanged()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Finds SeekBars whose R.id.tag_four tag equals the entity id as a string and sets their
     * progress. It scans every view under the window's decor view rather than only this list.
     */
    private fun updateProgress(mTag: String, progress: Int) {
        val viewList: List<View> = getAllChildViews()
        for (view in viewList) {
            if (view is SeekBar) {
                val tag = view.getTag(R.id.tag_four) as String
                if (mTag==tag) {
                    view.setProgress(progress)
                }
            }
        }
    }

    fun getAllChildViews(): List<View> {
        return getAllChildViews(activity!!.getWindow().getDecorView())
    }

    /**
     * Walks the tree depth-first, adding each child and then its descendants. The starting view
     * itself is never included, and a view that is not a ViewGroup yields an empty list.
     */
    private fun getAllChildViews(view: View): List<View> {
        val allchildren: MutableList<View> = ArrayList()
        if (view is ViewGroup) {
            val viewGroup =
                view
            val childCount = viewGroup.childCount
            for (i in 0 until childCount) {
                val childView = viewGroup.getChildAt(i)
                allchildren.add(childView)
                allchildren.addAll(getAllChildViews(childView))
            }
        }
        return allchildren
    }



    private fun startAnswer(item: CircleQustionEntity, classZ: Class<*>) {
        // Passes the question's ids, author and text to the answer screen. Request code 1001
        // reloads the list when the screen returns RESULT_OK.
        val intent = Intent(activity, classZ)
        intent.putExtra("qid",item.getId())
        intent.putExtra("mid",item.getMid())
        intent.putExtra("icon",item.getQuestionHead())
        intent.putExtra("name",item.getQuestionName())
        intent.putExtra("content",item.getQuestionContent())
        intent.putExtra("time",item.getCreateDateText())
        intent.putExtra("uid",uid)
        startActivityForResult(intent,1001)
    }

    /**
     * A successful return from answering or viewing a question resets the page to 1 and reloads
     * the list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code or result code leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && (requestCode == 1001||requestCode==1002)) {
            page = 1
            circleAnswerList()
        }
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Stops audio whenever the fragment becomes invisible, for example when its pager page is
        // swiped away.
        if (!isVisibleToUser) {
            PlayerVoiceUtils.getInstance().stop()
        }
    }

    fun answerSuccess(qid: Int) {
        // Only resets page, so the next circleAnswerList call fetches the first page.
        page = 1
    }

    fun setEdit(edit: Boolean) {
        // Forwards the mode to the adapter and redraws the rows so their edit-state controls
        // update.
        isEdit = edit
        adapter!!.setEditState(isEdit)
        adapter!!.notifyDataSetChanged()
    }

    fun deleteAllItem(flag: Boolean) {
        // Checks or unchecks every row according to flag. Nothing is removed here.
        for (collectionQuestionEntity in circleQuestions) {
            collectionQuestionEntity.setCheck(flag)
        }
        adapter!!.notifyDataSetChanged()
    }
    fun getCheckIds(): String {
        // Builds the collect ids of the checked rows, each followed by a comma. For example,
        // checked ids 5 and 9 give "5,9,", and no checked rows give an empty string.
        val buffer = StringBuffer()
        val size = circleQuestions.size
        for (i in 0 until size) {
            val csc: CircleQustionEntity = circleQuestions[i]
            if (csc.isCheck) {
                buffer.append(csc.getCollectId())
                buffer.append(",")
            }
        }
        return buffer.toString()
    }

    fun clearCollection(): Int {
        // Iterates from the end so removeAt does not shift indexes still to be visited. For
        // example, with rows 0 to 3 and rows 1 and 3 checked, index 3 is removed before index 1.
        for (i in circleQuestions.size - 1 downTo 0) {
            val collect: CircleQustionEntity = circleQuestions.get(i)
            if (collect.isCheck) {//选中删除
                circleQuestions.removeAt(i)
                adapter!!.remove(i)
            }
        }
        // Once every row is gone, shows the empty-state layout. The remaining count is returned to
        // the caller.
        if (circleQuestions.size == 0) {
            requireView().findViewById<LinearLayout>(R.id.comment_nodata_linear).setVisibility(View.VISIBLE)
            requireView().findViewById<ListView>(R.id.listview).setVisibility(View.GONE)
        }
        return circleQuestions.size
    }
    /**
     * 获取当前选中的数量
     */

    fun getIsCollectionSize(): Int {
        // Counts the checked rows. The item-click handler compares this count with the list size
        // to report all-selected.
        var size = 0
        for (i in circleQuestions.indices) {
            val entity: CircleQustionEntity = circleQuestions.get(i)
            if (entity.isCheck) {
                size++
            }
        }
        return size
    }
    fun getCollectionSize(): Int {
        // Counts all loaded rows, checked or not.
        return circleQuestions.size
    }
    fun setOnAllSelect(listener: AllSelectInterface) {
        // Replaces any listener set earlier. The same listener can also be set directly, since the
        // field is public.
        this.listener = listener
    }
}
