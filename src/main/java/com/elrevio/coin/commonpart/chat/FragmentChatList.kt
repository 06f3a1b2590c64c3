/*
 * Lists the chat conversations held by the EMClient chat manager, newest first, and opens
 * ChatActivity for a tapped row. setUpView fills conversationList and hands that same list to
 * MyEaseConversationList, and later reloads clear and refill it in place through
 * setMsgRefreshList. Refresh requests from onResume, the ChatMessageEvent subscription and group
 * removal all go through refresh. refresh queues MSG_REFRESH on mHolder, and onMessage acts on it.
 * A group-change listener deletes a conversation when the user is removed from its group and
 * toasts the group name through handler. The listeners are removed in onDestroyView, and EventBus
 * is left in onDestroy.
 */
package com.elrevio.coin.commonpart.chat

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.elrevio.coin.R
import com.elrevio.coin.blockchainV5.objObserver.ChatMessageEvent
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.model.SendEntity
import com.elrevio.coin.commonpart.utils.LogUtils
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.hyphenate.EMConnectionListener
import com.hyphenate.EMError
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMucSharedFile
import com.hyphenate.chat.adapter.EMAConversation
import com.hyphenate.easeui.ui.EaseGroupRemoveListener
import java.util.ArrayList
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentChatList : BaseFragment() {
    /**
     * The row last tapped in the list, set by the item click listener before setMsg runs.
     */
    private var conversation: EMConversation? = null
    /**
     * Set true only when the connection drops because the user was removed or logged in on another
     * device; other disconnect errors send message 0 instead.
     */
    protected var isConflict = false
    /**
     * otherId, otherName, otherLogo and otherCreateDate hold the chat partner that setMsg reads
     * from the tapped conversation's last message.
     */
    internal var otherId: Int = 0
    protected var conversationList: MutableList<EMConversation> = ArrayList()
    var otherName: String? = ""
    var otherLogo: String? = ""
    var otherCreateDate: String? = ""
    private var groupRemoveListener: EaseGroupRemoveListener? = null

    /**
     * Handler() binds to the looper of the thread that constructs the fragment. Message 1 carries
     * a group name in obj and shows it in a toast, and any other what is ignored here.
     */
    var handler: android.os.Handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if (msg!!.what == 1) {
                ToastUtils.show("您已离开" + msg?.obj + "圈子")
            }
        }
    }

    protected var connectionListener: EMConnectionListener = object : EMConnectionListener {

        override fun onDisconnected(error: Int) {
            if (error == EMError.USER_REMOVED || error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                isConflict = true
            } else {
                // onMessage in this class handles only MSG_REFRESH (2), not the 0 sent here or the
                // 1 sent from onConnected.
                mHolder.sendEmptyMessage(0)
            }
        }

        override fun onConnected() {
            mHolder.sendEmptyMessage(1)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpView()
        getConverListener()
    }


    /**
     * Each call registers a new listener and replaces the stored reference that onDestroyView
     * removes; onActivityCreated calls it once per view.
     */
    fun getConverListener() {
        //监听群组房间点行为变化
        val listener = object : EaseGroupRemoveListener() {
            override fun onUserRemoved(groupId: String?, groupName: String?) {
                super.onUserRemoved(groupId, groupName)
                try {
                    // The conversation is deleted by group id, together with its stored messages.
                    EMClient.getInstance().chatManager().deleteConversation(groupId, true)
                    (EventBus.getDefault().post(ChatMessageEvent()))
                    // The toast goes through handler with what = 1 and the group name in obj, so
                    // it is shown on handler's looper rather than on the listener's calling
                    // thread.
                    val message = Message.obtain()
                    message.obj = groupName
                    message.what = 1
                    handler.sendMessage(message)
                } catch (e: Exception) {
                    LogUtils.e(e.message)
                }
                // Runs even when the deletion above throws, so the list is reloaded either way.
                refresh()
            }

            override fun onAnnouncementChanged(groupId: String?, announcement: String?) {}
            override fun onSharedFileAdded(groupId: String?, file: EMMucSharedFile?) {}
            override fun onSharedFileDeleted(groupId: String?, fileId: String?) {}
        }
        groupRemoveListener = listener
        EMClient.getInstance().groupManager().addGroupChangeListener(listener)
    }

    protected fun setUpView() {
        // Needs the view inflated by onCreateView; view!! throws if there is none.
        conversationList.addAll(loadConversationList())
        // The click, the long click and the init all act on this one list.
        val listView = view!!.findViewById<MyEaseConversationList?>(R.id.list)
        listView!!.init(conversationList)

        listView!!.setOnItemClickListener { adapterView, view, position, l ->
            if (listView != null) {
                conversation = listView.getItem(position)
                if (conversation != null) {
                    // setMsg reads lastMessage without a null check, so taps on conversations with
                    // no last message are ignored here.
                    if (conversation!!.lastMessage != null) {
                        otherId = conversation!!.lastMessage.getIntAttribute("otherId", 0)
                        setMsg(conversation)
                    }
                }
            }
        }

        listView!!.setOnItemLongClickListener { adapterView, view, i, l -> true }
        EMClient.getInstance().addConnectionListener(connectionListener)
    }

    /**
     * Reads the partner from the last message's attributes and starts ChatActivity with them. When
     * the stored otherId equals uid, the userId, userName and userLogo attributes are used
     * instead: with otherId 7, uid 7 and userId 12, the partner id becomes 12. otherCreateDate
     * always comes from the otherCreateDate attribute.
     */
    private fun setMsg(conversation: EMConversation?) {
        if (conversation != null) {
            val message = conversation!!.lastMessage
            otherId = message.getIntAttribute("otherId", 0)
            otherName = message.getStringAttribute("otherName", "")
            otherLogo = message.getStringAttribute("otherLogo", "")
            otherCreateDate = message.getStringAttribute("otherCreateDate", "")
            if (otherId == uid) {
                otherId = message.getIntAttribute("userId", 0)
                otherName = message.getStringAttribute("userName", "")
                otherLogo = message.getStringAttribute("userLogo", "")
            }

            //进入聊天页面
            var intent = Intent();
            val entity = SendEntity();
            entity.setOtherId(otherId)
            entity.setOtherName(otherName)
            entity.setOtherUrl(otherLogo)
            // A conversation counts as a group chat when the SDK marks it as a group or the
            // groupType attribute is 1. Group chats get chatType 2 plus the groupType,
            // otherCreateDate and id extras; everything else gets chatType 1 only.
            if (conversation!!.isGroup || message.getIntAttribute("groupType", 0) == 1) {
                intent.putExtra("chatType", 2)
                intent.putExtra("groupType", message.getIntAttribute("groupType", 0))
                intent.putExtra("otherCreateDate", message.getStringAttribute("otherCreateDate", ""))
                intent.putExtra("id", otherId)
            } else {
                intent.putExtra("chatType", 1)
            }

            intent.putExtra("SEND_ENTITY", entity)
            // The conversation id goes under the userId key for both chat types.
            intent.putExtra("userId", conversation!!.conversationId())
            intent.setClass(activity, ChatActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * While a MSG_REFRESH is still queued on mHolder, further calls add nothing, so a burst of
     * requests produces one reload.
     */
    fun refresh() {
        if (!mHolder.hasMessages(MSG_REFRESH)) {
            mHolder.sendEmptyMessage(MSG_REFRESH)
        }
    }

    override fun onMessage(msg: Message?) {
        when (msg!!.what) {
            MSG_REFRESH -> {
                setMsgRefreshList()
            }
        }
    }

    companion object {
        /**
         * The value 2 keeps refresh requests apart from the 0 and 1 sent by connectionListener.
         */
        private var MSG_REFRESH = 2
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        EMClient.getInstance().addConnectionListener(connectionListener)
        // EventBus rejects a second registration of the same subscriber. The check matters because
        // onCreateView can run again for a fragment that stays registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return inflater.inflate(R.layout.fragment_chat_list, container, false)
    }

    fun setMsgRefreshList() {
        // A queued refresh can arrive after onDestroyView, when there is no view to update.
        if (view == null) return
        val layout = view!!.findViewById<RelativeLayout?>(R.id.comment_loadingview)
        layout?.setVisibility(View.GONE)

        // The list is cleared and refilled in place because MyEaseConversationList was initialised
        // with this same instance; listView.refresh is then called on the list that holds it.
        conversationList.clear()
        conversationList.addAll(loadConversationList())
        if (view!!.findViewById<MyEaseConversationList?>(R.id.list) != null) {
            val listView = view!!.findViewById<MyEaseConversationList?>(R.id.list)
            listView!!.refresh()
        }
        // An empty result shows comment_nodata_linear, and a non-empty one hides it; the safe
        // calls skip layouts missing from the view.
        if (conversationList.size == 0) {
            val layout = view!!.findViewById<LinearLayout?>(R.id.comment_nodata_linear)
            layout?.setVisibility(View.VISIBLE)
        } else {
            val layout = view!!.findViewById<LinearLayout?>(R.id.comment_nodata_linear)
            layout?.setVisibility(View.GONE)
        }
    }


    /**
     * load conversation list
     *
     * @return conversations sorted by the time of their last message, newest first
     */
    protected fun loadConversationList(): List<EMConversation> {
        // get all conversations
        val conversations = EMClient.getInstance().chatManager().allConversations
        // Each entry pairs a last-message time, the sort key, with its conversation.
        val sortList = ArrayList<Pair<Long, EMConversation>>()
        // The loop holds the lock of the map returned by allConversations, so other code locking
        // that same map cannot change it mid-loop.
        synchronized(conversations) {
            for (conversation in conversations.values) {
                LogUtils.e("chat_type", conversation.type.toString() + "===" + EMAConversation.EMAConversationType.CHATROOM)
                var tempString = "ff"
                if ("ff".equals(tempString, ignoreCase = true)) {
                    // Conversations whose type name matches CHATROOM, ignoring case, are left out
                    // of the list.
                    if (conversation.type.toString().equals(EMAConversation.EMAConversationType.CHATROOM.name, ignoreCase = true)) {
                        continue
                    }
                }
                // Conversations without messages have no last message to sort by and are dropped.
                if (conversation.allMessages.size != 0) {
                    val lastMessage = conversation.lastMessage
                    sortList.add(Pair(lastMessage.msgTime, conversation))
                }
            }
        }
        try {
            // If sorting throws, the stack trace is printed and the list keeps the map's iteration
            // order.
            sortConversationByLastChatTime(sortList)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val list = ArrayList<EMConversation>()
        for (sortItem in sortList) {
            list.add(sortItem.second)
        }
        return list
    }

    /**
     * sort conversations according time stamp of last message
     */
    private fun sortConversationByLastChatTime(conversationList: MutableList<Pair<Long, EMConversation>>) {
        // Orders by descending time. For the pair (100, 200), con2.first > con1.first gives 1, so
        // 200 comes first. Equal times compare as 0 and keep their order, since Collections.sort
        // is stable.
        Collections.sort(conversationList) { con1, con2 ->
            if (con1.first == con2.first) {
                0
            } else if (con2.first > con1.first) {
                1
            } else {
                -1
            }
        }
    }

    /**
     * With sticky = true, the latest sticky ChatMessageEvent is also delivered at registration.
     * POSTING runs the method on the posting thread, where refresh only queues a message.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun change(change: ChatMessageEvent) {
        refresh()
    }

    override fun onResume() {
        super.onResume()
        // Every resume requests a reload.
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both listeners are removed with the view, and groupRemoveListener is nulled so a
        // repeated call skips the group removal.
        EMClient.getInstance().removeConnectionListener(connectionListener)
        groupRemoveListener?.let { EMClient.getInstance().groupManager().removeGroupChangeListener(it) }
        groupRemoveListener = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // EventBus registration lasts across view recreation and ends only here.
        EventBus.getDefault().unregister(this)
    }
}
