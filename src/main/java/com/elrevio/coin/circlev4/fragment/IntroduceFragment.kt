/*
 * Builds a circle's introduction screen from a CircleEntity passed in the fragment arguments: text
 * sections, a guest strip, news links and one playable audio clip. onActivityCreated fills every
 * view, then sends a list request whose reply, in getData, supplies the micro-speak entry that
 * playMusic later copies into the playback item. Playback goes through AppCache's shared play
 * service. The play icon is worked out the same way in onActivityCreated, playMusic and the
 * MusicPlayEvent handler. The expand buttons depend on line counts that a global-layout listener
 * measures once. The height that listener records is exposed through height. The EventBus
 * registration made in onCreateView is undone in onDestroyView.
 */
package com.elrevio.coin.circlev4.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.better.entity.AudioEntity
import com.elrevio.coin.better.entity.CircleEntity
import com.elrevio.coin.better.entity.StatusCode
import com.elrevio.coin.blockchainV5.entity.InforEntity
import com.elrevio.coin.blockchainV5.objObserver.MusicPlayEvent
import com.elrevio.coin.circlev4.View.CircleSpeakLearnsView
import com.elrevio.coin.circlev4.adapter.CircleGuestAdapter
import com.elrevio.coin.commonpart.base.AppCache
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.ui.Comment_WebActivity
import com.elrevio.coin.commonpart.utils.FieldUtils
import com.elrevio.coin.commonpart.utils.LogUtils
import com.elrevio.coin.commonpart.utils.ResourceUtils
import com.elrevio.coin.commonpart.utils.Utils
import com.elrevio.coin.thoughtmeeting.entivity.BaseMindListEntity
import com.elrevio.coin.thoughtmeeting.entivity.CircleMircoSpeakEntity
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity

import kotlinx.android.synthetic.main.fragment_introduce.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IntroduceFragment : BaseFragment() {
    var circleGuestAdapter: CircleGuestAdapter? = null
    var circleEntity: CircleEntity? = null
    var mediaPlayer: MediaPlayer? = null
    /**
     * Line count of heart_content from the first layout pass. It stays 0 until then, so
     * exPandContent cannot show its button before measuring.
     */
    var heartLines: Int = 0
    var futureLines: Int = 0
    var mid: Int = 0
    /**
     * Java callers see this setter as setId. The value stays null unless onActivityCreated finds
     * an audio entry whose fileType is 4.
     */
    @set:JvmName("setId")
    var audioId: Int? = null
    var audioEntity: AudioEntity? = null
    /**
     * Stays true until the first global-layout callback has measured both text blocks.
     */
    var isFirst: Boolean? = true
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    var totalHeight: Int = 0
    /**
     * The two expand flags start collapsed, and onClick flips each one.
     */
    var circleValueExpand: Boolean? = false
    var futureExpand: Boolean? = false
    var isPlay: Boolean? = false
    var musicUrl: String? = null
    /**
     * Starts as an empty entity, which getData replaces. Its id and backImg are copied into the
     * playback entry.
     */
    var mircoSpeakEntity: CircleMircoSpeakEntity = CircleMircoSpeakEntity()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_introduce, null)
        // The guard matters because EventBus refuses a second registration of the same subscriber.
        // The subscription is sticky, so the last MusicPlayEvent is delivered during register,
        // before this view is returned. That is why change reaches play_music with a safe call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments != null) {
            circleEntity = arguments!!.getSerializable(params) as CircleEntity
            // A non-empty circleContentImageVo selects the new introduce block and hands it to
            // circle_introduce. Otherwise the old listener and introduce blocks are shown.
            ll_old_listener!!.visibility = if ((circleEntity!!.circleContentImageVo != null && circleEntity!!.circleContentImageVo.size > 0)) View.GONE else View.VISIBLE
            ll_old_introduce!!.visibility = if ((circleEntity!!.circleContentImageVo != null && circleEntity!!.circleContentImageVo.size > 0)) View.GONE else View.VISIBLE
            ll_new_introduce!!.visibility = if ((circleEntity!!.circleContentImageVo != null && circleEntity!!.circleContentImageVo.size > 0)) View.VISIBLE else View.GONE
            if (circleEntity!!.circleContentImageVo != null && circleEntity!!.circleContentImageVo.size > 0) {
                circle_introduce!!.setData(circleEntity)
            }

            val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            circle_member!!.setLayoutManager(layoutManager)
            // The adapter starts with no data, and setCircleMember fills it right after.
            circleGuestAdapter = CircleGuestAdapter(activity as Context, R.layout.circle_member_item, null)
            circle_member!!.setAdapter(circleGuestAdapter)
            // The reply comes back asynchronously through getData with type 1.
            getTopIcListData()

            setNewLink()
            setCircleMember()
            // If both fields are empty the line is hidden. If both are set they are joined with a
            // slash. If only one is set, the two are concatenated, so company "A" and profession
            // "" give "A".
            if (TextUtils.isEmpty(circleEntity!!.company) && TextUtils.isEmpty(circleEntity!!.profession)) {
                circle_profession!!.visibility = View.GONE
            } else if (!TextUtils.isEmpty(circleEntity!!.company) && !TextUtils.isEmpty(circleEntity!!.profession)) {
                circle_profession!!.text = "${circleEntity!!.company}" + "/" + "${circleEntity!!.profession}"
            } else {
                circle_profession!!.text = "${circleEntity!!.company}" + "" + "${circleEntity!!.profession}"
            }
            user_name!!.text = if (circleEntity != null) circleEntity!!.username else null
            circle_host_content!!.text = circleEntity!!.circleIntroduction
            circle_content!!.text = circleEntity!!.introduce
            heart_content!!.text = circleEntity!!.circleCorevalue
            future_listen!!.text = circleEntity!!.membersHear

            // Only the first audio entry with fileType 4 is used, and the loop breaks on it. If
            // there is none, musicUrl and audioId stay null and circle_main_voice keeps its layout
            // visibility.
            for (i in 0 until circleEntity!!.circleAudioVos.size) {
                if (circleEntity!!.circleAudioVos[i].fileType != null && circleEntity!!.circleAudioVos[i].fileType == 4) {
                    audioEntity = circleEntity!!.circleAudioVos[i]
                    circle_main_voice!!.visibility = View.VISIBLE
                    file_name!!.text = Utils.returnStr(circleEntity!!.circleAudioVos[i].fileName)
                    listen_number!!.text = Utils.returnStr(circleEntity!!.circleAudioVos[i].audioListener)
                    musicUrl = circleEntity!!.circleAudioVos[i].url!!
                    audioId = circleEntity!!.circleAudioVos[i].id
                    break
                }
            }
            // This first call registers the listener that measures the line counts.
            reLayoutState()
        }
        expand_heart_content!!.setOnClickListener(this)
        expand_future_listen!!.setOnClickListener(this)
        play_music!!.setOnClickListener(this)
        // When this clip's URL is the one loaded in the play service, the icon is icon_circle_play
        // while it is preparing or playing and icon_circle_pause when idle. Any other loaded URL
        // shows icon_circle_pause.
        play_music!!.setImageResource(if (musicUrl == Utils.returnStr(AppCache.getPlayurl())) {
            if (!AppCache.getPlayService().isPreparing && !AppCache.getPlayService().isPlaying) R.mipmap.icon_circle_pause else R.mipmap.icon_circle_play
        } else R.mipmap.icon_circle_pause)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.play_music -> playMusic()
            R.id.expand_heart_content -> {
                // When expanded, the text uses the measured heartLines; when collapsed it goes
                // back to 3 lines. reLayoutState then re-registers the listener so totalHeight
                // picks up the new size.
                circleValueExpand = !circleValueExpand!!
                expand_heart_content!!.text = if (circleValueExpand!!) "收起" else "阅读全文"
                heart_content!!.setLines(if (circleValueExpand!!) heartLines else 3)
                expand_heart_content!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, if (circleValueExpand!!) ResourceUtils.getDrawablebyId(R.mipmap.list_arrow_up_gray) else ResourceUtils.getDrawablebyId(R.mipmap.list_arrow_down_gray), null)
                reLayoutState()
            }
            R.id.expand_future_listen -> {
                futureExpand = !futureExpand!!
                expand_future_listen!!.text = if (futureExpand!!) "收起" else "阅读全文"
                future_listen!!.setLines(if (futureExpand!!) futureLines else 3)
                expand_future_listen!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, if (futureExpand!!) ResourceUtils.getDrawablebyId(R.mipmap.list_arrow_up_gray) else ResourceUtils.getDrawablebyId(R.mipmap.list_arrow_down_gray), null)
                reLayoutState()
            }
        }
    }

    private fun playMusic() {
        // For the clip already loaded, a listen is counted only when it is not playing, meaning
        // playback is about to resume. playPause then toggles the state.
        if (AppCache.getPlayurl() == musicUrl) {

            if (!AppCache.getPlayService().isPlaying) {
                addNumber()
            }
            AppCache.getPlayService().playPause()
        } else {
            // Any other clip is wrapped in a one-item MindDetailEntity list built from the circle,
            // the audio entry and the micro-speak entry. It is handed to AppCache.onePlay and
            // counted as one listen.
            val list = ArrayList<MindDetailEntity>()
            val entity = MindDetailEntity()
            entity.mid = mircoSpeakEntity.id
            entity.id = mircoSpeakEntity.id
            entity.circleName = circleEntity!!.circleName
            entity.circleLogo = circleEntity!!.circleLogo
            entity.type = 5
            entity.audioDuration = audioEntity!!.audioDuration
            entity.audioUrl = musicUrl
            entity.audioSize = audioEntity!!.audioDuration
            entity.contentHtml = circleEntity!!.introduce
            entity.title = audioEntity!!.fileName
            entity.audioImg = mircoSpeakEntity.backImg
            entity.summary = circleEntity!!.introduce
            entity.authorText = circleEntity!!.username //发布者昵称
            entity.backImg = mircoSpeakEntity.backImg
            list.add(0, entity)
            AppCache.onePlay(list)
            addNumber()
        }
        // The icon is recomputed right after the call. Later state changes come in through change.
        play_music!!.setImageResource(if (musicUrl == Utils.returnStr(AppCache.getPlayurl())) {
            if (!AppCache.getPlayService().isPreparing && !AppCache.getPlayService().isPlaying) R.mipmap.icon_circle_pause else R.mipmap.icon_circle_play
        } else R.mipmap.icon_circle_pause)
    }

    fun addNumber() {
        // This throws if no fileType 4 audio was found, because audioId then stays null. The listen
        // count label updates only on success.
        CircleSpeakLearnsView().addNumber(activity, audioId!!, object : CircleSpeakLearnsView.AddSpeakListener {
            override fun addSuccess(number: String) {
                listen_number!!.text = Utils.returnStr(number)
            }

            override fun priseFail() {
            }
        })
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the registration in onCreateView.
        EventBus.getDefault().unregister(this)
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer?.pause()
                mediaPlayer = null
            }
        }
        try{
            // Any exception from removing the layout listener is ignored, so teardown carries on.
            if (layoutListener!=null){
                introduce_container!!.viewTreeObserver.removeGlobalOnLayoutListener(layoutListener)
            }
        }catch (e:Exception){

        }
    }

    /** 请求圈子内容列表第一页，用于取得微讲信息 */
    private fun getTopIcListData() {
        val map = HashMap<String, String>()
        // The request asks for page 1 with 10 items and orderBy 1. Request type 1 tags the reply
        // so getData can recognise it.
        map["orderBy"] = 1.toString()
        map["cid"] = circleEntity!!.cid.toString()
        map[FieldUtils.PAGE_CONTANS] = 1.toString()
        map[FieldUtils.PAGESIZE_CONTANS] = 10.toString()
        sendRequest("mindMain/selectListByQuery_v1_0", map, 1, false)
    }

    // 微讲
    override fun getData(data: String?, code: Int, type: Int) {
        super.getData(data, code, type)
        // Only successful (code 0) replies to request type 1 are handled. The first detail of the
        // first result is taken. An empty list or a parse error is swallowed and leaves the
        // previous mircoSpeakEntity in place.
        if (code == 0 && type == 1) {
            try {
                val entity = ParseJson.getPerson<BaseMindListEntity>(BaseMindListEntity::class.java, data)
                mircoSpeakEntity = entity.getResult()[0].detailResults[0]
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * This runs once, from the first layout callback. A block longer than 3 lines is cut to 3 and
     * gets a down-arrow expand button. For example, heartLines 5 shows the button, while
     * heartLines 3 hides it and the text keeps its natural height.
     */
    fun exPandContent() {
        expand_heart_content!!.visibility = if (heartLines > 3) View.VISIBLE else View.GONE
        expand_future_listen!!.visibility = if (futureLines > 3) View.VISIBLE else View.GONE
        if (heartLines > 3) {
            heart_content!!.setLines(3)
            expand_heart_content!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourceUtils.getDrawablebyId(R.mipmap.list_arrow_down_gray), null)
        }
        if (futureLines > 3) {
            future_listen!!.setLines(3)
            expand_future_listen!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, ResourceUtils.getDrawablebyId(R.mipmap.list_arrow_down_gray), null)
        }
    }

    /**
     * POSTING runs the handler on the thread that posted the event. Only events whose code is
     * CIRCLE_DETAIL_MUSIC refresh the icon, using the same rule as onActivityCreated.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun change(event: MusicPlayEvent) {
        if (event.code == StatusCode.CIRCLE_DETAIL_MUSIC)
            play_music?.setImageResource(if (musicUrl == Utils.returnStr(AppCache.getPlayurl())) {
                if (!AppCache.getPlayService().isPreparing && !AppCache.getPlayService().isPlaying) R.mipmap.icon_circle_pause else R.mipmap.icon_circle_play
            } else R.mipmap.icon_circle_pause)
    }

    /**
     * An empty information list hides the heading, the container and the divider. Otherwise each
     * entry gets one inflated row. Tapping a row opens Comment_WebActivity with "title" and "url"
     * extras.
     */
    fun setNewLink() {
        if (circleEntity!!.circleInformationList.size == 0) {
            tv_news!!.visibility = View.GONE
            news_link.visibility = View.GONE
            news_line!!.visibility = View.GONE
        } else {
            for (i in 0 until circleEntity!!.circleInformationList.size) {
                val entity = circleEntity!!.circleInformationList[i] as InforEntity
                val view = LayoutInflater.from(activity).inflate(R.layout.news_link_item, null)
                val Link_number = view.findViewById<TextView>(R.id.Link_number)
                val tv_new_content = view.findViewById<TextView>(R.id.tv_new_content)
                tv_new_content.text = entity.informationTitle
                val paint = tv_new_content.paint
                // Assigning flags replaces every paint flag with the underline flag, rather than
                // adding it.
                paint.flags = Paint.UNDERLINE_TEXT_FLAG
                view.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val intent = Intent(activity, Comment_WebActivity::class.java)
                        intent.putExtra("title", entity.informationTitle)
                        intent.putExtra("url", entity.informationUrl)
                        startActivity(intent)
                    }
                })
                news_link!!.addView(view)
            }
        }
    }

    fun setCircleMember() {
        // An empty guest list hides the heading, the divider and the strip. Otherwise the
        // adapter's data is replaced with the guest list.
        if (circleEntity!!.guestList.size == 0) {
            tv_member?.visibility = View.GONE
            member_line!!.visibility = View.GONE
            circle_member.visibility = View.GONE
        } else {
            circleGuestAdapter!!.replaceAll(circleEntity!!.guestList)
        }
    }

    fun reLayoutState() {

        // Replaces the global-layout listener of the previous call; it is called once at setup and
        // again on every expand toggle. Only the first callback measures line counts, guarded by
        // isFirst. Later callbacks just refresh totalHeight, which the height property reports to
        // the host.
        if (layoutListener != null)
            introduce_container!!.viewTreeObserver.removeGlobalOnLayoutListener(layoutListener)
        layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (isFirst!!) {
                    heartLines = heart_content!!.lineCount
                    futureLines = future_listen!!.lineCount
                    isFirst = false
                    exPandContent()
                }
                // This runs on every layout pass, so the value follows each expand or collapse.
                totalHeight = introduce_container!!.measuredHeight
                LogUtils.e("${heartLines}$futureLines")
            }
        }
        introduce_container!!.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onMessage(msg: Message) {
    }


    /**
     * Reads 0 until the first layout pass has run.
     */
    val height: Int
        get() = totalHeight

    companion object {
        /**
         * newInstance and onActivityCreated both use this key, so the two must stay matched.
         */
        var params = "args"
        fun newInstance(circleEntity: CircleEntity): IntroduceFragment {
            val fragment = IntroduceFragment()
            val bundle = Bundle()
            bundle.putSerializable(params, circleEntity)
            fragment.arguments = bundle
            return fragment
        }
    }
}
