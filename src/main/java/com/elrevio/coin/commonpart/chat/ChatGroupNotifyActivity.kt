/*
 * Shows one chat group's detail screen: its name, a strip of member avatars, the announcement and
 * a mute switch. Group-manager calls on EMClient run on new background threads. Their results come
 * back to the main thread through handle: what 1 carries the announcement text and what 3 carries
 * whether the current user owns the group. modifyNotigy sets isModify from owner or admin
 * membership, and the edit-announcement and member screens receive that flag. The mute switch
 * blocks or unblocks group messages and stores the choice in preferences keyed by the group id.
 */
package com.elrevio.coin.commonpart.chat

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View

import com.elrevio.coin.R
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.blockchainV5.view.MemberRecordListView
import com.elrevio.coin.circlev4.entity.CircleMemberEntity
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.utils.BitmapUtils
import com.elrevio.coin.commonpart.utils.IntentUtils
import com.elrevio.coin.commonpart.utils.LogUtils
import com.elrevio.coin.commonpart.utils.PreferencesUtil
import com.elrevio.coin.commonpart.utils.Utils
import com.elrevio.coin.widget.SDAvatarListLayout
import com.elrevio.coin.widget.SDCircleImageView
import com.hyphenate.chat.EMClient

import kotlinx.android.synthetic.main.activity_chat_group_notify.*

class ChatGroupNotifyActivity : BaseActivity() {

    // True when the user named by easeName is the group owner or an admin; it is set on a
    // background thread, so taps made before modifyNotigy finishes pass false.
    var isModify = false
    var groupId = ""

    // The current user's chat name from preferences, compared against the group owner and admin
    // list.
    var easeName = ""

    override fun init() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops queued announcement and owner messages so they are not delivered to this
        // activity's views after it is destroyed.
        handle.removeCallbacksAndMessages(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        easeName = PreferencesUtil.getPreference("easeName")
        comment_freament_back.visibility = View.VISIBLE
        comment_freament_back.setOnClickListener(this)
        ll_search_chat_content.setOnClickListener(this)
        ll_group.setOnClickListener(this)

        ll_circle_member.setOnClickListener(this)
        over.setOnClickListener(this)
        comment_freament_text.text = intent.getStringExtra("name")

        groupId = intent.getStringExtra("groupId")

        setMemberList()
        // The switch starts from the stored preference for this group id, false if none was saved.
        messageSwitch.isChecked = PreferencesUtil.getBoolean(intent.getStringExtra("groupId"), false)
        // Each toggle starts its own thread; the preference is saved only after the block or
        // unblock call returns without throwing, so a failed call leaves the stored value as it
        // was.
        messageSwitch.setOnCheckedChangeListener { buttonView, isChecked ->

            Thread {
                try {
                    if (isChecked) {
                        EMClient.getInstance().groupManager().blockGroupMessage(groupId)
                    } else {
                        EMClient.getInstance().groupManager().unblockGroupMessage(groupId)
                    }
                    PreferencesUtil.saveBoolean(intent.getStringExtra("groupId"), isChecked)
                } catch (e: Exception) {
                    LogUtils.e( e.message)
                }

            }.start()
        }
        modifyNotigy()
    }


    //判断是否有修改的权限
    fun modifyNotigy() {
        try {
            Thread {
                try {
                    //调用获取群详情
                    EMClient.getInstance().groupManager().joinGroup(groupId)
                    // getGroupFromServer is a blocking network fetch, which is why this runs off
                    // the main thread.
                    val group = EMClient.getInstance().groupManager()
                        .getGroupFromServer(groupId)
                    val groupMembers = group.members
                    val groupAdmins = group.adminList
                    if (group.owner == easeName) {
                        isModify = true
                    }
                    // An admin also gets edit rights, even though only ownership is reported to
                    // the handler below.
                    if (groupAdmins.size > 0
                        && groupAdmins.contains(easeName)
                    ) {
                        isModify = true
                    }
                    val msg = Message.obtain()
                    // Carries the owner flag only: for an admin who is not the owner, isModify is
                    // true but obj is false, so ll_trouble stays visible.
                    msg.obj = group.owner == easeName
                    msg.what = 3
                    handle.sendMessage(msg)
                } catch (e: Exception) {
                    LogUtils.e( e.message)
                }

            }.start()

        } catch (e: Exception) {
            LogUtils.e( e.message)
        }

    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the announcement is fetched again when the user returns, for
        // example from ActivityEditGroupNotify.
        try {
            Thread {
                try {
                    //调用获群公告
                    val msg = Message.obtain()
                    msg.obj = Utils.returnStr(EMClient.getInstance().groupManager().fetchGroupAnnouncement(groupId))

                    msg.what = 1
                    handle.sendMessage(msg)
                } catch (e: Exception) {
                    LogUtils.e( e.message)
                }

            }.start()

        } catch (e: Exception) {
            LogUtils.e( e.message)
        }
    }


    // Created while the activity is constructed on the main thread, so handleMessage runs on the
    // main thread and may touch views.
    var handle = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            when (msg!!.what) {
                1 -> {
                    // An empty announcement hides the text view instead of showing a blank line.
                    if (TextUtils.isEmpty(msg.obj.toString())) {
                        group_content.visibility = View.GONE
                    } else {
                        group_content.visibility = View.VISIBLE
                        group_content.text = msg.obj.toString()
                    }

                }
                3 -> {
                    // ll_trouble is shown to everyone except the group owner.
                    ll_trouble.visibility = if (!(msg.obj as Boolean)) View.VISIBLE else View.GONE
                }
                else -> {

                }
            }
        }

    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.comment_freament_back -> {
                finish()
            }
            // Passes the group's display data and the current isModify value as "isflag" to the
            // announcement editor.
            com.hyphenate.easeui.R.id.ll_group -> {
                val intent = Intent(this, ActivityEditGroupNotify::class.java)
                intent.putExtra("name", this.intent.getStringExtra("name"))
                intent.putExtra("typeid", groupId)
                intent.putExtra("IMAGE_LOGO", this.intent.getStringExtra("IMAGE_LOGO"))
                intent.putExtra("create_time", this.intent.getStringExtra("create_time"))
                intent.putExtra("isflag", isModify)
                startActivity(intent)
            }
            // The member row and the avatar strip both open the member list with the same isModify
            // flag and group id.
            R.id.ll_circle_member, R.id.over ->{
                IntentUtils.getIntent(
                    this,
                    GroupMemberActivity::class.java,
                    isModify,
                    1,
                    groupId
                )
            }
            R.id.ll_search_chat_content->{
                IntentUtils.getIntent(this,ActivityGroupChatHistory::class.java,groupId)
            }
        }
    }


    override fun addChildView(): Int {
        return R.layout.activity_chat_group_notify
    }


    fun setMemberList() {

        // Requests member records for this group with the arguments 1 and 4; a failure is ignored,
        // leaving the avatar strip as the layout defines it.
        MemberRecordListView().getMemberRecordList(this, groupId,
            1, 4,
            object : ReturnDataListener<List<CircleMemberEntity>> {
                override fun returnSuccess(obj: List<CircleMemberEntity>?) {
                    initOverLap(obj as MutableList<CircleMemberEntity>)
                }

                override fun returnFail(msg: String?) {

                }

            }, false)
    }


    private fun initOverLap(imageDatas: List<CircleMemberEntity>) {
        // The avatar strip is hidden entirely when the group returns no members.
        over.visibility = if (imageDatas.size > 0) View.VISIBLE else View.GONE
        over.setAvatarListListener(object : SDAvatarListLayout.ShowAvatarListener {
            override fun showImageView(imageViews: MutableList<SDCircleImageView>?) {
                // Avatars fill the last slots; leading slots without data are hidden
                val size = imageViews!!.size
                // Right-aligns the data: with 5 image views and 3 members, temp is 2, so views 0
                // and 1 are hidden and views 2 to 4 show members 0 to 2. With 3 views and 4
                // members, temp is -1, so views 0 to 2 show members 1 to 3.
                val temp = size - imageDatas.size
                for (i in 0 until size) {
                    if (i >= temp) {
                        BitmapUtils.loadImg(
                            this@ChatGroupNotifyActivity,
                            R.mipmap.page_bkimage,
                            imageViews[i],
                            imageDatas[i - temp].headPhoto
                        )
                        imageViews[i].visibility = View.VISIBLE
                    } else {
                        imageViews[i].visibility = View.GONE
                    }
                }
            }
        })
    }
}
