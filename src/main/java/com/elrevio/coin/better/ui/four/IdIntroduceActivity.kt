/*
 * Shows a remote page from NetAdress.ID_INTRODUCE in a JavaScript-enabled MyWebView and passes
 * play requests from EventBus into that page. Sticky PlayMusicEvent and HideBarEvent posts become
 * handler messages that onMessage handles: message 1 stops native playback and re-posts as message
 * 2, which calls the page's togglePlay with the event position, while 3 and 4 show or hide the
 * test layout. Sticky events are delivered during register in onCreate, so a toggle can arrive
 * before the page finishes; pageLoaded and pendingToggle hold it until onPageFinished replays it.
 */
package com.elrevio.coin.better.ui.four

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.better.ui.four.inter.JSRecordDetailInterface
import com.elrevio.coin.book.Event.HideBarEvent
import com.elrevio.coin.book.Event.PlayMusicEvent
import com.elrevio.coin.commonpart.base.AppCache
import com.elrevio.coin.commonpart.base.BaseActivity
import com.elrevio.coin.commonpart.utils.DialogMoveUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.widget.MyWebView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IdIntroduceActivity : BaseActivity() {

    /**
     * Set on the first onPageFinished and never cleared, so later navigations inside the page do
     * not buffer toggles again.
     */
    private var pageLoaded = false
    /**
     * Holds at most one position; a second toggle before the page loads overwrites the first, so
     * only the latest is replayed.
     */
    private var pendingToggle: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        findViewById<TextView>(R.id.comment_freament_text).text = "操作秘籍"
        findViewById<ImageView>(R.id.comment_freament_back).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.comment_freament_back).setOnClickListener(this)


        with(findViewById<MyWebView>(R.id.webview)) {
            val webSettings = this.settings
            webSettings.javaScriptEnabled = true
            webSettings.setSupportZoom(true)

            // Clearing the cache together with LOAD_NO_CACHE below makes each open fetch the page
            // from the network.
            findViewById<MyWebView>(R.id.webview).clearCache(true)

            webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            webSettings.loadWithOverviewMode = true
            webSettings.domStorageEnabled = true
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
            webSettings.loadsImagesAutomatically = true

            webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

            with(findViewById<MyWebView>(R.id.webview)) {
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        // A URL with the intro page's scheme and host loads here; anything else,
                        // such as a tel: link with no host, goes to another app, and if none can
                        // open it the navigation is dropped silently. Returning true in both cases
                        // stops the WebView's own handling.
                        if (isIntroduceOrigin(url)) {
                            view.loadUrl(url)
                        } else {
                            try {
                                this@IdIntroduceActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            } catch (e: ActivityNotFoundException) {
                            }
                        }
                        return true
                    }

                    override fun onPageFinished(view: WebView, url: String) {
                        super.onPageFinished(view, url)
                        this@IdIntroduceActivity.findViewById<RelativeLayout>(R.id.comment_loadingview)?.visibility = View.GONE
                        pageLoaded = true
                        // Cleared before loadUrl so the buffered toggle runs once; a position of 3
                        // becomes the call togglePlay(3).
                        pendingToggle?.let {
                            pendingToggle = null
                            view.loadUrl("javascript:togglePlay(" + it + ")")
                        }
                    }
                }

                // The page reaches JSRecordDetailInterface under the global name hybrid.
                addJavascriptInterface(JSRecordDetailInterface(this@IdIntroduceActivity), "hybrid")
            }
            with(findViewById<MyWebView>(R.id.webview)) {
                // Loaded after "hybrid" is registered, so the page script sees it on the first load.
                loadUrl(NetAdress.ID_INTRODUCE)
            }
        }

    }

    /**
     * Compares only scheme and host, ignoring letter case, port and path; a URL without a host
     * never matches.
     */
    private fun isIntroduceOrigin(url: String): Boolean {
        val base = Uri.parse(NetAdress.ID_INTRODUCE)
        val target = Uri.parse(url)
        return target.host != null &&
                target.host.equals(base.host, ignoreCase = true) &&
                target.scheme.equals(base.scheme, ignoreCase = true)
    }

    override fun init() {
    }

    override fun addChildView(): Int {
        return R.layout.activity_id_introduce
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.comment_freament_back ->
                finish()
        }
    }

    override fun onMessage(msg: Message?) {
        super.onMessage(msg)
        when (msg!!.what) {
            1 -> {
                // Native playback is stopped and its popup hidden before the toggle is forwarded
                // to the page.
                if (AppCache.getPlayService() != null) {
                    AppCache.setPaly(false)
                    AppCache.getPlayService().stop()
                    DialogMoveUtils.getInstance(this).hidePopupWindow()
                }
                val message = Message.obtain()
                message.what = 2
                message.obj = msg.obj as Int
                // Re-posting as message 2 with no delay queues the page call behind messages
                // already waiting on the handler.
                handler.sendMessageDelayed(message, 0)
            }
            2 -> {
                // Before the first onPageFinished the position is stored instead of sent, and
                // onPageFinished replays it.
                if (!pageLoaded) {
                    pendingToggle = msg.obj as Int
                    return
                }
                val uri = "javascript:togglePlay(" + (msg.obj as Int) + ")"
                findViewById<MyWebView>(R.id.webview).loadUrl(uri)
            }
            3 -> {
                with(findViewById<LinearLayout>(R.id.test)) {
                    visibility = View.VISIBLE
                }
            }
            4 -> {
                with(findViewById<LinearLayout>(R.id.test)) {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * With sticky and POSTING, the last posted event is delivered on the poster's thread,
     * including during register, so the work is handed to handler instead of touching views here.
     */
    @Subscribe(
            sticky = true, threadMode = ThreadMode.POSTING
    )
    fun change(change: PlayMusicEvent) {
        val message = Message.obtain()
        message.what = 1
        message.obj = change.postion
        handler.sendMessage(message)
    }

    @Subscribe(
            sticky = true, threadMode = ThreadMode.POSTING
    )
    fun change(change: HideBarEvent) {
        if (change.show)
            handler.sendEmptyMessage(3)
        else
            handler.sendEmptyMessage(4)
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<MyWebView>(R.id.webview).destroy()
        EventBus.getDefault().unregister(this)
    }
}
