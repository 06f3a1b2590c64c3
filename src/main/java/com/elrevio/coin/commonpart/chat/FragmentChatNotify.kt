/*
 * Hosts FragmentChatList and FragmentNotifyList in R.id.notify_container and switches between
 * them. Both are added to fragmentManager under the tags chat_list and notify_list, so a recreated
 * instance finds them by tag and reuses them. showTab hides one and shows the other. Choosing the
 * notify tab also runs UpdateMessageStateView's update, whose callback posts
 * UpdateMessageStateEvent.
 */
package com.elrevio.coin.commonpart.chat

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elrevio.coin.R
import com.elrevio.coin.blockchainV5.objObserver.UpdateMessageStateEvent
import com.elrevio.coin.blockchainV5.view.UpdateMessageStateView
import com.elrevio.coin.commonpart.base.BaseFragment
import org.greenrobot.eventbus.EventBus

class FragmentChatNotify : BaseFragment() {
    override fun onMessage(msg: Message?) {
    }

    /**
     * Both references are set in onActivityCreated; showTab dereferences them with !!, so it must
     * not run before then.
     */
    var chatListFragment: FragmentChatList? = null
    var notifyListFragment: FragmentNotifyList? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_chat_notify, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Child fragments already held by the fragment manager are reused; otherwise a fresh pair is
        // built and both are added to the same container.
        chatListFragment = fragmentManager!!.findFragmentByTag("chat_list") as? FragmentChatList
        notifyListFragment = fragmentManager!!.findFragmentByTag("notify_list") as? FragmentNotifyList
        if (chatListFragment == null || notifyListFragment == null) {
            chatListFragment = FragmentChatList()
            notifyListFragment = FragmentNotifyList()

            // The chat list shows first; showTab switches between the two.
            fragmentManager!!.beginTransaction()
                    .add(R.id.notify_container, chatListFragment!!, "chat_list")
                    .show(chatListFragment!!)
                    .add(R.id.notify_container, notifyListFragment!!, "notify_list")
                    .hide(notifyListFragment!!)
                    .commit()
        }
    }

    /**
     * Type 0 shows the chat list, and any other value shows the notify list. The transactions use
     * safe calls, so nothing happens when fragmentManager is null.
     */
    fun showTab(type: Int) {
        if (type == 0) {
            fragmentManager?.beginTransaction()
                    ?.hide(notifyListFragment!!)
                    ?.show(chatListFragment!!)
                    ?.commit()
        } else {
            fragmentManager?.beginTransaction()
                    ?.hide(chatListFragment!!)
                    ?.show(notifyListFragment!!)
                    ?.commit()
            // Only switching to the notify tab triggers the message-state update; its listener
            // posts UpdateMessageStateEvent through EventBus for subscribers elsewhere.
            UpdateMessageStateView().updateMessage(object : UpdateMessageStateView.UpdateMessageListener {
                override fun update() {
                    EventBus.getDefault().post(UpdateMessageStateEvent())
                }
            })
        }
    }

}
