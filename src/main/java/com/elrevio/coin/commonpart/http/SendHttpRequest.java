/*
 * Wraps OkHttpClientManager's asynchronous POST and GET calls so that each string response or
 * failure goes to a single SendQuestCallBack, tagged with a request code the caller supplies. A
 * success delivers the raw body with status 0. A failure delivers status -1 and a Chinese message
 * that getErrorMessage picks from the exception message. Both request methods report through the
 * same stored callback, so setCallback should run before any request completes.
 */
package com.elrevio.coin.commonpart.http;

import android.net.Proxy;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.elrevio.coin.MyApplication;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.interf.SendQuestCallBack;
import com.elrevio.coin.commonpart.utils.LogUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SendHttpRequest {
    public static SendHttpRequest sInstance;
    /**
     * Read when a response arrives, not when the request is sent, so calling setCallback again
     * redirects requests that are still pending.
     */
    private SendQuestCallBack mGetData;

    /**
     * Builds a new object on every call and overwrites sInstance, so each caller gets its own
     * callback slot and sInstance holds only the most recent one.
     */
    public static SendHttpRequest getInstance() {
        sInstance = new SendHttpRequest();
        return sInstance;
    }

    public void setCallback(SendQuestCallBack callback) {
        this.mGetData = callback;
    }

    public void sendPostForString(final String url, Map params, final int snedCode, boolean isFinish) {
        // Parameters are logged only in debug builds and only when the map is non-null.
        if (AppCache.isDebug() && params != null) {
            LogUtils.e("接口参数：", "接口参数：==" + url + "==" + params.toString());
            LogUtils.e("url", url);
        }
        // Captured before the asynchronous call, so the logged elapsed time covers the whole round
        // trip up to the callback.
        final long start = System.currentTimeMillis();
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (mGetData != null) {
                    // The exception message is matched as a status code, so a message of exactly
                    // "404" yields the not-found text.
                    mGetData.getData(getErrorMessage(request.urlString(), e.getMessage()), -1, snedCode);
                }
            }

            @Override
            public void onResponse(String response) {
                long end = System.currentTimeMillis();
                LogUtils.e("stringRequest", "消耗时间" + (end - start) + "==" + url);
                // Any exception thrown by the callback, including a missing callback, is logged
                // and swallowed here rather than propagated.
                try {
                    LogUtils.i("sends", response + "===///" + url);
                    mGetData.getData(response, 0, snedCode);

                } catch (Exception ex) {
                    LogUtils.e(ex.getMessage());
                }
            }
        }, params);
    }

    public void sendGetForString(final String url, Map params, final int snedCode) {
        StringBuilder urlbuilder = new StringBuilder();
        // Params must be non-null and hold String values. Keys are appended unencoded while values
        // go through Uri.encode, and map iteration order decides the pair order.
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            System.out.println("key = " + entry.getKey() + ", value = " + entry.getValue());
            // Each pair gets "&" on both sides, so url "h/p?" with {a=1, b="x y"} becomes
            // "h/p?&a=1&&b=x%20y&".
            urlbuilder.append("&" + entry.getKey() + "=" + Uri.encode(entry.getValue()) + "&");
        }
        final long start = System.currentTimeMillis();
        OkHttpClientManager.getAsyn(url + urlbuilder, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (mGetData != null) {
                    mGetData.getData(getErrorMessage(request.urlString(), e.getMessage()), -1, snedCode);
                }
            }

            @Override
            public void onResponse(String response) {
                long end = System.currentTimeMillis();
                LogUtils.e("stringRequest", "消耗时间" + (end - start) + "==" + url);
                try {
                    LogUtils.i("sends", response + "===///" + url);
                    mGetData.getData(response, 0, snedCode);

                } catch (Exception ex) {
                    LogUtils.e(ex.getMessage());
                }
            }
        });
    }


    private static boolean isWifiProxy() {
        final boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        String proxyAddress;
        int proxyPort;
        if (IS_ICS_OR_LATER) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portstr = System.getProperty("http.proxyPort");
            // A missing port property becomes -1. A non-numeric one makes parseInt throw
            // NumberFormatException.
            proxyPort = Integer.parseInt((portstr != null ? portstr : "-1"));
        } else {
            // Before Ice Cream Sandwich, the host and port come from android.net.Proxy using the
            // application context.
            proxyAddress = Proxy.getHost(MyApplication.Companion.getContext());
            proxyPort = Proxy.getPort(MyApplication.Companion.getContext());
        }
        // Returns true only when a host is set and the port is not -1.
        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
    }

    public String getErrorMessage(String url, String errorCode) {
        String errorMessage = "连接服务器失败，请稍后重试！";
        // Matching is exact, so a null, empty, or unlisted message such as "404 Not Found" keeps
        // the generic connection-failure text.
        if (!TextUtils.isEmpty(errorCode))
            switch (errorCode) {
                case "404":
                    errorMessage = "请求的内容不存在！";
                    break;
                case "405":
                    errorMessage = "方法不予许！";
                    break;
                case "406":
                    errorMessage = "请求的资源并不符合要求！";
                    break;
                case "408":
                    errorMessage = "客户端请求超时！";
                    break;
                case "415":
                    errorMessage = "类型不正确！";
                    break;
                case "416":
                    errorMessage = "请求的区间无效！";
                    break;
                case "501":
                    errorMessage = "请求还没有被实现";
                    break;
                case "502":
                    errorMessage = "网关错误！";
                    break;
                case "503":
                    errorMessage = "服务暂时不可用。服务器正好在更新代码重启！";
                    break;
                default:
                    break;
            }
        // The URL and chosen message are logged on every call, not only in debug builds.
        LogUtils.e("onErrorResponse", url + "：" + errorMessage);
        return errorMessage;
    }


}
