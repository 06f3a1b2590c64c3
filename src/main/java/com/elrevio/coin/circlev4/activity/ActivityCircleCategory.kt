/*
 * Lists the circles of one category in pages of 10 and opens a circle when a row is tapped.
 * Pull-to-refresh and load-more post handler messages, and onMessage sets the page before calling
 * loadData. loadData sends a request tagged 3, and the reply arrives in getData. getData passes
 * the parsed rows to showList, which edits the list that the adapter reads. A tap asks
 * SelectManagerView whether the user manages that circle and starts a detail or apply screen
 * depending on the answer.
 */
package com.elrevio.coin.circlev4.activity

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.elrevio.coin.R
import com.elrevio.coin.blockchainV5.entity.ApplyPurchaseEntity
import com.elrevio.coin.blockchainV5.entity.ApplyPurchaseEntity.ItemApplyPurchaseEntity
import com.elrevio.coin.blockchainV5.view.SelectManagerView
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.base.CommonAdapter
import com.elrevio.coin.commonpart.base.ViewHolder
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.Utils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class ActivityCircleCategory : BaseActivity() {
    override fun addChildView(): Int {
        return R.layout.activity_circle_category
    }


    /**
     * Page sent with each request. Refresh resets it to 1 and load-more increments it. Page 1 also
     * decides whether showList replaces the rows and whether the empty view may appear.
     */
    private var page = 1
    private var pageOffset = 1

    private var adapter: CommonAdapter<ItemApplyPurchaseEntity>? = null
    /**
     * The adapter is given this same instance, so showList changes it in place and then notifies
     * the adapter.
     */
    private val circleList = ArrayList<ItemApplyPurchaseEntity>()

    fun getCircleList(): ArrayList<ItemApplyPurchaseEntity> {
        return circleList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val name = findViewById<TextView>(R.id.comment_freament_text)

        (findViewById(R.id.comment_freament_back) as ImageView).setVisibility(View.VISIBLE)
        (findViewById(R.id.comment_freament_back) as ImageView).setOnClickListener(this)
        // The screen title comes from the "name" extra of the launching intent.
        name.text = getIntent().getExtras().getString("name")

        (findViewById(R.id.refreslayout) as SmartRefreshLayout)
                .setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
                    // -18: load the next page
                    override fun onLoadmore(refreshlayout: RefreshLayout?) {
                        // Nothing loads here; onMessage adjusts page and then calls loadData, so
                        // the page change always happens before the request.
                        handler.sendEmptyMessage(loads)
                    }

                    // -17: reload from the first page
                    override fun onRefresh(refreshlayout: RefreshLayout?) {
                        handler.sendEmptyMessage(refersh)
                    }
                })


        adapter = object : CommonAdapter<ItemApplyPurchaseEntity>(
                this@ActivityCircleCategory, circleList, R.layout.my_more_add_circle) {
            override fun convert(viewHolder: ViewHolder?, item: ItemApplyPurchaseEntity?) {
                viewHolder?.setText(R.id.circle_name, item!!.circleName)
                // Example: realName "Li" with profession "X" shows "Li-" followed by
                // Utils.returnStr("X"). An empty or null profession shows realName alone.
                if (TextUtils.isEmpty(item!!.profession)) {
                    viewHolder?.setText(R.id.tv_username, item.realName)
                } else {
                    viewHolder?.setText(R.id.tv_username, item.realName + "-" + Utils.returnStr(item.profession))
                }
                viewHolder?.setText(R.id.tv_introduce, item.introduce)
                viewHolder?.setText(R.id.tv_update_time, "更新时间：" + item.updateTime)
                viewHolder?.setImageByUrl(R.id.iv_circlelogo, item.managerHead, R.mipmap.default_qrcode_gray)

            }
        }
        (findViewById(R.id.listview) as ListView).setAdapter(adapter)
        (findViewById(R.id.listview) as ListView)
                .setOnItemClickListener(object : AdapterView.OnItemClickListener {
                    override fun onItemClick(parent: AdapterView<*>?, view: View?,
                                             position: Int, id: Long) {
                        val item = getCircleList()[position];
                        // A manager of the circle goes to its detail; anyone else to the apply
                        // screen, which reads the circle id from the "id" extra.
                        SelectManagerView().selectManager(true, this@ActivityCircleCategory, item.cid, object : SelectManagerView.SelectManagerListener {
                            override fun isManager() {
                                val i = Intent(this@ActivityCircleCategory, Activity_CircleDetail::class.java)
                                i.putExtra("id",item.cid)
                                startActivity(i)
                            }

                            override fun noManager(circleId: Int) {
                                val i = Intent(this@ActivityCircleCategory, Activity_Apply_Purchase::class.java)
                                i.putExtra("id", item.cid)
                                startActivity(i)
                            }

                        })



                    }
                })

        // The first load uses page 1 without a prompt, before any gesture.
        loadData(false)

    }

    override fun init() {

    }

    /**
     * The page size is fixed at 10, which must match the threshold in showList. The category comes
     * from the "CIRCLE_TYPE" extra. Tag 3 lets getData recognise the reply, and isPrompt is passed
     * through to sendRequest.
     */
    fun loadData(isPrompt: Boolean) {
        var p = HashMap<String, String>()
        p.put("uid", uid.toString())
        p.put("page", page.toString())
        p.put("pageSize", 10.toString())
        p.put("categoryId", intent.extras.getString("CIRCLE_TYPE"))

        this.sendRequest(NetAdress.PURCHASRLIST, p, 3, isPrompt)

    }

    /**
     * Called with the reply. The loading view is hidden and both the refresh and load-more
     * indicators are stopped before status is checked, so they also stop when the request fails.
     */
    override fun getData(data: String?, status: Int, type: Int) {
        super.getData(data, status, type)
        val load_view = findViewById<RelativeLayout>(R.id.comment_loadingview)
        load_view.visibility = View.GONE
        (findViewById(R.id.refreslayout) as SmartRefreshLayout).finishLoadmore()
        (findViewById(R.id.refreslayout) as SmartRefreshLayout).finishRefresh()

        when (status) {
            0 -> {
                when (type) {
                    3 -> {
                        val entity = ParseJson.getPerson(ApplyPurchaseEntity::class.java, data)
                        // A null entity or a non-zero code leaves the list unchanged.
                        if (entity?.code == 0) {
                            entity?.result?.let { showList(it) }
                        }
                    }

                }
            }
        }
    }

    private fun showList(list: List<ItemApplyPurchaseEntity>?) {
        if (list != null && list.size > 0) {
            (findViewById(R.id.listview) as ListView).visibility = View.VISIBLE
            // Page 1 replaces the rows and scrolls to the top; later pages append to them.
            if (page == 1) {
                getCircleList().clear()
                (findViewById(R.id.listview) as ListView).setSelection(0)
            }
            getCircleList().addAll(list)
            // A page shorter than pageSize is treated as the last one. For example, 7 rows
            // disables load-more, while 10 rows keeps it enabled.
            if (list.size < 10) {
                (findViewById(R.id.refreslayout) as SmartRefreshLayout).setLoadmoreFinished(true)
            } else {
                (findViewById(R.id.refreslayout) as SmartRefreshLayout).setLoadmoreFinished(false)
            }

            // Only this path checks that the no-data view exists before hiding it.
            if (findViewById<View>(R.id.comment_nodata_linear) != null) {
                (findViewById(R.id.comment_nodata_linear) as LinearLayout).setVisibility(View.GONE)
            }
            adapter?.notifyDataSetChanged()
        } else {
            (findViewById(R.id.refreslayout) as SmartRefreshLayout).setLoadmoreFinished(true)
            showEmptyView()
        }
    }

    private fun showEmptyView() {
        // Only page 1 swaps the list for the no-data view.
        if (page == 1) {
            (findViewById(R.id.comment_nodata_linear) as LinearLayout).setVisibility(View.VISIBLE)
            (findViewById(R.id.listview) as ListView).visibility = View.GONE
        }
    }


    /**
     * The refersh and loads codes must match those sent by the refresh listener. load-more
     * increments page before requesting, so showList sees the new page when the reply arrives.
     */
    override fun onMessage(msg: Message?) {
        when (msg?.what) {
            refersh ->{
                page = 1
                loadData(false)
            }
            loads -> {
                page++
                loadData(false)
            }
        }
    }

    /**
     * The activity was registered as the back icon's click listener in onCreate, and a tap on the
     * icon finishes the screen.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.comment_freament_back -> finish()
            else -> {
            }
        }
    }
}
