/*
 * Shows the details of one points income or expense record. onCreate reads the boolean "isflag"
 * extra to choose the title, wires the back button and calls getInfo. getInfo asks
 * GetIntegralInfoView for the record whose id comes from the "typeid" extra. Its success callback
 * passes the result to setData, which fills the views. setData reads "isflag" again instead of
 * using type.
 */
package com.elrevio.coin.better.ui.four

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.elrevio.coin.R
import com.elrevio.coin.better.entity.BaseRecordDetailEntity
import com.elrevio.coin.better.entity.RecordDetailEntity
import com.elrevio.coin.better.ui.four.view.GetIntegralInfoView
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.utils.ResourceUtils
import com.elrevio.coin.commonpart.utils.Utils

import kotlinx.android.synthetic.main.activity_record_detail.*

/**

 *积分收支明细详情
 */
class ActivityRecordDetail : BaseActivity() {

    // 0 means income ("isflag" true) and 1 means expense; it is set once in onCreate and only
    // picks the title.
    var type: Int = 0

    override fun addChildView(): Int {

        return R.layout.activity_record_detail
    }

    override fun init() {


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "isflag" extra defaults to false, so the page opens as an expense record (type
        // 1).
        type = if (intent.getBooleanExtra("isflag", false)) 0 else 1
        comment_freament_text.text = if (type == 0) "积分收入明细" else "积分支出明细"
        comment_freament_back.setOnClickListener(this)
        comment_freament_back.visibility = View.VISIBLE
        getInfo()
    }

    /**
     * 根据id获取详情信息
     */
    fun getInfo() {

        // "typeid" is read as an Int and sent as a string, so a missing extra requests id "0".
        GetIntegralInfoView().IntegralInfo(this, intent.getIntExtra("typeid", 0).toString(), object : GetIntegralInfoView.IntegralInfoListener {
            override fun returnSuccess(entivity: BaseRecordDetailEntity?) {
                // The response and its result are forced non-null with !!; a null response throws
                // here.
                setData(entivity!!.result)
            }

            // Failures are ignored, and the views keep their layout defaults.
            override fun fail(data: String?) {
            }
        })
    }

    /**
     * 赋值
     *
     * @param entity
     */
    fun setData(entity: RecordDetailEntity?) {

        //收入
        if (intent.getBooleanExtra("isflag", false)) {
            // In the income branch the label is fixed, the amount is green, and the rl_get_lost
            // row is hidden.
            record_name.text = "获得积分"
            record_name_number.setTextColor(ResourceUtils.getColorById(R.color.color_04c192))
            ll_get_style.visibility = View.VISIBLE
            rl_get_lost.visibility = View.GONE
        } else {
            // In the expense branch the label is the record content; ll_get_style is hidden, and
            // rl_get_lost keeps its layout visibility.
            record_name_number.setTextColor(ResourceUtils.getColorById(R.color.main_color))
            record_name.text = entity!!.content
            ll_get_style.visibility = View.GONE
        }
        //积分数
        record_name_number.text = Utils.removeDot(entity!!.integration)
        //创建时间
        record_time.text = entity.createDate
        //记录类型
        record_style.text = entity.content
        //兑换流水号
        record_water.text = entity.orderNo
        // TextUtils.isEmpty treats both null and "" as empty, so the logistics row appears only
        // when a date is present.
        if (TextUtils.isEmpty(entity.logisticsDate))
            ll_shop_go.visibility = View.GONE
        else {
            ll_shop_go.visibility = View.VISIBLE
            shop_go_time.text = entity.logisticsDate
        }

        // The lose-date row follows the same rule: it is hidden when loseDate is null or empty.
        if (TextUtils.isEmpty(entity.loseDate)) {
            ll_lost_record.visibility = View.GONE
        } else {
            ll_lost_record.visibility = View.VISIBLE
            loseDate.text = entity.loseDate
        }

    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {

            // Only the back button is handled here; other clicks go only to the base onClick.
            R.id.comment_freament_back ->
                finish()

        }
    }
}
