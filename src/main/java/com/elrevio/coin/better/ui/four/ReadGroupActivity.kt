/*
 * Lists the user's groups in a paged, pull-to-refresh list and works in two modes. In normal mode,
 * tapping a group opens its chat. In edit mode, the user ticks several groups and sends one text,
 * voice, emoji, image or video message to every ticked group. Ticking fills groupIdList and
 * sendEntitiesByGroupId, which the send methods read: sendMessageAll adds the sender's profile and
 * the target group's details to each message, and sendMessage marks it as a group chat and passes
 * it to the EMClient chat manager. The page field is shared by the refresh listener, the mode
 * toggles and getGroupData, which moves it forward or back around each request. Camera, picker and
 * video results come back through onActivityResult, which turns them into file paths and calls the
 * matching send method.
 */
package com.elrevio.coin.better.ui.four

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView

import com.elrevio.coin.R
import com.elrevio.coin.better.entity.ReadGroupEntity
import com.elrevio.coin.better.ui.four.adapter.ReadGroupAdapter
import com.elrevio.coin.better.ui.four.view.GetGroupDataView
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.chat.ChatActivity
import com.elrevio.coin.commonpart.chat.ImageGridActivity
import com.elrevio.coin.commonpart.chat.entity.GroupRoleEntity
import com.elrevio.coin.commonpart.chat.personter.MoreGroupRolePresenter
import com.elrevio.coin.commonpart.model.SendEntity
import com.elrevio.coin.commonpart.runrequestpermiss.PermissionUtil
import com.elrevio.coin.commonpart.utils.PreferencesUtil
import com.elrevio.coin.commonpart.utils.ResourceUtils
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.widget.photopicker.PhotoPickerActivity
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.domain.EaseEmojicon
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.hyphenate.easeui.widget.EaseChatExtendMenu
import com.hyphenate.easeui.widget.EaseChatInputMenu
import com.hyphenate.easeui.widget.EaseVoiceRecorderView
import com.hyphenate.util.PathUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import android.support.v4.content.ContextCompat

import kotlinx.android.synthetic.main.activity_read_group.*

import java.io.File
import java.io.FileOutputStream

class ReadGroupActivity : BaseActivity() {

    /**
     * Menu item ids passed to registerExtendMenuItem and compared in MyItemClickListener.onClick;
     * they only need to differ from each other, not from the request codes, which are a separate
     * set of values.
     */
    val ITEM_TAKE_PICTURE = 1
    val ITEM_PICTURE = 2
    val ITEM_VIDEO = 4
    /**
     * Set by selectPicFromCamera just before the capture intent starts and read in
     * onActivityResult for REQUEST_CODE_CAMERA; it stays null until the camera has been launched
     * once.
     */
    var cameraFile: File? = null
    val REQUEST_CODE_LOCAL = 3
    private val REQUEST_CODE_SELECT_VIDEO = 11

    var toChatUsername: String? = null
    /**
     * True while in multi-select mode. It decides what a row tap does, which role getGroupData
     * requests (1 when true, 0 when false) and which header views and input menu setUiState shows.
     */
    var isEdit = false
    var readGroupAdapter: ReadGroupAdapter? = null
    /**
     * Holds every row loaded so far across pages. List positions index it directly, so each change
     * is pushed to the adapter with replaceAll(listResult) to keep both lists in the same order.
     */
    var listResult = mutableListOf<ReadGroupEntity>()
    var isManger = false;
    var sendEntitiesByGroupId = HashMap<String, SendEntity>()
    /**
     * Holds the selected group ids in the order they were ticked. The send methods loop over it
     * and send one message per id, and an empty list makes each of them stop after a toast.
     */
    var groupIdList= mutableListOf<String>()
    var rolePresenter: MoreGroupRolePresenter?=null
    /**
     * itemStrings, itemdrawables and itemIds are parallel arrays read with the same index in
     * registerExtendMenuItem. The loop bound is itemStrings.size, so the other two arrays must be
     * at least that long.
     */
    var itemStrings = intArrayOf(R.string.attach_picture, R.string.attach_take_pic, R.string.attach_video)
    val REQUEST_CODE_CAMERA = 2
    /**
     * Starts at 1. isHaveManger raises it to the row count when its role-1 query returns more than
     * one group, and setUiState shows send_message only when it is above 1.
     */
    var isManagerCount = 1
    override fun init() {

    }


    /**
     * One-based page number sent with every group request. Load-more increments it, refresh and
     * both mode toggles reset it to 1, and a failed request with page above 1 steps it back.
     */
    var page = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sets up the header bar: a back arrow, the title, a select-all text on
        // comment_freament_end and a cancel text on comment_freament_right. The last two stay
        // hidden until setUiState turns on edit mode.
        comment_freament_back.visibility = View.VISIBLE


        "${resources.getString(R.string.learn_group)}".also { comment_freament_text.text = it }
        send_message.visibility = View.GONE
        "全选".also { comment_freament_end.text = it; }

        comment_freament_end.setTextColor(ResourceUtils.getColorById(R.color.main_color))
        "取消".also { comment_freament_right.text = it; }

        comment_freament_back.setOnClickListener(this)
        comment_freament_end.setOnClickListener(this)
        comment_freament_right.setOnClickListener(this)

        send_message.setOnClickListener(this)
        rolePresenter= MoreGroupRolePresenter()
        // Both gestures load with isShow false. Only the mode toggles in onClick pass true.
        refreslayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                page++
                getGroupData(false)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                page = 1
                getGroupData(false)
            }
        })
        // The adapter is created with no data; rows only arrive through the replaceAll calls in
        // getGroupData and setisAllEdit.
        readGroupAdapter= ReadGroupAdapter(this, R.layout.item_read_group, null)
        listview.adapter=readGroupAdapter

        listview.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // position indexes listResult directly, which works because the list view has no
            // header rows ahead of the adapter's items.
            val readGroupEntity= listResult.get(position)
               // Edit mode only toggles the tick. For example, tapping an unticked row whose
               // groupId is "g1" sets isCheck, appends "g1" to groupIdList and stores a SendEntity
               // holding the row's id, name and image under "g1"; tapping it again clears the flag
               // and removes "g1" from both.
               if(isEdit){
                    if(readGroupEntity.isCheck){
                        readGroupEntity.isCheck = !readGroupEntity.isCheck
                       // groupIdList and sendEntitiesByGroupId are keyed by groupId and kept in
                       // step: a group is added to both or removed from both, and the contains
                       // checks stop duplicates.
                       if(groupIdList.contains(readGroupEntity.groupId)){
                           groupIdList.remove(readGroupEntity.groupId)
                           sendEntitiesByGroupId.remove(readGroupEntity.groupId)
                       }
                   }else{
                        readGroupEntity.isCheck = !readGroupEntity.isCheck
                       if(!groupIdList.contains(readGroupEntity.groupId)){
                           groupIdList.add(readGroupEntity.groupId)
                           val sendEntity1= SendEntity()
                           sendEntity1.otherId =readGroupEntity.id
                           sendEntity1.otherName =readGroupEntity.groupName
                           sendEntity1.otherUrl =readGroupEntity.groupImg
                           sendEntitiesByGroupId.put(readGroupEntity.groupId, sendEntity1)
                       }
                   }
                   // Redraws the rows so the changed tick state shows.
                   readGroupAdapter!!.notifyDataSetChanged()
               }else{
                  // Outside edit mode, the tap opens ChatActivity for this group. The userId extra
                  // carries the groupId read from the adapter at the same position, which matches
                  // listResult because the adapter was last filled from it.
                  val it = Intent()
                           val sendEntity1 = SendEntity()
                           sendEntity1.otherId = readGroupEntity!!.id
                           sendEntity1.otherName = readGroupEntity.groupName
                           sendEntity1.otherUrl = readGroupEntity.groupImg
                           it.putExtra("SEND_ENTITY", sendEntity1)

                  it.putExtra("chatType", 2)
                  it.putExtra("groupType", 1)
                  it.putExtra("otherCreateDate", readGroupEntity.createDate)
                  it.putExtra("userId", readGroupAdapter!!.getData().get(position).groupId)
                  it.setClass(this@ReadGroupActivity, ChatActivity::class.java)
                   startActivity(it)
               }
            }

        }
   // isHaveManger sends its own role-1 request to decide whether send_message appears.
   // getGroupData then loads page 1 with role 0, since isEdit starts false. setUiState runs last
   // and needs readGroupAdapter, which is created above.
   isHaveManger()
       getGroupData(false)
        initinputMenu()
        setUiState()
    }

    /**
     * 关闭刷新
     */
    fun finishLoadMore(){
        // Both are finished because the shared callback does not know whether a refresh or a
        // load-more started the request.
        refreslayout.finishLoadmore()
        refreslayout.finishRefresh()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // v!! throws if the click arrives with a null view.
        when(v!!.id){
            R.id.comment_freament_back->{
                finish()
            }
            R.id.comment_freament_end->{
                // Ticks every row loaded so far. Rows that a later load-more adds arrive unticked.
                setisAllEdit(true)
                setUiState()
            }
            R.id.comment_freament_right->{
                // Cancel leaves edit mode. It clears the selection so later sends have no targets,
                // flips isEdit, and reloads from page 1 so the list matches the role for the new
                // mode.
                groupIdList.clear()
                sendEntitiesByGroupId.clear()
                isEdit=!isEdit
                page = 1
           getGroupData(true)
                setUiState()
            }
            R.id.send_message->{
                // send_message switches into edit mode and reloads page 1 with role 1. It keeps
                // whatever is already in groupIdList, which the cancel path will have cleared.
                isEdit=!isEdit
                page = 1
           getGroupData(true)
                setUiState()

            }

        }
    }

    /**
     * Both collections are cleared first, so calling this twice does not add any groupId twice.
     * With true, every row in listResult is ticked and recorded; with false, only the selection is
     * emptied before the redraw, and the rows' isCheck flags stay as they were.
     */
    fun setisAllEdit(selectAll: Boolean) {

        groupIdList.clear()
        sendEntitiesByGroupId.clear()
        if(selectAll){
            for ( entity in listResult){
                entity.isCheck= selectAll
                if( entity.isCheck){
                    groupIdList.add( entity.groupId)
                    val sendEntity1= SendEntity()
                    sendEntity1.otherId = entity.id
                    sendEntity1.otherName = entity.groupName
                    sendEntity1.otherUrl = entity.groupImg
                    sendEntitiesByGroupId.put( entity.groupId, sendEntity1)
                }
            }

            readGroupAdapter!!.replaceAll(listResult)
        }else{
            readGroupAdapter!!.replaceAll(listResult)
        }
    }

    fun setUiState() {
        // send_message only becomes visible when isHaveManger found more than one group, and it is
        // hidden while editing.
        if (isManagerCount>1){
            send_message.visibility = if(isEdit) View.GONE else View.VISIBLE
        }

        // The adapter needs the mode so it can draw check boxes. The select-all text, the cancel
        // text and the input menu appear only in edit mode.
        readGroupAdapter!!.setEdit(isEdit)
        comment_freament_end.visibility = if(isEdit) View.VISIBLE else View.GONE
        comment_freament_right.visibility = if(isEdit) View.VISIBLE else View.GONE
        input_menu.visibility = if(isEdit) View.VISIBLE else View.GONE
    }



    /**
     * The extend-menu items are registered before input_menu.init(null) is called.
     */
    fun initinputMenu() {
        this.registerExtendMenuItem()
        input_menu.init(null)
        input_menu.setChatInputMenuListener(object : EaseChatInputMenu.ChatInputMenuListener {
            override fun onSendMessage(content: String) {
                // skip messages that are blank after trimming control and space characters
                var start = 0;
                // The loop finds the first and last characters above the space character. With "
                // ", start runs to 3, past end = 2, and the result is empty, so nothing is sent.
                // With " hi ", start = 1 and end = 2, giving "hi".
                var end = content.length - 1
                var hasSpace = false;
                while (start <= end) {
                    val ch = if (!hasSpace) content[start] else content[end]
                    if (!hasSpace) {
                        if (ch > ' ') {
                            hasSpace = true;
                        } else {
                            ++start;
                        }
                    } else {
                        if (ch > ' ') {
                            break;
                        } else {
                            --end;
                        }
                    }
                }
                val trimContent = content.subSequence(start, end + 1).toString()
                if(TextUtils.isEmpty(trimContent)) return
                // The check uses the trimmed text, but the untrimmed content is what gets sent.
                sendTextMessage(content)
            }

            override fun onPressToSpeakBtnTouch(v: View, event: MotionEvent): Boolean {
                // Without RECORD_AUDIO, this asks for the permission with request code 2 and
                // returns false. onPermissionGranted acts only on code 0, so a grant records
                // nothing until the next press.
                if (ContextCompat.checkSelfPermission(this@ReadGroupActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtil.getInstance().request(this@ReadGroupActivity, Array(1) { Manifest.permission.RECORD_AUDIO}, 2, this@ReadGroupActivity)
                } else {
                    return voice_recorder.onPressToSpeakBtnTouch(v, event, object : EaseVoiceRecorderView.EaseVoiceRecorderCallback {
                        override fun onVoiceRecordComplete(voiceFilePath: String, voiceTimeLength: Int) {
                            sendVoiceMessage(voiceFilePath, voiceTimeLength)
                        }
                    })
                }

                return false
            }

            override fun onBigExpressionClicked(emojicon: EaseEmojicon) {
                val name = emojicon.name
                val idenCode = emojicon.identityCode
                sendBigExpressionMessage(name, idenCode)
            }

        })
    }




    var itemdrawables = intArrayOf(R.mipmap.mg_icon_picture, R.mipmap.mg_icon_takepicture, R.mipmap.mg_icon_businesscard)
    var itemIds = intArrayOf(ITEM_TAKE_PICTURE, ITEM_PICTURE, ITEM_VIDEO)

    /**
     * Registers one menu entry per index, each with its own MyItemClickListener.
     */
    protected fun registerExtendMenuItem() {
        var i =0
        val len = itemStrings.size
        while(i< len){
            input_menu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], MyItemClickListener())
            i++
        }
    }

    /**
     * Request code 0 is the camera permission asked for in MyItemClickListener; a grant goes
     * straight to the capture screen.
     */
    override fun onPermissionGranted(requestCode: Int) {
        if (requestCode == 0) {
            this.selectPicFromCamera()
        }
    }

    inner class MyItemClickListener : EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {

        /**
         * As written, the ITEM_PICTURE id asks for the camera permission and ends in
         * selectPicFromCamera, while the ITEM_TAKE_PICTURE id opens the gallery picker. The video
         * entry starts ImageGridActivity, and its result is handled under
         * REQUEST_CODE_SELECT_VIDEO.
         */
        override fun onClick(itemId: Int, view: View) {
            if (itemId == ITEM_PICTURE) {
                PermissionUtil.getInstance().request(this@ReadGroupActivity, Array(1) { Manifest.permission.CAMERA }, 0, this@ReadGroupActivity)
            } else if (itemId == ITEM_TAKE_PICTURE) {
                this@ReadGroupActivity.selectPicFromLocal() // 图库选择图片
            } else if (itemId == ITEM_VIDEO) {
                val intent = Intent(this@ReadGroupActivity, ImageGridActivity::class.java)
                startActivityForResult(intent, REQUEST_CODE_SELECT_VIDEO)
            }
        }
    }

    /**
     * capture new image
     */
    protected fun selectPicFromCamera() {
        // The file is named from the current chat user plus the current millisecond time, for
        // example user1 plus 1700000000000 plus ".jpg". mkdirs creates the image folder if it does
        // not yet exist.
        if (!EaseCommonUtils.isSdcardExist()) {
            ToastUtils.show(R.string.sd_card_does_not_exist)
            return
        }

        val file = PathUtil.getInstance().imagePath
        cameraFile = File(file, EMClient.getInstance().currentUser
                + System.currentTimeMillis() + ".jpg")
        cameraFile!!.parentFile.mkdirs()
        val apiLevel = android.os.Build.VERSION.SDK_INT
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (apiLevel < 24) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile))
            startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA)
        } else {
            val contentValues = ContentValues(1)
            contentValues.put(MediaStore.Images.Media.DATA, cameraFile!!.absolutePath)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, this@ReadGroupActivity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues))
            startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA)
        }

    }

    /**
     * select local image
     */
    protected fun selectPicFromLocal() {
        // The picker hides its own camera, uses select mode 1 and allows up to nine images. The
        // chosen paths return in the "picker_result" extra.
        val intent = Intent(this@ReadGroupActivity, PhotoPickerActivity::class.java)
        intent.putExtra("is_show_camera", false)
        intent.putExtra("select_mode", 1)
        intent.putExtra("max_num", 9)
        startActivityForResult(intent, REQUEST_CODE_LOCAL)
    }

    /**
     * 发送消息
     *
     * @param content    消息内容
     */

    protected fun sendTextMessage(content: String) {

        // Example: the ids "a" and "b" become "a,b," including the trailing comma. The role
        // request sends one text per GroupRoleEntity it returns, tagged with the user's role in
        // that group. If it fails, nothing is sent and no toast appears.
        if(groupIdList.size==0){
            ToastUtils.show("请选择一个群")
            return
        }
      var list= StringBuilder()
       for (groupId in groupIdList){
           list.append("$groupId,")
       }

        rolePresenter?.getGroupRole(this, list.toString(), object : ReturnDataListener<List<GroupRoleEntity>>{

            override fun returnSuccess(t:  List<GroupRoleEntity>?) {
               for(groupRoleEntity in t!!){
                  var message = EMMessage.createTxtSendMessage(content, groupRoleEntity.groupId)
                   message.setAttribute("userRole",groupRoleEntity.userRole)
                   message.setAttribute("userRoleName",groupRoleEntity.userRoleName)
                   sendMessageAll(message)
                }
                ToastUtils.show("已发送")
            }

            override fun returnFail(msg: String?) {

            }

        },true)
    }



    /**
     * send big expression message
     *
     * @param name
     * @param identityCode
     */
    protected fun sendBigExpressionMessage(name: String, identityCode: String) {
        // Sends one emoji message per selected group, with no role attributes added.
        if(groupIdList.size==0){
            ToastUtils.show("请选择一个群");
            return;
        }
        for (groupId in groupIdList){
            var message = EaseCommonUtils.createExpressionMessage(groupId, name, identityCode)
            sendMessageAll(message)
        }
        ToastUtils.show("已发送")
    }

    /**
     * send voice
     *
     * @param filePath
     * @param length
     */
    protected fun sendVoiceMessage(filePath: String, length: Int) {
        // Sends the same recorded file to every selected group, one message each.
        if(groupIdList.size==0){
            ToastUtils.show("请选择一个群");
            return;
        }
        for (groupId in groupIdList){
            var message = EMMessage.createVoiceSendMessage(filePath, length, groupId)
            sendMessageAll(message)
        }
        ToastUtils.show("已发送")
    }

    /**
     * send image
     *
     * @param imagePath
     */
    protected fun sendImageMessage(imagePath: String) {
        // Sends one image message per selected group, with false as the second argument to
        // createImageSendMessage.
        if(groupIdList.size==0){
            ToastUtils.show("请选择一个群");
            return;
        }
        for (groupId in groupIdList){
            var message = EMMessage.createImageSendMessage(imagePath, false, groupId)
            sendMessageAll(message)
        }
        ToastUtils.show("已发送")

    }

    /**
     * send video
     *
     * @param videoPath
     */
    protected fun sendVideoMessage(videoPath: String, thumbPath: String, videoLength: Int) {
        // Sends the same video and thumbnail to every selected group; the thumbnail path comes
        // from onActivityResult.
        if(groupIdList.size==0){
            ToastUtils.show("请选择一个群");
            return;
        }

        for (groupId in groupIdList){
            var message = EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, groupId)
            sendMessageAll(message)
        }
        ToastUtils.show("已发送")
    }

    /**
     * send file
     *
     * @param filePath
     */
    protected fun sendFileMessage(filePath: String) {
        if(groupIdList.size==0){
            ToastUtils.show("请选择一个群")
            return
        }
        var message = EMMessage.createFileSendMessage(filePath, toChatUsername)
        sendMessageAll(message)
    }

    /**
     * A null message shows a failure toast and stops here. Otherwise, every message gets the
     * sender's stored head image, nickname and user id (0 if none is stored) before it is sent.
     */
    fun sendMessageAll(message : EMMessage?){
        var sb = StringBuffer()
        var aid = StringBuffer()
        if (message == null) {
            ToastUtils.show("消息发送失败")
            return
        }
        // The conversation id of a group message is its groupId, which is the key used for
        // sendEntitiesByGroupId, so each message gets the name, logo and id of its own target
        // group.
        var sendEntity1= sendEntitiesByGroupId.get(message?.conversationId())

        message?.setAttribute("userLogo", PreferencesUtil.getPreference("user_head"))
        message?.setAttribute("userName", PreferencesUtil.getPreference("user_nickname"))
        message?.setAttribute("userId", PreferencesUtil.getInt("user_id", 0))
        message?.setAttribute("groupType", 1)
        message?.setAttribute("otherCreateDate","")

        if (aid.isNotEmpty()) {
            aid.deleteCharAt(aid.length - 1) // 删除最后一个字符
            message?.setAttribute("aId", aid.toString())
        }

        // sendEntity1 is null when the message's conversation id is not in the map. Each "other"
        // attribute is added only when the entity exists and that field is non-empty, or for the
        // id, non-zero.
        if (sendEntity1 != null && !TextUtils.isEmpty(sendEntity1?.otherName))
            message?.setAttribute("otherName",  sendEntity1?.otherName)
        if (sendEntity1 != null && !TextUtils.isEmpty(sendEntity1?.otherUrl))
            message?.setAttribute("otherLogo",  sendEntity1?.otherUrl)
        if (sendEntity1 != null &&sendEntity1.otherId != 0)
            message?.setAttribute("otherId",  sendEntity1.otherId)

        sendMessage(message)
    }

    /**
     * The status callback is empty, so the outcome of a send is never reported. chatType is set to
     * GroupChat here, so every message from sendMessageAll goes out as a group message.
     */
    protected fun sendMessage(message: EMMessage?) {
        if (message == null) {
            return
        }
        message?.setMessageStatusCallback(object : EMCallBack {
            override fun onSuccess() {
            }

            override fun onError(code: Int, error: String) {
            }

            override fun onProgress(progress: Int, status: String) {
            }
        })
        message.chatType = EMMessage.ChatType.GroupChat
        EMClient.getInstance().chatManager().sendMessage(message)
    }


    /**
     * resend message
     *
     * @param message
     */
    fun resendMessage(message: EMMessage) {
        // Setting the status back to CREATE lets the chat manager send the message again. chatType
        // is not touched, so the message keeps whatever type it already has.
        message.setMessageStatusCallback(object : EMCallBack {
            override fun onSuccess() {
            }

            override fun onError(code: Int, error: String) {
            }

            override fun onProgress(progress: Int, status: String) {
            }
        })
        message.status =EMMessage.Status.CREATE
        EMClient.getInstance().chatManager().sendMessage(message)
    }

    /**
     * Asks for role 1 using the current page, which is 1 at startup, and only looks at how many
     * groups come back. t!! throws if the listener passes a null list.
     */
    fun isHaveManger(){
        var getGroupDataView= GetGroupDataView()
        getGroupDataView.getGroupData(this,  1, page, object : ReturnDataListener<List<ReadGroupEntity>>{
            override fun returnSuccess(t: List<ReadGroupEntity>?) {
                if (t!!.size>1){
                    isManagerCount = t.size
                    send_message.visibility=View.VISIBLE
                }
            }

            override fun returnFail(msg: String?) {

            }

        },false)
    }

    /**
     * 网络请求获取群聊
     */
  fun getGroupData(isShow : Boolean){
      val getGroupDataView= GetGroupDataView()
      // The role sent with the request follows the mode: 1 while editing, 0 otherwise.
      var role = if (isEdit) 1 else 0
      getGroupDataView.getGroupData(this, role, page, object : ReturnDataListener<List<ReadGroupEntity>>{
          override fun returnSuccess(t: List<ReadGroupEntity>?) {
              finishLoadMore()
              comment_loadingview.visibility=View.GONE
              // Page 1 starts a fresh list, so both the local copy and the adapter are emptied
              // before the new rows are added.
              if (page==1){
                  listResult.clear()
                  readGroupAdapter!!.clear()
              }
              // The empty-state view appears only when page 1 comes back empty. Any later page
              // hides it.
              if (page==1){
                  if (t!!.size>0){
                      comment_nodata_linear.visibility =View.GONE
                  }else{
                      comment_nodata_linear.visibility =View.VISIBLE
                  }
              }else{
                  comment_nodata_linear.visibility =View.GONE
              }

              // Load-more stays on only when this page returned at least 10 rows. For example, 10
              // rows allows another page, while 7 turns load-more off.
              refreslayout.setEnableLoadmore(t!!.size>=10)
              listResult.addAll(t)
              readGroupAdapter!!.replaceAll(listResult)
          }

          // On failure, a load-more page is stepped back so the next pull asks for the same page
          // again. A failed page 1 keeps page at 1.
          override fun returnFail(msg: String?) {
              finishLoadMore()
              comment_loadingview.visibility=View.GONE
              if (page>1){
                  page--
              }
          }

      },isShow)
  }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                // The existence check skips sending when the capture did not write the file.
                if (cameraFile != null && cameraFile!!.exists()) {
                    sendImageMessage(cameraFile!!.absolutePath)
                }
            } else if (requestCode == REQUEST_CODE_LOCAL) { // 发送本地图片
                if (data != null) {
                    // Each returned path is wrapped as a file Uri and resolved to a path through
                    // sendPicByUri. One image message is then sent per path, to every selected
                    // group.
                    val selectedImages = data.getStringArrayListExtra("picker_result")
                    for (item in selectedImages!!.indices) {
                        val selectedImg = selectedImages[item]
                        val selectedImage = Uri.fromFile(File(selectedImg))
                        if (selectedImage == null) {
                            return
                        }
                        sendImageMessage(sendPicByUri(selectedImage))
                    }
                }
            } else if (requestCode == REQUEST_CODE_SELECT_VIDEO) { // 发送选中的视频
                if (data != null) {
                    // The thumbnail is written as a full-quality JPEG to a new file in the image
                    // folder before sendVideoMessage is called.
                    val duration = data.getIntExtra("dur", 0)
                    val videoPath = data.getStringExtra("path")
                    val file = File(PathUtil.getInstance().imagePath, "thvideo" + System.currentTimeMillis())
                    try {
                        val fos = FileOutputStream(file)
                        val bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        fos.close()
                        sendVideoMessage(videoPath, file.absolutePath, duration)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
    }

    /**
     * Queries the MediaStore DATA column for the Uri. With no cursor it falls back to the Uri's
     * own path and returns "" if that file is missing. With a cursor it returns "" when the column
     * is null or holds the text "null".
     */
    fun sendPicByUri(selectedImage: Uri): String {
        var picPath: String? = null
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(selectedImage, projection, null, null, null)
        if (cursor == null) {
            val file = File(selectedImage.path!!)
            if (!file.exists()) {
                return ""
            }
            picPath = file.absolutePath
        } else {
            cursor.moveToFirst()
            val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            picPath = cursor.getString(columnIndex)
            cursor.close()
            if (picPath == null || picPath == "null") {
                return ""
            }
        }
        return picPath!!
    }





    /**
     * The base activity inflates this layout, and the synthetic view references used above come
     * from it.
     */
    override fun addChildView(): Int {
        return R.layout.activity_read_group
    }



}
