/*
 * Shows movie picture images in a horizontally paged banner and lets the user share the image on
 * screen. onCreate sets up the pager and click listeners, creates the presenter and calls netData.
 * A successful fetch stores the list in imageList and installs a LoopPageAdapter. The share click
 * later reads imageList at the pager's current index and opens ActivityGenerationPicture with that
 * image's file name.
 */
package com.elrevio.coin.movie

import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elrevio.coin.MyApplication
import com.elrevio.coin.R
import com.elrevio.coin.better.entity.ADImageEntity
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.book.activity.ActivityGenerationPicture
import com.elrevio.coin.circlev4.fragment.LoopPageAdapter
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.utils.ScreenUtil
import com.elrevio.coin.movie.presenter.SelectMoviePicturePresenter

class ActivityMoviePicture : BaseActivity() {
    /**
     * 轮播页面的高度
     */
    var looperPageHeight = ScreenUtil.getInstance(MyApplication.context).getScreenWidth() - ScreenUtil.getInstance(this).dip2px(40f)
    var picturePresenter: SelectMoviePicturePresenter? = null
    /**
     * Stays null until the first successful fetch, and until then the share button does nothing.
     */
    var imageList: List<ADImageEntity>? = null

    override fun addChildView(): Int {
        return R.layout.activity_movie_picture;
    }

    override fun init() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pager = findViewById(R.id.banner) as ViewPager
        // Keeps up to four pages on each side of the current one alive, with a 20 dp gap between
        // pages converted to pixels.
        pager.offscreenPageLimit = 4
        pager.pageMargin = ScreenUtil.getInstance(this).dip2px(20f)
        (findViewById(R.id.comment_freament_back) as ImageView).setOnClickListener(this)
        (findViewById(R.id.share) as TextView).setOnClickListener(this)
        picturePresenter = SelectMoviePicturePresenter()
        // The first load shows no progress dialog.
        netData(false)
    }

    fun netData(isShow: Boolean) {
        picturePresenter?.getMoviePicture(this, object : ReturnDataListener<List<ADImageEntity>> {
            override fun returnSuccess(data: List<ADImageEntity>?) {
                imageList = data
                var adapter = LoopPageAdapter(this@ActivityMoviePicture, data)
                adapter.setClick(false)
                var pagerLoop = findViewById(R.id.banner) as ViewPager
                pagerLoop.adapter = adapter
            }

            // A failed fetch is ignored, so imageList and the pager's adapter keep whatever they
            // held before.
            override fun returnFail(msg: String?) {
            }
        }, isShow)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.comment_freament_back -> this@ActivityMoviePicture.finish()
            R.id.share -> {
                if (null != imageList) {
                    val pagerLoop = findViewById(R.id.banner) as ViewPager
                    // The index is checked against the list, so with three images and currentItem
                    // 3 nothing is started.
                    if (pagerLoop.currentItem < imageList!!.size && null != imageList!![pagerLoop.currentItem]) {
                        var intent = Intent()
                        intent.setClass(this@ActivityMoviePicture, ActivityGenerationPicture::class.java)
                        // The target screen receives type_id 14 and, under "name", the file name
                        // of the image being shown.
                        intent.putExtra("type_id", 14)
                        val pagerLoop = findViewById(R.id.banner) as ViewPager
                        intent.putExtra("name", imageList!![pagerLoop.currentItem].getFileName())
                        startActivity(intent)
                    }
                }
            }
        }
    }
}
