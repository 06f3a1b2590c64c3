package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for Umeng push's UTrack: reports what became of push messages to the push server;
 * there is none in this build, so nothing is reported.
 */
public class UTrack {

    /**
     * The outcome of an alias change: whether it was made, and why not.
     */
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }

    private static UTrack sInstance;

    public static synchronized UTrack getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UTrack();
        }
        return sInstance;
    }

    public void setClearPrevMessage(boolean clear) {
    }

    public void trackMsgClick(UMessage msg) {
    }

    public void trackMsgDismissed(UMessage msg) {
    }
}
