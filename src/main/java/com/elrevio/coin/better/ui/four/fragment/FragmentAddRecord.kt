/*
 * Shows a points-record web page for one user in a WebView, and the "userType" argument decides
 * which page. newInstance stores that argument and onCreateView reads it into type before
 * inflating the layout. onActivityCreated then calls showWeb, which sets up the WebView, installs
 * a client and loads the page. Tapped links are routed against the same type-based page, so
 * navigation stays tied to the page first loaded. Page scripts can call back into the app through
 * the object registered as "hybrid".
 */
package com.elrevio.coin.better.ui.four.fragment

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.elrevio.coin.R
import com.elrevio.coin.better.ui.four.inter.JSRecordDetailInterface
import com.elrevio.coin.commonpart.base.BaseFragment
import com.elrevio.coin.commonpart.utils.LogUtils
import com.elrevio.coin.commonpart.utils.NetAdress
import com.elrevio.coin.commonpart.utils.WebUtils

import kotlinx.android.synthetic.main.fragment_add_record.*
import kotlinx.android.synthetic.main.fragment_my_id.webview

class FragmentAddRecord : BaseFragment() {

    /**
     * 0 selects NetAdress.INTEGRAL_LIST and any other value selects NetAdress.MINE_INTEGRAL_LIST,
     * both for the first load and for link routing.
     */
    var type = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (arguments != null) {
            // A missing key falls back to 0, which gives the same page as newInstance(0).
            type = arguments!!.getInt("userType", 0)
        }
        return inflater.inflate(R.layout.fragment_add_record, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs here because views inflated in onCreateView, such as wv_record, can be looked up by
        // this point.
        showWeb()
    }

    private fun showWeb() {
        val webSettings = wv_record.settings
        webSettings.javaScriptEnabled = true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = false
        webSettings.useWideViewPort = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.allowFileAccess = false


        webSettings.setAppCacheEnabled(true)//是否使用缓存
        webSettings.domStorageEnabled = true//开启本地DOM存储
        webSettings.loadWithOverviewMode = true //调整到适合webView大小

        wv_record.webViewClient = object : WebViewClient() {
            // Links on the same scheme and host as the list page are loaded inside this WebView;
            // any other link goes to an outside app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                WebUtils.loadSameOrigin(view, String.format(if (type == 0) NetAdress.INTEGRAL_LIST else NetAdress.MINE_INTEGRAL_LIST, uid), url)
                // Returning true stops the WebView from following the link itself, so
                // loadSameOrigin handles every navigation.
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Any exception from hiding the loading view or from logging is caught and ignored
                // here.
                try {
                    comment_loadingview.visibility = View.GONE
                    LogUtils.e("onPageFinished", url)
                } catch (e: Exception) {

                }

            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                LogUtils.e("error", error.toString())
            }
        }

        val url = String.format(if (type == 0) NetAdress.INTEGRAL_LIST else NetAdress.MINE_INTEGRAL_LIST, uid)
        wv_record.loadUrl(url)
        // Page scripts reach JSRecordDetailInterface under the name "hybrid".
        wv_record.addJavascriptInterface(JSRecordDetailInterface(activity), "hybrid")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (webview != null)
            webview.destroy()
    }

    override fun onMessage(msg: Message?) {

    }

    companion object {

        fun newInstance(type: Int): FragmentAddRecord {
            val fragment = FragmentAddRecord()
            val bundle = Bundle()
            bundle.putInt("userType", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
