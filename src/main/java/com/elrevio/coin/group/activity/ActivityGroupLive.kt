/*
 * Shows a live-group home screen: an ad banner whose size comes from the screen width, a list of
 * past lives, and text, images and a QR code filled from a fetched home entity. onCreate wires the
 * views through a lazy id-to-view cache, adds a scroll listener that switches the top bar between
 * transparent and solid, then calls loadData. loadData sends two independent requests. The ad
 * callback fills adList and starts the banner, while the home callback hides the loading view,
 * stores liveHome, refreshes the list and calls bindContent. Share and QR taps do nothing until
 * that second callback has set liveHome.
 */
package com.elrevio.coin.group.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bigkoo.convenientbanner.ConvenientBanner
import com.elrevio.coin.R
import com.elrevio.coin.better.entity.ADImageEntity
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.model.BaseSharedEntity
import com.elrevio.coin.commonpart.utils.BitmapUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.ResourceUtils
import com.elrevio.coin.commonpart.utils.ScreenUtil
import com.elrevio.coin.commonpart.utils.SharedUtils
import com.elrevio.coin.commonpart.ui.Activity_ShowBigPhoto
import com.elrevio.coin.commonpart.widget.MyRecycleView
import com.elrevio.coin.commonpart.widget.MyScrollView
import com.elrevio.coin.commonpart.widget.RoundedImageView
import com.elrevio.coin.group.adapter.CircleItemAdapter
import com.elrevio.coin.group.request.AdImageRequest
import com.elrevio.coin.group.request.LiveHomeRequest
import com.elrevio.coin.group.entity.LiveHomeEntity
import com.elrevio.coin.group.entity.PastLiveEntity
import com.elrevio.coin.widget.NoPaddingTextView
import com.elrevio.coin.widget.shadow.ShadowDrawable
import com.elrevio.coin.widget.textcopy.DHAlignTextView

class ActivityGroupLive : BaseActivity() {
    /**
     * Set only in onCreate, and both request callbacks dereference it with !!, so they rely on
     * onCreate having run first.
     */
    var circleAdapter: CircleItemAdapter? = null
        private set
    var banner: ConvenientBanner<ADImageEntity>? = null
        private set
    /**
     * Stays null until LiveHomeRequest succeeds; bindContent and share dereference it with !!.
     */
    private var liveHome: LiveHomeEntity? = null
    /**
     * Created on first use by findViewCached rather than at construction.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * The same list is handed to the adapter; each successful home load clears and refills it.
     */
    val pastLives = ArrayList<PastLiveEntity>()
    val adList: MutableList<ADImageEntity> = ArrayList()

    override fun addChildView(): Int {
        return R.layout.activity_group_live
    }

    override fun init() {}
    override fun onMessage(msg: Message?) {
        super.onMessage(msg)
    }

    fun setLiveHome(liveHome: LiveHomeEntity?) {
        this.liveHome = liveHome
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        banner = findViewById<ConvenientBanner<ADImageEntity>>(R.id.convenientBanner)
        (findViewCached(R.id.freament_collection) as ImageView).visibility = View.GONE
        (findViewCached(R.id.freament_share) as ImageView).setOnClickListener(this)
        (findViewCached(R.id.iv_code) as RoundedImageView).setOnClickListener(this)
        (findViewCached(R.id.back) as ImageView).setOnClickListener(this)
        (findViewCached(R.id.back) as ImageView).setImageResource(R.mipmap.nav_back)
        (findViewCached(R.id.top_circle_text) as TextView).text = "百群直播"
        (findViewCached(R.id.freament_share) as ImageView).setImageResource(R.mipmap.nav_icon_share_white)
        val width = ScreenUtil.getInstance(this).screenWidth
        // The banner height is 43/75 of the width, using integer division, so a width of 1080
        // gives 46440 / 75 = 619.
        val params = FrameLayout.LayoutParams(width, width * 43 / 75)
        banner!!.layoutParams = params
        circleAdapter = CircleItemAdapter(this, R.layout.item_group_circle, pastLives)
        (findViewCached(R.id.circle_list) as MyRecycleView).run {
            layoutManager = LinearLayoutManager(this@ActivityGroupLive)
            adapter = circleAdapter
            // Nested scrolling is turned off so the list moves with the outer MyScrollView instead
            // of scrolling on its own.
            isNestedScrollingEnabled = false
        }

        (findViewCached(R.id.my_scrollview) as MyScrollView).setOnScrollListenermy(object : MyScrollView.OnScrollListenermy {
            override fun onScroll(scrollY: Int, scrollState: Int) {
                // The threshold matches the banner height set above. With a width of 1080, scrollY
                // 618 keeps white icons, a transparent bar and a hidden title, while 619 or more
                // switches to gray icons, a solid bar and a visible title.
                if (scrollY < width * 43 / 75) {
                    (findViewCached(R.id.back) as ImageView).setImageResource(R.mipmap.nav_back)
                    (findViewCached(R.id.freament_share) as ImageView).setImageResource(R.mipmap.nav_icon_share_white)
                    (findViewCached(R.id.fl_tab_context) as LinearLayout).setBackgroundColor(ResourceUtils.getColorById(R.color.transparent))
                    (findViewCached(R.id.top_circle_text) as TextView).visibility = View.INVISIBLE
                } else {
                    (findViewCached(R.id.back) as ImageView).setImageResource(R.mipmap.nav_icon_back_gray)
                    (findViewCached(R.id.freament_share) as ImageView).setImageResource(R.mipmap.nav_icon_share_gray)
                    (findViewCached(R.id.fl_tab_context) as LinearLayout).setBackgroundColor(ResourceUtils.getColorById(R.color.normal_color))
                    (findViewCached(R.id.top_circle_text) as TextView).visibility = View.VISIBLE

                }
            }
        })
        loadData()
    }

    fun loadData() {
        AdImageRequest().request(this, 5, object : AdImageRequest.AdImageCallback {
            override fun onLoaded(list: List<ADImageEntity>?) {
                adList.clear()
                // Throws if the callback delivers a null list.
                adList.addAll(list!!)
                // Looping is on only with two or more ads, so a single ad or an empty list stays
                // still.
                banner!!.setCanLoop(adList.size > 1)
                banner!!.setPages(BannerHolderCreator, adList).setPageIndicator(arrayOf(
                        R.drawable.ic_group_page_indicator_focused, R.drawable.ic_page_indicator).toIntArray())
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                //设置指示器
                banner!!.startTurning(2000)
            }
        })
        LiveHomeRequest().request(this, object : LiveHomeRequest.LiveHomeCallback {
            override fun onLoaded(result: LiveHomeEntity) {
                (findViewCached(R.id.comment_loadingview) as RelativeLayout).visibility = View.GONE
                setLiveHome(result)
                pastLives.clear()
                // Throws if the entity has no pastLive list.
                pastLives.addAll(result.pastLive!!)
                circleAdapter!!.replaceAll(pastLives)
                circleAdapter!!.notifyDataSetChanged()
                // Must come after setLiveHome, because bindContent reads liveHome with !!.
                bindContent()
            }

            // Only hides the loading view, so liveHome stays null and the share and QR taps stay
            // no-ops.
            override fun onFailed() {
                (findViewCached(R.id.comment_loadingview) as RelativeLayout).visibility = View.GONE
            }
        })
    }

    /**
     * Reached from a tap on the QR image, and does nothing if tapped before the live home data has
     * loaded.
     */
    fun showQrCode() {
        val home = liveHome ?: return
        val list = ArrayList<String>()
        // A one-item list opened at position 0, so the viewer shows just the QR image.
        list.add(home.weChatUrl)
        val intent = Intent()
        intent.setClass(this, Activity_ShowBigPhoto::class.java)
        intent.putExtra("plist", list)
        intent.putExtra("position", 0)
        startActivity(intent)
    }

    /**
     * Runs only after liveHome is set. The leading spaces indent the first line of each text
     * block, and the introduce image is scaled to the screen width minus the x160 dimension.
     */
    fun bindContent() {
        (findViewCached(R.id.group_content) as DHAlignTextView).text = "     " + liveHome!!.introduce
        BitmapUtils.setImageView(this, findViewCached(R.id.introduce_img) as ImageView, liveHome!!.background, ScreenUtil.getInstance(this).screenWidth - ResourceUtils.getDimenById(R.dimen.x160))
        val content = "       " + liveHome!!.currentIntroduce
        (findViewCached(R.id.term_content) as DHAlignTextView).text = content

        (findViewCached(R.id.play_introduce) as DHAlignTextView).text = "        " + liveHome!!.partWay
        (findViewCached(R.id.wechat_number) as TextView).text = liveHome!!.weChat
        (findViewCached(R.id.weChatIntroduce) as NoPaddingTextView).text = liveHome!!.weChatIntroduce
        BitmapUtils.loadImg(this, R.mipmap.default_qrcode_gray, findViewById(R.id.iv_code), liveHome!!.weChatUrl)
        ShadowDrawable.setShadowDrawable(findViewById(R.id.iv_code), ResourceUtils.getColorById(R.color.transparent), ResourceUtils.getDimenById(R.dimen.dimen5), Color.parseColor("#66000000"), ResourceUtils.getDimenById(R.dimen.dimen5), 0, 0)
        ShadowDrawable.setShadowDrawable(findViewById(R.id.introduce_img), ResourceUtils.getColorById(R.color.transparent), ResourceUtils.getDimenById(R.dimen.dimen0), Color.parseColor("#66000000"), ResourceUtils.getDimenById(R.dimen.dimen5), 0, 0)
    }

    /**
     * The share branch checks liveHome here, while the QR branch relies on the check inside
     * showQrCode.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        val viewId = v?.id
        if (viewId != null && viewId == R.id.back) {
            finish()
        } else if (viewId != null && viewId == R.id.freament_share) {
            if (liveHome != null) share()
        } else if (viewId != null && viewId == R.id.iv_code) {
            showQrCode()
        }
    }

    private fun share() {
        val bundle = Bundle()
        val sharedUtils = SharedUtils.getIntenct(this)
        // The value 11 is also passed as the type argument of BaseSharedEntity below, so the two
        // must stay in step.
        sharedUtils.sharedType = 11
        bundle.clear()
        bundle.putSerializable("sharedEntity", BaseSharedEntity(0, 0, 11,
                "", "百群直播", liveHome!!.background, liveHome!!.introduce))
        sharedUtils.bundle = bundle
        // Called only when liveHome is non-null, because onClick checks it before calling share.
        sharedUtils.openShared(NetAdress.GROUP_LIVE_SHARE, liveHome!!.introduce, "百群直播", "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timed page turning started in loadData.
        banner?.stopTurning()
    }

    /**
     * On a cache miss it calls findViewById and stores the result. A null result is stored too,
     * but it reads back as a miss, so a missing id is looked up again each time. Callers cast the
     * result with as, so a null view throws there.
     */
    fun findViewCached(viewId: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view = viewCache!![viewId]
        if (view == null) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }
}
