/*
 * Shows the points rule page as a fixed layout on a plain Activity rather than BaseActivity.
 */
package com.elrevio.coin.better.ui.four

import android.app.Activity
import android.os.Bundle

import com.elrevio.coin.R

/**

 *积分规则说明页面
 */
class ActivityRecordRule : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_rule)
    }
}
