/*
 * Shows the introduction page for one micro-speaking circle entity read from the fragment
 * arguments: the names, a company/profession line, the circle introduction, the main-speaking
 * introduction, the suitable audience and a vertical list of audio items built by
 * MircoSpeakAdapter. Once the text is bound, reLayoutState registers a global layout listener on
 * the introduce container. Its first run reads the line counts of the two long texts, and
 * exPandContent collapses any text past three lines and shows its toggle. Each later layout stores
 * the container's measured height in totalHeight, which getHeight returns. onClick flips one text
 * between collapsed and full and then registers the listener again.
 */
package com.elrevio.coin.circlev4.fragment

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import com.elrevio.coin.R
import com.elrevio.coin.circlev4.adapter.MircoSpeakAdapter
import com.elrevio.coin.circlev4.entity.MircoSpeakEntity
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.utils.LogUtils
import com.elrevio.coin.commonpart.utils.ResourceUtils
import com.elrevio.coin.commonpart.widget.MyRecycleView
import com.elrevio.coin.widget.textcopy.DHAlignTextView

class MircoIntroduceFragment : BaseFragment() {

    /**
     * Read from the arguments in onActivityCreated; the list setup there also needs it, so the
     * fragment is expected to be built through newInstance.
     */
    var mircoSpeakEntity: MircoSpeakEntity? = null

    /**
     * Measured height of introduce_container from the most recent layout pass; stays 0 until the
     * first pass after reLayoutState.
     */
    var totalHeight: Int = 0
    var mediaPlayer: MediaPlayer? = null

    companion object {
        /**
         * The same key is used to write the entity in newInstance and to read it back in
         * onActivityCreated.
         */
        var params = "args"
        fun newInstance(circleEntity: MircoSpeakEntity): MircoIntroduceFragment {
            val args = Bundle()
            args.putSerializable(params, circleEntity)
            val fragment = MircoIntroduceFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onMessage(msg: Message) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no arguments, all text binding and the line-count listener are skipped.
        if (arguments != null) {
            mircoSpeakEntity = arguments!!.getSerializable(params) as MircoSpeakEntity

            // Three cases: both empty hides the line; both present gives "company/profession";
            // only one present shows that one, e.g. company "X" with profession "" gives "X".
            if (TextUtils.isEmpty(mircoSpeakEntity!!.company) && TextUtils.isEmpty(mircoSpeakEntity!!.profession)) {
                requireView().findViewById<TextView>(R.id.circle_profession).visibility = View.GONE
            } else {
                if (!TextUtils.isEmpty(mircoSpeakEntity!!.company) && !TextUtils.isEmpty(mircoSpeakEntity!!.profession)) {
                    requireView().findViewById<TextView>(R.id.circle_profession).text =
                        mircoSpeakEntity!!.company + "/" + mircoSpeakEntity!!.profession
                } else {
                    requireView().findViewById<TextView>(R.id.circle_profession).text =
                        mircoSpeakEntity!!.company + "" + mircoSpeakEntity!!.profession
                }

            }
            // Each blank-line break is turned into a comma, so "a\r\n\r\nb" shows as "a,b".
            requireView().findViewById<DHAlignTextView>(R.id.circle_host_content).text =
                mircoSpeakEntity!!.circleIntroduction!!.replace("\r\n\r\n".toRegex(), ",")
            if (TextUtils.isEmpty(mircoSpeakEntity!!.tMicroSpeakingMainVo!!.introduce)) {
                requireView().findViewById<LinearLayout>(R.id.zhuan_lan_introduce).visibility =
                    View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.zhuan_lan_introduce).visibility =
                    View.VISIBLE
                requireView().findViewById<DHAlignTextView>(R.id.main_speak_introduce).text =
                    mircoSpeakEntity!!.tMicroSpeakingMainVo!!.introduce
            }

            requireView().findViewById<DHAlignTextView>(R.id.listen_peaple).text =
                mircoSpeakEntity!!.tMicroSpeakingMainVo!!.suitablePeople
            requireView().findViewById<TextView>(R.id.circle_name).text =
                mircoSpeakEntity!!.circleName
            requireView().findViewById<DHAlignTextView>(R.id.circle_summary).text =
                mircoSpeakEntity!!.circleIntroduce
            requireView().findViewById<TextView>(R.id.circle_name_main).text =
                mircoSpeakEntity!!.realName
            // Called after every text is set, so the line counts taken on the first layout reflect
            // the bound text.
            reLayoutState()
        }
        // Both toggles route to this fragment's onClick override below.
        requireView().findViewById<TextView>(R.id.expand_heart_content).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.expand_future_listen).setOnClickListener(this)
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.VERTICAL

        requireView().findViewById<MyRecycleView>(R.id.audil_list).layoutManager = manager
        // Rows come from the entity's detail list; the adapter also gets the main item's video
        // image and the host's real name.
        val adapter = MircoSpeakAdapter(
            activity!!,
            R.layout.item_audio_speak,
            mircoSpeakEntity!!.tMicroSpeakingDetailVos
        )
        adapter.videoImg = mircoSpeakEntity!!.tMicroSpeakingMainVo!!.videoImg
        adapter.audioName = mircoSpeakEntity!!.realName
        requireView().findViewById<MyRecycleView>(R.id.audil_list).adapter = adapter
    }

    interface GetMusicUrlListener {
        public fun getUrl(url: Int)
    }

    /**
     * Runs once, from the first layout pass, after the line counts are read. A toggle is shown
     * only for text longer than three lines: heartLines 5 shows the toggle and cuts the text to 3
     * lines, while heartLines 3 hides it.
     */
    fun exPandContent() {
        requireView().findViewById<TextView>(R.id.expand_heart_content).visibility =
            if (heartLines <= 3) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.expand_future_listen).visibility =
            if (futureLines > 3) View.VISIBLE else View.GONE
        // Collapse long texts to three lines
        if (heartLines > 3) {
            requireView().findViewById<DHAlignTextView>(R.id.main_speak_introduce).setLines(3)
            requireView().findViewById<TextView>(R.id.expand_heart_content).setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ResourceUtils.getDrawablebyId(R.mipmap.list_arrow_down_gray),
                null
            )
        }
        if (futureLines > 3) {
            requireView().findViewById<DHAlignTextView>(R.id.listen_peaple).setLines(3)
            requireView().findViewById<TextView>(R.id.expand_future_listen).setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ResourceUtils.getDrawablebyId(R.mipmap.list_arrow_down_gray),
                null
            )
        }
    }

    /**
     * Returns 0 until a layout pass has run after reLayoutState.
     */
    public fun getHeight(): Int {
        return totalHeight
    }

    /**
     * Expand flags start false (collapsed), matching the three-line state that exPandContent sets.
     */
    var circleValueExpand: Boolean? = false
    var futureExpand: Boolean? = false
    var isPlay: Boolean? = false
    /**
     * Filled on the first layout pass; at 0, exPandContent would hide both toggles.
     */
    var heartLines = 0
    var futureLines = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mirco_introduce, null)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Expanding sets the text to its full counted lines and collapsing sets it back to 3. With
        // heartLines 7, the first click shows 7 lines and the up arrow, and the second click
        // returns to 3 lines and the down arrow.
        if (v?.id == R.id.expand_heart_content) {
            circleValueExpand = !circleValueExpand!!
            requireView().findViewById<TextView>(R.id.expand_heart_content).text =
                if (circleValueExpand!!) "收起" else "阅读全文"
            requireView().findViewById<DHAlignTextView>(R.id.main_speak_introduce).setLines(
                if (circleValueExpand!!) heartLines else 3
            )
            requireView().findViewById<TextView>(R.id.expand_heart_content)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    if (circleValueExpand!!) ResourceUtils.getDrawablebyId(R.mipmap.list_arrow_up_gray) else ResourceUtils.getDrawablebyId(
                        R.mipmap.list_arrow_down_gray
                    ),
                    null
                )
            // The listener is registered again so that totalHeight picks up the container's new
            // height after the resize.
            reLayoutState()
        } else if (v?.id == R.id.expand_future_listen) {
            // Same toggle logic as above, applied to the suitable-audience text and futureLines.
            futureExpand = !futureExpand!!
            requireView().findViewById<TextView>(R.id.expand_future_listen).text =
                if (futureExpand!!) "收起" else "阅读全文"
            requireView().findViewById<DHAlignTextView>(R.id.listen_peaple).setLines(
                if (futureExpand!!) futureLines else 3
            )
            requireView().findViewById<TextView>(R.id.expand_future_listen)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    if (futureExpand!!) ResourceUtils.getDrawablebyId(R.mipmap.list_arrow_up_gray) else ResourceUtils.getDrawablebyId(
                        R.mipmap.list_arrow_down_gray
                    ),
                    null
                )
            reLayoutState()
        }
    }

    var musicUrl: String? = null

    var listener: GetMusicUrlListener? = null

    /**
     * Only stores the listener; nothing in this class calls it.
     */
    public fun getPlayMusicUrl(listener: GetMusicUrlListener) {
        this.listener = listener
    }

    /**
     * Only ever set to false here, so the line counts are taken once per fragment instance even
     * though reLayoutState runs again.
     */
    var isFirst: Boolean? = true
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun reLayoutState() {
        // Each call replaces the listener registered by the previous call, so one listener runs on
        // every layout; only the first pass past isFirst does the line counting.
        if (layoutListener != null)
            requireView().findViewById<LinearLayout>(R.id.introduce_container).viewTreeObserver.removeGlobalOnLayoutListener(
                layoutListener
            )
        layoutListener =
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The counts are read before exPandContent calls setLines(3); reading them
                    // afterwards would give 3 instead of the full text length.
                    if (isFirst!!) {
                        heartLines =
                            requireView().findViewById<DHAlignTextView>(R.id.main_speak_introduce).lineCount
                        futureLines =
                            requireView().findViewById<DHAlignTextView>(R.id.listen_peaple).lineCount
                        isFirst = false
                        exPandContent()
                    }
                    // Updated on every layout pass, not only the first, so getHeight follows later
                    // expands and collapses.
                    totalHeight =
                        requireView().findViewById<LinearLayout>(R.id.introduce_container).measuredHeight
                    LogUtils.e("$heartLines$futureLines")
                }
            }
        requireView().findViewById<LinearLayout>(R.id.introduce_container).viewTreeObserver.addOnGlobalLayoutListener(
            layoutListener
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A playing player is paused and its reference dropped; a player that is not playing keeps
        // its reference for onDestroy.
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                //停止播放
                if (mediaPlayer != null) {
                    mediaPlayer?.pause()
                }
                mediaPlayer = null
            }
        }
        // Removes the layout listener together with the view; any exception from the lookup is
        // ignored so teardown carries on.
        try {
            if (layoutListener != null)
                requireView().findViewById<LinearLayout>(R.id.introduce_container).viewTreeObserver.removeGlobalOnLayoutListener(
                    layoutListener
                )
        } catch (e: Exception) {

        }

    }

    /**
     * Stops a player that is still referenced, such as one left in place because it was not
     * playing when the view was destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
        }
    }

}
