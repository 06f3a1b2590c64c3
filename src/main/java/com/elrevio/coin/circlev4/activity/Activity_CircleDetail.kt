/*
 * Shows one circle's detail screen: a collapsing header with a photo/video banner, owner info,
 * value and member avatars, above a four-tab pager of circle content. onCreate and onNewIntent
 * only record the circle id and the "isflag" browse flag, and every onResume fetches the details
 * again. The reply comes back through onMessage, jsonPerson and setData, which stores the result
 * in circleEntity and then fills the header, the banner and the tabs. Most click handlers, and the
 * pager's page listener, read circleEntity, so they depend on that fetch having finished; the menu
 * and chat buttons answer with a toast until it has.
 */
package com.elrevio.coin.circlev4.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Bundle
import android.os.Message
import android.support.design.widget.AppBarLayout
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.bingoogolapple.badgeview.BGABadgeTextView

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bumptech.glide.Glide
import com.elrevio.coin.R
import com.elrevio.coin.better.entity.BaseCircleDetailEntity
import com.elrevio.coin.better.entity.CircleEntity
import com.elrevio.coin.better.entity.CirclePhotoEntity
import com.elrevio.coin.better.ui.BetterTabMainActivity
import com.elrevio.coin.better.ui.circle.Activity_CircleQuestion
import com.elrevio.coin.better.ui.circle.Activity_PublishTopic
import com.elrevio.coin.blockchainV5.activity.Activity_CircleInformation
import com.elrevio.coin.blockchainV5.adapter.LocalImageHolderView
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.blockchainV5.objObserver.UpdateTopic
import com.elrevio.coin.book.Event.LogoutCircleEvent
import com.elrevio.coin.circlev4.View.EditFansNamePresenter
import com.elrevio.coin.circlev4.View.FloatScroollEvent
import com.elrevio.coin.circlev4.View.LogoutCirclePresenter
import com.elrevio.coin.circlev4.adapter.CircleTabPagerAdapter
import com.elrevio.coin.circlev4.entity.CircleMemberEntity
import com.elrevio.coin.circlev4.interf.OberverManagerRelease
import com.elrevio.coin.commonpart.base.AppCache
import com.elrevio.coin.commonpart.base.AppManger
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.chat.ChatActivity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.interf.IDialog
import com.elrevio.coin.commonpart.model.BaseSharedEntity
import com.elrevio.coin.commonpart.model.SendEntity
import com.elrevio.coin.commonpart.ui.Comment_Pay_Activity
import com.elrevio.coin.commonpart.utils.CameraUtils
import com.elrevio.coin.commonpart.utils.DialogWindowUtils
import com.elrevio.coin.commonpart.utils.IntentUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.PreferencesUtil
import com.elrevio.coin.commonpart.utils.ResourceUtils
import com.elrevio.coin.commonpart.utils.ScreenUtil
import com.elrevio.coin.commonpart.utils.SharedUtils
import com.elrevio.coin.commonpart.utils.StringUtils
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.utils.Utils
import com.elrevio.coin.commonpart.widget.MyViewpager
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView
import com.elrevio.coin.commonpart.widget.jzvd.JZVideoPlayer
import com.elrevio.coin.widget.SDAvatarListLayout
import com.elrevio.coin.widget.SDCircleImageView

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus

class Activity_CircleDetail : BaseActivity() {

    /**
     * Banner across the top of the header, sized in init and filled with imgAdList by setHeadData.
     */
    private var convenientBanner: ConvenientBanner<CirclePhotoEntity>? = null
    /**
     * Tab adapter kept across fetches; setAdapter builds it only when it is null or
     * isReloadAdapter is set.
     */
    private var adapter: CircleTabPagerAdapter? = null
    /**
     * Index of the selected tab (0 to 3), updated by the pager's onPageSelected and reset to 0
     * when a new adapter is built; it decides the FAB, the ask button and which tab setAdapter
     * restores.
     */
    private var CURRENT_POSITION: Int = 0

    /**
     * Badge-capable title views of the four custom tabs, null until setupTabIcon runs and replaced
     * each time the adapter is rebuilt.
     */
    private var titleOne: BGABadgeTextView? = null
    private var titleTwo: BGABadgeTextView? = null
    private var titleThree: BGABadgeTextView? = null
    private var titleFour: BGABadgeTextView? = null
    /**
     * Banner pages. When the circle has a video it sits at index 0, ahead of the photos, which the
     * banner's page listener relies on.
     */
    private var imgAdList: MutableList<CirclePhotoEntity> = ArrayList<CirclePhotoEntity>()

    //当前圈子的id
    private var circleId: Int = 0

    //为true时，关闭后若已无其他页面则打开主页
    private var isBrowse: Boolean = false

    //是否需要重新加载adapter
    private var isReloadAdapter = false

    /**
     * Screen width in pixels, set in init and used to give the header image and banner their
     * height.
     */
    private var width: Int = 0
    /**
     * Tab labels, indexed by tab position in getTabView, so their order must match the adapter's
     * page order.
     */
    private val titles = arrayOf("圈主", "师说", "问答", "话题")

    /**
     * Getters and setters that let other code read or swap the banner, adapter and tab title views
     * this screen works with.
     */
    fun getConvenientBanner(): ConvenientBanner<CirclePhotoEntity>? {
        return convenientBanner
    }

    fun setConvenientBanner(convenientBanner: ConvenientBanner<CirclePhotoEntity>?) {
        this.convenientBanner = convenientBanner
    }

    fun getAdapter(): CircleTabPagerAdapter? {
        return adapter
    }

    fun setAdapter(adapter: CircleTabPagerAdapter?) {
        this.adapter = adapter
    }

    fun getTitleOne(): BGABadgeTextView? {
        return titleOne
    }

    fun setTitleOne(titleOne: BGABadgeTextView?) {
        this.titleOne = titleOne
    }

    fun getTitleTwo(): BGABadgeTextView? {
        return titleTwo
    }

    fun setTitleTwo(titleTwo: BGABadgeTextView?) {
        this.titleTwo = titleTwo
    }

    fun getTitleThree(): BGABadgeTextView? {
        return titleThree
    }

    fun setTitleThree(titleThree: BGABadgeTextView?) {
        this.titleThree = titleThree
    }

    fun getTitleFour(): BGABadgeTextView? {
        return titleFour
    }

    fun setTitleFour(titleFour: BGABadgeTextView?) {
        this.titleFour = titleFour
    }



    /**
     * Reading or setting this flag controls whether the next setAdapter call builds a fresh
     * adapter instead of reusing the current one.
     */
    fun isReloadAdapter(): Boolean {
        return isReloadAdapter
    }

    fun setReloadAdapter(isReloadAdapter: Boolean) {
        this.isReloadAdapter = isReloadAdapter
    }

    /**
     * When true, onDestroy may open the main tab screen.
     */
    fun isBrowse(): Boolean {
        return isBrowse
    }

    fun setBrowse(isBrowse: Boolean) {
        this.isBrowse = isBrowse
    }

    /**
     * Reads the circle id (0 when the extra is missing) and the browse flag. No data is loaded
     * here, because onResume issues the fetch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isReloadAdapter = false
        circleId = intent.getIntExtra("id", 0)
        isBrowse = intent.getBooleanExtra("isflag", false)
        initView()
    }

    /**
     * This instance is reused for another circle. Only the fields change here; the data is fetched
     * in onResume, and setAdapter then sees isReloadAdapter and builds a fresh tab adapter for the
     * new circleId.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        isReloadAdapter = true
        circleId = intent.getIntExtra("id", 0)
        isBrowse = intent.getBooleanExtra("isflag", false)
    }

    /**
     * Part of BaseActivity's setup. It hides the toolbar title, sizes the header, attaches the
     * scroll and page listeners, loads the badge bitmap and turns off swiping between tabs.
     */
    override fun init() {

        val view_text = findViewById<TextView>(R.id.comment_freament_text)
        // The title starts invisible; onScrolly fades it in as the header collapses.
        view_text.alpha = 0f

        val dm = ScreenUtil.getInstance(this)
        width = dm.screenWidth
        // Height is 43/75 of the width; for example a 750 px wide screen gives a 750 x 430 header,
        // shared by the background image and the banner.
        val params = FrameLayout.LayoutParams(width, width*43/75)
        findViewById<ImageView>(R.id.backimg).layoutParams=(params)

        val with = width*3/5
        val height = ScreenUtil.getInstance(this).dip2px(40f)
        convenientBanner!!.layoutParams=(params)

        addListener()
        // Unread-badge image that setData shows on the tab titles.
        bmp = BitmapFactory.decodeResource(resources, R.mipmap.icon_unread_red)

        // Swiping between tabs is off, so tabs change only through the TabLayout or
        // setCurrentItem.
        findViewById<MyViewpager>(R.id.viewPager).setNoScroll(true)
    }

    /**
     * Finds the banner and routes every header and toolbar button to onClick, where the view id
     * picks the action.
     */
    private fun initView() {
        convenientBanner=findViewById<ConvenientBanner<CirclePhotoEntity>>(R.id.convenientBanner)

        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.comment_freament_end).setOnClickListener(this)
        findViewById<ImageView>(R.id.comment_freament_right).setOnClickListener(this)
        //浮动按钮

        findViewById<FloatingActionButton>(R.id.fl_edit_circle).setOnClickListener(this)

        //问号 价值弹框
        findViewById<LinearLayout>(R.id.circle_value_tip).setOnClickListener(this)

        //加入圈子
        findViewById<RoundTextView>(R.id.add_circle_vip).setOnClickListener(this)

        //加入圈子详情
        findViewById<TextView>(R.id.vip_detail).setOnClickListener(this)

        findViewById<RoundTextView>(R.id.new_build).setOnClickListener(this)
    }

    /**
     * Shows up to the given avatar URLs in the overlapping avatar row, hiding the row when the
     * list is empty.
     */
    private fun initOverLap(imageDatas: List<String>) {
        val view = findViewById<SDAvatarListLayout>(R.id.over)
        view.visibility=if (imageDatas.size > 0) android.view.View.VISIBLE else android.view.View.GONE
        val inflater = LayoutInflater.from(this)

        // The layout hands back its fixed set of image slots, and the images fill the last slots.
        // With 5 slots and 3 URLs the difference is 2, so slots 0 and 1 are hidden and slots 2 to
        // 4 load URLs 0 to 2.
        findViewById<SDAvatarListLayout>(R.id.over).setAvatarListListener(object : SDAvatarListLayout.ShowAvatarListener {
            override fun showImageView(listAvatars: List<SDCircleImageView>) {
                val childCount = listAvatars.size
                val difference = childCount - imageDatas.size
                for (i in 0 until childCount) {
                    // If there were more URLs than slots the difference would be negative, every
                    // slot would be shown, and only the last childCount URLs would be loaded.
                    if (i >= difference) {
                        val pos = i - difference
                        Glide.with(this@Activity_CircleDetail).load(imageDatas[pos]).into(listAvatars[i])
                        listAvatars[i].visibility = android.view.View.VISIBLE
                    } else {

                        listAvatars[i].visibility = android.view.View.GONE
                    }
                }
            }
        })
    }

    /**
     * Posts the detail request for circleId and the current uid with api code 1. The reply is
     * delivered later to onMessage.
     */
    private fun selectCircleDetails() {
        val params = HashMap<String, String>()
        params.put("cid", "" + circleId.toString())
        params.put("uid", "" + uid.toString())
        sendRequest("circle/findCircleDetails_v1_0", params, 1, false)
    }

    /**
     * Wires the header collapse effect and the reaction to tab changes.
     */
    private fun addListener() {
        findViewById<AppBarLayout>(R.id.barlayout).addOnOffsetChangedListener { layout, i ->
            findViewById<FrameLayout>(R.id.fl_tab_context).setBackgroundColor(resources.getColor(R.color.transparent))
            // Turns the AppBarLayout offset into a collapse fraction from 0 (expanded) to 1 (fully
            // collapsed); for example an offset of -150 with a scroll range of 300 gives 0.5.
            onScrolly(Math.abs(i).toFloat() / layout.totalScrollRange.toFloat())
        }

        // Only selection events matter here; scroll and state callbacks are left empty.
        findViewById<MyViewpager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(arg0: Int) {
            }

            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Clears the unread badge of the chosen tab's title, then sets the FAB, the ask
                // button and the floating-scroll event for that tab.
                CURRENT_POSITION = position
                when {
                    CURRENT_POSITION == 0 -> titleOne?.hiddenBadge()
                    CURRENT_POSITION == 1 -> titleTwo?.hiddenBadge()
                    else -> titleThree?.hiddenBadge()
                }

                // Tab 2 is the question tab: the topic FAB is hidden there.
                findViewById<FloatingActionButton>(R.id.fl_edit_circle).visibility=if (CURRENT_POSITION == 2) View.GONE else View.VISIBLE

                // Uses circleEntity!!, so tab changes expect the details to have been loaded. The
                // ask button shows only on tab 2 for members whose isManager is 3 or 4.
                findViewById<RoundTextView>(R.id.new_build).visibility = if ((circleEntity!!.isManager == 4 || circleEntity!!.isManager == 3) && CURRENT_POSITION == 2) View.VISIBLE else View.GONE

                val scrollEvent = FloatScroollEvent()
                scrollEvent.isHide = CURRENT_POSITION == 2
                // Tells EventBus subscribers whether the floating controls should hide (true on
                // tab 2).
                EventBus.getDefault().post(scrollEvent)
            }
        })
    }

    /**
     * Restyles the toolbar for a collapse fraction. Below 0.2 the back, chat and more icons switch
     * to their gray/black set; from 0.2 on only the back icon changes.
     */
    private fun onScrolly(scrollY: Float) {
        if (scrollY.toDouble() < 0.2) {
            findViewById<ImageView>(R.id.comment_freament_back).setImageResource(R.mipmap.nav_back_gray)
            findViewById<ImageView>(R.id.comment_freament_right).setImageResource(R.mipmap.nav_icon_chatroom_black)
            findViewById<ImageView>(R.id.comment_freament_end).setImageResource(R.mipmap.nav_icon_more2_black)
        } else {
            findViewById<ImageView>(R.id.comment_freament_back).setImageResource(R.mipmap.nav_back_black)
        }
        var alpha = 1f
        if (scrollY.toDouble() < 0.9) {
            // Alpha grows linearly and is capped at 1 from 0.9 on; for example 0.45 gives 0.5. The
            // title and top bar fade in while the header image fades out by the same amount.
            alpha = scrollY / 0.9f
        }

        findViewById<TextView>(R.id.comment_freament_text).alpha = alpha
        findViewById<TextView>(R.id.tv_bg_top).alpha = alpha
        findViewById<ImageView>(R.id.backimg).alpha = 1 - alpha
    }

    /**
     * Opens the payment screen for joining this circle, with pay type 5 and the circle's price,
     * name, code, logo and id. With null circleEntity the extras are null.
     */
    fun purchaseCircle() {
        val intent = Intent()
        intent.setClass(this@Activity_CircleDetail, Comment_Pay_Activity::class.java)
        intent.putExtra("pay", 5)
        intent.putExtra("pricenumber", circleEntity?.latestPrice as Serializable?)
        intent.putExtra("shop_detail", circleEntity?.circleName)
        intent.putExtra("shop_code", circleEntity?.circleCode)
        intent.putExtra("shop_image", circleEntity?.circleLogo)
        intent.putExtra("circle_id", circleEntity?.cid as Serializable?)
        intent.putExtra("itemId", circleEntity?.cid as Serializable?)
        // Request code 6 has no branch in onActivityResult. The circle state is refreshed by
        // onResume's fetch after the payment screen closes.
        startActivityForResult(intent, 6)
    }

    /**
     * Details from the last successful fetch, null until setData runs. All click handlers and tab
     * logic read it.
     */
    private var circleEntity: CircleEntity? = null
    /**
     * Dispatches every registered click by view id. Most actions check circleEntity first, because
     * it stays null until the first successful fetch.
     */
    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.comment_freament_back -> {
                finish()
            }

            //进入聊天
            R.id.comment_freament_right -> {
                if (circleEntity == null) {
                    ToastUtils.show("数据异常")
                    return
                }
                startChatActivity(circleEntity)
            }

            //dialog列表
            R.id.comment_freament_end -> {
                // The menu needs the detail data to be loaded. The checks inside each menu branch
                // run only after the dialog has been shown.
                if (circleEntity == null) {
                    ToastUtils.show("数据异常")
                    return
                }
                // The dialog's choices depend on isManager. sureButton receives the id of the
                // chosen row.
                DialogWindowUtils.showCircleMenuDialog(this, circleEntity!!.isManager, object : IDialog {
                    override fun sureButton(viewId: Int) {
                        val intent = Intent()
                        when (viewId) {
                            //分享
                            R.id.tv_circle_share -> {

                                if (circleEntity == null) {
                                    ToastUtils.show("暂不可分享")
                                    return
                                }

                                // Sets up the shared share helper (friends shown, no picture, type
                                // 6) and passes a BaseSharedEntity in a bundle before opening it
                                // with the share URL, intro, invite title and logo.
                                var shared = SharedUtils.getIntenct(this@Activity_CircleDetail)
                                var bundle = Bundle()

                                SharedUtils.isshowmyfriends = true
                                shared.setIsShowPicture(false)
                                shared.setSharedType(6)

                                // The shared entity carries this screen's circleId, but the share url
                                // below is built from circleEntity.cid.
                                val baseSharedEntity = BaseSharedEntity(circleId, circleEntity!!.circleName, circleEntity!!.circleLogo, circleEntity!!.introduce, circleEntity!!.pid)
                                bundle.putSerializable("sharedEntity", baseSharedEntity as Serializable)

                                shared.setBundle(bundle)

                                // The URL template is filled with the circle's cid and the current
                                // uid; the title joins the owner name and the circle name.
                                shared.openShared(String.format(NetAdress.CIRCLE_DETAIL_SHARE, circleEntity!!.cid, uid), circleEntity!!.introduce, Utils.returnStr(circleEntity!!.username) + ":" + circleEntity!!.circleName + "，邀请您加入圈子", circleEntity!!.circleLogo)
                            }
                            //公告编辑
                            R.id.tv_circle_talk -> {
                                if (circleEntity == null) {
                                    ToastUtils.show("数据异常")
                                    return
                                }
                                // Opens the announcement screen with request code 1001;
                                // "isMainGroup" is true only when isManager is 1.
                                val talkBundle = Bundle()
                                if (circleEntity!!.isManager == 1) {
                                    talkBundle.putBoolean("isMainGroup", true)
                                } else {
                                    talkBundle.putBoolean("isMainGroup", false)
                                }
                                talkBundle.putInt("id", circleId)
                                talkBundle.putString("groupId", circleEntity!!.groupId)
                                IntentUtils.startActiivtyForResult(this@Activity_CircleDetail, ActivityCircleAnnouncement::class.java, talkBundle, 1001)
                            }
                            //自定义
                            R.id.ll_custom -> {
                                if (circleEntity == null) {
                                    return
                                }
                                // isManager 1 can rename the fans. On success UpdateTopic(1) is
                                // posted so listeners reload. Every other role gets "leave circle"
                                // in this slot instead.
                                if (circleEntity!!.isManager == 1) {
                                    //编辑
                                    DialogWindowUtils.showUpdateFansName(this@Activity_CircleDetail, object : ReturnDataListener<String> {
                                        override fun returnSuccess(fansName: String?) {
                                            EditFansNamePresenter().editFansName(this@Activity_CircleDetail, circleEntity!!.cid, fansName, object : ReturnDataListener<String> {
                                                override fun returnSuccess(t: String?) {
                                                    EventBus.getDefault().post(UpdateTopic(1))
                                                }

                                                override fun returnFail(msg: String?) {}
                                            }, true)
                                        }

                                        override fun returnFail(msg: String?) {

                                        }
                                    })
                                } else {
                                    // Leaving uses the user id stored in preferences. On success a
                                    // LogoutCircleEvent is posted and this screen closes; on
                                    // failure nothing happens.
                                    LogoutCirclePresenter().logoutCircle(this@Activity_CircleDetail, PreferencesUtil.getInt("user_id", 0), circleEntity!!.cid, object : ReturnDataListener<String> {
                                        override fun returnSuccess(t: String?) {
                                            EventBus.getDefault().post(LogoutCircleEvent())
                                            finish()
                                        }

                                        override fun returnFail(msg: String?) {

                                        }
                                    }, true)
                                }

                            }
                            //圈子详情
                            R.id.tv_circle_detail -> {
                                if (circleEntity == null) {
                                    ToastUtils.show("数据异常")
                                    return
                                }
                                // Opens the circle edit screen with request code 1001, the same
                                // code as the announcement, so both return through the same branch
                                // of onActivityResult.
                                val editbundle = Bundle()
                                if (circleEntity!!.isManager == 1) {
                                    editbundle.putBoolean("isMainGroup", true)
                                } else {
                                    editbundle.putBoolean("isMainGroup", false)
                                }
                                editbundle.putInt("id", circleId)
                                editbundle.putString("groupId", circleEntity!!.groupId)
                                editbundle.putInt("isManager", circleEntity!!.isManager)
                                editbundle.putString("userName", circleEntity!!.username)
                                IntentUtils.startActiivtyForResult(this@Activity_CircleDetail, Activity_CircleEdit::class.java, editbundle, 1001)

                            }

                            //圈子信息
                            R.id.idText4 -> {
                                if (circleEntity == null) {
                                    ToastUtils.show("数据异常")
                                    return
                                }
                                intent.putExtra("circleId", circleEntity!!.cid)
                                intent.setClass(this@Activity_CircleDetail, Activity_CircleInformation::class.java)
                                startActivity(intent)

                            }
                            else -> {
                            }
                        }
                    }

                    override fun cancelButton(postion: Int) {}
                })
            }

            //加入圈子详情
            R.id.vip_detail -> IntentUtils.getIntent(this@Activity_CircleDetail, ActivityCircleVipDetail::class.java)

            //话题
            R.id.fl_edit_circle -> {
                // Publishing a topic passes three checks in order: the data is loaded, the user is
                // not muted (isGag 1), and the user is a VIP member. A non-member is offered
                // purchaseCircle instead.
                if (circleEntity == null) {
                    return
                }
                if (circleEntity!!.isGag == 1) {
                    ToastUtils.show("您已被禁言，不能发表话题")
                    return
                }
                if (circleEntity!!.isVip==false) {
                    DialogWindowUtils.showAuthentication(false, false, this, ResourceUtils.getStringById(R.string.cancel), ResourceUtils.getStringById(R.string.add_vip), "成为该圈学员才能发布话题",object : IDialog{
                        override fun sureButton(postion: Int) {
                            purchaseCircle()
                        }

                        override fun cancelButton(postion: Int) {
                        }

                    },1,0,R.color.color_282828,"",R.color.color_909090,R.color.main_color)
                } else {
                    val intent = Intent(this, Activity_PublishTopic::class.java)
                    intent.putExtra("isflag", false)
                    intent.putExtra("typeid", circleId)
                    // Request code 1002 makes onActivityResult post UpdateTopic so the right tab
                    // reloads.
                    startActivityForResult(intent, 1002)
                }
            }

            //加入圈子
            R.id.add_circle_vip -> purchaseCircle()

            //价值弹框
            R.id.circle_value_tip -> DialogWindowUtils.showCircleValueDialog(this@Activity_CircleDetail)

            //提问
            R.id.new_build -> {

                // isManager 4 is treated as not yet a member and gets the join dialog. The ask
                // button only appears for 3 or 4, so any other shown case goes on to the question
                // screen.
                if (circleEntity != null) {
                    if (circleEntity!!.isManager == 4) {

                        DialogWindowUtils.showAuthentication(false, false, this, ResourceUtils.getStringById(R.string.cancel), ResourceUtils.getStringById(R.string.add_vip), "成为该圈学员才能向圈主提问",object : IDialog{
                            override fun sureButton(postion: Int) {
                                purchaseCircle()
                            }

                            override fun cancelButton(postion: Int) {
                            }

                        },1,0,R.color.color_282828,"",R.color.color_707070,R.color.main_color)

                        return
                    }
                }
                val intent = Intent(this@Activity_CircleDetail, Activity_CircleQuestion::class.java)
                // The question goes to the circle's owner uid, not to circleId.
                intent.putExtra("id", circleEntity!!.cid)
                intent.putExtra("toUid", circleEntity!!.uid)
                startActivity(intent)
            }
            else -> {
            }
        }
    }

    /**
     * Opens the group chat for the circle. It returns silently when there is no circle or no
     * groupId, and shows a toast for a muted user (isGag 1).
     */
    fun startChatActivity(circle: CircleEntity?) {
        if (circle == null) {
            return
        }
        if (TextUtils.isEmpty(circle.groupId)) {
            return
        }
        if (circle.isGag == 1) {
            ToastUtils.show("您已被禁言，无法聊天")
            return
        }
        val intent = Intent()
        val sendEntity = SendEntity()
        sendEntity.otherId = circleId
        sendEntity.otherName = circle.circleName
        sendEntity.otherUrl = circle.circleLogo
        // The chat is addressed by groupId with chatType 2, while SendEntity carries circleId with
        // the circle's name and logo for the chat header.
        intent.putExtra("userId", circle.groupId)
        intent.putExtra("chatType", 2)
        intent.putExtra("id", circle.cid)
        intent.putExtra("SEND_ENTITY", sendEntity as Serializable)
        intent.setClass(this@Activity_CircleDetail, ChatActivity::class.java)
        startActivity(intent)
    }

    /**
     * On a granted permission, opens the camera/gallery bottom sheet with select type 0.
     */
    override fun onPermissionGranted(requestCode: Int) {
        CameraUtils.getInstance().setSelect_type(0)
        CameraUtils.getInstance().showBottomAlertDialog(this@Activity_CircleDetail, true)
    }

    /**
     * For a screen opened in browse mode, opens the main tab screen when the app manager reports
     * no activities left, so closing it does not leave the app empty.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isBrowse) {
            val manger = AppManger.getAppManager()
            val acts = manger.allActivity
            if (acts.size == 0) {
                IntentUtils.getIntent(this, BetterTabMainActivity::class.java)
            }
        }

    }

    /**
     * Only RESULT_OK results are handled. 1001 comes from the announcement or edit screen, and
     * 1002 from publishing a topic.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1001 -> {
                    //圈子编辑返回
                    val edit = data!!.getBooleanExtra("edit", false)
                    val out = data.getBooleanExtra("out", false)
                    // "out" means the user left the circle: the in-circle flag is cleared,
                    // observers of type 1 are released, and the pager jumps to tab 0 without
                    // animation.
                    if (out) {
                        AppCache.setInCircle(false)
                        //释放监听者
                        OberverManagerRelease.getInstance().release(1)
                        setState(true, View.GONE, View.VISIBLE)
                        findViewById<MyViewpager>(R.id.viewPager).setCurrentItem(0, false)
                    }
                }
                1002 ->
                    //发布话题
                    if (circleEntity != null)
                        // The owner's (isManager 1) topic is a teacher's word: UpdateTopic(0) reloads
                        // Fragment_TeacherSaid. Anyone else's is a share: 1 reloads Fragment_Share.
                        EventBus.getDefault().post(UpdateTopic(if (circleEntity!!.isManager == 1) 0 else 1))
            }
        }
    }

    /**
     * Fetches on every resume, so returning from payment, editing or chat shows fresh details.
     */
    override fun onResume() {
        super.onResume()
        selectCircleDetails()

    }

    /**
     * Network replies arrive here; only returnDatas messages are parsed.
     */
    override fun onMessage(msg: Message) {
        when (msg.what) {
            returnDatas -> jsonPerson(msg)
        }
    }

    /**
     * Hides the loading view and dialog whatever the outcome. arg2 is the status: 0 passes the
     * body to setData, and any other value shows the body as a toast.
     */
    private fun jsonPerson(msg: Message) {
        findViewById<RelativeLayout>(R.id.comment_loadingview).setVisibility(View.GONE)
        netDialogUtils.DismissNetDalog()
        val content = msg.obj as String
        val code = msg.arg2
        val api = msg.arg1
        if (code == 0) {
            setData(content)
        } else {
            ToastUtils.show(content)
        }

    }

    private var bmp: Bitmap? = null

    /**
     * Applies a detail response. Nothing changes unless the JSON parses, has a result and its own
     * code is 0, so a failed parse keeps the previous circleEntity.
     */
    private fun setData(data: String) {
        val person = ParseJson.getPerson(BaseCircleDetailEntity::class.java, data)

        person?.let {
            if (it.result != null) {
                if (it.code == 0) {
                    circleEntity = it.result
                    val circleDataVo = circleEntity!!.circleTopicDataVo

                    findViewById<TextView>(R.id.comment_freament_text).setText(Utils.returnStr(circleEntity!!.circleName))
                    setHeadData()
                    // setHeadData runs before setAdapter. setAdapter reads circleEntity's uid,
                    // isManager and isGag when it builds the tabs.
                    setAdapter()

                    findViewById<RoundTextView>(R.id.new_build).visibility = if ((circleEntity!!.isManager == 4 || circleEntity!!.isManager == 3) && CURRENT_POSITION == 2) View.VISIBLE else View.GONE

                    // The join bar shows only for non-VIP users.
                    findViewById<LinearLayout>(R.id.ll_vip).visibility = if (circleEntity!!.isVip) View.GONE else View.VISIBLE

                    if (circleDataVo.circleNoticeUnRead > 0) {
                        findViewById<ImageView>(R.id.imgred).visibility = View.GONE
                    } else {
                        findViewById<ImageView>(R.id.imgred).visibility = View.GONE
                    }
                    // Unread teacher-say items badge the first tab title and unread shares badge
                    // the fourth; the titles are null (no-op) until setupTabIcon has run.
                    if (circleDataVo.circleTeacherSayUnRead > 0) {
                        titleOne?.showDrawableBadge(bmp)
                    } else {
                        titleOne?.hiddenBadge()
                    }

                    if (circleDataVo.circleShareUnRead > 0) {
                        titleFour?.showDrawableBadge(bmp)
                    } else {
                        titleFour?.hiddenBadge()
                    }
                }
            }
        }
    }

    /**
     * 设置头部数据
     */
    private fun setHeadData() {
        // Fills the header from circleEntity: names, profession, value, member count, banner pages
        // and member avatars.
        findViewById<TextView>(R.id.tv_circleName).setText(Utils.returnStr(circleEntity!!.circleName))
        findViewById<TextView>(R.id.username).setText(Utils.returnStr(circleEntity!!.username))
        findViewById<TextView>(R.id.tv_postion).setText(Utils.returnStr(circleEntity!!.profession))
        // The value is shown as moneyStr plus the suffix, with only the number coloured. For
        // example "12.5" becomes "12.5亿元" with its first 4 characters highlighted; an empty
        // moneyStr becomes "0.00亿元".
        val value = StringBuilder().append(if (TextUtils.isEmpty(circleEntity!!.moneyStr)) "0.00" else circleEntity!!.moneyStr).append("亿元").toString()
        val text = findViewById<TextView>(R.id.tv_circle_value)
        text.setText(StringUtils.changeTextColor(value, 0, (if (!TextUtils.isEmpty(circleEntity!!.moneyStr)) circleEntity!!.moneyStr else "0.00").length, ResourceUtils.getColorById(R.color.color_fed061)))

        findViewById<TextView>(R.id.circle_member_add).setText(Utils.returnStr(circleEntity!!.circleMemberCountInfo))
        // With photos the counter starts at "1/N". Without photos the default banner image is
        // shown, the page list is emptied and the counter reads "0/0".
        if (circleEntity!!.circleImageVo != null && circleEntity!!.circleImageVo.size > 0) {
            imgAdList = circleEntity!!.circleImageVo
            findViewById<TextView>(R.id.shownumberText).setText("1/" + imgAdList.size)
        } else {

            findViewById<ImageView>(R.id.backimg).setImageDrawable(ResourceUtils.getDrawablebyId(R.mipmap.default_banner))
            imgAdList.clear()
            findViewById<TextView>(R.id.shownumberText).setText("0/0")
        }

        //视频
        val videos = ArrayList<CirclePhotoEntity>()
        if (circleEntity != null) {
            run {
                // The loop runs once (i = 0), so only the first video becomes a page. It is type
                // 1, uses videoImgUrl as its thumbnail, and is put at index 0. For example 3
                // photos plus a video give the counter "1/4".
                if (circleEntity!!.circleVideoVo.size > 0) {
                    var i = 0
                    while (i <= 0) {
                        val cpe1 = CirclePhotoEntity()
                        cpe1.fileUrl = circleEntity!!.circleVideoVo[i].fileUrl
                        cpe1.url = circleEntity!!.circleVideoVo[i].url
                        cpe1.thumbImage = circleEntity!!.videoImgUrl
                        cpe1.type = 1
                        videos.add(cpe1)
                        i++
                    }
                    imgAdList.addAll(0, videos)
                    findViewById<TextView>(R.id.shownumberText).setText("1/" + imgAdList.size)
                }

            }
        }

        // The counter is hidden when there are no pages.
        findViewById<TextView>(R.id.shownumberText).visibility = if (imgAdList.size > 0) android.view.View.VISIBLE else android.view.View.GONE

        convenientBanner!!.setPages<LocalImageHolderView>(object : CBViewHolderCreator<LocalImageHolderView> {
            override fun createHolder(): LocalImageHolderView {
                return LocalImageHolderView()
            }
        }, imgAdList)
        // Looping is enabled only for two or more pages.
        convenientBanner!!.setCanLoop(imgAdList.size > 1)
        convenientBanner!!.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageSelected(position: Int) {

                // Any playing video is released whenever the banner lands on a position other than
                // 0.
                if (position != 0) {
                    JZVideoPlayer.releaseAllVideos()
                }
                // Positions are 0-based, so page 2 of 4 reads "2/4".
                findViewById<TextView>(R.id.shownumberText).setText((position + 1).toString() + "/" + imgAdList.size)
            }

            override fun onPageScrollStateChanged(arg0: Int) {

            }

            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {

            }

        })



        val images = java.util.ArrayList<String>()
        // Takes the heads of at most the first 3 members; for example 5 members give 3 avatars and
        // 2 members give 2.
        for (i in 0 until (if (circleEntity!!.circleMemberVos.size < 3) circleEntity!!.circleMemberVos.size else 3)) {
            images.add((circleEntity!!.circleMemberVos[i] as CircleMemberEntity).head)
        }
        initOverLap(images)
    }

    /**
     * Sets whether the tab pager refuses swiping; the other two arguments are not read.
     */
    private fun setState(isSmoothScroll: Boolean, preId: Int, nextId: Int) {

        findViewById<MyViewpager>(R.id.viewPager).setNoScroll(isSmoothScroll)
    }

    /**
     * 设置tab
     */
    private fun setAdapter() {

        // A new adapter is built on the first load or after onNewIntent. Otherwise the pager is
        // sent back to the last selected tab.
        if (adapter == null || isReloadAdapter) {
            CURRENT_POSITION = 0
            isReloadAdapter = false
            adapter = CircleTabPagerAdapter(supportFragmentManager)
            adapter!!.setId(circleId)
            // The tabs are told whether the current user owns the circle (owner uid equals uid),
            // plus their role, mute state and the owner uid.
            adapter!!.setManagerGroup(circleEntity!!.uid == uid)
            adapter!!.setIsManager(circleEntity!!.isManager)
            adapter!!.setIsGag(circleEntity!!.isGag)
            adapter!!.setToUid(circleEntity!!.uid)
            // A limit of 4 keeps every tab's fragment alive while switching tabs.
            findViewById<MyViewpager>(R.id.viewPager).setOffscreenPageLimit(4)
            adapter!!.fragmentLst
            findViewById<MyViewpager>(R.id.viewPager).setAdapter(adapter)
            // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views must
            // be applied after it, which setupTabIcon does.
            findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(findViewById<MyViewpager>(R.id.viewPager))
            findViewById<TabLayout>(R.id.tablayout).setTabMode(TabLayout.MODE_FIXED)
            setupTabIcon()
            // Opens on tab 1. Moving there from 0 fires onPageSelected, so CURRENT_POSITION
            // becomes 1 right after the reset to 0.
            findViewById<MyViewpager>(R.id.viewPager).setCurrentItem(1)

        } else {
            findViewById<MyViewpager>(R.id.viewPager).setCurrentItem(CURRENT_POSITION)
        }
    }

    /**
     * 替换tab
     */
    private fun setupTabIcon() {

        val tabOne = findViewById<TabLayout>(R.id.tablayout).getTabAt(0)
        tabOne!!.customView =getTabView(0)
        val tabTwo = findViewById<TabLayout>(R.id.tablayout).getTabAt(1)
        tabTwo!!.customView =getTabView(1)
        val tabThree = findViewById<TabLayout>(R.id.tablayout).getTabAt(2)
        tabThree!!.customView =getTabView(2)
        val tabFour = findViewById<TabLayout>(R.id.tablayout).getTabAt(3)
        tabFour!!.customView =getTabView(3)
        titleOne = findViewById<TabLayout>(R.id.tablayout).getTabAt(0)!!.customView!!.findViewById<BGABadgeTextView>(R.id.title)
        titleTwo = findViewById<TabLayout>(R.id.tablayout).getTabAt(1)!!.customView!!.findViewById<BGABadgeTextView>(R.id.title)
        titleThree = findViewById<TabLayout>(R.id.tablayout).getTabAt(2)!!.customView!!.findViewById<BGABadgeTextView>(R.id.title)
        titleFour = findViewById<TabLayout>(R.id.tablayout).getTabAt(3)!!.customView!!.findViewById<BGABadgeTextView>(R.id.title)

        Utils.reflex(findViewById<TabLayout>(R.id.tablayout), this, 12)

    }

    //代表tab
    private fun getTabView(position: Int): android.view.View {
        // The tab view is inflated with no parent; the TabLayout attaches it when it is set as a
        // custom view.
        val view = LayoutInflater.from(this).inflate(R.layout.circledetail_tab_v, null)
        val title = view.findViewById<BGABadgeTextView>(R.id.title)

        title.setText(titles[position])
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        return view
    }
    /**
     * When the video player reports that it handled back, the activity stays open. Otherwise the
     * banner stops auto-turning before the normal back handling.
     */
    override fun onBackPressed() {
        if (JZVideoPlayer.backPress()) {
            return
        }
        if (convenientBanner != null){
            convenientBanner!!.stopTurning()
        }
        super.onBackPressed()
    }

    /**
     * Stops banner auto-turning and releases any playing video whenever the screen leaves the
     * foreground.
     */
    override fun onPause() {
        super.onPause()
        if (convenientBanner != null){
            convenientBanner!!.stopTurning()
        }
        JZVideoPlayer.releaseAllVideos()
    }


    /**
     * Layout resource for this screen's content.
     */
    override fun addChildView(): Int {
        return R.layout.activity_circledetail
    }


}
