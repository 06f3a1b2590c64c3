/*
 * Lists the circles the current user has collected, loads them from the server 15 per page, and
 * lets the user tick entries to remove them in bulk. Pull-to-refresh and load-more post -17 and
 * -18 to mHolder, and onMessage then resets or advances page and calls sendRequestByType. A
 * message whose what equals returnDatas goes to JsonPerson, which passes the parsed result to
 * setData to merge into myEntityList. myEntityList is the single list behind the adapter, and each
 * entity's isCheck flag holds the selection that getCheckIds, clearCollection and the count
 * methods read. init needs the view to exist, and it sends the first page request.
 */
package com.elrevio.coin.better.ui.four.fragment

import android.content.Context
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

import com.elrevio.coin.R
import com.elrevio.coin.better.entity.BaseCollectionCircleListEntity
import com.elrevio.coin.better.entity.CircleEntity
import com.elrevio.coin.better.ui.four.inter.AllSelectInterface
import com.elrevio.coin.blockchainV5.entity.ShareEntityV5
import com.elrevio.coin.blockchainV5.view.SelectManagerView
import com.elrevio.coin.circlev4.activity.Activity_Apply_Purchase
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.utils.FieldUtils
import com.elrevio.coin.commonpart.utils.IntentUtils
import com.elrevio.coin.commonpart.utils.ResourceUtils
import com.elrevio.coin.commonpart.utils.Utils
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class CollectionCircleFragment : BaseFragment() {
    /**
     * Stays null until init runs, and setEdit, deleteAllItem and clearCollection dereference it
     * with !!, so they must not be called before onViewCreated.
     */
    internal var commonAdapter: CommonAdapter<CircleEntity>? = null
    /**
     * Page index starting at 1 and sent as the page parameter: refresh resets it to 1, load-more
     * increments it, and a failed reply steps it back.
     */
    internal var page = 1

    /**
     * When true, rows show a checkbox with no right margin, and a tap toggles that row's selection
     * instead of opening the circle.
     */
    private var isEdit = false

    /**
     * 这里存放所有的数据
     */
    private val myEntityList = ArrayList<CircleEntity>()

    /**
     * Told after each tap in edit mode whether every row is now checked.
     */
    var listener: AllSelectInterface? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_collection_circle, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Redraws every row so checkbox visibility and the container margin follow the new mode, while
     * each item's isCheck flag keeps its value.
     */
    fun setEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        commonAdapter!!.notifyDataSetChanged()
    }

    fun init() {
        commonAdapter =
            object : CommonAdapter<CircleEntity>(activity as Context, R.layout.item_morecirclelist, myEntityList) {
                override fun onUpdate(helper: BaseAdapterHelper, item: CircleEntity, position: Int) {
                    helper.setText(com.hyphenate.easeui.R.id.circle_name, Utils.returnStr(item.circleName))
                    helper.setText(R.id.tv_username, Utils.returnStr(item.username))
                    helper.setText(R.id.tv_content, Utils.returnStr(item.introduce))
                    helper.setText(R.id.tv_update_time, "更新时间：" + Utils.returnStr(item.updateTime))
                    helper.setRoundImageUrl(
                        R.mipmap.default_qrcode_gray,
                        R.id.iv_circlelogo,
                        item.circleLogo
                    )

                    // Both branches assign a margin so that a reused row view does not keep the
                    // margin set for the other mode.
                    val layoutParams: LinearLayout.LayoutParams =
                        helper.getView<LinearLayout>(R.id.ll_container).layoutParams as LinearLayout.LayoutParams
                    layoutParams.rightMargin =
                        if (isEdit) 0 else ResourceUtils.getDimenById(R.dimen.dimen15)
                    helper.getView<LinearLayout>(R.id.ll_container).layoutParams = layoutParams

                    if (isEdit) {
                        helper.setVisible(R.id.checkBox, View.VISIBLE)
                    } else {
                        helper.setVisible(R.id.checkBox, View.GONE)
                    }

                    // The checked state is also set in both branches, so a reused row always shows
                    // this item's own isCheck.
                    if (item.isCheck) {
                        helper.setChecked(R.id.checkBox, true)

                    } else {
                        helper.setChecked(R.id.checkBox, false)

                    }
                }
            }
        requireView().findViewById<ListView>(R.id.listview).adapter = commonAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).setEnableLoadmore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout)
            .setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
                override fun onLoadmore(refreshlayout: RefreshLayout) {
                    // The callback does not fetch directly but posts a message so onMessage
                    // changes page before the request, and the loading indicator is closed at once
                    // without waiting for the reply.
                    mHolder.sendEmptyMessage(-18)
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).finishLoadmore()

                }

                override fun onRefresh(refreshlayout: RefreshLayout) {
                    // Re-enables load-more after an earlier finishLoadmoreWithNoMoreData before
                    // page 1 is fetched again.
                    refreshlayout.resetNoMoreData()
                    mHolder.sendEmptyMessage(-17)
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).finishRefresh()

                }
            })

        requireView().findViewById<ListView>(R.id.listview).onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (isEdit) {
                    // Flips this row's isCheck, and the listener gets true only when the checked
                    // count equals the list size, e.g. 3 of 3 checked gives true and 2 of 3 gives
                    // false.
                    val entity = myEntityList[position]
                    entity.isCheck = !entity.isCheck
                    listener?.isAllSelect(if (getIsCollectionSize() == myEntityList.size) true else false)

                    commonAdapter!!.notifyDataSetChanged()
                } else {
                    val entity = myEntityList[position]

                    // Outside edit mode, SelectManagerView decides the destination: isManager
                    // opens Activity_CircleDetail with the circle id, and noManager opens
                    // Activity_Apply_Purchase with a ShareEntityV5 stored under "key".
                    SelectManagerView().selectManager(
                        true,
                        activity,
                        entity.cid,
                        object : SelectManagerView.SelectManagerListener {
                            override fun isManager() {
                                val intent = Intent(activity, Activity_CircleDetail::class.java)
                                intent.putExtra("id", entity.cid)
                                startActivity(intent)
                            }

                            override fun noManager(isApply: Int) {
                                val bundle = Bundle()
                                val shareEntityV5 = ShareEntityV5(
                                    if ("0" == entity.perstate) {
                                        2
                                    } else {
                                        1
                                    },
                                    entity.cid,
                                    entity.latestPrice,
                                    entity.circleLogo,
                                    entity.circleName,
                                    entity.introduce,
                                    entity.circleCode,
                                    entity.openPrice,
                                    entity.floatRate
                                )
                                bundle.putSerializable("key", shareEntityV5)
                                IntentUtils.getIntentBundle(
                                    activity,
                                    Activity_Apply_Purchase::class.java,
                                    bundle
                                )
                            }
                        }
                    )
                }

            }

        }

        // Starts loading page 1 as soon as the list is set up.
        sendRequestByType()
    }

    override fun onMessage(msg: Message?) {
        // A null message throws here because of the !!.
        when (msg!!.what) {
            returnDatas -> {
                requireView().findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
                JsonPerson(msg)
            }
            -17 -> {
                page = 1
                sendRequestByType()
            }
            -18 -> {//加载更多
                page++
                sendRequestByType()
            }
        }

    }


    private fun JsonPerson(msg: Message) {
        val s = msg.obj as String
        // Only arg2 == 0 gets its body parsed. Any other value counts as a failure and undoes a
        // load-more increment, e.g. page 3 failing drops back to 2, so the next load-more asks for
        // page 3 again.
        if (msg.arg2 == 0) {
            var mBaseBean =
                ParseJson.getPerson(BaseCollectionCircleListEntity::class.java, s)
            // If the parse result is null or the code is non-zero, load-more stops and the empty
            // view is refreshed, while myEntityList is left unchanged.
            if (mBaseBean != null && mBaseBean.code == 0) {
                setData(mBaseBean.result)
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).finishLoadmoreWithNoMoreData()
                setVisable()
            }
        } else {
            if (page > 1) page--
            setVisable()
        }
    }


    fun setData(dataList: List<CircleEntity>?) {
        // Page 1 replaces the whole list, and later pages append to it.
        if (page == 1) {
            myEntityList.clear()
        }
        if (dataList != null) {
            // A page shorter than the 15 rows requested in getUsersCircle is treated as the last,
            // e.g. 15 rows keep load-more on and 9 rows turn it off.
            if (dataList.size < 15) requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).finishLoadmoreWithNoMoreData()
            myEntityList.addAll(dataList)

        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).finishLoadmoreWithNoMoreData()
        }
        setVisable()
        // The adapter is refilled from myEntityList after every merge, so it shows the accumulated
        // pages and not only the latest one.
        commonAdapter!!.replaceAll(myEntityList)
    }


    fun setVisable() {
        // Swaps between the no-data layout and the refresh layout based only on whether
        // myEntityList is empty.
        if (myEntityList.size == 0) {
            requireView().findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.VISIBLE
            requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.GONE
            requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).visibility = View.VISIBLE
        }
    }


    /**
     * 发送获取用户圈子的请求
     */
    fun sendRequestByType() {//获取用户全部的圈子
        // Every request type currently goes to getUsersCircle.
        getUsersCircle()
    }


    /**
     * 分页获取用户收藏的圈子
     */
    fun getUsersCircle() {

        val hashMap = HashMap<String, String>()
        // The page size of 15 sent here must match the threshold in setData, or the end of the
        // list will be detected wrongly.
        hashMap.put("uid", "${BaseActivity.uid}")
        hashMap.put(FieldUtils.PAGE_CONTANS, "$page")
        hashMap.put(FieldUtils.PAGESIZE_CONTANS, "15")
        sendRequest("UserInfo/selectCircleCollectByPage_V1_1", hashMap, 1, false)
    }


    /**
     * 全选或取消全选
     */
    fun deleteAllItem(flag: Boolean) {
        // Despite the name, this only sets every row's isCheck to flag, checking or clearing them
        // all, and removes nothing.
        for (entity in myEntityList) {
            entity.isCheck = flag
        }
        commonAdapter!!.notifyDataSetChanged()
    }

    /**
     * 获取选中的id
     */
    fun getCheckIds():String{
        // Each checked attentionId is followed by a comma, so ids 4 and 7 give "4,7,", and no
        // checked rows give an empty string.
        var id = StringBuffer()
        for (entity in myEntityList) {
            if(entity.isCheck){
                id.append(entity.attentionId)
                id.append(",")

            }
        }
        return id.toString()
    }
    /**
     * 删除选中数据
     */
    fun clearCollection():Int{
        // Walks backwards so that removing index i leaves the indices of rows not yet visited
        // unchanged, and each removal is mirrored in the adapter at the same index.
        for (i in (myEntityList.size - 1) downTo 0) {
            val entity = myEntityList[i]
            if (entity.isCheck) {
                myEntityList.removeAt(i)
                commonAdapter?.remove(i)
            }
        }
        commonAdapter!!.notifyDataSetChanged()
        // The empty view is only updated once every row is gone, and the return value is the
        // number of rows left.
        if (myEntityList.size == 0) {
            setVisable()
        }
        return myEntityList.size
    }


    /**
     * 获取收藏的数量
     */
    fun getCollectionSize(): Int {
        return myEntityList.size
    }

    /**
     * 获取选中的数量
     */
    fun getIsCollectionSize(): Int {
        // Counts the rows whose isCheck is set, which the item click compares with the list size
        // to decide if all are selected.
        var count = 0
        for (entity in myEntityList) {
            if(entity.isCheck)count++
        }
        return count
    }


    fun setOnAllSelect(listener: AllSelectInterface) {
        this.listener = listener
    }
}
