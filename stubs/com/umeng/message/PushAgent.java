package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for Umeng push's PushAgent. This build has no push server: registering fails (so there
 * is no device token), aliases cannot be bound, and no messages arrive for the handlers. Switching
 * push on is local and succeeds.
 */
public class PushAgent {

    private static final String NO_SERVER = "no push service in this build";
    private static PushAgent sInstance;

    private final Context mContext;

    private PushAgent(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    public void onAppStart() {
    }

    public void enable(IUmengCallback callback) {
        callback.onSuccess();
    }

    /**
     * Fails before returning; the real register answers later, once its server replies.
     */
    public void register(IUmengRegisterCallback callback) {
        callback.onFailure(NO_SERVER, mContext.getPackageName());
    }

    /**
     * The device token registering gave: empty, since registering cannot succeed here.
     */
    public String getRegistrationId() {
        return "";
    }

    public void addExclusiveAlias(String alias, String type, UTrack.ICallBack callback) {
        callback.onMessage(false, NO_SERVER);
    }

    public void removeAlias(String alias, String type, UTrack.ICallBack callback) {
        callback.onMessage(false, NO_SERVER);
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public void setPushIntentServiceClass(Class<? extends UmengMessageService> serviceClass) {
    }
}
