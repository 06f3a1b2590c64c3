/*
 * Shows a member list web page in a WebView, with a native search box and sort toggle that control
 * the page through JavaScript calls. newInstance stores userType in the arguments, and
 * onCreateView reads it back. onActivityCreated attaches the sort and editor listeners and hides
 * the sort controls when userType is 1. It then calls showWeb, which configures the WebView, loads
 * the list URL built from uid and userType, and registers a "hybrid" bridge object. Sorting and
 * searching send javascript: URLs that call changeSort and search in the loaded page, so the page
 * itself does the work. The loading overlay is hidden when the page finishes or an error is
 * reported.
 */
package com.elrevio.coin.better.ui.four.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.elrevio.coin.R
import com.elrevio.coin.better.ui.four.inter.JSRecordDetailInterface
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.utils.LogUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.ToastUtils
import com.elrevio.coin.commonpart.utils.WebUtils
import com.elrevio.coin.commonpart.widget.MyWebView

import org.json.JSONObject

/**
 * 累计会员人数
 *
 */
class FragmentVipNumber : BaseFragment() {

    /**
     * Last submitted search text. It is overwritten on every submit attempt, including an empty
     * one, and is not cleared when the box is emptied by other means.
     */
    var keyword = ""//搜索内容

    /**
     * Current sort direction: true sends changeSort(1) and shows the ascending icon, false sends
     * changeSort(0) and shows the descending icon. It starts false, so the first tap switches to
     * ascending.
     */
    var isUpDown = false

    /**
     * Filled from the arguments in onCreateView, inserted into the list URL, and when it equals 1
     * the sort row is hidden.
     */
    var userType = 0

    override fun onMessage(msg: Message?) {}

    companion object {
        /**
         * Puts userType into the arguments bundle so the value is still there when the system
         * recreates the fragment.
         */
        fun newInstance(userType: Int): FragmentVipNumber {
            val fragment = FragmentVipNumber()
            val args = Bundle()
            args.putInt("userType", userType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing key reads as 0, which keeps the sort controls visible.
        arguments?.let {
            userType = it.getInt("userType")
        }
        return inflater.inflate(R.layout.fragment_vip_number, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The fragment itself is the click listener, so taps reach onClick below.
        view!!.findViewById<LinearLayout>(R.id.ll_sort).setOnClickListener(this)
        editTextListener()

        // For userType 1 sorting is not offered: the sort button and its row are hidden and a
        // divider line is shown in their place.
        if (userType == 1) {
            view!!.findViewById<View>(R.id.view_line).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.ll_sort).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ll_sort_view).visibility = View.GONE
        }

        showWeb()

    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun showWeb() {
        val webSettings = view!!.findViewById<MyWebView>(R.id.webview).settings
        //js支持
        webSettings.javaScriptEnabled = true

        //支持缩放
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = false//隐藏缩放按钮

        webSettings.useWideViewPort = true//可任意比例缩放
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.javaScriptCanOpenWindowsAutomatically = true //支持自动打开多窗口
        //禁用文件访问
        webSettings.allowFileAccess = false
        //启用缓存
        webSettings.setAppCacheEnabled(true)
        //启用DOM storage API
        webSettings.domStorageEnabled = true
        webSettings.loadWithOverviewMode = true//视图调整到缩放模式

        // The client is set before loadUrl below, so the first page load already reports to
        // onPageFinished and onReceivedError.
        view!!.findViewById<MyWebView>(R.id.webview).webViewClient = object : WebViewClient() {//加载新的URL时使用
            // Links on the same scheme and host as the list page are loaded inside this WebView;
            // any other link goes to an outside app. Returning true tells the WebView the
            // navigation was handled here.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // The list URL is rebuilt from the same uid and userType used for the first load,
                // so it serves as the origin the clicked url is compared with.
                WebUtils.loadSameOrigin(view, String.format(NetAdress.VIP_NUM_LIST, uid, userType), url)
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                try {
                    // If the fragment's view is already gone, view!! throws, and the empty catch
                    // makes a late callback do nothing.
                    this@FragmentVipNumber.view!!.findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
                } catch (e: Exception) {
                }

            }

            // This overload reports errors for every resource of the page, not only the main
            // document, so a failed subresource also hides the overlay.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                LogUtils.e("error", error.toString())
                try {
                    this@FragmentVipNumber.view!!.findViewById<RelativeLayout>(R.id.comment_loadingview).visibility = View.GONE
                } catch (e: Exception) {
                }

            }
        }

        // The format fills its placeholders in order: uid first, then userType.
        view!!.findViewById<MyWebView>(R.id.webview).loadUrl(String.format(NetAdress.VIP_NUM_LIST, uid, userType))
        view!!.findViewById<MyWebView>(R.id.webview).addJavascriptInterface(JSRecordDetailInterface(activity), "hybrid")

    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ll_sort -> {
                // The value is flipped first and the new value is then sent: from false, a tap
                // sets true, calls changeSort(1) and shows the ascending icon.
                isUpDown = !isUpDown
                view!!.findViewById<MyWebView>(R.id.webview).loadUrl("javascript:changeSort(" + (if (isUpDown) "1" else "0") + ")")
                view!!.findViewById<ImageView>(R.id.iv_sort).setImageResource(
                        if (isUpDown) R.mipmap.user_icon_points_ascend else R.mipmap.user_icon_points_descend)
            }
        }

    }

    private fun editTextListener() {
        view!!.findViewById<EditText>(R.id.et_search_member).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Matches the send action or any Enter key event, including a hardware Enter key.
                if (actionId == EditorInfo.IME_ACTION_SEND || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    // The send key (no key event) and the key-up pass of Enter run the search, so one
                    // press searches once. Both passes still return true so the key-down is consumed.
                    if (event == null || event.action == KeyEvent.ACTION_UP) {//当用户按下的是ACTION_DOWN时, 触发了2次, 过滤掉一次
                        keyword = view!!.findViewById<EditText>(R.id.et_search_member).text.toString()
                        // For empty input, keyword already holds the empty text. A prompt is
                        // shown, and returning false leaves the event to the default editor
                        // handling.
                        if (TextUtils.isEmpty(keyword)) {
                            ToastUtils.show("请输入搜索内容")
                            return false
                        }
                        // The keyboard is hidden before the search request is sent to the page.
                        closeEdit()

                        // keyword is passed as a quoted JS string literal
                        view!!.findViewById<MyWebView>(R.id.webview).loadUrl("javascript:search(" + JSONObject.quote(keyword) + ")")
                    }
                    return true
                }
                return false
            }
        })

        view!!.findViewById<EditText>(R.id.et_search_member).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Only hides the clear icon when the text becomes empty; nothing here shows it again
            // when text is typed.
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s.toString())) {
                    view!!.findViewById<ImageView>(R.id.clear_text).visibility = View.GONE
                }
            }
        })
    }

    //搜索后关闭键盘
    private fun closeEdit() {
        // Hiding needs a window token from the focused view; if nothing has focus or the token is
        // null, the keyboard is left as it is.
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive && activity!!.currentFocus != null) {
            if (activity!!.currentFocus!!.windowToken != null) {
                imm.hideSoftInputFromWindow(activity!!.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // view? yields null when the fragment has no view, and destroy is then skipped.
        if (view?.findViewById<MyWebView>(R.id.webview) != null)
            view!!.findViewById<MyWebView>(R.id.webview).destroy()

    }
}
