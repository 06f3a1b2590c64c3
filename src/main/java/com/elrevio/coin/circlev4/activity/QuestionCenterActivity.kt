/*
 * Shows a circle's questions. It reads the circle name, id, isManager, isGag and toUid extras from
 * the launching Intent and shows the name in the header. It then puts a Fragment_Questions built
 * from those values into qestion_container. The back icon finishes the activity.
 */
package com.elrevio.coin.circlev4.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elrevio.coin.R
import com.elrevio.coin.circlev4.fragment.Fragment_Questions
import com.elrevio.coin.commonpart.base.BaseActivity

class QuestionCenterActivity : BaseActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //实例化界面管理
        findViewById<ImageView>(R.id.comment_freament_back).visibility = View.VISIBLE
        findViewById<TextView>(R.id.comment_freament_text).text = intent.getStringExtra("circle_name")
        // Any int extra that is missing becomes 0. replace swaps in a new fragment each time
        // onCreate runs, instead of stacking a second one.
        supportFragmentManager.beginTransaction().replace(R.id.qestion_container,
                Fragment_Questions.newInstance(intent.getIntExtra("id", 0), intent.getIntExtra("isManager", 0), intent.getIntExtra("isGag", 0), intent.getIntExtra("toUid", 0))).commit()

        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)

    }

    override fun init() {

    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.comment_freament_back -> {
                finish()
            }
        }
    }

    /**
     * Supplies the layout that holds the header views and the container that onCreate looks up.
     */
    override fun addChildView(): Int {
        return R.layout.activity_question_center
    }

}
