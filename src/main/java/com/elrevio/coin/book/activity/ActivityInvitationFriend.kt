/*
 * Shows the invite-friends screen. onCreate wires the back and generation_picture buttons, then
 * asks mindMain/friendNum for the stored user's count with request code 1 and the loading view on.
 * The reply comes back through getData, where a status 0 reply is parsed into
 * InvitationNumberEntity and written into invitation_number. onClick either closes the screen or
 * opens ActivityGenerationPicture.
 */
package com.elrevio.coin.book.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elrevio.coin.R
import com.elrevio.coin.book.entity.InvitationNumberEntity
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.utils.IntentUtils
import com.elrevio.coin.commonpart.utils.PreferencesUtil

class ActivityInvitationFriend : BaseActivity() {

    override fun init() {

    }

    override fun addChildView(): Int {
        return R.layout.activity_invitation_friend
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.comment_freament_text).setText("邀请好友")
        findViewById<ImageView>(R.id.comment_freament_back).visibility = View.VISIBLE
        // Both clicks go to this activity's onClick override, so each view id here needs a
        // matching branch there.
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        findViewById<TextView>(R.id.generation_picture).setOnClickListener(this)

        findViewById<TextView>(R.id.comment_freament_text).setText("邀请好友")
        val map = HashMap<String, String>()
        // The uid comes from the preferences key user_id; with no stored id the request sends 0.
        map.put("uid", PreferencesUtil.getInt("user_id", 0).toString())
        sendRequest("mindMain/friendNum", map, 1, true)
    }

    override fun getData(s: String?, status: Int, requestCode: Int) {
        super.getData(s, status, requestCode)
        // Any status other than 0 leaves invitation_number as the layout set it.
        when (status) {
            0 -> {
                val entity = ParseJson.getPerson(InvitationNumberEntity::class.java, s)
                // The count is the result's friendnum, inserted into the sentence unchanged.
                findViewById<TextView>(R.id.invitation_number).setText("您已经成功邀请到" + entity.result?.friendnum + "名好友")
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.comment_freament_back -> finish()
            R.id.generation_picture -> {
                IntentUtils.getIntent(this, ActivityGenerationPicture::class.java)
            }
        }
    }
}
