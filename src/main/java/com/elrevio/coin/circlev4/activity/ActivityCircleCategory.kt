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
import com.elrevio.coin.res.ViewIds
import com.elrevio.coin.blockchainV5.entity.ApplyPurchaseEntity
import com.elrevio.coin.blockchainV5.entity.ApplyPurchaseEntity.ItemApplyPurchaseEntity
import com.elrevio.coin.blockchainV5.entity.ShareEntityV5
import com.elrevio.coin.blockchainV5.view.ApplyPurchaseHelper
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.base.CommonAdapter
import com.elrevio.coin.commonpart.base.ViewHolder
import com.elrevio.coin.commonpart.json.JsonParser
import com.elrevio.coin.commonpart.util.CardMasker
import com.elrevio.coin.commonpart.util.IntentUtil
import com.elrevio.coin.commonpart.util.UrlBuilder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.a.h
import com.scwang.smartrefresh.layout.d.d_2

class ActivityCircleCategory : BaseActivity() {
    override val layoutId: Int
        get() = R.layout.activity_circle_category


    private var page = 1
    private var pageOffset = 1

    private var adapter: CommonAdapter<ItemApplyPurchaseEntity>? = null
    private val circleList = ArrayList<ItemApplyPurchaseEntity>()

    fun getCircleList(): ArrayList<ItemApplyPurchaseEntity> {
        return circleList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val name = findViewById<View>(ViewIds.comment_freament_text) as TextView

        (findViewById(ViewIds.comment_freament_back) as ImageView).setVisibility(View.VISIBLE)
        (findViewById(ViewIds.comment_freament_back) as ImageView).setOnClickListener(this)
        name.text = getIntent().getExtras().getString("name")

        (findViewById(ViewIds.refreslayout) as SmartRefreshLayout)
                .a(object : d_2 {
                    // -18: load the next page
                    override fun b(refreshlayout: h?) {
                        handler.sendEmptyMessage(-18)
                    }

                    // -17: reload from the first page
                    override fun a(refreshlayout: h?) {
                        handler.sendEmptyMessage(-17)
                    }
                })


        adapter = object : CommonAdapter<ItemApplyPurchaseEntity>(
                this@ActivityCircleCategory, circleList, R.layout.my_more_add_circle) {
            override fun convert(viewHolder: ViewHolder?, item: ItemApplyPurchaseEntity?) {
                viewHolder?.setText(R.id.circle_name, item!!.circleName)
                // With no profession, only the real name is shown. Otherwise the masked profession
                // is appended after a dash.
                if (TextUtils.isEmpty(item!!.profession)) {
                    viewHolder?.setText(R.id.tv_username, item.realName)
                } else {
                    viewHolder?.setText(R.id.tv_username, item.realName + "-" + CardMasker.mask(item.profession))
                }
                viewHolder?.setText(R.id.tv_introduce, item.introduce)
                viewHolder?.setText(R.id.tv_update_time, "更新时间：" + item.updateTime)
                viewHolder?.setImageUrl(R.id.iv_circlelogo, item.managerHead, R.mipmap.default_qrcode_gray)

            }
        }
        (findViewById(ViewIds.listview) as ListView).setAdapter(adapter)
        (findViewById(ViewIds.listview) as ListView)
                .setOnItemClickListener(object : AdapterView.OnItemClickListener {
                    override fun onItemClick(parent: AdapterView<*>?, view: View?,
                                             position: Int, id: Long) {
                        // Position indexes circleList directly, so the list view must have no
                        // header rows.
                        val item = getCircleList()[position];
                        ApplyPurchaseHelper().check(true, this@ActivityCircleCategory, item.cid, object : ApplyPurchaseHelper.ApplyCallback {
                            override fun onOpenDetail() {
                                val i = Intent(this@ActivityCircleCategory, Activity_CircleDetail::class.java)
                                i.putExtra("id",item.cid)
                                startActivity(i)
                            }

                            override fun onApplyPurchase(type: Int) {
                                var bundle = Bundle()
                                // Purchase type 1 maps to member flag 1. Every other type maps to
                                // 2.
                                var isMember: Int = 2;
                                if (type == 1) {
                                    isMember = 1;
                                }
                                // The circle id fills both the numeric id and the string field.
                                // The fixed 1.0 values and the empty string are passed unchanged.
                                bundle.putSerializable("key", ShareEntityV5(
                                        isMember,
                                        item.cid, 1.0,
                                        item.circleLogo,
                                        item.circleName, "",
                                        item.cid.toString(), 1.0, 1.0))
                                IntentUtil.start(this@ActivityCircleCategory, Activity_Apply_Purchase::class.java, bundle)

                            }

                        })



                    }
                })

        loadData(false)

    }

    override fun initViews() {

    }

    fun loadData(isPrompt: Boolean) {
        var p = HashMap<String, String>()
        p.put("uid", uid.toString())
        p.put("page", page.toString())
        // Page size 10 must match the "size < 10" check in showList, which decides when there are
        // no more pages.
        p.put("pageSize", 10.toString())
        // CIRCLE_TYPE and "name" come from the launching intent. A missing extras bundle fails
        // here or in onCreate.
        p.put("categoryId", intent.extras.getString("CIRCLE_TYPE"))

        // Request type 3 is the value getData matches to route the response to showList.
        this.requestData(UrlBuilder.circleCategoryUrl, p, 3, isPrompt)

    }

    override fun getData(date: String?, url: Int, type: Int) {
        super.getData(date, url, type)
        val load_view = findViewById<View>(ViewIds.comment_loadingview) as RelativeLayout
        load_view.visibility = View.GONE
        (findViewById(ViewIds.refreslayout) as SmartRefreshLayout).n()
        (findViewById(ViewIds.refreslayout) as SmartRefreshLayout).m()

        when (url) {
            0 -> {
                when (type) {
                    3 -> {
                        val entity = JsonParser.parse(ApplyPurchaseEntity::class.java, date)
                        // Only a response with code 0 updates the list. Other codes and
                        // unparseable bodies leave the current rows unchanged.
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
            (findViewById(ViewIds.listview) as ListView).visibility = View.VISIBLE
            // On the first page the old rows are replaced and the list scrolls back to the top.
            // Later pages append.
            if (page == 1) {
                getCircleList().clear()
                (findViewById(ViewIds.listview) as ListView).setSelection(0)
            }
            getCircleList().addAll(list)
            // A short page, for example 7 of 10 rows, is treated as the last one and passes true
            // to the refresh layout. A full page of 10 passes false.
            if (list.size < 10) {
                (findViewById(ViewIds.refreslayout) as SmartRefreshLayout).i(true)
            } else {
                (findViewById(ViewIds.refreslayout) as SmartRefreshLayout).i(false)
            }

            if (findViewById<View>(ViewIds.comment_nodata_linear) != null) {
                (findViewById(ViewIds.comment_nodata_linear) as LinearLayout).setVisibility(View.GONE)
            }
            adapter?.notifyDataSetChanged()
        } else {
            (findViewById(ViewIds.refreslayout) as SmartRefreshLayout).i(true)
            showEmptyView()
        }
    }

    private fun showEmptyView() {
        // The empty placeholder appears only when the first page is empty. An empty later page
        // keeps the rows already shown.
        if (page == 1) {
            (findViewById(ViewIds.comment_nodata_linear) as LinearLayout).setVisibility(View.VISIBLE)
            (findViewById(ViewIds.listview) as ListView).visibility = View.GONE
        }
    }


    override fun handleMessage(msg: Message?) {
        when (msg?.what) {
            -17 ->{
                // A reload resets to page 1, which makes showList clear the list before adding the
                // new rows.
                page = 1
                loadData(false)
            }
            -18 -> {
                // The page number is advanced before the request, so each load-more asks for the
                // page after the last one loaded.
                page++
                loadData(false)
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.comment_freament_back -> finish()
            else -> {
            }
        }
    }
}
