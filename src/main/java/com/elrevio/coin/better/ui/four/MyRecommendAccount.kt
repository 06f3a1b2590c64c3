/*
 * Shows the recommendation reward balance and a paged list of recommended partners. The balance
 * comes from the userAccount POST, tagged type 2, on every onResume and is read in getData, which
 * also sets isApply to gate the withdrawal button. The list comes from RecommendPartnerListView
 * ten entries per page. page is the shared cursor: pull-to-refresh resets it to 1, load-more
 * raises it and a failed request rolls it back. Replies for page 1 replace the adapter contents
 * and later pages append.
 */
package com.elrevio.coin.better.ui.four

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.better.entity.BaseEnterpriseInfoDataEntity
import com.elrevio.coin.better.ui.four.adapter.RecommendListAdapter
import com.elrevio.coin.blockchainV5.entity.RecommendListEntity
import com.elrevio.coin.blockchainV5.view.RecommendPartnerListView
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.utils.MapUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.utils.Utils
import com.elrevio.coin.commonpart.widget.MyRecycleView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class MyRecommendAccount : BaseActivity() {

    /**
     * False until a balance reply arrives; it stays false if the reply has no balance.
     */
    var isApply = false
    var recommendAdapter: RecommendListAdapter? = null

    var peopleList: MutableList<String> = ArrayList()
    /**
     * The 1-based page number sent with each list request.
     */
    var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(R.id.comment_freament_back).visibility = View.VISIBLE
        setViewData()
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.layout_withdrawals).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_apply_crash).setOnClickListener(this)

        findViewById<MyRecycleView>(R.id.recommend_people).layoutManager = LinearLayoutManager(this)
        recommendAdapter = RecommendListAdapter(this, R.layout.item_recommend_list, peopleList)
        findViewById<MyRecycleView>(R.id.recommend_people).adapter = recommendAdapter
        findViewById<MyRecycleView>(R.id.recommend_people).isNestedScrollingEnabled = false

        findViewById<SmartRefreshLayout>(R.id.refreslayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                // Incremented before the request; returnFail undoes it, so a failed load-more
                // retries the same page next time.
                page++
                getRecommendList(true)
            }

            override fun onRefresh(refreshlayout: RefreshLayout?) {
                page = 1
                getRecommendList(true)
            }
        })

        // The first load passes false as isShow, while pulls pass true.
        getRecommendList(false)
    }


    private fun getRecommendList(isShow: Boolean) {
        // The page size of 10 here must match the threshold in setListData.
        RecommendPartnerListView().selectRecommePartnerList(this, page, 10, object : RecommendPartnerListView.RecommendListener {
            override fun returnSuccess(result: List<RecommendListEntity>) {
                finishRefreshLoadMore()
                setListData(result)
            }

            override fun returnFail() {
                finishRefreshLoadMore()
                // For example a failed request for page 3 puts page back to 2; a failed page 1
                // leaves it at 1.
                if (page != 1)
                    page--
            }
        }, isShow)
    }

    fun setListData(result: List<RecommendListEntity>) {
        // Page 1 comes from the first load or a refresh, so old entries are cleared before adding.
        if (page == 1) {
            recommendAdapter!!.clear()
        }
        // A short page such as 7 entries disables load-more; a full page of 10 keeps it on, and an
        // empty next page then disables it.
        findViewById<SmartRefreshLayout>(R.id.refreslayout).setEnableLoadmore(if (result.size < 10) false else true)
        recommendAdapter!!.addAll(result)
    }

    fun finishRefreshLoadMore() {
        // Both finish calls run because the same callback serves refresh and load-more.
        findViewById<SmartRefreshLayout>(R.id.refreslayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreslayout).finishLoadmore()
    }

    override fun init() {
    }

    override fun onMessage(msg: Message) {}

    override fun addChildView(): Int {
        return R.layout.activity_recommend_crash
    }

    fun setViewData() {
        findViewById<TextView>(R.id.comment_freament_text).text = "推荐合伙人奖励"
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume updates the balance and isApply after returning from the
        // withdrawal screen.
        getUserAccount()
    }

    fun getUserAccount() {
        var parameter: MutableMap<String, String> = MapUtils.SeclectInfoParameter(uid)
        sendHttpRequest.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "userAccount/selectUserAcountBy_v1_0"), parameter, 2, false)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.comment_freament_back ->
                finish()
            R.id.tv_apply_crash -> {
                // isApply comes from the last balance reply handled in getData.
                if (isApply) {
                    var intent = Intent(this, Activity_WithDrawals::class.java)
                    intent.putExtra("is_recommend", true)
                    startActivity(intent)
                } else {
                    ToastUtils.show("累计到10000元以上可以提现")
                }
            }
        }
    }

    override fun getData(data: String?, code: Int, type: Int) {
        super.getData(data, code, type)
        // Only the type 2 balance reply is handled here.
        if (type == 2) {
            var entity: BaseEnterpriseInfoDataEntity? = ParseJson.getPerson(BaseEnterpriseInfoDataEntity::class.java, data)
            var result = entity?.result
            val balance = result?.recomBanlance ?: return
            findViewById<TextView>(R.id.accountpricenum).text = Utils.doubleToString(balance)
            // Withdrawal opens only at 10000 or more, for example 9999.99 still shows the toast. A
            // missing result or balance returns above before this runs.
            isApply = balance >= 10000
        }
    }
}
