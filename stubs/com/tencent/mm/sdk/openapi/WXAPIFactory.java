package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK's WXAPIFactory. Billing: no payment can be made in this build, so
 * every payment asked for is answered unpaid (cancelled). The answer goes where the app's pay
 * screens wait for WeChat's: the broadcast "payresult" within the app, its "paycode" 6001
 * (cancelled). Only a test may set another code (setPayCodeForTest). Whether WeChat is installed
 * is asked of the package manager.
 */
public class WXAPIFactory {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final int PAY_CANCELLED = 6001;
    private static int sPayCode = PAY_CANCELLED;

    /**
     * For tests only: the "paycode" that later payments are answered with (9000 paid, 4000
     * failed, 6001 cancelled).
     */
    public static void setPayCodeForTest(int payCode) {
        sPayCode = payCode;
    }

    /**
     * The context is only used once a call is made, so an activity may create this before it is
     * attached.
     */
    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return isWXAppInstalled();
            }

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return isWXAppInstalled();
            }

            @Override
            public boolean sendReq(PayReq req) {
                // The SDK hands req to the WeChat client; this ignores req and never contacts
                // WeChat.
                final Intent answer = new Intent("payresult");
                answer.setPackage(context.getPackageName());
                answer.putExtra("paycode", sPayCode);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        context.sendBroadcast(answer);
                    }
                });
                return true;
            }
        };
    }
}
