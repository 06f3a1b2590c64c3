/*
 * Plays a live or recorded audio course with a time-limited preview for non-VIP users. The course
 * detail is loaded first; its server time and planned start and end times select a state: 0 (not
 * started), 1 (live) or 3 (recorded). States 1 and 3 create a MediaPlayer. Once the player is
 * prepared, message 1 ticks every 500 ms on the handler and pauses playback when the preview limit
 * is reached. A successful share, announced by ShareResultEvent, sets isAllPlay and lifts the
 * limit; a BuyVipEvent closes the screen.
 */
package com.elrevio.coin.live.activity

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.SeekBar
import com.elrevio.coin.R
import com.elrevio.coin.blockchainV5.objObserver.BuyVipEvent
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.blockchainV5.objObserver.ShareResultEvent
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
import com.elrevio.coin.commonpart.utils.SharedUtils
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.utils.Utils
import com.elrevio.coin.live.entity.BaseLiveDetailEntity
import com.elrevio.coin.live.entity.LiveRecordsEntity
import com.elrevio.coin.live.presenter.GetLivePackageVipPricePresenter
import com.elrevio.coin.live.presenter.LiveDetailPresenter
import com.elrevio.coin.live.presenter.ShareLiveCoursePresenter
import com.elrevio.coin.tmbook.view.activity.TMBookVIPActivity
import com.hyphenate.easeui.utils.EaseTimeUtils
import kotlinx.android.synthetic.main.activity_no_vip_live_play.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import java.io.File

/**
 * Describe : vip直播
 */
class NoVipLivePlayActivity : BaseActivity() {
    /*是否允许分享开放全部*/
    var isAllPlay = false
    /*直播id*/
    var liveId = 0
    /*直播状态*/
    var isLiveState = 0
    /*是否允许mediacodec硬解码*/
    var mEnableMediaCodec = false
    /*直播实体类*/
    var liveEntity: LiveRecordsEntity? = null
    /*播放器*/
    var mPlayer: MediaPlayer? = null
    /*当前服务器时间*/
    var currentServerTime = ""
    /*录播时间*/
    var recordDuration = 0L
    /*是否是实时回放*/
    var isRealLiveReview = false
    /*录播地址*/
    var recordFile: List<String> = emptyList()

    /**
     * Message 1 is a self-rescheduling 500 ms tick that enforces the preview limit. Message 3
     * loads the local review.m3u8 file into the player. Any other message is ignored.
     */
    override fun onMessage(msg: Message?) {
        super.onMessage(msg)
        when (msg!!.what) {
            //开始试听
            1 -> if (isLiveState == 3) {
                //点播
                if (isAllPlay || mPlayer!!.currentPosition < EaseTimeUtils.LIVE_TIME) {
                    handler.sendEmptyMessageDelayed(1, 500)
                    current.text = EaseTimeUtils.musicDate(mPlayer!!.currentPosition.toLong())
                    bottom_seek_progress.progress = mPlayer!!.currentPosition
                } else {
                    // The bar is pinned at exactly LIVE_TIME so it never shows a position past the
                    // allowed preview.
                    bottom_seek_progress.progress = EaseTimeUtils.LIVE_TIME.toInt()
                    mPlayer!!.pause()
                    // Clearing every queued message stops the tick loop until playback is resumed.
                    handler.removeCallbacksAndMessages(null)
                    noVipTip()
                    current.text = EaseTimeUtils.musicDate(EaseTimeUtils.LIVE_TIME)
                }
            } else {
                // A live stream has no usable position, so listened time is summed under the
                // liveId key in preferences. This keeps the used preview across visits. For
                // example, starting from 0, four ticks store 2000 ms.
                if (!isAllPlay && PreferencesUtil.getLong(liveId.toString(), 0) >= EaseTimeUtils.LIVE_TIME) {
                    handler.removeCallbacksAndMessages(null)
                    mPlayer!!.pause()
                    noVipTip()
                } else {
                    // Adds 500 ms to the stored total, matching the 500 ms tick delay.
                    PreferencesUtil.saveLong(liveId.toString(), PreferencesUtil.getLong(liveId.toString(), 0) + 500)
                    handler.sendEmptyMessageDelayed(1, 500)
                }
            }
            3 -> {
                mPlayer?.setDataSource(this, Uri.fromFile(File(FileUtils.getSDCardPath() + "review.m3u8")))
                mPlayer?.prepareAsync()
            }
            else -> {
            }
        }
    }

    override fun addChildView(): Int = R.layout.activity_no_vip_live_play

    override fun init() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // liveId defaults to 0 when the extra is absent. The preview counter in preferences is
        // keyed on this value.
        liveId = intent.getIntExtra("type_id", 0)
        getUserConfig()
        bottom_seek_progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Restarts the tick loop after dragging stops. The next tick then checks the new
                // position against the limit.
                handler.sendEmptyMessageDelayed(1, 20)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Removes all queued ticks so they do not overwrite the seek bar while the user
                // drags it.
                handler.removeCallbacksAndMessages(null)
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek the player. The tick sets progress in code, and seeking
                // there would jump playback on every tick.
                if (fromUser)
                    mPlayer!!.seekTo(progress)
            }
        })
        iv_head.setOnClickListener(this)
        iv_cancle.setOnClickListener(this)
    }


    /**
     * 获取用户设置
     */
    fun getUserConfig() {
        getLiveDetail()
    }

    //提示vip
    fun noVipTip() {
        // Fetches the VIP price and then shows the upgrade dialog. If the request fails, no dialog
        // appears, and playback stays paused.
        GetLivePackageVipPricePresenter().getPackagePrice(this@NoVipLivePlayActivity,false,1,object : ReturnDataListener<Double> {
            override fun returnSuccess(entity: Double?) {
                // The price is shown truncated to an integer. The confirm button opens the VIP
                // screen; the cancel button starts sharing as the other way to unlock.
                DialogWindowUtils.showOneButtonTip(true, false, this@NoVipLivePlayActivity,
                        entity!!.toInt().toString() + "元成为会员",
                        "试听结束\n购买VIP可收听完整${if (isLiveState == 1) "直播" else "音频"}",
                        object : IDialog {
                            override fun sureButton(postion: Int) {
                                IntentUtils.getIntent(this@NoVipLivePlayActivity, TMBookVIPActivity::class.java)
                            }

                            override fun cancelButton(postion: Int) {
                                shareBookVip()
                            }
                        }, 0, R.color.color_282828, "", R.color.color_909090)
            }

            override fun returnFail(msg: String?) {
            }
        })
    }

    //分享开放
    fun shareBookVip() {
        val share = SharedUtils.getIntenct(this@NoVipLivePlayActivity)
        val bundle = Bundle()
        // These labels are passed to the share sheet as its list of share targets.
        var list: ArrayList<String?> = arrayListOf("生成海报", "微信", "朋友圈", "QQ", "复制链接")
        share.shareTyeList(list)
        share.sharedType = 12
        bundle.putSerializable("sharedEntity",
                BaseSharedEntity(0, ResourceUtils.getStringById(R.string.share_book_title), "", ResourceUtils.getStringById(R.string.share_book_content), 0))
        share.bundle = bundle
        var webUrl = String.format(NetAdress.BOOK_RECORD_URL, uid, uid)
        share.openShared(webUrl, ResourceUtils.getStringById(R.string.share_book_content), ResourceUtils.getStringById(R.string.share_book_title),"")
        // The screen closes right after the share sheet is opened.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Clears pending ticks so none run against the player after it is released.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null)
            handler = null
        }
        if (mPlayer != null) {
            // The player is reset before it is released; mPlayer itself is not set to null.
            mPlayer!!.reset()
            mPlayer!!.release()
        }
    }

    /**
     * Because the subscription is sticky, a share result posted earlier is still delivered when
     * this screen registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onEvent(event: ShareResultEvent) {
        // Only share results raised by this activity class unlock playback.
        if (event.className == javaClass.name) {
            //分享成功  开放直播
            ShareLiveCoursePresenter().shareLive(this, liveId, object : ReturnDataListener<Boolean> {
                override fun returnSuccess(entity: Boolean?) {
                    if (entity!!) {
                        isAllPlay = true
                        // Only live playback restarts here. Recorded playback stays paused until
                        // the user taps the head image.
                        if (isLiveState == 1) mPlayer!!.start()
                    }
                }

                override fun returnFail(msg: String?) {
                }
            }, false)
        }
    }

    //    播放
    fun playMusic() {
        //暂停电台
        if (AppCache.getPlayService() != null) {
            AppCache.setPaly(false)
            AppCache.getPlayService().stop()
            DialogMoveUtils.getInstance(this@NoVipLivePlayActivity).hidePopupWindow()
        }
        mPlayer = createPlayer()
        // The stream URL is passed through Utils.returnStr before use.
        mPlayer!!.setDataSource(Utils.returnStr(liveEntity?.pullStreamUrl))
        mPlayer!!.setOnPreparedListener {
            // The tick loop starts only once the source is prepared, so position checks never run
            // before preparation.
            handler.sendEmptyMessageDelayed(1, 500)
            if (isLiveState == 3) {
                netDialogUtils.DismissNetDalog()
                recordDuration = it.duration.toLong()
                layout_bottom.visibility = View.VISIBLE
                play_state.setImageResource(R.mipmap.icon_live_play)
                total.text = EaseTimeUtils.musicDate(recordDuration)
                // The seek bar range is the duration in milliseconds, the same unit used for
                // currentPosition and LIVE_TIME.
                bottom_seek_progress.max = recordDuration.toInt()
            }
            mPlayer!!.start() }
        mPlayer!!.prepareAsync()
        mPlayer!!.setOnErrorListener { mediaPlayer, i, i1 ->
            ToastUtils.show("暂无法收听音频")
            finish()
            // Returning false tells MediaPlayer the error was not handled, so it also calls any
            // completion listener.
            false
        }
    }

    /**
     * 获取直播详情
     */
    private fun getLiveDetail() {
        LiveDetailPresenter().getLiveDetailList(this@NoVipLivePlayActivity, liveId, object : ReturnDataListener<BaseLiveDetailEntity> {
            override fun returnSuccess(entity: BaseLiveDetailEntity?) {
                // The whole detail is stored before setDetailData runs, because it reads
                // liveEntity and currentServerTime.
                liveEntity = entity!!.result
                currentServerTime = entity!!.timeStamp
                setDetailData(entity.result!!)

            }

            override fun returnFail(msg: String?) {
            }
        }, true)
    }

    /**
     * 设置详情数据
     */
    fun setDetailData(entity: LiveRecordsEntity) {
        BitmapUtils.loadCircleImg(this, R.mipmap.default_banner, iv_head, entity.anchorHeadPic)

        live_title.text = entity.liveCourseTitle
        live_people.text = "主讲人：" + entity.anchorName
        /*直播状态*/
        var timeStamp = Utils.getMillis(currentServerTime, "yyyy-MM-dd HH:mm:ss")
        var startTime = Utils.getMillis(liveEntity!!.planStartTime, "yyyy-MM-dd HH:mm:ss")
        var endTime = Utils.getMillis(liveEntity!!.planEndTime, "yyyy-MM-dd HH:mm:ss")

        // Both comparisons are strict. A server time exactly equal to the start or end time falls
        // into state 0, and nothing plays.
        if (timeStamp > startTime && timeStamp < endTime) {
            //直播中
            isLiveState = 1
        } else if (timeStamp > endTime) {
            //录播完成后允许播放
            isLiveState = 3
        } else {
            //未直播
            isLiveState = 0
        }
        // Live playback hides the seek bar and shows an animated icon. Recorded playback shows a
        // loading dialog until the player is prepared.
        if (isLiveState == 1) {
            layout_bottom.visibility = View.GONE
            playMusic()
            BitmapUtils.loadGif(this, R.mipmap.home_play, play_state)//播放动画
        } else if (isLiveState != 0) {
            netDialogUtils.showNetDalog()
            playMusic()
        }
    }

    /**
     * A plain platform MediaPlayer is used here, not an IjkMediaPlayer.
     */
    private fun createPlayer(): MediaPlayer = MediaPlayer()

    /**
     * Sets the three mediacodec options together to 1 when enabled, or 0 when disabled.
     */
    fun setEnableMediaCodec(ijkMediaPlayer: IjkMediaPlayer, isEnable: Boolean) {
        var value = if (isEnable) 1L else 0L
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", value)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", value)
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", value)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.iv_cancle -> finish()
            R.id.iv_head -> {
                //点击Head
                if (isLiveState == 1 || mPlayer == null) return
                // The icon is chosen from the state before the toggle: a playing stream shows the
                // stop icon and then pauses.
                play_state.setImageResource(if (mPlayer!!.isPlaying) R.mipmap.icon_live_stop else R.mipmap.icon_live_play)
                if (mPlayer!!.isPlaying) mPlayer!!.pause() else {
                    mPlayer!!.start()
                    // A zero delay restarts the tick loop at once, so the limit is checked again
                    // right after resuming.
                    handler.sendEmptyMessageDelayed(1, 0)
                }
            }
        }
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onEvent(hange: BuyVipEvent) {
        // Buying VIP closes this preview screen.
        finish()
    }
}
