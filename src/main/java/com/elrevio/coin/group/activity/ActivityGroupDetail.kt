/*
 * Shows the detail screen for one audio item chosen by the "typeid" intent extra. It loads the
 * item's header data and a paged list of user comments, lets the user post comments or replies
 * from a bottom input bar, and plays, pauses or shares the audio. onCreate wires the views and
 * listeners and starts both loads; the LiveDetailLoader result is kept in liveHome, which
 * bindLiveHome, togglePlay and share then read. The comments list and the adapter are kept in step
 * by position, and page tracks which slice of ten is being fetched. The mode field is set by the
 * write button, a tap on a comment's text or a CommentSelectEvent, and it decides which sender the
 * send button uses.
 */
package com.elrevio.coin.group.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.elrevio.coin.R
import com.elrevio.coin.better.entity.ToPicEntity
import com.elrevio.coin.better.ui.circle.Activity_Report
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.base.AppCache
import com.elrevio.coin.commonpart.interf.IDialog
import com.elrevio.coin.commonpart.model.BaseSharedEntity
import com.elrevio.coin.commonpart.utils.BitmapUtils
import com.elrevio.coin.commonpart.utils.DialogWindowUtils
import com.elrevio.coin.commonpart.utils.IntentUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.ResourceUtils
import com.elrevio.coin.commonpart.utils.ScreenUtil
import com.elrevio.coin.commonpart.utils.SharedUtils
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.utils.Utils
import com.elrevio.coin.commonpart.widget.MyRecycleView
import com.elrevio.coin.commonpart.widget.MyScrollView
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundLinearLayout
import com.elrevio.coin.group.adapter.CommentAdapter
import com.elrevio.coin.group.request.CommentListLoader
import com.elrevio.coin.group.request.CommentSender
import com.elrevio.coin.group.request.DeleteCommentTask
import com.elrevio.coin.group.request.LiveDetailLoader
import com.elrevio.coin.group.request.ListenCountLoader
import com.elrevio.coin.group.request.ReplyCommentSender
import com.elrevio.coin.group.entity.CommentListEntity
import com.elrevio.coin.group.entity.DetailCommentEntity
import com.elrevio.coin.group.entity.LiveHomeEntity
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity
import com.elrevio.coin.widget.KeyboardLayout
import com.elrevio.coin.widget.NoPaddingTextView
import com.elrevio.coin.widget.textcopy.DHAlignTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.elrevio.coin.group.event.CommentChangeEvent
import com.elrevio.coin.group.event.CommentRefreshEvent
import com.elrevio.coin.group.event.CommentSelectEvent

class ActivityGroupDetail : BaseActivity() {
    /**
     * Assigned to this in onCreate; the report and delete actions read it, and they can only run
     * after onCreate has wired the views.
     */
    lateinit var context: Context
    /**
     * 0 until the user opens the input bar, 1 for a new comment, 2 for a reply to a tapped comment
     * row (reviewerId 0), 3 for a reply chosen through a CommentSelectEvent (reviewerId taken from
     * commentTarget).
     */
    var mode: Int = 0

    /**
     * Set only by the CommentSelectEvent handler; read in mode 3 for the reviewer id and the hint
     * text.
     */
    private var commentTarget: CommentListEntity? = null
    /**
     * The comment whose id a reply is sent against; taken from the tapped row in mode 2, or from
     * the event in mode 3.
     */
    var replyComment: DetailCommentEntity? = null
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate so the handlers below stop receiving events
        // once the screen is gone.
        EventBus.getDefault().unregister(this)
    }


    lateinit var adapter: CommentAdapter
    override fun addChildView(): Int {
        return R.layout.activity_group_detail
    }

    override fun init() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus refuses to register the same subscriber twice, hence the check; because the
        // handlers are sticky, any retained sticky event of their types is delivered during this
        // call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        context = this
        findViewById<RoundLinearLayout>(R.id.write_note).setOnClickListener(this)
        findViewById<ImageView>(R.id.freament_collection).setVisibility(View.GONE)
        findViewById<NoPaddingTextView>(R.id.first).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.two).setVisibility(View.VISIBLE)
        findViewById<NoPaddingTextView>(R.id.first).setText("课程详情")
        findViewById<TextView>(R.id.two).setText("用户留言");
        findViewById<ImageView>(R.id.freament_share).setOnClickListener(this)
        findViewById<ImageView>(R.id.play_music).setOnClickListener(this)
        findViewById<TextView>(R.id.send).setOnClickListener(this)
        findViewById<ImageView>(R.id.back).setOnClickListener(this)
        findViewById<TextView>(R.id.top_circle_text).setVisibility(View.INVISIBLE)
        findViewById<ImageView>(R.id.back).setImageResource(R.mipmap.nav_back)
        findViewById<ImageView>(R.id.freament_share).setImageResource(R.mipmap.nav_icon_share_white)
        var screenUtil = ScreenUtil.getInstance(this)
        val screenWidth = screenUtil.getScreenWidth()
        // The header image height follows the 750 by 430 ratio with integer division: a
        // 1080-pixel-wide screen gives 1080 * 43 / 75 = 619.
        val params = LinearLayout.LayoutParams(screenWidth, screenWidth * 43 / 75);//750*430
        findViewById<ImageView>(R.id.backimg).setLayoutParams(params)

        findViewById<MyScrollView>(R.id.my_scrollview).setOnScrollListenermy(object : MyScrollView.OnScrollListenermy {
            override fun onScroll(scrollY: Int, scrollState: Int) {
                // The threshold is the header height. Above it the bar is transparent with white
                // icons; once the header has scrolled past, the bar is solid with gray icons and
                // the title is shown.
                if (scrollY < screenWidth * 43 / 75) {
                    findViewById<ImageView>(R.id.back).setImageResource(R.mipmap.nav_back)
                    findViewById<ImageView>(R.id.freament_share).setImageResource(R.mipmap.nav_icon_share_white)
                    findViewById<LinearLayout>(R.id.fl_tab_context).setBackgroundColor(ResourceUtils.getColorById(R.color.transparent))
                    findViewById<TextView>(R.id.top_circle_text).visibility = View.INVISIBLE
                } else {
                    findViewById<ImageView>(R.id.back).setImageResource(R.mipmap.nav_icon_back_gray)
                    findViewById<ImageView>(R.id.freament_share).setImageResource(R.mipmap.nav_icon_share_gray)
                    findViewById<TextView>(R.id.top_circle_text).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.fl_tab_context).setBackgroundColor(ResourceUtils.getColorById(R.color.normal_color))
                }
            }
        })
        // The adapter starts with no rows; loadComments fills it and the comments list together.
        adapter = CommentAdapter(this, R.layout.item_comment_group_back, null)
        val manager = LinearLayoutManager(this)
        findViewById<MyRecycleView>(R.id.comment_list).setLayoutManager(manager)
        findViewById<MyRecycleView>(R.id.comment_list).setAdapter(adapter)
        // With nested scrolling off, the list scrolls as part of MyScrollView instead of on its
        // own.
        findViewById<MyRecycleView>(R.id.comment_list).setNestedScrollingEnabled(false)
        // Both loads are asynchronous, so the listeners below are attached before either result
        // arrives.
        loadComments(false)
        loadDetail()
        // Both the row menu and the row text go to the same listener, which switches on the view
        // id.
        adapter.addChildViewListener(R.id.top_menu, commentActionListener)
        adapter.addChildViewListener(R.id.tv_business_eva_context, commentActionListener)
        findViewById<KeyboardLayout>(R.id.showBottomLin)
                .setOnkbdStateListener(object : KeyboardLayout.OnKeyboardStateListener {
                    override fun onKeyboardStateChanged(state: Int) {
                        // -2: keyboard hidden, -3: keyboard shown
                        if (state == -2) {
                            findViewById<KeyboardLayout>(R.id.showBottomLin).visibility = View.GONE
                        } else if (state == -3) {
                            findViewById<KeyboardLayout>(R.id.showBottomLin).visibility = View.VISIBLE
                        }
                    }
                })
        findViewById<SmartRefreshLayout>(R.id.refreslayout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Page 1 makes the success callback clear the old rows before adding new ones.
                page = 1
                loadComments(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // On failure the callback steps page back, so the next load-more asks for the same
                // page again.
                page++
                loadComments(false)
            }
        })
    }

    /**
     * Null until the detail load succeeds; the share and play clicks check it before use.
     */
    var liveHome: LiveHomeEntity? = null
    fun loadDetail() {
        val loader = LiveDetailLoader()
        // A missing "typeid" extra falls back to 0, as it does everywhere else in the class.
        loader.load(this, intent.getIntExtra("typeid", 0), object : LiveDetailLoader.LoadCallback {
            override fun onSuccess(entity: LiveHomeEntity) {
                // The loading overlay is hidden on both outcomes, so a failed load does not leave
                // it covering the screen.
                findViewById<RelativeLayout>(R.id.comment_loadingview).setVisibility(View.GONE)
                liveHome = entity
                bindLiveHome()
            }

            override fun onFailure() {
                findViewById<RelativeLayout>(R.id.comment_loadingview).setVisibility(View.GONE)
            }
        })
    }

    /**
     * Mirrors the adapter's rows by position; the row listeners index into this list.
     */
    var comments = mutableListOf<DetailCommentEntity>()
    var page: Int = 1
    fun loadComments(needToast: Boolean) {
        val loader = CommentListLoader()
        // Requests a page of 10 comments; needToast is passed through to the loader unchanged.
        loader.load(needToast, this, intent.getIntExtra("typeid", 0), page, 10, object : CommentListLoader.LoadCallback {
            override fun onSuccess(ls: MutableList<DetailCommentEntity>?) {
                finishRefresh()
                if (page == 1) {
                    comments.clear()
                    adapter.clear()
                }
                comments.addAll(ls!!)
                adapter.addAll(ls)
                // A full page means more may exist. If 10 rows come back, load-more stays on; if 7
                // come back, it is switched off.
                if (ls.size >= 10) {
                    findViewById<SmartRefreshLayout>(R.id.refreslayout).setEnableLoadMore(true)
                } else {
                    findViewById<SmartRefreshLayout>(R.id.refreslayout).setEnableLoadMore(false)
                }
            }

            override fun onFailure() {
                finishRefresh()
                // If page 3 fails, page returns to 2; page 1 is never decremented below the first
                // page.
                if (page != 1) {
                    page--
                }
            }
        })
    }

    /**
     * Both indicators are ended because the callback does not know whether a pull-to-refresh or a
     * load-more started the request.
     */
    fun finishRefresh() {
        findViewById<SmartRefreshLayout>(R.id.refreslayout).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.refreslayout).finishRefresh()
    }

    /**
     * Reads liveHome with !!, so it is called only after loadDetail has stored a result.
     */
    fun bindLiveHome() {
        findViewById<NoPaddingTextView>(R.id.name).setText(liveHome!!.anchorName)
        findViewById<NoPaddingTextView>(R.id.profession).setText(liveHome!!.anchorJob)
        findViewById<DHAlignTextView>(R.id.introduce).setText(liveHome!!.anchorIntroduce)
        findViewById<DHAlignTextView>(R.id.speak_introduce).setText(liveHome!!.audioIntroduce)
        findViewById<TextView>(R.id.file_name).setText(liveHome!!.title)
        findViewById<TextView>(R.id.top_circle_text).setText(liveHome!!.title)
        // Shows the detail's own count string; loadListenCount later replaces this text with a
        // fresh count.
        findViewById<TextView>(R.id.listen_number).setText(liveHome!!.listenNumStr + "人听过")
        BitmapUtils.loadImg(this, R.mipmap.default_banner, findViewById<ImageView>(R.id.backimg), liveHome!!.anchorPhoto)
    }

    private val commentActionListener: CommonRecyclerAdapter.ChildViewListener

    /**
     * The listener is built at construction time, before onCreate, but it reads comments, context
     * and adapter only when a row is clicked, by which point they hold their current values.
     */
    init {
        commentActionListener = object : CommonRecyclerAdapter.ChildViewListener {
            override fun onItemClick(view: View, position: Int) {
                when (view.id) {
                    R.id.top_menu -> {
                        val ifallMyDelete: Boolean
                        // The two flags passed to the dialog are opposites derived from
                        // messageStatus: one is true when it is non-zero, the other when it is
                        // zero.
                        ifallMyDelete = comments[position].messageStatus != 0
                        DialogWindowUtils.showDeteleDialog(ifallMyDelete, comments[position].messageStatus == 0, this@ActivityGroupDetail, object : IDialog {
                            override fun sureButton(id: Int) {
                                when (id) {
                                    R.id.tv_report -> {
                                        var toPicEntity = ToPicEntity()
                                        toPicEntity.setId(comments[position].id)
                                        toPicEntity.setContent(comments[position].content)
                                        toPicEntity.setHeadUrl(comments[position].photo)
                                        val bundle = Bundle()
                                        bundle.putSerializable("toPic", toPicEntity)
                                        bundle.putInt("type", 4)
                                        // Opens the report screen with the comment's id, content
                                        // and photo wrapped in a ToPicEntity, and type 4.
                                        IntentUtils.getIntentBundle(context as Activity, Activity_Report::class.java, bundle);
                                    }
                                    R.id.tv_delete -> {
                                        // Deletes by comment id; on success the same position is
                                        // removed from both comments and adapter so they stay
                                        // aligned.
                                        DeleteCommentTask().deleteComment(context, comments[position].id, object : DeleteCommentTask.OnDeleteListener {
                                            override fun onDeleted(sum: Int) {
                                                if (comments.size > 0) {
                                                    // position is the index captured when the menu was
                                                    // tapped, not looked up again after the delete.
                                                    comments.removeAt(position)
                                                }
                                                adapter.remove(position)
                                                if (comments.size == 0) {
                                                }

                                            }
                                        })
                                    }
                                }
                            }

                            override fun cancelButton(id: Int) {

                            }

                        })
                    }

                    R.id.tv_business_eva_context -> {
                        mode = 2
                        replyComment = comments[position]
                        // Clears any earlier text so the reply starts empty, then shows the
                        // commenter's name in the hint.
                        findViewById<EditText>(R.id.tvcomment).setText("".toCharArray(), 0, "".length)
                        findViewById<EditText>(R.id.tvcomment).setHint("回复：" + comments[position].username)
                        showKeyboard(findViewById<EditText>(R.id.tvcomment))
                        findViewById<KeyboardLayout>(R.id.showBottomLin).visibility = View.VISIBLE
                    }
                }
            }

        }
    }

    fun showKeyboard(editText: EditText) {
        // The field is made focusable and focused first because the input method shows only for
        // the focused view.
        editText.setFocusable(true)
        editText.setFocusableInTouchMode(true)
        editText.requestFocus()

        val inputManager = editText.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        inputManager.showSoftInput(editText, 0)
    }

    fun hideKeyboard(editText: EditText) {
        findViewById<KeyboardLayout>(R.id.showBottomLin).setVisibility(View.GONE)
        findViewById<EditText>(R.id.tvcomment).setText("")
        val imm = editText.context.getSystemService(
                Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The input method is asked to hide only when it is active; the bar and text are cleared
        // in every case.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(editText.applicationWindowToken, 0)
        }

    }

    override fun onClick(v: View?) {
        // The base class handles the click first, then the ids below.
        super.onClick(v)
        when (v!!.id) {
            R.id.back -> {
                finish()
            }
            R.id.freament_share -> {
                if (liveHome != null) {
                    share()
                }

            }
            R.id.play_music -> {
                if (liveHome != null) {
                    togglePlay()
                }
            }
            R.id.send -> {
                // Mode 1 posts a new comment; every other mode goes through the reply branch.
                if (mode == 1) {
                    val content = findViewById<EditText>(R.id.tvcomment).getText().toString().trim()
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.show("暂无留言内容")
                        return;
                    } else {
                        // The text is trimmed again here, so the posted value matches the
                        // emptiness check above.
                        CommentSender().send(this, intent.getIntExtra("typeid", 0), findViewById<EditText>(R.id.tvcomment).getText().toString().trim(),
                                object : CommentSender.SendCallback {
                                    override fun onSent() {
                                        // After a successful send the list reloads from page 1
                                        // with a toast, and the bar is hidden and cleared.
                                        page = 1
                                        loadComments(true)
                                        hideKeyboard(findViewById<EditText>(R.id.tvcomment))
                                    }
                                })
                    }
                } else {
                    val content = findViewById<EditText>(R.id.tvcomment).getText().toString().trim()
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.show("暂无回复内容")
                        return;
                    } else {
                        // Mode 2 sends reviewerId 0; mode 3 sends the reviewersId of the comment
                        // chosen by the event.
                        var reviewerId = 0;
                        if (mode == 2) {
                            reviewerId = 0
                        } else if (mode == 3) {
                            reviewerId = commentTarget!!.reviewersId
                        }
                        // Sends the reply against replyComment's id, with uid as it stands and the
                        // trimmed text.
                        ReplyCommentSender().send(this, replyComment!!.id, uid, reviewerId, content,
                                object : ReplyCommentSender.SendCallback {
                                    override fun onSent() {
                                        page = 1
                                        loadComments(true)
                                        hideKeyboard(findViewById<EditText>(R.id.tvcomment))
                                    }
                                })
                    }
                }
            }
            R.id.write_note -> {
                // Sets new-comment mode before the send button can be pressed, then opens an empty
                // bar with its hint.
                mode = 1
                showKeyboard(findViewById<EditText>(R.id.tvcomment))
                findViewById<EditText>(R.id.tvcomment).setText("".toCharArray(), 0, "".length)
                findViewById<EditText>(R.id.tvcomment).setHint("评论~")
                findViewById<KeyboardLayout>(R.id.showBottomLin).setVisibility(View.VISIBLE)
            }
        }
    }

    private fun togglePlay() {
        // Compares the audio the shared player holds with this item's URL to decide between
        // toggling and starting new playback.
        val playCurrentId = AppCache.getPlayurl()
        val playId = liveHome!!.audioUrl
        if (playCurrentId == playId) {
            // A listen is counted only when this toggle is about to start playback, not when it
            // pauses.
            if (!AppCache.getPlayService().isPlaying()) {
                loadListenCount()
            }
            AppCache.getPlayService().playPause()
            // The icon is chosen after playPause, from the player's new state.
            findViewById<ImageView>(R.id.play_music).setImageResource(if (AppCache.getPlayService().isPlaying()) R.mipmap.group_icon_play_black else R.mipmap.group_icon_stop_black)
        } else {
            //新的播放
            val mindDetailEntities = mutableListOf<MindDetailEntity>()
            // Builds a one-item play list from liveHome, using typeid for both mid and id and type
            // 2.
            val entity: MindDetailEntity = MindDetailEntity()
            entity.mid = intent.getIntExtra("typeid", 0)
            entity.id = intent.getIntExtra("typeid", 0);
            entity.setType(2)
            entity.setAudioDuration(liveHome!!.audioLength)
            entity.setAudioUrl(liveHome!!.audioUrl)
            entity.setAudioSize(liveHome!!.audioLength)
            entity.setContentHtml(liveHome!!.audioIntroduce)
            entity.setTitle(liveHome!!.title)
            entity.setAudioImg(liveHome!!.anchorPhoto)
            entity.setSummary(liveHome!!.introduce)
            entity.setAuthorText(liveHome!!.anchorName)
            entity.backImg = liveHome!!.anchorPhoto
            entity.isOpen = false
            mindDetailEntities.add(0, entity)
            // Hands the list to the shared player, then counts the listen and shows the playing
            // icon.
            AppCache.onePlay(mindDetailEntities)
            loadListenCount()
            findViewById<ImageView>(R.id.play_music).setImageResource(R.mipmap.group_icon_play_black)
        }
    }

    fun loadListenCount() {
        val loader = ListenCountLoader()
        loader.load(this, intent.getIntExtra("typeid", 0), object : ListenCountLoader.LoadCallback {
            override fun onLoaded(countStr: String) {
                // The server's count is shown through Utils.must (1.2万 from ten thousand on) before
                // display.
                findViewById<TextView>(R.id.listen_number).setText(Utils.must(countStr.toInt()) + "人听过")
            }
        });
    }

    private fun share() {
        val mBundle = Bundle()
        val mInstance = SharedUtils.getIntenct(this)
        // Share type 11 is set here and also stored in the BaseSharedEntity below.
        mInstance.setSharedType(11)//分享类型
        mBundle.clear()
        //更新分享实体
        mBundle.putSerializable("sharedEntity", BaseSharedEntity(intent.getIntExtra("typeid", 0),
                intent.getIntExtra("typeid", 0), 11,
                liveHome!!.anchorPhoto, liveHome!!.title
                , liveHome!!.anchorPhoto, liveHome!!.audioIntroduce))
        // The bundle is attached before openShared so the share call can use the entity.
        mInstance.setBundle(mBundle)

        val describe = liveHome!!.anchorIntroduce//正文
        val title = liveHome!!.title//标题
        val imgUrl = liveHome!!.anchorPhoto//小图片

        // The share link is built by putting typeid into the NetAdress template.
        val url = String.format(NetAdress.GROUP_LIVE_DETAIL_SHARE, intent.getIntExtra("typeid", 0))
        mInstance.openShared(url, describe, title, imgUrl)
    }

    /**
     * Posted on the caller's thread; with sticky = true, a retained event is also delivered when
     * register runs in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun change(change: CommentSelectEvent) {
        this.commentTarget = change.getComment()
        this.replyComment = change.getReply()
        mode = 3
        findViewById<KeyboardLayout>(R.id.showBottomLin).setVisibility(View.VISIBLE)
        showKeyboard(findViewById<EditText>(R.id.tvcomment))
        findViewById<EditText>(R.id.tvcomment).setText("".toCharArray(), 0, "".length)
        // Relies on the event carrying a non-null comment, whose reviewersName fills the hint.
        findViewById<EditText>(R.id.tvcomment).setHint("回复：" + commentTarget!!.reviewersName)

    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun change(change: CommentRefreshEvent) {
        if (page == 1) {
        }
        // Reloads from page 1, with a toast, so the list is replaced rather than appended.
        page = 1
        loadComments(true)
    }

    override fun onResume() {
        super.onResume()
        // Clears the KeyboardLayout's mHasInit flag on every resume.
        findViewById<KeyboardLayout>(R.id.showBottomLin).setmHasInit(false)
    }

    /**
     * Handles a CommentChangeEvent the same way as a CommentRefreshEvent: a page-1 reload with a
     * toast.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun change(change: CommentChangeEvent) {
        if (page == 1) {
        }
        page = 1
        loadComments(true)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back also closes the input bar and drops its text before the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            findViewById<KeyboardLayout>(R.id.showBottomLin).setVisibility(View.GONE)
            findViewById<EditText>(R.id.tvcomment).setText("")
        }
        // The base handling still runs, so Back keeps its normal effect after the bar is closed.
        return super.onKeyDown(keyCode, event)
    }
}
