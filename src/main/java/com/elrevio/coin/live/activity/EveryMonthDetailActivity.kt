/*
 * Shows a monthly issue as a PDF and lets the reader past the fifth page only after sharing.
 * onCreate asks for storage permission, and onPermissionGranted checks VIP status. For VIPs the
 * share status is fetched first, then netData loads the cached file or downloads it, and setPdf
 * sets up the viewer. The page listener sends the reader back to the fifth page while isShare is
 * false and posts delayed message 1 (VIP) or 2 (non-VIP). onMessage turns these into a share or
 * purchase dialog, guarded by isTipDialog. Sticky EventBus events update isShare, through
 * shareMonth, and isVip.
 */
package com.elrevio.coin.live.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.elrevio.coin.R
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener
import com.elrevio.coin.blockchainV5.view.CheckVipStatusView
import com.elrevio.coin.book.Event.PurchaseEvent
import com.elrevio.coin.book.activity.ActivityGenerationPicture
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.http.OkHttpClientManager
import com.elrevio.coin.commonpart.interf.IDialog
import com.elrevio.coin.commonpart.runrequestpermiss.PermissionUtil
import com.elrevio.coin.commonpart.ui.Comment_Pay_Activity
import com.elrevio.coin.commonpart.utils.DialogWindowUtils
import com.elrevio.coin.commonpart.utils.FileUtils
import com.elrevio.coin.commonpart.utils.LogUtils
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.live.event.ShareLiveEvent
import com.elrevio.coin.live.presenter.EveryMonthIsSharePresenter
import com.elrevio.coin.live.presenter.EveryMonthSharePresenter
import com.elrevio.coin.live.presenter.GetLivePackageVipPricePresenter
import com.elrevio.coin.tmbook.model.VipStatusEntity
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.squareup.okhttp.Request
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.io.Serializable

class EveryMonthDetailActivity : BaseActivity() {
    /**
     * Set by the VIP status check in onPermissionGranted or by a type-2 purchase event; the page
     * listener reads it to choose between message 1 and message 2.
     */
    var isVip : Boolean = false
    var pdfId : Int = 0
    /**
     * Becomes true only from getUserConfig's result or a successful shareMonth; while it is false,
     * reading stops at the fifth page.
     */
    var isShare : Boolean = false//是否已分享月刊
    /**
     * Keeps dialogs from stacking: onMessage clears it before opening a tip and every dialog
     * button sets it back, so repeated bounces at page five open one dialog at a time.
     */
    var isTipDialog = true//用它控制弹框

    override fun init() {

    }

    override fun onMessage(msg: Message?) {
        super.onMessage(msg)
        // what 1 and 2 match the delayed messages posted by the page listener in setPdf; other
        // values are ignored.
        when(msg!!.what){
            1 ->{//VIP未分享时提示分享
                if (isTipDialog) {
                    isTipDialog = false
                    isVipTip()
                }
            }
            2 -> {//非VIP时提示购买
                if (isTipDialog) {
                    isTipDialog = false
                    noVipTip()
                }
            }
        }
    }

    override fun addChildView(): Int {
        return R.layout.activity_every_month_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.comment_freament_text).text = "正文"
        findViewById<ImageView>(R.id.comment_freament_back).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        // Loading begins only in onPermissionGranted, so no PDF is shown until this request is
        // granted.
        PermissionUtil.getInstance().request(this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0, this)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Used by the share-status and share requests; 0 when the extra is absent.
        pdfId = intent.getIntExtra("type_id", 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, and recycle releases the document the viewer
        // loaded.
        EventBus.getDefault().unregister(this)
        val pdfView = findViewById<PDFView?>(R.id.pdfview)
        if (pdfView != null){
            pdfView.recycle()
        }
    }
    /**
     * Sticky, so a ShareLiveEvent posted before registration is still delivered; each event asks
     * the server to record the share.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun change(change: ShareLiveEvent) {
        //点击分享
        shareMonth()
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun onEvent(payEvent: PurchaseEvent){
        when (payEvent?.getType()) {
            2 -> {//购买成功
                this.isVip = true
            }
        }
    }

    /**
     * Both outcomes go on to netData. A null result or a failure leaves isShare as it was, so a
     * VIP who has not shared still stops after page five.
     */
    fun getUserConfig(){
        EveryMonthIsSharePresenter().getMonthIsShare(this,pdfId,object : ReturnDataListener<Boolean>{
            override fun returnSuccess(entity: Boolean?) {
                if (entity != null) {
                    isShare = entity
                }
                netData()
            }
            override fun returnFail(msg: String?) {
                netData()
            }
        },false)
    }
    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id){
            R.id.comment_freament_back -> finish()
        }
    }
    /**
     * A successful check sets isVip from getIsVip() == 1; VIPs then fetch share status before
     * loading, and others load at once. A failed check loads with isVip unchanged.
     */
    override fun onPermissionGranted(requestCode: Int) {
        CheckVipStatusView().vipStatus(object : ReturnDataListener<VipStatusEntity>{
            override fun returnSuccess(entity: VipStatusEntity) {
                isVip = entity.getIsVip() == 1
                if (isVip) {
                    getUserConfig()//判断分享获取浏览权限
                } else {
                    netData()
                }
            }
            override fun returnFail(msg: String) {
                netData()
            }
        },false)

    }

    /**
     * An empty name extra returns here and leaves the loading view on screen.
     */
    fun netData() {
        val intent = getIntent()
        val path = intent.getStringExtra("name")
        if (TextUtils.isEmpty(path)) {
            return
        }
        // The cache name is the last segment of the name with its slash, so a name ending in
        // /issues/m3.pdf maps to the pdf directory plus /m3.pdf.
        val pdfPath = FileUtils.getDirPath("pdf/") + path.substring(path.lastIndexOf("/"))
        //先判断本地是否存在，存在就无需网络访问
        if (File(pdfPath).exists()) {
            setPdf(FileUtils.getDirPath("pdf/")+ path.substring(path.lastIndexOf("/")))
        } else {
            // The download goes into the same directory, and the returned string is passed to
            // setPdf as a file path.
            OkHttpClientManager.downloadAsyn(path, FileUtils.getDirPath("pdf"), object : OkHttpClientManager.ResultCallback<String>() {
                override fun onError(request: Request, e: Exception) {
                    findViewById<RelativeLayout>(R.id.comment_loadingview).setVisibility(View.GONE)
                    findViewById<LinearLayout>(R.id.comment_nodata_linear).setVisibility(View.VISIBLE)
                }

                override fun onResponse(response: String?) {
                    // Errors while setting up the viewer are only logged, so the loading view can
                    // stay visible.
                    try {
                        setPdf(response!!)
                    } catch (e: Exception) {
                        LogUtils.e(e.message)
                    }

                }
            })
        }
    }
    fun setPdf(response : String){
        // A missing file replaces the viewer with the no-data view.
        if (!File(response).exists()){
            findViewById<PDFView>(R.id.pdfview).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
            findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.VISIBLE
            return
        }
        findViewById<PDFView>(R.id.pdfview)
                .fromFile(File(response))
                .swipeHorizontal(true)//指定页面是横滑还是竖向滑动
                .autoSpacing(true)
                .pageSnap(true)//是否一页一页的翻页
                .pageFling(true)//是否开启fling翻页效果
                .onLoad(object : OnLoadCompleteListener {
                    override fun loadComplete(nbPages: Int) {

                        // The loading and no-data views are hidden only once the library reports
                        // that every page is loaded.
                        findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.comment_nodata_linear).visibility = View.GONE
                    }
                })
                .onPageChange(object : OnPageChangeListener {
                    override fun onPageChanged(page: Int, pageCount: Int) {
                        // page is zero-based, so 5 is the sixth page. With 20 pages and isShare
                        // false, the label reads 5/20 and the reader is sent back to index 4;
                        // otherwise it reads 6/20.
                        if (page == 5){//第六页开始前显示提示
                            if (isVip) {//vip未分享时提示不可浏览后续，分享后可浏览所有内容
                                if (!isShare){
                                    findViewById<PDFView>(R.id.pdfview).jumpTo(4)
                                    findViewById<TextView>(R.id.tv_number).text = "5/" + pageCount
                                    // After 100 ms, onMessage receives what = 1 and opens the
                                    // share tip.
                                    handler.sendEmptyMessageDelayed(1,100)
                                }else{
                                    findViewById<TextView>(R.id.tv_number).text = (page+1).toString() + "/" + pageCount
                                }
                            } else {//此处为提示是否可分享可得
                                // A non-VIP gets past page five only when isShare is true, which
                                // happens only after a successful shareMonth.
                                if (!isShare){
                                    findViewById<TextView>(R.id.tv_number).text = "5/" + pageCount
                                    findViewById<PDFView>(R.id.pdfview).jumpTo(4)
                                    // After 100 ms, onMessage receives what = 2 and opens the
                                    // purchase tip.
                                    handler.sendEmptyMessageDelayed(2,100)
                                }else{
                                    findViewById<TextView>(R.id.tv_number).text = (page+1).toString() + "/" + pageCount
                                }
                            }
                        }else{
                            findViewById<TextView>(R.id.tv_number).text = (page+1).toString() + "/" + pageCount
                        }
                    }
                }).load()
    }
    private fun isVipTip() {
        // The fetched price is not used in this dialog's text. Both buttons set isTipDialog back;
        // confirming, or cancelling at any position other than 1, opens the share-picture screen.
        // If the request fails, no dialog appears.
        GetLivePackageVipPricePresenter().getPackagePrice(this, true, 2, object : ReturnDataListener<Double> {
            override fun returnSuccess(entity: Double?) {
                DialogWindowUtils.showOneButtonTip(true, false, this@EveryMonthDetailActivity,
                        "分享好友免费获得", "分享好友即可使用全部功能", object : IDialog {
                    override fun sureButton(postion: Int) {
                        isTipDialog = true
                        shareBookVip()
                    }

                    override fun cancelButton(postion: Int) {
                        if (postion == 1) {
                            isTipDialog = true
                        } else {
                            isTipDialog = true
                            shareBookVip()
                        }
                    }
                }, 0, R.color.color_282828, "", R.color.main_color)
            }

            override fun returnFail(msg: String?) {

            }
        })
    }
    fun noVipTip(){
        // The price goes into the title. Confirming opens the payment screen with the price and
        // request code 6, and cancelling at any position other than 1 opens the share screen
        // instead.
        GetLivePackageVipPricePresenter().getPackagePrice(this, false, 2, object : ReturnDataListener<Double> {
            override fun returnSuccess(entity: Double?) {
                DialogWindowUtils.showOneButtonTip(true, false, this@EveryMonthDetailActivity,
                        "$entity"+"元成为会员", "试看结束\n购买VIP后可阅览全部内容", object : IDialog {
                    override fun sureButton(postion: Int) {
                        isTipDialog = true
                        val intent = Intent()
                        intent.setClass(this@EveryMonthDetailActivity, Comment_Pay_Activity::class.java)
                        intent.putExtra("pay", 9)
                        intent.putExtra("pricenumber", entity as Serializable?)
                        intent.putExtra("isflag", false)
                        intent.putExtra("shop_detail", "每日听书年费VIP+每月一参充电包")
                        this@EveryMonthDetailActivity.startActivityForResult(intent, 6)
                    }

                    override fun cancelButton(postion: Int) {
                        if (postion != 1){
                            shareBookVip()
                        }
                        isTipDialog = true
                    }
                }, 0, R.color.color_282828, "", R.color.main_color)
            }

            override fun returnFail(msg: String?) {

            }
        })
    }
    /**
     * The share screen's result is not awaited here; isShare changes only through shareMonth,
     * which runs on a ShareLiveEvent.
     */
    fun shareBookVip(){
        val intent = Intent()
        intent.setClass(this@EveryMonthDetailActivity, ActivityGenerationPicture::class.java)
        intent.putExtra("type_id",12)//根据ID来识别分享图片的显示类型
        intent.putExtra("isflag", true)
        intent.putExtra("bookId", 0)
        startActivity(intent)
    }
    fun shareMonth(){//分享月刊好友得月刊
        // On success, the issue counts as shared, so the page listener lets the reader past page
        // five; on failure, the server message is shown as a toast.
        EveryMonthSharePresenter().shareMonth(this,pdfId,object : ReturnDataListener<Boolean>{
            override fun returnSuccess(entity: Boolean?) {
                isShare = true
            }
            override fun returnFail(msg: String?) {
                ToastUtils.show(msg)
            }
        },true)
    }
}
