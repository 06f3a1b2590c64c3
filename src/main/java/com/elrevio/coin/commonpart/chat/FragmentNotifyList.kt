/*
 * Shows the user's notification list as one hand-built row per entry and opens the screen each
 * notification refers to. getReportList asks for the list. The reply arrives in onMessage, and
 * JsonPerson parses it. setData then rebuilds every row, and setVisable switches between the list
 * and the empty panel. The accept and refuse buttons call reply_request or acceptInVation, and a
 * successful reply to those triggers another full reload. EventBus events and pull-to-refresh also
 * end in getReportList, so entityList is always the last list the server returned.
 */
package com.elrevio.coin.commonpart.chat

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.elrevio.coin.R
import com.elrevio.coin.better.ui.four.Account_DetailsActivity
import com.elrevio.coin.blockchainV5.objObserver.MessageEvent
import com.elrevio.coin.blockchainV5.objObserver.UpdateMessageStateEvent
import com.elrevio.coin.book.activity.ActivityDailyBook
import com.elrevio.coin.circlev4.activity.Activity_AnswerQuestions
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail
import com.elrevio.coin.circlev4.activity.Activity_CircleMunberApproval
import com.elrevio.coin.circlev4.activity.Activity_Personal
import com.elrevio.coin.circlev4.activity.TopicDatilsActivity
import com.elrevio.coin.circlev4.entity.CircleReportEntity
import com.elrevio.coin.circlev4.entity.Msg_CircleReportEntity
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.utils.IntentUtils
import com.elrevio.coin.commonpart.utils.LogUtils
import com.elrevio.coin.commonpart.utils.MapUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.tmbook.view.activity.TMBookVIPActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import java.util.regex.Pattern

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentNotifyList : BaseFragment() {
    /**
     * Holds the last parsed list. JsonPerson replaces it on each reply, and setVisable reads only
     * its size.
     */
    internal var entityList: MutableList<CircleReportEntity> = ArrayList()


    /**
     * Changed by the -17 and -18 messages; getReportList does not read it.
     */
    var page = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // onCreateView can run again when the view is recreated, and registering an already
        // registered subscriber throws, so the check is needed. onDestroyView undoes the
        // registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.fragment_notify_list, container, false)
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)



        // Does the first fetch. Pull-down and pull-up both repeat the same request, because the
        // listener calls getReportList for each.
        getReportList()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                getReportList()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                getReportList()
            }
        })
    }


     /**
      * Sends type 1 for the current uid. It passes 1 as the third argument, which onMessage does
      * not treat as an action code, so the reply falls through to JsonPerson.
      */
     fun getReportList() {
        val map = HashMap<String, String>()
        map.put("uid", uid.toString())

        map.put("type", 1.toString())
        sendRequest("MsgInfo/getMsgListV1_2_8_V1_1",

                map, 1, false)


    }

     /**
      * Answers a friend request (msgType 5) with status 2 to accept or 3 to refuse. It shows the
      * network dialog first and posts to a fixed public URL with the body from MapUtils.AgreePy.
      * The code 3 makes onMessage toast and reload on success.
      */
     fun reply_request(fid: Int, status: Int) {
        netDialogUtils.showNetDalog()
        var url: String
        url = NetAdress.getPublicUrl("https://api.example/", "MsgInfo/updateFriends_v1_0")


        sendHttpRequest.sendPostForString(url,
                MapUtils.AgreePy(fid,status),
                3, true)
    }




     /**
      * Type 171 and 26 notifications whose title contains "成功" open nothing. Any type not listed
      * in the when block also does nothing. For example, a 26 titled without that word goes to
      * startTopicDetailsbyId(pid).
      */
     fun ClickView(item: CircleReportEntity) {
        if (item.msgType == 171 || item.msgType == 26) {
            if (item.title.contains("成功"))
                return
        }
        when (item.msgType) {
            14 -> startCircleDetailsbyId(item.pid)
            // Type 13 passes the notification's own id, not pid, unlike the circle, question and
            // topic cases.
            13 -> startApprovalActivity(item.id)
            179 -> startCircleDetailsbyId(item.pid)
            45, 46, 217 -> startCircleDetailsbyId(item.pid)
            165, 166, 167 -> startCircleDetailsbyId(item.pid)
            17, 20, 168, 169 -> startQuestionsDetailsbyId(item.pid)
            171 -> startQuestionsDetailsbyId(item.pid)

            19, 24, 25, 26, 161, 207 -> startTopicDetailsbyId(item.pid)

            184, 210, 212 -> goAccountDetail()
            213, 214 -> goBookopenVip()
            218 -> IntentUtils.getIntent(activity, ActivityDailyBook::class.java)
            5 -> goPresonDetail(item.fromUid)
        }

    }

     fun goPresonDetail(fromUid: Int) {
        val intent = Intent(activity, Activity_Personal::class.java)
        intent.putExtra("uid", fromUid)
        startActivity(intent)
    }

    fun goBookopenVip() {
        IntentUtils.getIntent(activity, TMBookVIPActivity::class.java)
    }

    fun goAccountDetail() {
        IntentUtils.getIntent(activity, Account_DetailsActivity::class.java)
    }

     /**
      * Answers a guest invitation (msgType 47): type 0 accepts and 1 refuses. setData passes the
      * item's pid as id. Code 3 leads to the same toast and reload as reply_request.
      */
     fun acceptInVation(i: Int, type: Int) {
        val map = HashMap<String, String>()
        map.put("id", "" + i.toString())
        map.put("type", "" + type.toString())
        sendRequest("circle/auditMember_v1_0", map, 3, true)


    }

    /**
     * Stops both the refresh and the load-more animation, whichever one is running. It swallows
     * exceptions, such as requireView throwing once the view is gone, so a late reply cannot crash
     * the fragment.
     */
    fun finisRefresh() {
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).finishRefresh()

            requireView().findViewById<SmartRefreshLayout>(R.id.refreslayout).finishLoadmore()
        } catch (e: Exception) {
        }

    }

    override fun onMessage(msg: Message) {
        // Runs before the switch, so every message, including an error reply, ends the spinner.
        finisRefresh()
        when (msg.what) {
            //下拉刷新
            -17 ->{
                page=1
                getReportList()
            }

            //上拉加载
            -18 -> {page++
                getReportList()
            }
            //请求返回
            returnDatas -> {

                // The reply can arrive after onDestroyView. Returning here keeps requireView from
                // throwing.
                if (view == null) return
                val comment_loadingview = requireView().findViewById<RelativeLayout>(R.id.comment_loadingview)
                comment_loadingview?.setVisibility(View.GONE)

                val status = msg.arg2
                val data = msg.obj as String

                // arg2 of 0 means the request succeeded. Any other value only refreshes visibility
                // with the old entityList.
                if (status == 0) {
                    // arg1 of 2 or 3 marks an accept or refuse action. Those only toast and
                    // re-fetch, while any other arg1, such as getReportList's 1, is parsed as the
                    // list.
                    if (msg.arg1 == 2)
                    {
                        ToastUtils.show("操作成功")
                        getReportList()
                    }
                    else if (msg.arg1 == 3) {
                        ToastUtils.show("操作成功")
                        getReportList()
                    } else {
                        JsonPerson(data)
                    }
                } else {
                    setVisable()
                }
            }
        }
    }

    private fun JsonPerson(data: String) {
        var reportWelfareEntity = ParseJson.getPerson(Msg_CircleReportEntity::class.java, data)

        // A missing body or a nonzero code leaves entityList as it was, so the screen keeps the
        // old rows or the empty panel.
        if (reportWelfareEntity == null || reportWelfareEntity.code != 0) {

            setVisable()
        } else {

            val result = reportWelfareEntity.getResult()
            if (result == null) {

                setVisable()
            } else {//网络正常，有数据

                // The list is cleared and filled before setVisable so that the visibility check
                // sees the new size. An exception while building rows is only logged, which can
                // leave the container partly filled.
                try {
                    entityList.clear()

                    entityList.addAll(result)
                    setVisable()
                    setData(result)

                } catch (e: Exception) {
                    LogUtils.e(e.message)
                }

            }
        }

    }



    fun setData(list: List<CircleReportEntity>) {

        // Every call rebuilds all rows from scratch, so a reload never stacks duplicates.
        requireView().findViewById<LinearLayout>(R.id.container).removeAllViews()
        for (cls in list) {
            val convertView = LayoutInflater.from(activity).inflate(R.layout.item_groupnoticv4, null)
            val item = cls
            val tv_date = convertView.findViewById<TextView>(R.id.tv_date)
            val tv_username = convertView.findViewById<TextView>(R.id.tv_username)
            val tv_context = convertView.findViewById<TextView>(R.id.tv_content)
            val iv_head=convertView.findViewById<ImageView>(R.id.iv_userhead)
            if (item.msgType==220) {
                tv_context.setText(item.content)
                val spannableString = SpannableString(item.content)
                Linkify.addLinks(tv_context,
                        Pattern.compile("((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)", Pattern.CASE_INSENSITIVE)
                        , "")
            }else{
                tv_context.setText(item.content)
            }

            requireView().findViewById<LinearLayout>(R.id.container).addView(convertView)
            tv_date.setText(item.dateStr)
            // Types 5 and 47 show a fixed heading; every other type shows its title.
            if (item.msgType == 5)
                tv_username.setText("好友申请")
            else  if (item.msgType == 47)
                tv_username.setText("邀请您成为嘉宾")
            else
                tv_username.setText(item.title)
            // The first matching branch picks the icon: system types get the inform icon, likes
            // the like icon, replies the reply icon, and 601 to 609 the quotation icon. Anything
            // else loads the sender's avatar.
            if(item.msgType==150
                    || item.msgType==156
                    || item.msgType==158
                    ||item.msgType==179
                    ||item.msgType==184
                    ||item.msgType==183
                    ||item.msgType==195
                    ||item.msgType==26
                    ||item.msgType==171
                    ||item.msgType==209
                    ||item.msgType==210
                    ||item.msgType==211
                    ||item.msgType==212
                    ||item.msgType==213
                    ||item.msgType==214
                    ||item.msgType==215
                    ||item.msgType==50
                    ||item.msgType==51
                    ||item.msgType==217
                    ||item.msgType==51
                    ||item.msgType==216
                    ||item.msgType==218
                    ||item.msgType==219
                    ||item.msgType==220
            ) {
                iv_head.setImageResource(R.mipmap.msg_icon_inform)
            } else if (item.msgType == 19 || item.msgType == 43 || item.msgType == 159 || item.msgType == 161 || item.msgType == 170) {
                iv_head.setImageResource(R.mipmap.msg_icon_like)
            } else if (item.msgType == 24 || item.msgType == 25) {
                iv_head.setImageResource(R.mipmap.msg_icon_reply)
            } else if (item.msgType == 20 || item.msgType == 163 || item.msgType == 169) {
                iv_head.setImageResource(R.mipmap.msg_icon_reply)
            } else if (item.msgType == 601 || item.msgType == 602 || item.msgType == 603
                    || item.msgType == 604 || item.msgType == 605 || item.msgType == 606
                    || item.msgType == 607 || item.msgType == 608 || item.msgType == 609) {
                iv_head.setImageResource(R.mipmap.icon_message_quotation_blue)
            } else {
                // Glide is bound to this fragment, so the load is dropped when the fragment stops.
                Glide.with(this).load(item.userHead).into(iv_head)
            }


            val accept = convertView.findViewById<View>(R.id.rl_invitation)
            // The accept/refuse row exists only for friend requests (5) and guest invitations
            // (47).
            accept.visibility =if(item.msgType == 47 || item.msgType == 5)   View.VISIBLE else View.GONE

            val btnAccept = convertView.findViewById<View>(R.id.accept)
            // isSuccess 0 means still pending, so both buttons show. Any nonzero value hides them.
            btnAccept.visibility = if (item.isSuccess != 0) View.GONE else View.VISIBLE
            val btnRefuse = convertView.findViewById<View>(R.id.refuse)
            btnRefuse.visibility = if (item.isSuccess != 0) View.GONE else View.VISIBLE

            val btnAccepted = convertView.findViewById<View>(R.id.accepted)
            // The status label appears only for 1 (accepted) or 2 (refused). Other nonzero values
            // hide both the buttons and the label.
            btnAccepted.visibility =  if(item.isSuccess==1||item.isSuccess==2)View.VISIBLE else View.GONE
            if (item.isSuccess == 1)
                convertView.findViewById<TextView>(R.id.accepted).setText("已接受")
            else if (item.isSuccess == 2)
                convertView.findViewById<TextView>(R.id.accepted).setText("已拒绝")

            // Invitations (47) are answered only through the buttons, so tapping the row or its
            // text does nothing for them.
            convertView.findViewById<View>(R.id.ll_parent).setOnClickListener { view ->
                if (item.msgType != 47)
                    ClickView(item)
            }
            convertView.findViewById<View>(R.id.tv_content).setOnClickListener { view ->
                if (item.msgType != 47)
                    ClickView(item)
            }
            // The same button serves both kinds: friend requests send status 2 keyed by item.id,
            // and invitations send type 0 keyed by item.pid.
            convertView.findViewById<View>(R.id.accept).setOnClickListener { view ->
                if (item.msgType ==5) {
                    reply_request(item.id, 2)
                }else if(item.msgType == 47){
                    acceptInVation(item.pid,0)
                }
            }

            // Refusal mirrors accept: status 3 for friend requests, type 1 for invitations.
            convertView.findViewById<View>(R.id.refuse).setOnClickListener { view ->
                if (item.msgType ==5) {
                    reply_request(item.id, 3)
                }else if(item.msgType == 47){
                            acceptInVation(item.pid,1)
                }
            }
            // Colours the text from offset 2 up to where the fixed phrase starts. For example,
            // with content "XXAlice想添加您为好友" the index is 7, so the span covers 2 to 7, "Alice".
            if(item.msgType==5) {

                val contentStr = item.content
                val index = contentStr.indexOf("想添加您为好友")
                val spannableString = SpannableString(contentStr)


                spannableString.setSpan(MySpannerStringClick(item.mid), 2, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // LinkMovementMethod makes the ClickableSpan receive taps and draw its colour. The
                // text is cleared, then the spannable is appended, which replaces the plain text
                // set earlier.
                tv_context.setMovementMethod(LinkMovementMethod.getInstance());
                tv_context.setText("")
                tv_context.append(spannableString)


            }else if(item.msgType==47) {
                // Rebuilds the invitation text with 「」 around the topic name and colours the
                // inviter name and the bracketed topic. If either phrase is missing, substring
                // throws, the catch ignores it, and the plain content set earlier stays.
                try {
                    val contentStr = item.content
                    val index = contentStr.indexOf("邀请您担任")
                    val index2 = contentStr.indexOf("的嘉宾")
                    val name = contentStr.substring(0, index)
                    // 5 is the length of "邀请您担任", so the topic starts right after it and ends
                    // where "的嘉宾" begins.
                    var topic_name = contentStr.substring(index + 5, index2)
                    val message = name + "邀请您担任「" + topic_name + "」的嘉宾"

                    var spannableString = SpannableString(message)


                    spannableString.setSpan(MySpannerStringClick(item.mid), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // In the rebuilt text, 「 sits at index+5 and the topic has moved one place
                    // right. Example: "Bob邀请您担任Chat的嘉宾" gives index 3 and index2 12, so the
                    // message is "Bob邀请您担任「Chat」的嘉宾" and the span 8 to 14 covers 「Chat」.
                    spannableString.setSpan(MySpannerStringClick(item.mid), index + 5, index2 + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val contentViews = convertView.findViewById<TextView>(R.id.tv_content)
                    contentViews.setMovementMethod(LinkMovementMethod.getInstance());
                    contentViews.setText("");
                    contentViews.append(spannableString)
                }catch (error:Exception){

                }
            }
        }

    }

    /**
     * Marks inviter and topic spans. It holds the item's mid, and its look comes from
     * updateDrawState.
     */
    inner class MySpannerStringClick constructor(var cid: Int) :ClickableSpan() {




        override fun onClick(view: View) {

        }
        /**
         * Keeps the default link paint but sets the app's main colour and removes the underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.setColor(resources.getColor(R.color.main_color));
            ds.isUnderlineText=false;
        }
    }




    /**
     * Sticky with POSTING: a MessageEvent posted before registration is delivered as soon as
     * onCreateView registers, and handling runs on the poster's thread. Either way it triggers a
     * full reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun event(event: MessageEvent) {
        getReportList()
    }

    /**
     * Works like event: any UpdateMessageStateEvent, including a sticky one replayed on
     * registration, reloads the whole list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun change(change: UpdateMessageStateEvent) {
        getReportList()
    }





    /**
     * Shows the empty panel when entityList is empty and the scrolling list otherwise. Because it
     * reads the cached list, a failed request with old rows still shows them.
     */
    fun setVisable() {
        if (entityList.size == 0) {
            requireView().findViewById<LinearLayout>(R.id.comment_nodata_linear).setVisibility(View.VISIBLE)
            requireView().findViewById<ScrollView>(R.id.sv_container).setVisibility(View.GONE)
        } else {
            requireView().findViewById<ScrollView>(R.id.sv_container).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.comment_nodata_linear).setVisibility(View.GONE)
        }
    }

     fun startCircleDetailsbyId(cid: Int) {
        val intent = Intent(activity, Activity_CircleDetail::class.java)
        intent.putExtra("id", cid)
        startActivity(intent)
    }

     fun startQuestionsDetailsbyId(qid: Int) {
        val intent = Intent(activity, Activity_AnswerQuestions::class.java)
        intent.putExtra("id", qid)
        startActivity(intent)
    }

     /**
      * Unlike the other start methods, this one passes the id in a Bundle through IntentUtils
      * rather than as an Intent extra.
      */
     fun startTopicDetailsbyId(id: Int) {
        val bundle = Bundle()
        bundle.putInt("id", id)
        IntentUtils.getIntentBundle(activity, TopicDatilsActivity::class.java, bundle)
    }

    fun startApprovalActivity(msgId: Int) {


        val intent = Intent(activity, Activity_CircleMunberApproval::class.java)
        intent.putExtra("id", msgId)
        startActivity(intent)
    }


}
