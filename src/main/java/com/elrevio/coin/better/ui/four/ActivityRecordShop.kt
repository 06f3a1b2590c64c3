/*
 * Shows the points mall as a web page in a WebView, under a title bar whose back button closes the
 * screen and whose right button opens the rules dialog. The page URL comes from a format constant
 * and uid, and the JavaScript object named "hybrid" is exposed only while navigation stays on that
 * URL's host. The activity registers with the default EventBus in onCreate and unregisters in
 * onDestroy. While it is registered, each PurchaseRecordEvent reloads the page and then fetches
 * the user identity so a dialog can show the integral value.
 */
package com.elrevio.coin.better.ui.four

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.elrevio.coin.R
import com.elrevio.coin.better.entity.AccountIdentityEntity
import com.elrevio.coin.better.ui.four.inter.JSRecordDetailInterface
import com.elrevio.coin.better.ui.four.view.AccountRecordView
import com.elrevio.coin.blockchainV5.objObserver.PurchaseRecordEvent
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.interf.IDialog
import com.elrevio.coin.commonpart.utils.DialogWindowUtils
import com.elrevio.coin.commonpart.utils.LogUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.widget.MyWebView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 积分商城
 */
class ActivityRecordShop : BaseActivity() {
    override fun addChildView(): Int {
        return R.layout.activity_record_shop
    }

    override fun init() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so this check avoids that.
        // Because change is a sticky subscriber, a sticky PurchaseRecordEvent that was already
        // posted is delivered during this register call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        findViewById<TextView>(R.id.comment_freament_text).setText("积分商城")
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)
        findViewById<TextView>(R.id.comment_freament_right).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.comment_freament_right).setText("积分规则")
        findViewById<TextView>(R.id.comment_freament_right).setOnClickListener(this)
        showWeb()
    }

    private fun showWeb() {
        val webSettings: WebSettings = findViewById<MyWebView>(R.id.web_shop).getSettings()
        webSettings.setJavaScriptEnabled(true)
        webSettings.setSupportZoom(true)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setDomStorageEnabled(true)
        // With LOAD_NO_CACHE, every load and the reload in change fetch the page from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        val shopUrl = String.format(
            NetAdress.INTEGRAL_MALL,
            uid
        )
        // The host of the starting URL is the only host allowed to see the "hybrid" bridge.
        val shopHost = Uri.parse(shopUrl).host
        val bridge = JSRecordDetailInterface(this)
        findViewById<MyWebView>(R.id.web_shop).setWebViewClient(object : WebViewClient() {
            // Every navigation passes through here. The bridge is attached or detached first, then
            // the URL is loaded in this same WebView, and returning true stops the default
            // handling.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val host = Uri.parse(url).host
                // The hosts are compared ignoring case, so a link whose host differs only in
                // letter case keeps the bridge. A URL with no host, which makes either value null,
                // removes it.
                if (host != null && shopHost != null && host.equals(shopHost, ignoreCase = true)) {
                    view.addJavascriptInterface(bridge, "hybrid")
                } else {
                    view.removeJavascriptInterface("hybrid")
                }
                view.loadUrl(url)
                return true
            }

            // Hides the loading overlay once a page finishes, and any exception from that lookup
            // is swallowed.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                try {
                    findViewById<RelativeLayout>(R.id.comment_loadingview).setVisibility(View.GONE)
                } catch (E: Exception) {

                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // The error is only logged, and the page is left as it is.
                LogUtils.e("error", error.toString())
            }
        })
        findViewById<MyWebView>(R.id.web_shop).loadUrl(
            shopUrl
        )
        // Uses the same object and name that shouldOverrideUrlLoading adds and removes.
        findViewById<MyWebView>(R.id.web_shop).addJavascriptInterface(
            bridge,
            "hybrid"
        )
    }

    /**
     * Only the back and rules buttons are handled here, after BaseActivity's own onClick runs.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.comment_freament_back -> {
                finish()
            }
            R.id.comment_freament_right -> {
                DialogWindowUtils.showRecordDialog(this)
            }
        }

    }

    /**
     * Asks AccountRecordView for the user identity and, on success, shows the buy-record dialog
     * with its integral. Both dialog callbacks and fail are empty, so nothing follows either
     * outcome.
     */
    fun purchaseSucess() {
        val view = AccountRecordView()
        view.getUserIdentity(object : AccountRecordView.UserIdentityListener {
            override fun returnSuccess(entivity: AccountIdentityEntity?) {
                DialogWindowUtils.showBuyRecordDialog(
                    this@ActivityRecordShop,
                    entivity!!.integral,
                    object : IDialog {
                        override fun sureButton(postion: Int) {
                        }

                        override fun cancelButton(postion: Int) {
                        }
                    })
            }

            override fun fail() {
            }

        })
    }


    /**
     * With ThreadMode.POSTING, this runs on whichever thread posted the event. It reloads the page
     * before showing the purchase dialog.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    fun change(change: PurchaseRecordEvent) {
        findViewById<MyWebView>(R.id.web_shop).reload()
        purchaseSucess()
    }

    /**
     * Unregistering first means no further events reach change once the WebView is destroyed.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        if (findViewById<MyWebView>(R.id.web_shop) != null) {
            findViewById<MyWebView>(R.id.web_shop).destroy()
        }
    }

}
