/*
 * Shows one news item in detail, with its header, article and two comment lists, and lets the user
 * collect it, share it, like comments and post a comment. Every load goes through requestData,
 * which sends the id from the "typeid" extra with the current page. The reply comes back in
 * getData and then goes to setData. setData splits each page of comments by userType between the
 * ListView adapter and the RecyclerView adapter. The page field is shared state: pull-to-refresh
 * and a posted comment reset it to 1, while load-more increments it, and page 1 replaces both
 * lists instead of appending.
 */
package com.elrevio.coin.circlev4.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.bumptech.glide.Glide
import com.elrevio.coin.R
import com.elrevio.coin.blockchainV5.view.CollectionNewsView
import com.elrevio.coin.blockchainV5.view.InformationPraiseView
import com.elrevio.coin.blockchainV5.view.NewsFocusCommentView
import com.elrevio.coin.circlev4.adapter.NewsDetailAdapter
import com.elrevio.coin.circlev4.entity.BaseFocusDetailEntity
import com.elrevio.coin.circlev4.entity.InforCommentsVos
import com.elrevio.coin.circlev4.entity.NewsFocusEntity
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.model.BaseSharedEntity
import com.elrevio.coin.commonpart.utils.LogUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.ResourceUtils
import com.elrevio.coin.commonpart.utils.ScreenUtil
import com.elrevio.coin.commonpart.utils.SharedUtils
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.utils.Utils
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter
import com.hyphenate.easeui.utils.EaseTimeUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_news_detail.*
import java.io.Serializable

/**
 * 资讯详情
 */
class ActivityNewsDetail : BaseActivity() {

    /**
     * Adapter on listview; setData fills it with comments whose userType is 0.
     */
    var newsDetailAdapter: NewsDetailAdapter? = null

    /**
     * Last loaded entity; collect, share and send do nothing while it is null.
     */
    var focusEntity: NewsFocusEntity? = null
    /**
     * Mirrors collected == 2 from the server and is flipped locally after each successful collect
     * call.
     */
    var isCollection: Boolean? = false
    var page: Int? = 1

    /**
     * Backing list handed to bigTalkAdapter when addHead builds it.
     */
    var mainCommentsVos: MutableList<InforCommentsVos> = ArrayList()
    var popularCommentsVos: MutableList<InforCommentsVos>? = ArrayList()
    var bigTalkAdapter: CommonRecyclerAdapter<InforCommentsVos>? = null

    override fun onResume() {
        super.onResume()
        ll_comment_bottom.setmHasInit(false)
    }

    /**
     * Both cases reload through requestData and differ only in the page sent; load-more from page
     * 1 asks for page 2, and setData then appends.
     */
    override fun onMessage(msg: Message?) {
        when (msg?.what) {
            refersh -> {
                page = 1
                requestData()
            }
            loads -> {
                // page is never set to null in this class, so the !! only guards the nullable
                // declaration.
                page = page!! + 1
                requestData()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        comment_freament_text.text = "焦点"
        comment_freament_back.visibility = View.VISIBLE
        comment_freament_back.setOnClickListener(this)
        refreslayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                handler.sendEmptyMessage(loads)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                handler.sendEmptyMessage(refersh)
            }
        })
        // Save is disabled on the comment box, so its text is not restored with the view state.
        et_comment_content.setSaveEnabled(false)
        rl_collection.setOnClickListener(this)
        send.setOnClickListener(this)
        rl_share.setOnClickListener(this)
        newsDetailAdapter = NewsDetailAdapter(this, R.layout.item_news_recomment, popularCommentsVos)
        listview.setAdapter(newsDetailAdapter)
        // Must run before requestData: setData reaches bigTalkAdapter through safe calls, so if
        // the adapter did not yet exist, the userType 1 comments of the first reply would be
        // skipped silently.
        addHead()
        requestData()

        // The listener maps two states to the bottom bar; -3 swaps collect and share for the send
        // button, and -2 restores them. Any other value leaves the bar unchanged.
        ll_comment_bottom.setOnkbdStateListener {
            LogUtils.e(it.toString())

            when(it) {
                -3 -> {
                    rl_collection.visibility = View.GONE
                    rl_share.visibility = View.GONE
                    send.visibility = View.VISIBLE
                }
                -2 -> {
                    rl_collection.visibility = View.VISIBLE
                    rl_share.visibility = View.VISIBLE
                    send.visibility = View.GONE
                }
            }
        }

    }

    /**
     * pageSize is fixed at 10, and setData compares the returned count with that same 10. A
     * missing "typeid" extra sends id 0.
     */
    fun requestData() {
        val params = HashMap<String,String>()
        params.put("id",intent.getIntExtra("typeid", 0).toString())
        params.put("uid", uid.toString())
        params.put("page", page.toString())
        params.put("pageSize", 10.toString())
        // Type 1 is the only type getData handles.
        sendRequest("information/selectInformationDetail", params, 1, false)
    }

    /**
     * The refresh and load indicators stop and the loading view hides before any check, so they
     * clear on every reply. A non-zero code changes nothing else on screen.
     */
    override fun getData(data: String?, code: Int, type: Int) {
        super.getData(data, code, type)
        setFinishRefreshMore()
        comment_loadingview.visibility = View.GONE
        if (code == 0) {
            if (type == 1) {
                val wrapper = ParseJson.getPerson(BaseFocusDetailEntity::class.java, data)
                // A reply that cannot be parsed, or that has a non-zero inner code, hides the list
                // and shows the no-data view.
                if (null != wrapper && wrapper.code == 0) {
                    listview.visibility = View.VISIBLE
                    comment_nodata_linear.visibility = View.GONE
                    //资讯焦点详情
                    focusEntity = wrapper.result
                    setData(wrapper.result)
                    // Only collected == 2 counts as collected; any other value shows the
                    // uncollected icon.
                    collection.setImageResource(if (wrapper.result!!.collected == 2) R.mipmap.icon_news_collect_theme else R.mipmap.icon_news_uncollect_theme)
                    isCollection = wrapper.result!!.collected == 2
                } else {
                    listview.visibility = View.GONE
                    comment_nodata_linear.visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * On page 1 it fills the header fields as well as the comments. Later pages only append
     * comments. The function assumes result, publishtime and infoCommentsVos are non-null.
     */
    fun setData(result: NewsFocusEntity?) {
        if (page != null && page == 1) {
            tv_news_title.text = result?.title
            // The label depends on whether the time is today: a time from today gets the "发布于"
            // prefix, and any other time gets the "发布" suffix.
            tv_publish_time.text = if (EaseTimeUtils.isToday(result!!.publishtime!!)) "发布于" + EaseTimeUtils.publishTime(result.publishtime!!) else EaseTimeUtils.getNewChatTime(result.publishtime!!) + "发布"
            news_content.setText(result.articleContent)
            tv_image_source.text = "图片来自于" + result.imgOrigin
            Glide.with(this).load(result.imgUrl).into(content_image)
        }

        // First pass: keep userType 0 for the ListView adapter. Comments of any other userType,
        // besides 1, appear in neither list.
        var userComments = ArrayList<InforCommentsVos>()
        for (i in 0 until result!!.infoCommentsVos!!.size) {
            if (result.infoCommentsVos!![i].userType == 0) {
                userComments.add(result.infoCommentsVos!![i])
            }
        }
        if (page != null && page == 1) {
            newsDetailAdapter?.replaceAll(userComments)
        } else {
            newsDetailAdapter?.addAll(userComments)
        }

        newsDetailAdapter?.notifyDataSetInvalidated()


        // Second pass over the same page: keep userType 1 for the RecyclerView adapter.
        var bigTalkComments = ArrayList<InforCommentsVos>()
        for (i in 0 until result.infoCommentsVos!!.size) {
            if (result.infoCommentsVos!![i].userType == 1) {
                bigTalkComments.add(result.infoCommentsVos!![i])
            }
        }
        if (page != null && page == 1) {
            bigTalkAdapter?.replaceAll(bigTalkComments)
        } else {
            bigTalkAdapter?.addAll(bigTalkComments)
        }
        bigTalkAdapter?.notifyDataSetChanged()

        // Load-more stops once a page is short. For example, 7 comments against pageSize 10
        // disables it, and exactly 10 keeps it enabled. The count is taken before the userType
        // split.
        refreslayout.setLoadmoreFinished(result.infoCommentsVos!!.size < 10)
        // The empty hint shows only when bigTalkAdapter exists and holds zero items.
        tv_no_main_comment.visibility = if (bigTalkAdapter == null || bigTalkAdapter!!.itemCount != 0) View.GONE else View.VISIBLE
        //资讯id-评论列表的新闻id
        newsDetailAdapter?.setInformationId(result.id)
    }

    fun setFinishRefreshMore() {
        refreslayout.finishLoadmore()
        refreslayout.finishRefresh()
    }


    /**
     * Sizes the header image, then builds the RecyclerView adapter used by setData. Both steps
     * must happen before the first reply arrives.
     */
    fun addHead() {
        //头图高度设为屏幕宽度的一半
        var layoutParams = content_image.getLayoutParams()
        // For example, a 1080 px wide screen gives a 540 px tall image.
        layoutParams.height = ScreenUtil.getInstance(this).getScreenWidth() / 2
        content_image.setLayoutParams(layoutParams)

        //bigtalk
        var linearLayoutManager = LinearLayoutManager(this)
        main_comment.setLayoutManager(linearLayoutManager)
        // Each row shows the author, like count, content and time of one comment. It also wires
        // two clicks: one opens the reply screen and one toggles the like.
        bigTalkAdapter = object : CommonRecyclerAdapter<InforCommentsVos>(this, R.layout.item_news_recomment, mainCommentsVos) {
            override fun onUpdate(helper: BaseAdapterHelper?, item: InforCommentsVos?, position: Int) {
                super.onUpdate(helper, item, position)
                // Assumes headImgUrl, praiseCount, createDate and commentsCount are non-null on
                // every comment.
                helper!!.setImageUrl(R.mipmap.page_bkimage, R.id.iv_user, item!!.headImgUrl!!)
                helper?.setText(R.id.tv_user_name, Utils.returnStr(item.createUserName))
                helper?.setText(R.id.coment_im2g, item!!.praiseCount!!.toString() + "")
                helper?.setText(R.id.comment_content, Utils.returnStr(item.content))
                helper?.setText(R.id.reply_time, EaseTimeUtils.getNewChatTime(item.createDate!!))
                // Both the reply count and its icon show only when commentsCount is above 0.
                helper?.setVisible(R.id.reply_number, if (item!!.commentsCount!! > 0) View.VISIBLE else View.GONE)
                helper?.setVisible(R.id.iv_reply, if (item!!.commentsCount!! > 0) View.VISIBLE else View.GONE)
                helper?.setText(R.id.reply_number, "有" + item!!.commentsCount + "条回复")
                // The filled like icon depends on praiseCount > 0, not on whether this user liked
                // the comment.
                helper?.setDrawablesRelative(R.id.coment_im2g, if (item!!.praiseCount!! > 0) ResourceUtils.getDrawablebyId(R.mipmap.icon_like_selected) else ResourceUtils.getDrawablebyId(R.mipmap.icon_like), null, null, null)

                helper?.setOnClickListener(R.id.ll_business_detail_eva_context, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        var intent = Intent(this@ActivityNewsDetail, ActivityANewscomment::class.java)
                        intent.putExtra("acomment", item as Serializable)
                        // The reply screen gets the news id from this screen's own "typeid" extra,
                        // not from the loaded entity.
                        intent.putExtra("information_id", getIntent().getIntExtra("typeid", 0))
                        startActivity(intent)
                    }
                })
                helper?.setOnClickListener(R.id.coment_im2g, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val praiseView = InformationPraiseView()
                        // The flag sent is 1 when the comment is already liked and 0 otherwise;
                        // the server result decides what happens next.
                        praiseView.commentPraise(this@ActivityNewsDetail, praiseView.getParams(item!!.id!!, if (item.isPraise == 1) 1 else 0), object : InformationPraiseView.PraiseListener {
                            override fun praiseSuccess() {
                                ToastUtils.show(if (item.isPraise == 1) ResourceUtils.getStringById(R.string.cancel_praise) else ResourceUtils.getStringById(R.string.success_praise))
                                // praiseCount is updated before isPraise is flipped, because both
                                // lines read the old flag. For example, a liked comment with 5
                                // likes becomes 4 likes and unliked.
                                item.praiseCount = if (item.isPraise == 1) item.praiseCount!! - 1 else item.praiseCount!! + 1
                                item.isPraise = if (item.isPraise == 1) 0 else 1
                                // Only the local item changes; the list is not refetched.
                                notifyDataSetChanged()
                            }
                        })
                    }
                })

            }


        }
        main_comment.adapter = bigTalkAdapter
    }


    /**
     * Setup happens in onCreate; this override is left empty.
     */
    override fun init() {


    }

    override fun addChildView(): Int {
        return R.layout.activity_news_detail
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.comment_freament_back -> finish()

            //收藏
            R.id.rl_collection -> {
                if (focusEntity == null) {
                    return
                }
                var newsCollection = CollectionNewsView()
                // Sends 1 to collect when not collected and 0 otherwise. The icon and flag change
                // only in the success callback.
                newsCollection.collectionNews(this, newsCollection.getParams(focusEntity!!.id, if (!isCollection!!) 1 else 0), object : CollectionNewsView.CollectionNewsListener {
                    override fun collectionSuccess() {
                        isCollection = !isCollection!!
                        collection.setImageResource(if (isCollection!!) R.mipmap.icon_news_collect_theme else R.mipmap.icon_news_uncollect_theme)
                    }
                })

            }

            //分享
            R.id.rl_share -> {
                if (focusEntity == null) {
                    return
                }
                share()
            }

            //发送
            R.id.send -> {
                if (focusEntity == null) {
                    return
                }
                var commentStr = et_comment_content.text.toString()
                // An empty or whitespace-only comment is rejected, but the text sent is the
                // untrimmed input.
                if (TextUtils.isEmpty(commentStr.trim())) {
                    ToastUtils.show("请您添加评论内容")
                    return
                }
                var newsFocusComment = NewsFocusCommentView()
                // The first argument is fixed at 0. The id and createUser come from the loaded
                // entity, and uid is the current user.
                newsFocusComment.newsFocus(this,newsFocusComment.getParams(0,focusEntity!!.id,uid,focusEntity!!.createUser,et_comment_content.text.toString()),object : NewsFocusCommentView.NewsFocusCommentListener{
                    override fun commentSuccess() {
                        et_comment_content.setText("".toCharArray(), 0, 0)
                        et_comment_content.clearFocus()
                        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(et_comment_content.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS)

                        // After posting, the box is cleared, the input is hidden, and page 1 is
                        // reloaded, so both lists are replaced with fresh data.
                        page = 1
                        requestData()
                    }
                })

            }
        }

    }

    /**
     * Builds the share URL from the entity id and passes the entity fields to SharedUtils, with
     * type 9 set both in the entity and in setSharedType. The caller has already checked that
     * focusEntity is non-null.
     */
    fun share() {
        val shareUrl = NetAdress.SHARE_NEWS + focusEntity?.id + "&share=true"
        val shareDescription = focusEntity?.articleContent
        var shareTitle = focusEntity!!.title
        var shareImageUrl = focusEntity?.imgUrl
        // The id fills both id slots, and imgUrl fills both image slots.
        var baseSharedEntity = BaseSharedEntity(focusEntity!!.id, focusEntity!!.id, 9, focusEntity?.imgUrl, focusEntity?.title, focusEntity?.imgUrl, focusEntity?.articleContent)


        val bundle = Bundle()
        bundle.putSerializable("sharedEntity", baseSharedEntity)

        SharedUtils.getIntenct(this)!!.setBundle(bundle)
        SharedUtils.getIntenct(this)!!.setSharedType(9)
        SharedUtils.setIsshowmyfriends(true)
        SharedUtils.getIntenct(this).setIsShowPicture(false)
        // The bundle, type and flags set above come before openSharedMusic, on the instance
        // returned by getIntenct.
        SharedUtils.getIntenct(this).openSharedMusic(shareUrl, shareDescription, shareTitle, shareImageUrl, "")
    }


}
