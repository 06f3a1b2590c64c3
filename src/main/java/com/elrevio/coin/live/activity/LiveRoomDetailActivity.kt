/*
 * Runs the detail screen for one scheduled live course, from its loading through playback. The
 * course id comes from the intent and drives three steps in order: a share check, then a detail
 * request, then setDetailData. setDetailData picks the viewer's role and the broadcast state from
 * server times, builds the tab pager and starts or schedules playback. One reused MediaPlayer and
 * the base handler's numbered messages carry the rest: countdowns, progress ticks, mic changes and
 * messages. EventBus events can unlock full playback or release the mic. The flags kept in fields
 * decide every visibility in setUiState, so each change to those flags is followed by a call to
 * it.
 */
package com.elrevio.coin.live.activity

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar

import com.elrevio.coin.R
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.book.Event.PurchaseEvent
import com.elrevio.coin.book.activity.ActivityGenerationPicture
import com.elrevio.coin.commonpart.base.AppCache
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.interf.IDialog
import com.elrevio.coin.commonpart.model.BaseSharedEntity
import com.elrevio.coin.commonpart.utils.BitmapUtils
import com.elrevio.coin.commonpart.utils.DialogMoveUtils
import com.elrevio.coin.commonpart.utils.DialogWindowUtils
import com.elrevio.coin.commonpart.utils.FileUtils
import com.elrevio.coin.commonpart.utils.IntentUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.PreferencesUtil
import com.elrevio.coin.commonpart.utils.ResourceUtils
import com.elrevio.coin.commonpart.utils.ScreenUtil
import com.elrevio.coin.commonpart.utils.SharedUtils
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.utils.Utils
import com.elrevio.coin.live.adapter.LiveDetailAdapter
import com.elrevio.coin.live.entity.BaseLiveDetailEntity
import com.elrevio.coin.live.entity.LiveRecordsEntity
import com.elrevio.coin.live.event.CloseLiveEvent
import com.elrevio.coin.live.event.RobMircoSpeak
import com.elrevio.coin.live.event.ShareLiveEvent
import com.elrevio.coin.live.presenter.CloseLiveRoomPresenter
import com.elrevio.coin.live.presenter.JoinLiveRoomPresenter
import com.elrevio.coin.live.presenter.LiveDetailPresenter
import com.elrevio.coin.live.presenter.LiveIsSharePresenter
import com.elrevio.coin.live.presenter.ShareLiveCoursePresenter
import com.hyphenate.easeui.utils.EaseTimeUtils
import kotlinx.android.synthetic.main.activity_live_room_detail.*

import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 直播详情页面
 */
class LiveRoomDetailActivity : BaseActivity() {
    /**
     * Filled by getLiveDetail before setDetailData runs; every method that reads it with !!
     * assumes the detail request has already succeeded.
     */
    var liveEntity: LiveRecordsEntity? = null
    var detailAdapter: LiveDetailAdapter? = null
    /**
     * Read from the "typeid" extra in onCreate. The same extra, as a string, is also the
     * preferences key for the listened-time counter.
     */
    var liveId = 0
    var peoPleRole = 0//1嘉宾2老师3小懂
    var isLive = false//true开播状态
    var isLivePeaple = false//是否已抢麦
    var isStopSpeak = false//是否禁言
    var isAllPlay = false//发生分享行为后，可以直播播放

    var mEnableMediaCodec = false
    /**
     * One player for the whole screen. It is reset before each new source and released in
     * onDestroy.
     */
    var mPlayer: MediaPlayer? = createPlayer()

    /**
     * Dispatches the handler codes: 8 counts down to the planned end, 7 counts down to the start,
     * 1 is the playback progress tick, 4 plays a local file, 3 shows a message, 2 takes the mic
     * and 6 releases it.
     */
    override fun onMessage(msg: Message?) {
        super.onMessage(msg)
        when (msg!!.what) {
            8 -> {
                // The tick subtracts first and then checks. Starting from 3000 ms the values run
                // 2000, 1000, 0, -1000, -2000, so a live broadcast stops on the fifth tick, about
                // one second after its planned end.
                liveEndTime = liveEndTime - 1000
                if (isLiveState == 2 || (isLiveState == 1 && liveEndTime < -1000)) {
                    mPlayer!!.stop()
                    // Clears every pending message, including progress ticks, so nothing touches
                    // the stopped player.
                    handler.removeCallbacksAndMessages(null)
                    start_time.text = "首播已结束"
                    iv_head_play.setImageResource(R.mipmap.icon_live_stop)
                    EventBus.getDefault().post(CloseLiveEvent())
                } else {
                    handler.sendEmptyMessageDelayed(8, 1000)
                }
            }
            7 -> {
                currentTime = currentTime - 1000
                if (currentTime > 0) {
                    // Reschedules until the countdown is used up. A start time already in the past
                    // flips to live on the first tick.
                    handler.sendEmptyMessageDelayed(7, 1000)
                } else {
                    // Starts at the planned time without a new detail request, then shows the live
                    // UI and begins playback.
                    isLiveState = 1
                    setUiState()
                    playMusic()
                    EventBus.getDefault().post(CloseLiveEvent())
                }
            }
            1 ->//进度播放
            {
                if (isLiveState == 3) {
                    // Replay (state 3): without a share, playback halts at LIVE_TIME, and the
                    // label and seek bar are pinned to that limit.
                    if (!isAllPlay && mPlayer!!.currentPosition >= EaseTimeUtils.LIVE_TIME) {
                        mPlayer!!.pause()
                        iv_play_btn.setImageResource(R.mipmap.icon_live_stop)
                        handler.removeCallbacksAndMessages(null)
                        current.text = EaseTimeUtils.musicDate(EaseTimeUtils.LIVE_TIME)
                        bottom_seek_progress.progress = mPlayer!!.currentPosition
                    } else {
                        // Exact equality with duration ends playback; otherwise the tick repeats
                        // every 500 ms and updates the time label and seek bar.
                        if (mPlayer!!.currentPosition == mPlayer!!.duration) {
                            iv_play_btn.setImageResource(R.mipmap.icon_live_stop)
                            mPlayer?.stop()
                            handler.removeCallbacksAndMessages(null)
                            return
                        } else {
                            handler.sendEmptyMessageDelayed(1, 500)
                            current.text = EaseTimeUtils.musicDate(mPlayer!!.currentPosition.toLong())
                            bottom_seek_progress.progress = mPlayer!!.currentPosition
                        }
                    }
                } else {
                    // In live states the listened time is counted in preferences under the course
                    // id rather than read from the player, so the limit also applies across
                    // visits.
                    if (!isAllPlay && PreferencesUtil.getLong(intent.getIntExtra("typeid", 0).toString(), 0) >= EaseTimeUtils.LIVE_TIME) {
                        handler.removeCallbacksAndMessages(null)
                        mPlayer!!.pause()
                    } else {
                        if (!isAllPlay) {
                            // Adds 500 ms per tick; for example two ticks raise a stored 59000 to
                            // 60000. With isAllPlay set the tick is not rescheduled at all.
                            PreferencesUtil.saveLong(intent.getIntExtra("typeid", 0).toString(), PreferencesUtil.getLong(intent.getIntExtra("typeid", 0).toString(), 0) + 500)
                            handler.sendEmptyMessageDelayed(1, 500)
                        }
                    }
                }
            }
            4 ->//播放本地回放文件
            {
                // The file path is the SD card path joined directly to "review.m3u8". prepareAsync
                // calls back into whatever prepared listener playMusic last installed.
                mPlayer?.setDataSource(this@LiveRoomDetailActivity, Uri.fromFile(File(FileUtils.getSDCardPath() + "review.m3u8")))
                mPlayer?.prepareAsync()
            }
            3 ->//提示消息
            {
                ToastUtils.show(msg.obj.toString())
            }
            2 -> {
                // Only obj == 1 counts as a successful mic grab. The join request's result is
                // ignored.
                if (msg.obj == 1) {
                    //直播id(课程id)
                    JoinLiveRoomPresenter().joinRoom(this, liveId, object : ReturnDataListener<Int> {
                        override fun returnSuccess(entity: Int?) {
                        }

                        override fun returnFail(msg: String?) {

                        }
                    }, false)
                    // The toast appears only when the broadcast is already live and the mic was
                    // not yet held.
                    if (isLiveState == 1) {
                        if (!isLivePeaple) {
                            ToastUtils.show("麦已抢到")
                        }
                    }
                    isLiveState = 1
                    isLivePeaple = true

                    setUiState()
                    // Returns the player to idle, so the stream stops while this user holds the
                    // mic.
                    mPlayer?.reset()

                }
            }
            6 -> {
                // Only roles 2 and 3 holding the mic release it. playMusic reloads the stream, and
                // the mic icon returns to open.
                if ((peoPleRole == 2 || peoPleRole == 3) && isLivePeaple) {
                    isLivePeaple = false
                    mPlayer?.reset()
                    setUiState()
                    playMusic()
                    isStopSpeak = false
                    mute.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ResourceUtils.getDrawablebyId(R.mipmap.icon_live_openmic), null, null)
                }
            }
        }
    }

    /**
     * Called once from onCreate. The share check runs first so that isAllPlay is already set when
     * setDetailData later runs; setDetailData can only raise it to true.
     */
    fun getUserConfig() {
        // Any non-null reply, true or false, sets isAllPlay. Both success and failure go on to
        // load the details.
        LiveIsSharePresenter().liveIsShare(this, liveId, object : ReturnDataListener<Boolean> {
            override fun returnFail(msg: String?) {
                getLiveDetail(false)
            }

            override fun returnSuccess(entity: Boolean?) {
                if (entity != null) {
                    isAllPlay = true
                }
                getLiveDetail(false)
            }
        }, false)
    }

    //查看直播详情
    fun getLiveDetail(isShow: Boolean) {
        LiveDetailPresenter().getLiveDetailList(this, liveId, object : ReturnDataListener<BaseLiveDetailEntity> {

            override fun returnSuccess(t: BaseLiveDetailEntity?) {
                // The result is stored before setDetailData, which reads liveEntity rather than
                // its argument's result.
                liveEntity = t!!.result
                // Kept so that playMusic can later compute the seek offset into the live stream.
                currentServerTime = t.timeStamp
                setDetailData(t)
                comment_loadingview.visibility = View.GONE
            }

            override fun returnFail(msg: String?) {
                comment_loadingview.visibility = View.GONE
            }

        }, isShow)
    }

    /**
     * Server timestamp text in "yyyy-MM-dd HH:mm:ss" form, as parsed in setDetailData and
     * playMusic.
     */
    var currentServerTime = ""
    /**
     * Milliseconds until the planned start, decremented by message 7.
     */
    var currentTime: Long = 0
    /**
     * Milliseconds until the planned end, decremented by message 8.
     */
    var liveEndTime: Long = 0
    var isLiveState = 0//0未开始1直播中2已结束3录播回放

    //赋值界面
    fun setDetailData(entity: BaseLiveDetailEntity) {
        BitmapUtils.loadImg(this, R.mipmap.default_banner, player_live_vedio, liveEntity!!.liveCourseCover)
        // The label lets the admin loop leave the whole block at the first match. Because
        // superAdminUid is compared first, a uid equal to both that id and anchorUid gets role 3.
        // With no match, role and isAllPlay keep their earlier values.
        run breaking@{
            when (uid) {
                liveEntity!!.superAdminUid -> {
                    peoPleRole = 3
                    isAllPlay = true
                }
                liveEntity!!.anchorUid -> {
                    peoPleRole = 2
                    isAllPlay = true
                }
                else -> {
                    for (id in liveEntity!!.adminIds) {
                        if (uid == id) {
                            isAllPlay = true
                            peoPleRole = 1
                            return@breaking
                        }
                    }
                }
            }
        }
        val serverTime = Utils.getMillis(entity.timeStamp, "yyyy-MM-dd HH:mm:ss")
        val startTime = Utils.getMillis(liveEntity!!.planStartTime, "yyyy-MM-dd HH:mm:ss")
        val endTime = Utils.getMillis(liveEntity!!.planEndTime, "yyyy-MM-dd HH:mm:ss")
        // Both comparisons are strict. With start 10:00 and end 11:00, a server time of 10:30
        // gives 1, 11:30 gives 3, and 09:00 gives 0. Exactly 10:00 or exactly 11:00 also falls to
        // 0.
        if (serverTime > startTime && serverTime < endTime) {
            isLiveState = 1
        } else if (serverTime > endTime) {
            isLiveState = 3
        } else {
            isLiveState = 0
        }
        liveEndTime = endTime - serverTime
        // The end countdown is scheduled only before the planned end, so replays never start it.
        if (liveEndTime > 0) {
            handler.sendEmptyMessageDelayed(8, 1000)
        }
        // isLive comes from the "isflag" extra; opening a finished course in that mode posts
        // CloseLiveEvent.
        if (isLive && isLiveState == 3) {
            EventBus.getDefault().post(CloseLiveEvent())
        }
        setUiState()
        // The adapter is built from the whole response, and the pager is bound before playback
        // starts.
        detailAdapter = LiveDetailAdapter(supportFragmentManager, entity)
        viewPager.adapter = detailAdapter

        if (isLiveState == 1) {
            playMusic()
        } else if (isLiveState == 0) {
            if (isRealLiveReview) {
                start_time.text = "本周课程将于" + Utils.longToStr(Utils.getMillis(liveEntity!!.planStartTime,
                        "yyyy-MM-dd HH:mm:ss"), "yyyy/MM/dd HH:mm") + "开讲"
            } else {
                // Unlike the state choice above, this countdown measures from the device clock,
                // not the server timestamp. Message 7 is scheduled even when the result is not
                // positive.
                currentTime = Utils.getMillis(liveEntity!!.planStartTime, "yyyy-MM-dd HH:mm:ss") - Utils.dateToLong(Date())
                if (currentTime > 0) {
                    start_time.text = "本周课程将于" + Utils.longToStr(Utils.getMillis(liveEntity!!.planStartTime,
                            "yyyy-MM-dd HH:mm:ss"), "yyyy/MM/dd HH:mm") + "开讲"
                }

                handler.sendEmptyMessageDelayed(7, 1000)

            }
        } else if (isLiveState == 2) {
            start_time.text = "首播已结束"
        } else {
            playMusic()
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // liveId must be set before getUserConfig, because every request here sends it.
        liveId = intent.getIntExtra("typeid", 0)
        // EventBus rejects a second registration of the same subscriber, hence the check.
        // Registering also delivers any sticky events already posted.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        isLive = intent.getBooleanExtra("isflag", false)
        comment_freament_right.visibility = View.GONE
        comment_freament_end.setImageResource(R.mipmap.nav_icon_share_black)
        addViewListener()
        // Height is width × 43 / 75 with integer division; a 1080-pixel-wide screen gives 619.
        val params = LinearLayout.LayoutParams(ScreenUtil.getInstance(this).screenWidth, ScreenUtil.getInstance(this).screenWidth * 43 / 75)
        frameLayout.layoutParams = params
        //进度条监听
        setListener()
        setTabState(true)
        getUserConfig()
        viewPager.setNoScroll(true)
    }

    override fun addChildView(): Int {
        return R.layout.activity_live_room_detail
    }

    override fun init() {
    }

    override fun enableSliding(): Boolean {
        return false
    }

    override fun onPermissionGranted(requestCode: Int) {
        // A granted permission marks the mic as held; the UI changes only on the next setUiState.
        isLivePeaple = true
    }

    //设置点击监听
    fun addViewListener() {
        comment_freament_back.setOnClickListener(this)//返回
        iv_manager_btn.setOnClickListener(this)//答疑，和管理
        comment_freament_end.setOnClickListener(this)//分享
        ll_live_detail.setOnClickListener(this)
        ll_speak.setOnClickListener(this)
        tv_rob_mirco.setOnClickListener(this)
        mute.setOnClickListener(this)
        start_live.setOnClickListener(this)
    }


    var recordFile = listOf<String>()

    /**
     * Set from the prepared replay's duration and used as the seek bar's maximum.
     */
    var recordDuration: Long = 0

    //进度条监听
    private fun setListener() {
        // Shared by the listener's callbacks; only drags by the user update it, so programmatic
        // progress changes never cause a seek.
        var newPosition = 0
        iv_play_btn.setOnClickListener(this)

        bottom_seek_progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?, progress: Int,
                fromUser: Boolean
            )
            {
                if (!fromUser) {
                    return
                }
                newPosition = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Dragging removes every pending handler message, not only progress ticks; after
                // release only message 1 is sent again.
                handler.removeCallbacksAndMessages(null)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                mPlayer!!.seekTo(newPosition)
                handler.sendEmptyMessageDelayed(1, 20)
            }

        })

    }

    fun shareLive() {
        // Does nothing until the details have loaded. The share link is LIVE_WEEK_DETAIL_SHARE
        // with the course id appended, offered on two channels.
        if (liveEntity != null) {
            val intenct = SharedUtils.getIntenct(this)
            val bundle = Bundle()
            intenct.sharedType = 12
            val shareTitle = "懂行每周一课：" + Utils.longToStr(Utils.getMillis(liveEntity!!.planStartTime, "yyyy-MM-dd HH:mm:ss"), "yyyy/MM/dd HH:mm") + "开讲啦！"
            val shareContent = "每周一课《" + liveEntity!!.liveCourseTitle +
                    "》开课啦！懂行邀您一起收听" + liveEntity!!.anchorName +
                    "老师的精彩讲解。"
            bundle.putSerializable("sharedEntity", BaseSharedEntity(0, shareTitle, liveEntity!!.liveCourseCover, shareContent, 0) as Serializable)
            intenct.bundle = bundle
            intenct.shareTyeList(arrayListOf("微信", "朋友圈"))
            intenct.openShared(NetAdress.LIVE_WEEK_DETAIL_SHARE + liveId, shareContent, shareTitle, liveEntity!!.liveCourseCover)
        }
    }

    fun shareBookVip() {
        // Opens the picture generator with type 12 and book id 0 for this course kind.
        val intent = Intent()
        intent.setClass(this, ActivityGenerationPicture::class.java)
        intent.putExtra("type_id", 12)
        intent.putExtra("isflag", true)
        intent.putExtra("bookId", 0)
        startActivity(intent)
    }

    var isRealLiveReview = false    //是否是直播

    /**
     * Recomputes every visibility from isLiveState, peoPleRole, isRealLiveReview and isLivePeaple.
     * Callers change those flags first and then call it.
     */
    fun setUiState() {
        no_start_live.visibility = if (isLiveState == 3) View.GONE else View.VISIBLE

        layout_bottom.visibility = if (isLiveState == 3) View.VISIBLE else View.GONE
        iv_manager_btn.visibility = if (isLiveState == 1) View.VISIBLE else View.GONE
        ll_live_speak.visibility = if (isRealLiveReview && isLiveState == 1 && (peoPleRole == 2 || peoPleRole == 3)) View.VISIBLE else View.GONE
        start_live.visibility = if (isRealLiveReview && isLiveState == 0 && (peoPleRole == 2 || peoPleRole == 3)) View.VISIBLE else View.GONE
        mute.visibility = if (isLivePeaple) View.VISIBLE else View.GONE
        // The label offers the grab only to roles 2 and 3 that do not hold the mic.
        tv_rob_mirco.text = if ((peoPleRole == 2 || peoPleRole == 3) && !isLivePeaple) "抢麦" else "已抢麦"
        comment_freament_back.setImageResource(if (isRealLiveReview && isLiveState == 1 && (peoPleRole == 2 || peoPleRole == 3)) R.mipmap.nav_icon_back_black2 else R.mipmap.nav_back_gray)
        if (isLiveState == 1) {
            BitmapUtils.loadGif(this, R.mipmap.live_detal, iv_head_play)
            start_time.text = "首播"
        } else {
            iv_head_play.setImageResource(R.mipmap.icon_live_notstart2)
        }
        // The manager row shows for any of roles 1 to 3 while live.
        rl_manager.visibility = if (isLiveState == 1 && (peoPleRole == 1 || peoPleRole == 2 || peoPleRole == 3)) View.VISIBLE else View.GONE

    }

    fun playMusic() {
        // Stops album playback in the shared service before the course audio starts, so the two
        // never play together.
        if (AppCache.getPlayService() != null) { //判断是否在音乐播放
            AppCache.setPaly(false)//开启直播，专辑播放取消
            AppCache.getPlayService().stop()//关闭专辑
            DialogMoveUtils.getInstance(this).hidePopupWindow()
        }

        // With no stream URL the screen cannot play anything, so it closes.
        if (TextUtils.isEmpty(liveEntity?.pullStreamUrl)) {
            ToastUtils.show("暂时无法播放")
            finish()
            return
        }
        // MediaPlayer accepts a data source only in the idle state, so reset comes first on every
        // call, including repeat calls from messages 6 and 7.
        mPlayer!!.reset()
        if (isLiveState == 3) {
            mPlayer!!.setDataSource(liveEntity?.pullStreamUrl)
        }
        if (isLiveState == 1) {
            if (isRealLiveReview) {
                mPlayer!!.setDataSource(Utils.returnStr(liveEntity?.pullStreamUrl))
            } else {
                mPlayer!!.setDataSource(Utils.returnStr(liveEntity?.pullStreamUrl))
            }
        }

        mPlayer!!.setOnCompletionListener {
            if (isLiveState == 3) {
                iv_play_btn.setImageResource(R.mipmap.icon_live_stop)
            }
            EventBus.getDefault().post(CloseLiveEvent())
        }
        // Returning false makes MediaPlayer also call the completion listener, which posts
        // CloseLiveEvent after the screen starts finishing.
        mPlayer!!.setOnErrorListener { mp, what, extra ->
            ToastUtils.show("暂时无法播放")
            finish()
            false
        }
        mPlayer!!.setOnPreparedListener {
            if (isLiveState == 2) {
                mPlayer!!.stop()
            } else {
                // Replay: shows the play button, sets the total time and seek-bar range, and
                // starts progress ticks at once.
                if (isLiveState == 3) {
                    handler.sendEmptyMessageDelayed(1, 0)
                    iv_play_btn.visibility = View.VISIBLE
                    recordDuration = it.duration.toLong()
                    iv_play_btn.setImageResource(R.mipmap.icon_live_play)
                    total.text = EaseTimeUtils.musicDate(recordDuration)
                    bottom_seek_progress.max = recordDuration.toInt()
                } else if (!isAllPlay && PreferencesUtil.getLong(intent.getIntExtra("typeid", 0).toString(), 0) >= EaseTimeUtils.LIVE_TIME) {
                    mPlayer!!.stop()
                } else {
                    if (!isRealLiveReview) {
                        // Joins the stream at the point the broadcast has reached. With a start of
                        // 20:00:00 and a server time of 20:05:00, it seeks to 300000 ms.
                        val currentTime = Utils.getMillis(currentServerTime, "yyyy-MM-dd HH:mm:ss") - Utils.getMillis(liveEntity?.planStartTime, "yyyy-MM-dd HH:mm:ss")
                        mPlayer!!.seekTo(currentTime.toInt())
                        handler.sendEmptyMessageDelayed(1, 0)
                    }
                }
                mPlayer!!.start()
            }

        }
//准备
        mPlayer!!.prepareAsync()

    }

    private fun createPlayer(): MediaPlayer {
        return MediaPlayer()
    }


    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.comment_freament_back -> {
                // Roles 2 and 3 leave a running review broadcast only through the close
                // confirmation; everyone else simply closes.
                if (isRealLiveReview && isLiveState == 1 && (peoPleRole == 2 || peoPleRole == 3)) {
                    closeLive()
                } else {
                    finish()
                }
            }
            R.id.comment_freament_end -> {
                shareLive()


            }
            R.id.start_live -> {


            }
            R.id.iv_play_btn -> {
                // The icon is chosen from the state before the toggle: a playing player shows the
                // stop icon and is then paused.
                iv_play_btn.setImageResource(if (mPlayer?.isPlaying!!) R.mipmap.icon_live_stop else R.mipmap.icon_live_play)
                if (mPlayer?.isPlaying!!) {
                    mPlayer?.pause()
                } else {
                    mPlayer?.start()
                    // Resuming restarts the progress tick, which the pause or a seek-bar drag had
                    // cancelled.
                    handler.sendEmptyMessageDelayed(1, 500)
                }
            }
            R.id.ll_speak -> {
                // Messages are only allowed while live or in replay; not started and ended courses
                // stay on the detail tab.
                if (isLiveState==2){
                    ToastUtils.show("首播已结束，暂时不能互动留言")
                    return
                }else if(isLiveState==0){
                    ToastUtils.show("首播未开始，还不能互动留言")
                    return
                }
                setTabState(false)
            }
            R.id.ll_live_detail -> {
                setTabState(true)
            }
            R.id.iv_manager_btn -> {
                // Opens the management screen with the room's chat id; does nothing before details
                // load.
                liveEntity?.let { IntentUtils.getIntent(this, StopSpeakActivity::class.java, it.huanxinId) }
            }
        }

    }

    //关闭直播
    fun closeLive() {
        // Asks for confirmation first. Only a successful close request posts CloseLiveEvent and
        // finishes; on a failure the screen stays open without a message.
        DialogWindowUtils.showAuthentication(false, false, this, ResourceUtils.getStringById(R.string.cancel), "结束直播", "您确定要结束直播吗？", object : IDialog {
            override fun sureButton(postion: Int) {
                CloseLiveRoomPresenter().closeRoom(this@LiveRoomDetailActivity, liveId, object : ReturnDataListener<Int> {
                    override fun returnFail(msg: String?) {
                    }

                    override fun returnSuccess(t: Int?) {
                        EventBus.getDefault().post(CloseLiveEvent())
                        finish()
                    }
                }, true)

            }

            override fun cancelButton(postion: Int) {
            }

        }, 1, 0, R.color.color_282828, "", R.color.color_282828, R.color.main_color)
    }

    override fun onDestroy() {
        // The player is released and pending messages are cleared, so no queued tick or countdown
        // reaches the released player. The shared share-channel list is also reset.
        super.onDestroy()
        mPlayer?.release()
        SharedUtils.sharedEnums = ArrayList<String>()
        handler?.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }


    /**
     * Page 0 is details and page 1 is messages. The underline and text color follow the same flag.
     */
    fun setTabState(isLiveDetail: Boolean) {
        live_detail_view.visibility = if (isLiveDetail) View.VISIBLE else View.INVISIBLE
        speak_view.visibility = if (isLiveDetail) View.INVISIBLE else View.VISIBLE
        tv_live_detail.setTextColor(if (isLiveDetail) ResourceUtils.getColorById(R.color.main_color) else ResourceUtils.getColorById(R.color.color_000000))
        tv_speak.setTextColor(if (isLiveDetail) ResourceUtils.getColorById(R.color.color_000000) else ResourceUtils.getColorById(R.color.main_color))
        viewPager.currentItem = if (isLiveDetail) 0 else 1
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Applies the same rule as the back button, so the hardware back key cannot skip the close
        // confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK && isRealLiveReview && isLiveState == 1 && (peoPleRole == 2 || peoPleRole == 3)) {
            closeLive()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * Sticky delivery means a mic-release event posted before this screen registered is handled
     * right after onCreate registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onEvent(event: RobMircoSpeak) {
        // Routes the event through the handler as message 6, so the mic release runs in onMessage.
        handler.sendEmptyMessageDelayed(6, 1)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onEvent(event: ShareLiveEvent) {
        // Each share event asks the server to record the share. Only a true reply unlocks full
        // playback, and a live stream is resumed at once.
        ShareLiveCoursePresenter().shareLive(this, liveId, object : ReturnDataListener<Boolean> {
            override fun returnFail(msg: String?) {
            }

            override fun returnSuccess(entity: Boolean?) {
                if (entity!!) {
                    isAllPlay = true
                    if (isLiveState == 1) {
                        mPlayer!!.start()
                    }
                }
            }

        }, false)
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onEvent(event: PurchaseEvent) {
    }

}
