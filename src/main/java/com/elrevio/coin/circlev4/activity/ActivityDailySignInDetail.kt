/*
 * Static help screen for the check-in tasks: it shows the back arrow and title, then fills two
 * DHAlignTextView fields with fixed rule texts for task one and task two.
 * StringUtils.setSpecifiedTextsColor receives each full text, the leading label to highlight and
 * color_282828.
 */
package com.elrevio.coin.circlev4.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.utils.StringUtils
import com.elrevio.coin.widget.textcopy.DHAlignTextView

/**
 * 打卡说明
 */
class ActivityDailySignInDetail : BaseActivity() {
    override fun init() {}
    override fun addChildView(): Int {
        return R.layout.activity_daily_sign_in_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val comment_freament_back = findViewById<ImageView>(R.id.comment_freament_back)
        comment_freament_back.visibility = View.VISIBLE
        findViewById<View>(R.id.comment_freament_back).setOnClickListener(this)
        val textView = findViewById<TextView>(R.id.comment_freament_text)
        textView.text = "打卡说明"
        StringUtils.setSpecifiedTextsColor(findViewById<DHAlignTextView>(R.id.first_task), 1, "任务一：每日完成听完一本书，该书听完后会出现晒书弹窗，即为打卡完成。连续打卡365天便完成了任务一。（注意：用于打卡所听的有声书不可重复，每日只听一本曾经听过的数为打卡失败；" +
                "每日听多本未听过的书按一本书统计）", "任务一", R.color.color_282828)
        StringUtils.setSpecifiedTextsColor(findViewById<DHAlignTextView>(R.id.two_task), 1, "任务二：每月至少2次将晒书的海报成功分享给微信好友，或分享到朋友圈便完成了任务二。" +
                "（注意：每月最后一天进行分享核对，超过2次分享的余粮分享不会叠加到下月）", "任务二", R.color.color_282828)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.comment_freament_back -> finish()
        }
    }
}
