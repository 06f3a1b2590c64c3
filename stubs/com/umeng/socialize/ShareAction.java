package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for Umeng share's ShareAction: hands a link or an image to the platform's client app
 * (an ACTION_SEND to its package) and tells the callback: onStart, then onResult once the client
 * took it, or onError when it could not.
 */
public class ShareAction {

    private final Activity mActivity;
    private Intent mSend;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mCallback;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        mSend = web.toIntent();
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mSend = image.toIntent();
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        mCallback = callback;
        return this;
    }

    public void share() {
        if (mCallback != null) {
            mCallback.onStart(mPlatform);
        }
        if (mSend == null) {
            if (mCallback != null) {
                mCallback.onError(mPlatform, new Throwable("nothing to share: the image could not be stored"));
            }
            return;
        }
        mSend.setPackage(mPlatform.getClientPackage());
        try {
            mActivity.startActivity(mSend);
        } catch (ActivityNotFoundException e) {
            if (mCallback != null) {
                mCallback.onError(mPlatform, e);
            }
            return;
        }
        // Sent once the client opens; Umeng reports a result only after the platform answers.
        if (mCallback != null) {
            mCallback.onResult(mPlatform);
        }
    }
}
