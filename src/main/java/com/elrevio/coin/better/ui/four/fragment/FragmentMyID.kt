/*
 * Shows a searchable, sortable web list of IDs in a WebView and drives it from native controls.
 * onCreateView registers with EventBus and reads userType. onActivityCreated wires the sort
 * button, hides it for userType 1, and then showWeb clears cookies and cache and loads the list
 * while editTextListener hooks up the search box. Sorting and searching do not reload the page;
 * they call the page's own changeSort and search functions through javascript: URLs. A
 * TakeBackEvent reloads the page, and onDestroyView destroys the WebView and unregisters from
 * EventBus.
 */
package com.elrevio.coin.better.ui.four.fragment

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.view.inputmethod.EditorInfo
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.better.ui.four.inter.JSRecordDetailInterface
import com.elrevio.coin.blockchainV5.objObserver.TakeBackEvent
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.utils.LogUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.utils.WebUtils

import kotlinx.android.synthetic.main.fragment_my_id.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class FragmentMyID : BaseFragment() {

    /**
     * false goes with the descending icon and sends 0, and each sort tap flips it before the new
     * order is sent.
     */
    var isUpDown = false

    /**
     * Time in milliseconds when the latest page load started, used to log how long the load took.
     */
    var start: Long = 0

    /**
     * Passed as the second format argument of ACTIVATED_ID_LIST; the value 1 also hides the sort
     * control.
     */
    var userType: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The check avoids a double registration, and because onDestroyView unregisters, a
        // recreated view registers again here.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        if (arguments != null) {
            userType = arguments!!.getInt("userType")
        }
        return inflater.inflate(R.layout.fragment_my_id, container, false)
    }
    var keyword: String = ""
    var isLoading = true
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ll_sort.setOnClickListener(this)
        // Type 1 shows view_line in place of the sort control.
        if (userType == 1) {
            view_line.visibility = View.VISIBLE
            ll_sort.visibility = View.GONE
        }
        showWeb()
        editTextListener()
    }

    private fun showWeb() {
        CookieSyncManager.createInstance(activity)
        val cookieManager = CookieManager.getInstance()
        // CookieManager is shared by every WebView in the process, so this clears cookies for all
        // of them, not only this page.
        cookieManager.removeAllCookie()
        cookieManager.removeSessionCookie()
        CookieSyncManager.getInstance().sync()

        val webSettings = webview.settings
        webSettings.javaScriptEnabled = true
        webSettings.setSupportZoom(true)
        // The cache is cleared here and LOAD_NO_CACHE is set below, so each load fetches the list
        // from the network.
        webview.clearCache(true)
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        webSettings.loadsImagesAutomatically = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        webview.webViewClient = object : WebViewClient() {
            // Links on the same scheme and host as the list page are loaded inside this WebView;
            // any other link goes to an outside app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                WebUtils.loadSameOrigin(view, String.format(NetAdress.ACTIVATED_ID_LIST, uid, userType), url)
                // Returning true keeps the WebView from following the link on its own, so
                // loadSameOrigin decides every navigation.
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                start = System.currentTimeMillis()
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                comment_loadingview.visibility = View.GONE
                isLoading = true
                // Logs the load time as now minus start; for example, a load started at 1000 and
                // finished at 1850 logs 850.
                LogUtils.e((System.currentTimeMillis() - start).toString())
                LogUtils.e((System.currentTimeMillis()).toString())
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                LogUtils.e("error", error.toString())
                isLoading = true
            }
        }

        val url = String.format(NetAdress.ACTIVATED_ID_LIST, uid, userType)
        webview.loadUrl(url)
        webview.addJavascriptInterface(JSRecordDetailInterface(activity), "hybrid")
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ll_sort -> {
                isUpDown = !isUpDown
                // Asks the page to re-sort without a reload. The first tap sets isUpDown to true
                // and calls changeSort(1) with the ascending icon, and the second tap calls
                // changeSort(0) with the descending icon.
                webview.loadUrl("javascript:changeSort(" + (if (isUpDown) "1" else "0") + ")")
                iv_sort.setImageResource(if (isUpDown) R.mipmap.user_icon_points_ascend else R.mipmap.user_icon_points_descend)
            }
        }
    }

    /**
     * 输入框搜索
     */
    private fun editTextListener() {
        /**软键盘搜索按钮事件*/
        et_search_member.setOnEditorActionListener { _: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && KeyEvent.KEYCODE_ENTER == event.keyCode)) {
                // The soft keyboard search action arrives without a key event
                if (event == null || event.action == KeyEvent.ACTION_UP) {
                    keyword = et_search_member.text.toString()

                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtils.show("请输入搜索内容")
                        // Returning false on empty input, after the toast, leaves the action to
                        // the default handling.
                        return@setOnEditorActionListener false
                    }
                    closeEdit()
                    // JSONObject.quote turns the text into a quoted, escaped string literal, so
                    // input such as ab"c arrives as "ab\"c" and the call stays well formed.
                    webview.loadUrl("javascript:search(" + JSONObject.quote(keyword) + ")")
                }
                // Both the down and the up event of Enter are consumed here, but only the up event
                // or a null event reaches the search, so one press searches once.
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }
        }

        et_search_member.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s.toString())) {
                    clear_text.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * 关闭软键盘
     */
    private fun closeEdit() {
        //隐藏软键盘
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                ?: throw NullPointerException()
        // The line above throws NullPointerException when the fragment has no activity. Otherwise
        // the keyboard is hidden only if some view holds focus and has a window token.
        if (imm.isActive) {
            if (activity?.currentFocus != null) {
                if (activity?.currentFocus?.windowToken != null) {
                    imm.hideSoftInputFromWindow(activity?.currentFocus?.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    fun change(change: TakeBackEvent) {
        // Because the subscription is sticky, the last posted TakeBackEvent is delivered as soon
        // as register runs in onCreateView, before the layout exists. The safe call lets that
        // early delivery do nothing when the view lookup yields null.
        webview?.reload()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (webview != null)
            webview?.destroy()
        // Unregistering here matches registering in onCreateView, so events stop at the same point
        // where the WebView is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onMessage(msg: Message?) {

    }

    companion object {

        /**
         * Stores type under "userType", which onCreateView reads back into userType.
         */
        fun newInstance(type: Int): FragmentMyID {
            val fragment = FragmentMyID()
            val bundle = Bundle()
            bundle.putInt("userType", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
