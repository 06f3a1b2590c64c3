/*
 * Loads the user's partner identity and account profile, shows identity counts and labels, and
 * switches between three tabs that each host a fragment. onCreate registers with EventBus, wires
 * click listeners and starts both loads, whose callbacks can arrive in either order. The identity
 * callback stores userEntivity, fills the header views, and only then calls setShowTab, which
 * reads userEntivity.idType for tabs 0 and 1. A sticky TakeBackEvent repeats the identity load,
 * and onDestroy unregisters from EventBus and clears pending handler messages.
 */
package com.elrevio.coin.better.ui.four

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.better.entity.AccountIdentityEntity
import com.elrevio.coin.better.entity.UserBaseEntity
import com.elrevio.coin.better.ui.four.fragment.FragmentMyID
import com.elrevio.coin.better.ui.four.fragment.FragmentVipNumber
import com.elrevio.coin.better.ui.four.fragment.InvitionRecordFragment
import com.elrevio.coin.better.ui.four.view.AccountInfoView
import com.elrevio.coin.better.ui.four.view.AccountManagerView
import com.elrevio.coin.blockchainV5.objObserver.TakeBackEvent
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.model.BaseSharedEntity
import com.elrevio.coin.commonpart.utils.BitmapUtils
import com.elrevio.coin.commonpart.utils.IntentUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.ResourceUtils
import com.elrevio.coin.commonpart.utils.SharedUtils
import com.elrevio.coin.commonpart.utils.StringUtils
import com.elrevio.coin.commonpart.utils.Utils
import com.elrevio.coin.commonpart.widget.RoundedImageView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ActivityDispatchId : BaseActivity() {
    /**
     * Set only by a successful identity load. It must be non-null before setShowTab runs with tab
     * 0 or 1, and before the ID invite share runs.
     */
    var userEntivity: AccountIdentityEntity? = null
    var accountEntivity: UserBaseEntity? = null
    /**
     * Selected tab: 0 is the ID tab, 1 the VIP tab, and 2 or any other value the invitation record
     * tab. Kept across identity reloads, so a reload redraws the current tab.
     */
    var tab: Int = 0

    /**
     * These fragment fields are replaced with new instances on every setShowTab call and never
     * reused.
     */
    var fragmentMyID : FragmentMyID? = null
    var invitionRecordFragment : InvitionRecordFragment? = null
    var fragmentVipNumber : FragmentVipNumber? = null

    override fun addChildView(): Int {
        return R.layout.activity_dispatch_id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Every clickable view uses this activity as its listener, and onClick dispatches by view
        // id.
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        findViewById<TextView>(R.id.comment_freament_right).text = "秘籍"
        // The two loads run independently, so neither callback can rely on the other's data.
        getPartnerInfo()
        getAccountInfo()
        findViewById<ImageView>(R.id.iv_invitation_id).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_invitation_vip).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_id_number).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_invitation).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_vip_number).setOnClickListener(this)
        findViewById<RoundedImageView>(R.id.iconImg).setOnClickListener(this)
        findViewById<TextView>(R.id.comment_freament_right).setOnClickListener(this)
    }

    fun getAccountInfo(){
        val infoView = AccountInfoView()
        infoView.getUserInfo(this,object: AccountInfoView.AccountInfoListener{
            override fun returnSuccess(entivity: UserBaseEntity?) {
                // Kept for later use; the avatar and real name are read from entivity.result.
                accountEntivity = entivity
                BitmapUtils.setImageIcon(this@ActivityDispatchId,R.mipmap.page_bkimage, findViewById(R.id.iconImg),entivity!!.result.head)
                findViewById<TextView>(R.id.tv_myinformation_name).text = entivity.result.realName

            }
            // On failure the views keep what they showed before.
            override fun fail(data: String) {
            }
        })
    }

    fun getPartnerInfo(){
        val partnerInfoView = AccountManagerView()
        partnerInfoView.getUserIdentity(this,object: AccountManagerView.UserIdentityListener{
            override fun returnSuccess(entivity: AccountIdentityEntity?) {
                // The loading overlay is hidden on both success and failure, so a failed load does
                // not leave it covering the screen.
                findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE

                userEntivity = entivity
                setUserIdentity(userEntivity)
                // The points value goes through Utils.removeDot before the unit suffix is added.
                findViewById<TextView>(R.id.record_number).text = Utils.removeDot(userEntivity!!.integral)
                        .toString() + "分"
                findViewById<TextView>(R.id.vip_number).text = userEntivity!!.vipTotal.toString() + "人"
                // The right-hand header text stays visible for every idType except 1.
                findViewById<TextView>(R.id.comment_freament_right).visibility = if (userEntivity == null || userEntivity!!.idType != 1) View.VISIBLE else View.GONE
                // Runs after userEntivity is set, so the tab fragments can read its idType.
                setShowTab()
            }

            override fun fail() {
                findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE

            }
        })
    }

    fun setUserIdentity(entity: AccountIdentityEntity?){
        // idType 2 hides the rl_id block; every other idType shows it.
        findViewById<LinearLayout>(R.id.rl_id).visibility = if (entity!!.idType == 2) View.GONE else View.VISIBLE
        findViewById<ImageView>(R.id.user_id).visibility = if (entity.idType == 2) View.GONE else View.GONE
        findViewById<TextView>(R.id.tv_id_active).text = "已发放ID数"
        findViewById<ImageView>(R.id.iv_invitation_id).setImageResource(R.mipmap.user_btn_points_becomeid)
        findViewById<ImageView>(R.id.iv_invitation_vip).setImageResource(R.mipmap.user_btn_icon_vip)
        // For idType 0, this shows the partner level, posts message 1 to the inherited handler
        // after 2000 ms, and colours only the total part of the ID count. For example, idActived 3
        // and idTotal 10 give "3/10个", with "/10个" drawn in color_707070.
        if (entity.idType == 0){
            findViewById<TextView>(R.id.tv_vip).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_vip).text =StringUtils.getPaterLevel(entity.partnerType)
            handler.sendEmptyMessageDelayed(1,2000)
            StringUtils.setSpecifiedTextsColor(findViewById<TextView>(R.id.tv_id_number),0,entity.idActived.toString()+"/"+entity.idTotal.toString() + "个","/"+entity.idTotal.toString() + "个",ResourceUtils.getColorById(R.color.color_707070))
        }else if (entity.idType == 1){//创客ID
            findViewById<TextView>(R.id.tv_vip).text ="创客ID"
        }
    }

    override fun init() {

    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id){
            R.id.comment_freament_right ->{
                IntentUtils.getIntent(this,IdIntroduceActivity::class.java)
            }

            // The tab clicks only set tab and redraw, and each click rebuilds its fragment even
            // when that tab is already selected.
            R.id.ll_vip_number ->{
                tab = 1
                setShowTab()
            }
            R.id.ll_invitation ->{
                tab = 2
                setShowTab()
            }
            R.id.iv_invitation_id ->{
                // The ID invite share needs the identity to be loaded. Before that, the click does
                // nothing.
                if (userEntivity != null){
                    val intenct = SharedUtils.getIntenct(this)
                    val bundle = Bundle()
                    intenct.shareTyeList(arrayListOf("生成海报", "微信", "朋友圈", "QQ", "复制链接"))
                    intenct.sharedType = 13
                    bundle.putSerializable("sharedEntity", BaseSharedEntity(0, ResourceUtils.getStringById(R.string.share_id_title),
                            "", ResourceUtils.getStringById(R.string.share_id_content), 0))
                    intenct.bundle = bundle
                    // uid fills both placeholders of the share address.
                    val content = String.format(NetAdress.SHARE_ID,uid,uid)
                    intenct.openShared(content, ResourceUtils.getStringById(R.string.share_id_content),
                            ResourceUtils.getStringById(R.string.share_id_title),"")
                }
            }
            // Unlike the ID invite, this share does not check userEntivity. It uses shared type 12
            // and the book record address.
            R.id.iv_invitation_vip ->{
                val intenct = SharedUtils.getIntenct(this)
                val bundle = Bundle()
                intenct.shareTyeList(arrayListOf("生成海报", "微信", "朋友圈", "QQ", "复制链接"))
                intenct.sharedType = 12
                bundle.putSerializable("sharedEntity", BaseSharedEntity(0, ResourceUtils.getStringById(R.string.share_book_title), "",
                        ResourceUtils.getStringById(R.string.share_book_content), 0))
                intenct.bundle = bundle
                val content = String.format(NetAdress.BOOK_RECORD_URL,uid,uid)
                intenct.openShared(content, ResourceUtils.getStringById(R.string.share_book_content),ResourceUtils.getStringById(R.string.share_book_title),"",)
            }
            R.id.ll_id_number -> {
                tab = 0
                setShowTab()
            }
            R.id.comment_freament_back ->{
                finish()
            }
        }
    }

     /**
      * Each indicator and container is visible only when tab matches its index, and any other
      * value falls to the invitation views. The replace transaction is then committed, which runs
      * asynchronously.
      */
     fun setShowTab(){
        findViewById<ImageView>(R.id.iv_id).visibility = if (tab == 0) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.iv_invitation).visibility = if (tab == 2) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.iv_vip_number).visibility = if (tab == 1) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.id_container).visibility = if (tab == 0) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.invitation_container).visibility = if (tab == 2) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.vip_container).visibility = if (tab == 1) View.VISIBLE else View.GONE
        when(tab){
            0 -> {
                fragmentMyID = FragmentMyID.newInstance(userEntivity!!.idType)
                // The ID fragment goes into fragmentContainer, while the other tabs replace their
                // own container or rl_de.
                supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragmentMyID!!).commit()
            }
            1 -> {
                fragmentVipNumber = FragmentVipNumber.newInstance(userEntivity!!.idType)
                // The idType is passed through newInstance and also assigned directly to userType.
                fragmentVipNumber!!.userType = userEntivity!!.idType
                supportFragmentManager.beginTransaction().replace(R.id.vip_container, fragmentVipNumber!!).commit()
            }
            else ->{
                invitionRecordFragment = InvitionRecordFragment()
                supportFragmentManager.beginTransaction().replace(R.id.rl_de, invitionRecordFragment!!).commit()
            }
        }

    }

    /**
     * Because the subscription is sticky, an earlier TakeBackEvent is delivered as soon as
     * onCreate registers, which adds a second identity load. POSTING runs the handler on the
     * thread that posted the event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun change(change: TakeBackEvent) {
        getPartnerInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // This drops the delayed message 1 queued by setUserIdentity, so it cannot arrive after
        // the activity is destroyed.
        handler?.removeCallbacksAndMessages(null)
    }
}
