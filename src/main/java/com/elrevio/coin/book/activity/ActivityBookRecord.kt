/*
 * Listening-record screen that sets the title 听书记录, shows the back button, and hosts
 * FragmentBookRecord in mybook_service, replacing any fragment already there.
 */
package com.elrevio.coin.book.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.book.fragment.FragmentBookRecord
import com.elrevio.coin.commonpart.base.BaseActivity

/**
 * @Description 听书记录界面
 */
class ActivityBookRecord : BaseActivity(){
    override fun init() {

    }

    override fun addChildView(): Int {
        return R.layout.activity_book_record
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(R.id.comment_freament_back).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        findViewById<TextView>(R.id.comment_freament_text).text = "听书记录"
        supportFragmentManager.beginTransaction().replace(R.id.mybook_service,FragmentBookRecord()).commit()
    }

    /**
     * Finishes on any click that reaches this method; the back image is the only view this class
     * registers.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        finish()
    }
}
