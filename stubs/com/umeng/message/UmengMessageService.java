package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Umeng push's UmengMessageService: a service that hands each intent it is started
 * with (a push message, its json under "body") to onMessage, off the main thread.
 */
@SuppressWarnings("deprecation")
public abstract class UmengMessageService extends IntentService {

    public UmengMessageService() {
        super("UmengMessageService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        onMessage(this, intent);
    }

    public abstract void onMessage(Context context, Intent intent);
}
