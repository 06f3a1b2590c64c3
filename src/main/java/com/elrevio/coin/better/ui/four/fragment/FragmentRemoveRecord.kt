/*
 * Lets the user switch between two tabs of point records, add and remove, shown in a RecyclerView
 * list. Each tap sets isAddRecord and switches the adapter type. It also colours the tapped tab
 * black and the other grey, then asks GetMyIntegralView for records of that kind.
 */
package com.elrevio.coin.better.ui.four.fragment

import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elrevio.coin.R
import com.elrevio.coin.better.adapter.RecordListAdapter
import com.elrevio.coin.better.entity.RecordDetailEntity
import com.elrevio.coin.better.ui.four.view.GetMyIntegralView
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.utils.ResourceUtils

import kotlinx.android.synthetic.main.fragment_add_remove_record.*

class FragmentRemoveRecord : BaseFragment() {

    // Passed as the page argument of every request, starting at 1.
    var page = 1

    // Starts false. getMyIntegral sends 0 when this is true and 1 when it is false, matching the
    // adapter types 0 and 1 set in onClick.
    var isAddRecord = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_remove_record, container, false)
    }

    // Created in onActivityCreated. The click listeners set there can only fire after that method
    // returns, so the !! in onClick finds the adapter set.
    var recordListAdapterV5: RecordListAdapter? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        add.setOnClickListener(this)
        remove.setOnClickListener(this)

        record_list.layoutManager = LinearLayoutManager(activity)
        // The adapter starts with no data and needs an attached activity, otherwise this throws.
        recordListAdapterV5 = RecordListAdapter(activity ?: throw NullPointerException(), R.layout.record_list_item, null)
        record_list.adapter = recordListAdapterV5
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v!!.id){
            R.id.add -> {
                isAddRecord = true
                recordListAdapterV5!!.setType(0)
                add.setTextColor(ResourceUtils.getColorById(R.color.color_000000))
                remove.setTextColor(ResourceUtils.getColorById(R.color.color_707070))
                getMyIntegral()
            }
            R.id.remove -> {
                isAddRecord = false
                recordListAdapterV5!!.setType(1)
                add.setTextColor(ResourceUtils.getColorById(R.color.color_707070))
                remove.setTextColor(ResourceUtils.getColorById(R.color.color_000000))
                getMyIntegral()
            }
        }
    }

    /**
     * 获取我的积分数据
     */
    fun getMyIntegral() {
        val getMyIntegralView = GetMyIntegralView()
        // Passes 1 for remove and 0 for add, together with page and 10. The cast throws
        // ClassCastException if the host activity is not a BaseActivity.
        getMyIntegralView.getMyIntegral(activity as BaseActivity?, if (!isAddRecord) 1 else 0, page, 10, object : GetMyIntegralView.AccountInfoListener {
            override fun returnSuccess(entivity: List<RecordDetailEntity>?) {

            }

            override fun fail(data: String?) {

            }
        })
    }

    override fun onMessage(msg: Message?) {

    }
}
