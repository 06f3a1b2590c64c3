/*
 * Shows a book detail screen whose header banner is sized from the screen width and whose content
 * comes from BigShotDetailView, looked up by the Int "bookId" intent extra. onCreate sets up the
 * views and the scroll handling in initView, then calls requestData, whose success callback hands
 * the result to setData. setData fills the texts, the recommendation list and the banner slides,
 * and stores refereeVo, which onClick later reads to build the share payload. headHeight is shared
 * state: onCreate sets it, the first layout pass replaces it, and the scroll listener reads it to
 * restyle the title bar.
 */
package com.elrevio.coin.book.activity

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.elrevio.coin.R
import com.elrevio.coin.better.entity.CirclePhotoEntity
import com.elrevio.coin.blockchainV5.adapter.LocalImageHolderView
import com.elrevio.coin.book.adapter.RecommendBookAdapter
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.model.BaseSharedEntity
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.ResourceUtils
import com.elrevio.coin.commonpart.utils.ScreenUtil
import com.elrevio.coin.commonpart.utils.SharedUtils
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.utils.Utils
import com.elrevio.coin.commonpart.widget.MyScrollView
import com.elrevio.coin.commonpart.widget.NoScrollListView
import com.elrevio.coin.commonpart.widget.jzvd.JZVideoPlayer
import com.elrevio.coin.tmbook.model.BaseShotBookDetailEntity
import com.elrevio.coin.tmbook.model.BookRefereeVoEntity
import com.elrevio.coin.tmbook.model.ShotDetailEntity
import com.elrevio.coin.tmbook.view.BigShotDetailView
import com.elrevio.coin.widget.NoPaddingTextView

/**
 * 书籍详情
 */
class ActivityShotBookDetail : BaseActivity() {

    var recommendBookAdapter: RecommendBookAdapter? = null
    var refereeVo : BookRefereeVoEntity? = null
    var convenientBanner: ConvenientBanner<CirclePhotoEntity>? = null
    /**
     * Scroll threshold for the title bar: first half the screen width (1080 gives 540), then
     * replaced by the measured header height in initView.
     */
    var headHeight: Int = 0
    var sharedUtils: SharedUtils? = null

    var shotDetailView: BigShotDetailView? = null
    var imgAdList: MutableList<CirclePhotoEntity> = ArrayList()

    override fun init() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        convenientBanner = findViewById(R.id.convenientBanner)
        val screenWidth = ScreenUtil.getInstance(this@ActivityShotBookDetail).screenWidth
        // The banner and the image behind it share one 75:43 box: a 1080px width gives a height of
        // 1080*43/75 = 619 after integer division.
        val params = FrameLayout.LayoutParams(screenWidth, screenWidth * 43 / 75)
        headHeight = screenWidth / 2

        findViewById<ImageView>(R.id.backimg).layoutParams = params

        convenientBanner!!.layoutParams = params
        recommendBookAdapter = RecommendBookAdapter(this@ActivityShotBookDetail, R.layout.item_shot_recommend)
        findViewById<NoScrollListView>(R.id.recommend_book_list).adapter = recommendBookAdapter
        findViewById<ImageView>(R.id.freament_collection).visibility = View.GONE
        findViewById<ImageView>(R.id.freament_share).setOnClickListener(this)
        findViewById<ImageView>(R.id.back).setOnClickListener(this)
       sharedUtils = SharedUtils.getIntenct(this@ActivityShotBookDetail)
        initView()
        // Created before requestData, because requestData does nothing while this is null.
        shotDetailView = BigShotDetailView()
        requestData()
    }
    /**
     * Asks for the detail of the "bookId" extra. Any exception thrown while starting the request,
     * such as missing extras hitting the !!, is caught and dropped, so the screen stays unfilled
     * without a message.
     */
    fun requestData() {
        try {
            if (shotDetailView != null) {
                shotDetailView!!.shotDetail(intent.extras!!.getInt(
                        "bookId"), object : BigShotDetailView.GoodBookListener {
                    override fun goodBookSuccess(entities: BaseShotBookDetailEntity?) {
                        setData(entities!!.result)
                    }

                    override fun goodBookFail(error: String?) {
                        ToastUtils.show(error)
                    }
                })
            }
        } catch (e: Exception) {
        }

    }
    /**
     * Fills the screen from one detail result. bookList and picList must be non-null, because the
     * !! throws otherwise; the referee fields may be null and go through Utils.returnStr.
     */
    fun setData(result: ShotDetailEntity){
        refereeVo = result.refereeVo
        recommendBookAdapter?.replaceAll(result.bookList!!)
        findViewById<NoPaddingTextView>(R.id.tv_circleName).text = Utils.returnStr(result.refereeVo?.name)
        findViewById<NoPaddingTextView>(R.id.tv_postion).text = Utils.returnStr(result.refereeVo?.vocation)
        findViewById<NoPaddingTextView>(R.id.tv_introduce).text = Utils.returnStr(result.refereeVo?.describes)
        // Cleared first, so a repeated call rebuilds the slides rather than adding to them.
        imgAdList.clear()
        // With no video URL there is one slide per picture URL, in order.
        if(TextUtils.isEmpty(result.refereeVo?.videoUrl)) {
            for(picUrl in result.picList!!) {
                val picBean = CirclePhotoEntity()
                picBean.setUrl(picUrl)
                imgAdList.add(picBean)
            }
        }else {
            // the first slide plays the video, with the first picture as its thumbnail
            for(i in 0 until result.picList!!.size) {
                // With a video, the slide count still equals the picture count: three pictures
                // give a video slide (type 1, picture 0 as thumbnail) and then pictures 1 and 2.
                // With an empty picList the video is not shown at all.
                var picBean = CirclePhotoEntity()
                if (i == 0) {
                    picBean.setType(1)
                    picBean.setThumbImage(result.picList!![i])
                    picBean.setUrl(result.refereeVo?.videoUrl)
                } else {
                    picBean.setUrl(result.picList!![i])
                }
                imgAdList.add(picBean)
            }
        }
        // With no slides the counter is hidden, but the next line still sets its text, here to
        // "1/0".
        if(imgAdList.size == 0){
            findViewById<TextView>(R.id.shownumberText).visibility = View.GONE
        }
        findViewById<TextView>(R.id.shownumberText).text = "1/"+imgAdList.size
        // Looping is turned on only when there are two or more slides.
        convenientBanner?.setCanLoop(if(imgAdList.size > 1) true else false)
        convenientBanner?.setPages(CBViewHolderCreator<Any> { LocalImageHolderView() }, imgAdList)
        convenientBanner?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // Only page 0 can hold the video, so moving to any other page releases all players.
            // The counter shows a 1-based position, e.g. position 2 of 5 shows "3/5".
            override fun onPageSelected(position: Int) {
                if(position != 0){
                    JZVideoPlayer.releaseAllVideos()
                }
                findViewById<TextView>(R.id.shownumberText).text = (position+1).toString()+"/"+imgAdList.size
            }

        })
    }
    /**
     * Sets up title bar behaviour. The layout listener removes itself on its first call, so
     * headHeight is measured once: a header of 700px with dimen80 of 160px gives 540.
     */
    fun initView() {
        findViewById<LinearLayout>(R.id.purchase_head).viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        findViewById<LinearLayout>(R.id.purchase_head).viewTreeObserver.removeGlobalOnLayoutListener(this)
                        headHeight = findViewById<LinearLayout>(R.id.purchase_head).measuredHeight - ResourceUtils
                                .getDimenById(R.dimen.dimen80)

                    }
                })
        // switches the title bar between transparent and white depending on the scroll position
        findViewById<MyScrollView>(R.id.my_scrollview).setOnScrollListenermy { scrollY, _ ->
            if (scrollY >= headHeight && scrollY < headHeight + ResourceUtils
                            .getDimenById(R.dimen.dimen20)) {
                // Band from headHeight up to, but not including, headHeight plus dimen20. With 540
                // and a dimen20 of 40, a scrollY from 540 to 579 lands here and gets a white bar
                // with dark icons.
                findViewById<ImageView>(R.id.back).setImageResource(R.mipmap.nav_back_black)
                findViewById<ImageView>(R.id.freament_share).setImageResource(R.mipmap.nav_icon_share_gray)

                findViewById<LinearLayout>(R.id.apply_purchase_title).setBackgroundColor(ResourceUtils
                        .getColorById(R.color.white))
            } else if (scrollY >= headHeight) {
                // Past the band, the bar stays white and the back button is also made visible.
                findViewById<ImageView>(R.id.back).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.back).setImageResource(R.mipmap.nav_back_black)
                findViewById<ImageView>(R.id.freament_share).setImageResource(R.mipmap.nav_icon_share_gray)
                findViewById<LinearLayout>(R.id.apply_purchase_title).setBackgroundColor(ResourceUtils
                        .getColorById(R.color.white))
            } else if (scrollY <= headHeight) {
                // Above the header threshold the bar is transparent with the other icon set.
                // scrollY equal to headHeight never reaches this branch, because the first branch
                // takes it.
                findViewById<ImageView>(R.id.back).setImageResource(R.mipmap.nav_back_gray)
                findViewById<ImageView>(R.id.freament_share).setImageResource(R.mipmap.nav_icon_share_black)

                findViewById<LinearLayout>(R.id.apply_purchase_title).setBackgroundColor(ResourceUtils
                        .getColorById(R.color.transparent))
            } else {
                findViewById<ImageView>(R.id.back).setImageResource(R.mipmap.nav_back_black)
                findViewById<ImageView>(R.id.freament_share).setImageResource(R.mipmap.nav_icon_share_gray)

                findViewById<LinearLayout>(R.id.apply_purchase_title).setBackgroundColor(ResourceUtils
                        .getColorById(R.color.white))
            }
        }
    }

    /**
     * Layout resource that the base class inflates for this screen.
     */
    override fun addChildView(): Int {
        return R.layout.activity_shot_book_detail
    }

    /**
     * The back button closes the screen; share builds a payload from refereeVo.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id){
            R.id.back -> finish()
            R.id.freament_share -> {
                // Share does nothing until setData has stored a referee.
                if(refereeVo == null) return
               var  sharedUtils = SharedUtils.getIntenct(this@ActivityShotBookDetail)
                var mBundle: Bundle = Bundle()
                var sharedEntity = BaseSharedEntity()
                sharedEntity.setmId( refereeVo!!.id)
                sharedEntity.setImg(refereeVo!!.headImg)
                sharedEntity.setContent(refereeVo!!.describes)
                sharedEntity.setTitle(refereeVo!!.name)

                // The entity travels to SharedUtils inside a Bundle under the "sharedEntity" key.
                mBundle.putSerializable("sharedEntity", sharedEntity)
                sharedUtils.setBundle(mBundle)
                sharedUtils.setIsShowPicture(false)
                // A static flag, so it is set for SharedUtils as a whole, not only for this
                // instance.
                SharedUtils.isshowmyfriends = true
                sharedUtils.setSharedType(7)
                // The same link, BOOK_SHOT_URL formatted with the referee id, is stored as the
                // book URL and passed to openShared along with the description, name and head
                // image.
                sharedUtils.setBookUrl(String.format(NetAdress.BOOK_SHOT_URL, refereeVo!!.id))
                sharedUtils.openShared(String.format(NetAdress.BOOK_SHOT_URL, refereeVo!!.id), refereeVo!!.describes, refereeVo!!.name, refereeVo!!.headImg)


            }
        }
    }
}
