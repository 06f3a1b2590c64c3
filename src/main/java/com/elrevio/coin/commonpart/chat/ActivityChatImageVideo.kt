/*
 * Shows the image and video messages of one chat conversation in a grid, with a placeholder when
 * there are none. onCreate sets the title bar and reads the conversation id from the intent. init
 * builds the grid through getImageData from the locally stored messages, and the back icon closes
 * the screen.
 */
package com.elrevio.coin.commonpart.chat

import android.os.Bundle
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMImageMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMVideoMessageBody

class ActivityChatImageVideo : BaseActivity() {
    override fun addChildView() = R.layout.activity_chat_image_video
    var groupId = ""
    override fun init() {
        getImageData()
    }

    /**
     * The pictures and videos of the group's conversation, a picture by its file, a video by its
     * thumbnail.
     */
    fun getImageData(){
        // A conversation that does not exist yields null, and orEmpty turns that into an empty
        // list, so the grid stays empty and the placeholder shows.
        val messages = EMClient.getInstance().chatManager().getConversation(groupId)?.allMessages.orEmpty()
            .filter { it.type == EMMessage.Type.IMAGE || it.type == EMMessage.Type.VIDEO }
        findViewById<GridView>(R.id.image_grid).adapter = object : CommonAdapter<EMMessage>(this, R.layout.item_image_grid_video, messages) {
            override fun onUpdate(helper: BaseAdapterHelper, item: EMMessage, position: Int) {
                val body = item.body
                // The play icon appears only for video cells, and the video data area stays hidden
                // in every cell.
                helper.setVisible(R.id.video_icon, body is EMVideoMessageBody)
                helper.setVisible(R.id.video_data_area, false)
                // Any message that passed the filter and is not a video body is cast to an image
                // body, and its local path is loaded. em_empty_photo is passed along with that
                // path.
                helper.setImageUrl(R.mipmap.em_empty_photo, R.id.imageView,
                    if (body is EMVideoMessageBody) body.localThumb else (body as EMImageMessageBody).localUrl)
            }
        }
        findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = if (messages.isEmpty()) View.VISIBLE else View.GONE
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(R.id.comment_freament_back).visibility = ImageView.VISIBLE
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        findViewById<TextView>(R.id.comment_freament_text).text = "图片及视频"
        // The conversation id comes from the extra keyed "title".
        groupId = intent.getStringExtra("title")
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id){
            R.id.comment_freament_back -> {this.finish()}
        }
    }
}
