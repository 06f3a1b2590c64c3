/*
 * Shows the user's points screen. onCreate sets up the title bar with a rules button on the right,
 * puts FragmentAddRecord.newInstance(1) into the web_account container, and calls netData. netData
 * asks AccountRecordView for the identity record and writes the total and used points into two
 * text views. The back button closes the screen, and the right button opens
 * DialogWindowUtils.showRecordDialog.
 */
package com.elrevio.coin.better.ui.four

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.better.entity.AccountIdentityEntity
import com.elrevio.coin.better.ui.four.fragment.FragmentAddRecord
import com.elrevio.coin.better.ui.four.view.AccountRecordView
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.utils.DialogWindowUtils
import com.elrevio.coin.commonpart.utils.Utils

class ActivityMyRecord : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.comment_freament_text).text="我的积分"
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        findViewById<TextView>(R.id.comment_freament_right).visibility=View.VISIBLE
        findViewById<TextView>(R.id.comment_freament_right).text="积分规则"
        findViewById<TextView>(R.id.comment_freament_right).setOnClickListener(this)
        // Using replace instead of add leaves a single fragment in the container.
        supportFragmentManager.beginTransaction().replace(R.id.web_account, FragmentAddRecord.newInstance(1)).commit()
        netData()
    }

    override fun addChildView(): Int {
        return R.layout.activity_my_record
    }

    override fun init() {

    }

    // 用户的身份标识
    fun netData() {
        // 我的积分
        AccountRecordView().getUserIdentity(object : AccountRecordView.UserIdentityListener {
            override fun returnSuccess(entivity: AccountIdentityEntity?) {
                // 身份信息
                findViewById<TextView>(R.id.tv_record).text = Utils.removeDot(entivity!!.integral)
                // Both values pass through Utils.removeDot first; the used-points value gets a
                // fixed label prefix before Utils.returnStr handles the whole string.
                findViewById<TextView>(R.id.used_record).text = Utils.returnStr("已用积分：" + Utils.removeDot(entivity.integralUsed))
            }

            // On failure, both text views keep the text the layout gave them.
            override fun fail() {

            }
        })
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.comment_freament_back -> {
                finish()
            }
            R.id.comment_freament_right -> {
                DialogWindowUtils.showRecordDialog(this)
            }
        }
    }
}
