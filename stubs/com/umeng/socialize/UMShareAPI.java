package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for Umeng share's UMShareAPI. Whether a platform's client is installed is asked of the
 * package manager. Signing in with a platform needs its sdk and server, which this build has not:
 * it always reports an error, "2008" (client not installed) when the client is missing.
 */
public class UMShareAPI {

    /** The action reported to UMAuthListener for getPlatformInfo. */
    private static final int ACTION_GET_INFO = 2;

    private static UMShareAPI sInstance;

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Answers before returning; Umeng's answers after the client replies.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String reason = isInstall(activity, platform)
                ? "sign-in with " + platform + " is not available in this build"
                : "2008 " + platform + " client is not installed";
        listener.onError(platform, ACTION_GET_INFO, new Throwable(reason));
    }

    /**
     * Forgets the sign-in with the platform; none is ever kept here.
     */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
    }

    public void release() {
    }

    /**
     * Shares and sign-ins report without coming back through the activity, so there is nothing to
     * take from its result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
