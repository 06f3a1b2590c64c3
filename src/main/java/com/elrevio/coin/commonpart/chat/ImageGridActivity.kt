/*
 * Hosts an ImageGridFragment in the content container under a video title, and closes itself when
 * the back icon is tapped.
 */
package com.elrevio.coin.commonpart.chat

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.commonpart.base.BaseActivity

class ImageGridActivity : BaseActivity() {
    public override fun init() {
    }

    override fun addChildView(): Int {
        return R.layout.select_video
    }

    companion object{
        private var TAG = "ImageGridActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only when none with this tag exists, so after the activity is
        // recreated the restored fragment is reused rather than a second copy being stacked on it.
        if (supportFragmentManager.findFragmentByTag(TAG) == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.content, ImageGridFragment(), TAG)
                commit()
            }
        }
        findViewById<TextView?>(R.id.comment_freament_text)!!.text = "视频"
        findViewById<ImageView?>(R.id.comment_freament_back)!!.visibility = View.VISIBLE
        findViewById<ImageView?>(R.id.comment_freament_back)!!.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.comment_freament_back -> {
                finish()
            }
        }

    }
}
