/*
 * Shows the signed-in user's profile tab. It builds a three-column list, sends six click targets
 * to other screens or a share sheet, and reloads user data on pull-to-refresh, on resume while
 * visible, and when the tab becomes visible after the first resume. getUserData sends a profile
 * request whose JSON reply comes back through getData, is parsed into UserData and posted as
 * message 1 to onMessage, which fills the header and saves fields to preferences. At the same
 * time, the identity, balance and live-visibility lookups write their results straight into views
 * and adapter flags. The identity type kept in accountEntity decides which rows show and where
 * some clicks lead.
 */
package com.elrevio.coin.better.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.support.v7.widget.StaggeredGridLayoutManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.elrevio.coin.R
import com.elrevio.coin.better.adapter.MeListAdapter
import com.elrevio.coin.better.entity.AccountIdentityEntity
import com.elrevio.coin.better.entity.UserBaseEntity
import com.elrevio.coin.better.entity.UserInfoEntity
import com.elrevio.coin.better.ui.four.ActivityDispatchId
import com.elrevio.coin.better.ui.four.ActivityMyRecord
import com.elrevio.coin.better.ui.four.ActivityNewAccount
import com.elrevio.coin.better.ui.four.Activity_EditMyInformation
import com.elrevio.coin.better.ui.four.view.AccountRecordView
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.blockchainV5.view.AccountBalanceView
import com.elrevio.coin.circlev4.activity.ActivitySignIn
import com.elrevio.coin.circlev4.activity.Activity_Personal
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.http.ParseJson
import com.elrevio.coin.commonpart.interf.NoDoubleClickListener
import com.elrevio.coin.commonpart.model.BaseSharedEntity
import com.elrevio.coin.commonpart.utils.BitmapUtils
import com.elrevio.coin.commonpart.utils.IntentUtils
import com.elrevio.coin.commonpart.utils.MapUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.PreferencesUtil
import com.elrevio.coin.commonpart.utils.ResourceUtils
import com.elrevio.coin.commonpart.utils.SharedUtils
import com.elrevio.coin.commonpart.utils.Utils
import com.elrevio.coin.commonpart.widget.MyRecycleView
import com.elrevio.coin.live.presenter.LiveIsShowPresenter
import com.elrevio.coin.movie.presenter.MovieIsActivityPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.util.ArrayList

class Fragment_four : BaseFragment() {
    var meListAdapter: MeListAdapter? = null
    private var requestManager: RequestManager? = null
    /**
     * Set only in getData from a parsed type-1 reply; onMessage returns early while it is still
     * null.
     */
    private var UserData: UserInfoEntity? = null
    /**
     * Stays false until the first onResume, so a visibility hint that arrives before then starts
     * no requests.
     */
    private var init = false
    private var rootview: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootview = inflater.inflate(R.layout.tab_fragment_four, container, false)// tab_fragment_four
        return rootview
    }

    /**
     * Reloads only when the tab is shown and init is already true; hiding the tab does nothing.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && init) {
            getUserData()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The activity!! call throws if the fragment has no activity, so this step relies on
        // running in onActivityCreated.
        requestManager = Glide.with(activity!!)
        initview()
    }

    /**
     * Null until the identity lookup succeeds; the my_record click is ignored until then.
     */
    var accountEntity: AccountIdentityEntity? = null
    private fun initview() {
        val smartRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.swiperefreshlayou)
        smartRefreshLayout?.let {
            smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Posts to mHolder with zero delay. The spinner is stopped first and the
                    // reload follows, so the spinner does not wait for the replies.
                    mHolder.postDelayed({
                        val smartRefreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.swiperefreshlayou)
                        smartRefreshLayout.finishRefresh()
                        getUserData()
                    }, 0)
                }
            })
        }
        initOnClick()
        // The adapter starts with an empty list; the lookups below change only its flags (kol,
        // idType, isRecommend, showLive, isMovieActivity).
        meListAdapter = MeListAdapter(activity as Context, R.layout.item_me_list, ArrayList())
        // Three vertical staggered columns; the same layout manager and adapter are kept for the
        // fragment's life.
        val heroLayoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<MyRecycleView>(R.id.me_list)
                .layoutManager = heroLayoutManager
        requireView().findViewById<MyRecycleView>(R.id.me_list)
                .adapter = meListAdapter
    }

    /**
     * All six views share the single NoDoubleClickListener below, which picks an action from the
     * clicked view's id.
     */
    private fun initOnClick() {
        (requireView().findViewById<LinearLayout>(R.id.img_edit_information)
                .setOnClickListener(setOnClick))
        (requireView().findViewById<LinearLayout>(R.id.fourLinearadd4)
                .setOnClickListener(setOnClick))
        (requireView().findViewById<LinearLayout>(R.id.people_manager)
                .setOnClickListener(setOnClick))
        (requireView().findViewById<LinearLayout>(R.id.lin_friend)
                .setOnClickListener(setOnClick))
        requireView().findViewById<TextView>(R.id.comment_freament_right)
                .setOnClickListener(setOnClick)
        requireView().findViewById<LinearLayout>(R.id.my_record)
                .setOnClickListener(setOnClick)
    }

    /**
     * One instance serves every registered view, so the double-click filter in
     * NoDoubleClickListener applies across all of them together, not to each view alone.
     */
    private val setOnClick: NoDoubleClickListener = object : NoDoubleClickListener() {
        override fun onNoDoubleClick(v: View) {
            val intent = Intent()
            val i = v.id
            when (i) {
                R.id.fourLinearadd4 -> {
                    // kol is false only when idType is 2 and the user is not a manager. A null
                    // accountEntity gives a null idType, which is not 2, so kol is true. The last
                    // argument maps idType 0 to 0 and 1 to 1; 2 or null gives 3.
                    val kol = accountEntity?.idType != 2 || UserData?.isManager == 1
                    IntentUtils.getIntent(activity,
                            ActivityNewAccount::class.java, kol,
                            if (accountEntity?.idType == 0)
                                0
                            else if (accountEntity?.idType == 1)
                                1 else 3)
                }
                R.id.img_edit_information -> {
                    //个人信息
                    startActivity(Intent(activity, Activity_EditMyInformation::class.java))
                }
                R.id.iconImg, R.id.user_id//个人资料
                -> {
                    // Passes uid under the "uid" extra, and starts the activity only while the
                    // fragment still has one.
                    intent.setClass(activity, Activity_Personal::class.java)
                    intent.putExtra("uid", uid)
                    if (activity != null) {
                        activity!!.startActivity(intent)
                    }
                }
                R.id.comment_freament_right ->
                    IntentUtils.getIntent(activity,
                            ActivitySignIn::class.java)
                R.id.my_record -> {
                    // Type 2 opens the record list. Any other type opens the dispatch-id screen
                    // with a true flag, unlike the people_manager path, which passes no flag.
                    if (accountEntity == null) {
                        return
                    }
                    if (accountEntity!!.idType == 2) {
                        IntentUtils.getIntent(activity,
                                ActivityMyRecord::class.java)
                    } else {
                        IntentUtils.getIntent(activity,
                                ActivityDispatchId::class.java,
                                true)
                    }
                }
                R.id.people_manager ->                     //我的id
                    IntentUtils.getIntent(activity,
                            ActivityDispatchId::class.java)
                // Builds the share sheet: five option labels, share type 13, and a
                // BaseSharedEntity with resource title and content and an empty icon. The URL
                // comes from NetAdress.SHARE_ID with uid passed twice as format arguments.
                R.id.lin_friend -> {
                    val mUMIntent = SharedUtils.getIntenct(activity)
                    val bundle = Bundle()
                    mUMIntent.shareTyeList(arrayListOf("生成海报",
                            "微信",
                            "朋友圈",
                            "QQ",
                            "复制链接")
                    )
                    mUMIntent.sharedType = 13
                    bundle.putSerializable("sharedEntity",
                            BaseSharedEntity((0),
                                    (ResourceUtils.getStringById(R.string.share_id_title)), "",
                                    (ResourceUtils.getStringById(R.string.share_id_content)), 0)
                    )//分享actiivty的bean(0,"分享标题","分享图标"，"分享内容"，cricleid)
                    mUMIntent.bundle = bundle
                    val shared_url = NetAdress.SHARE_ID
                    mUMIntent.openShared(String.format(shared_url, uid, uid),
                            ResourceUtils.getStringById(R.string.share_id_content),
                            ResourceUtils.getStringById(R.string.share_id_title), "")
                }
            }
        }
    }

    /**
     * Starts four requests that finish on their own and in no set order. The profile reply goes
     * through getData and onMessage; the other three update views or the adapter in their
     * callbacks.
     */
    fun getUserData() {
        sendRequest("UserInfo/selectByUidDetail",
                MapUtils.SeclectInfoParameter(uid),
                1,
                false)
        getUserIdendtity();
        getUserAccountMoney();
        showMyLive()
    }

    /**
     * A non-null success sets the adapter flag; null or failure leaves the earlier value.
     */
    fun isMovieActivity() {
        val isOnActivityPersenter = MovieIsActivityPresenter();
        isOnActivityPersenter.movieIsActivity(activity as Context,
                object : ReturnDataListener<Boolean> {
                    override fun returnSuccess(entity: Boolean?) {
                        entity?.let {
                            meListAdapter?.isMovieActivity = it;
                        }
                    }

                    override fun returnFail(msg: String?) {

                    }
                },
                false
        )
    }

    /**
     * Same pattern as isMovieActivity: only a non-null success changes showLive, and failures are
     * ignored.
     */
    fun showMyLive() {
        val liveIsShowPresenter: LiveIsShowPresenter = LiveIsShowPresenter();
        liveIsShowPresenter.liveIsShare(activity as Context,
                object : ReturnDataListener<Boolean> {
                    override fun returnSuccess(entity: Boolean?) {
                        entity?.let {
                            meListAdapter?.showLive = it;
                        }
                    }

                    override fun returnFail(msg: String?) {

                    }
                }, false)
    }

    fun getUserAccountMoney() {
        val accountBalanceView = AccountBalanceView();
        accountBalanceView.getAccountBalance(activity as Context, object : AccountBalanceView.BalanceListener {
            // Only reBalance is shown, formatted by Utils.doubleToString; view? skips the update
            // once the view is gone.
            override fun balance(balance: Double, reBalance: Double) {
                view?.findViewById<TextView>(R.id.account_crash)
                        ?.text = Utils.doubleToString(reBalance);
            }
        }, false)
    }

    fun getUserIdendtity() {
        val accountRecordView = AccountRecordView();
        accountRecordView.getUserIdentity(object : AccountRecordView.UserIdentityListener {
            // Stores the entity before setUserIdentity reads it. The adapter gets the raw idType,
            // and isRecommend is true only for type 0.
            override fun returnSuccess(entity: AccountIdentityEntity?) {
                accountEntity = entity
                setUserIdentity(entity);
                meListAdapter?.idType = (accountEntity!!.idType);
                meListAdapter?.isRecommend = (accountEntity!!.idType == 0);
            }

            override fun fail() {
            }
        })
    }


    /**
     * Saves idType under "key_is_kol_type" before checking the view, so the preference is updated
     * even if the view is destroyed. The label has one text for type 0, one for type 1 and a third
     * for any other value.
     */
    fun setUserIdentity(entity: AccountIdentityEntity?) {
        PreferencesUtil.saveInt("key_is_kol_type",
                (entity!!.idType))
        if (view == null) return
        requireView().findViewById<TextView>(R.id.tv_vip)
                .text =
                if (entity.idType == 0) {
                    "合伙人"
                } else if (entity.idType == 1) {
                    "雄鹰会VIP"
                } else {
                    "听书VIP"
                };

        // Type 2 uses GONE here and for viewLineTop, which removes their space. It uses INVISIBLE
        // for lin_friend and fourLinearadd4, which keeps the row layout.
        requireView().findViewById<View>(R.id.user_view)
                .visibility =
                if (entity.idType == 2)
                    View.GONE else View.VISIBLE;

        requireView().findViewById<LinearLayout>(R.id.lin_friend)
                .visibility = if (entity.idType == 2) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.fourLinearadd4)
                .visibility = if (entity.idType == 2) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<View>(R.id.viewLineTop)
                .visibility = if (entity.idType == 2) View.GONE else View.VISIBLE

        (requireView().findViewById<ImageView>(R.id.user_id))
                .visibility = if (entity.idType == 0 || entity.idType == 1) View.VISIBLE else View
                .GONE

        // Types 0 and 1 hide user_id again and set tv_id; other types already got GONE above. So
        // user_id ends up GONE for every type.
        if (entity.idType == 0) {
            requireView().findViewById<TextView>(R.id.tv_id).text = "ID管理";
            requireView().findViewById<ImageView>(R.id.user_id)
                    .visibility = View.GONE;
        } else if (entity.idType == 1) {
            requireView().findViewById<ImageView>(R.id.user_id)
                    .visibility = View.GONE;
            requireView().findViewById<TextView>(R.id.tv_id).text = "ID管理";
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // SharedUtils.sharedEnums is a static shared with the share utility; it is replaced by an
        // empty list whenever this view is torn down.
        SharedUtils.sharedEnums = ArrayList()
    }


    /**
     * Handles message 1, which getData posts after a successful profile parse. The adapter's kol
     * flag follows isManager == 1, and the avatar loads as a circle with page_bkimage as
     * placeholder.
     */
    override fun onMessage(msg: Message) {
        when (msg.what) {
            1 -> {
                if (UserData == null)
                    return;
                meListAdapter?.kol = UserData!!.isManager == 1
                //用户头像
                val user_img = UserData!!.head
                BitmapUtils.loadCircleImg(activity, R.mipmap.page_bkimage,
                        requireView().findViewById<ImageView>(R.id.iconImg),
                        user_img)
                PreferencesUtil.saveInt("user_manager", UserData!!.isManager)

                // Position keeps its old saved value when profession is empty. eName is written
                // again in the block below, which stores "" for an empty company, so the final
                // eName always matches the current company.
                if (!TextUtils.isEmpty(UserData!!.company))
                    PreferencesUtil.savePreference("eName", UserData!!.company)
                if (!TextUtils.isEmpty(UserData!!.profession))
                    PreferencesUtil.savePreference("position", UserData!!.profession)
                PreferencesUtil.savePreference("user_head", user_img)
                // An empty realName stores and shows a single space rather than clearing the
                // field.
                if (!TextUtils.isEmpty(UserData!!.realName)) {
                    PreferencesUtil.savePreference("user_nickname", UserData!!.realName)
                    requireView().findViewById<TextView>(R.id.tv_myinformation_name)
                            .text = UserData!!.realName
                } else {
                    PreferencesUtil.savePreference("user_nickname", " ")
                    requireView().findViewById<TextView>(R.id.tv_myinformation_name)
                            .text = " "
                }
                if (!TextUtils.isEmpty(UserData!!.company)) {
                    PreferencesUtil.savePreference("eName", UserData!!.company)
                } else {
                    PreferencesUtil.savePreference("eName", "")
                }

            }
            else -> {
            }
        }
    }

    /**
     * Acts only on code 0 while the view exists. Other codes and types only pass through to super,
     * and the spinner was already stopped by the refresh listener.
     */
    override fun getData(data: String, code: Int, type: Int) {
        super.getData(data, code, type)
        if (code == 0 && view != null) {
            requireView().findViewById<SmartRefreshLayout>(R.id.swiperefreshlayou).finishRefresh();
            when (type) {
                1 -> {
                    // A null parse result or a null result field posts no message, so the header
                    // keeps its earlier values.
                    val userBase = ParseJson.getPerson(UserBaseEntity::class.java, data)
                    if (userBase != null) {
                        UserData = userBase.result;
                        if (UserData != null)
                            mHolder.obtainMessage(1)
                                    .sendToTarget();
                    }
                }
                else -> {
                }
            }
        }

    }

    /**
     * Sets init first, so later visibility hints can reload. The tab that is visible at resume
     * loads here, and tabs shown later load through setUserVisibleHint.
     */
    override fun onResume() {
        super.onResume()
        init = true
        //更新界面
        if (userVisibleHint) {
            getUserData()
        }
    }

}
