/*
 * Receives Umeng push callbacks and passes the raw "body" string unchanged to
 * MyNotificationService as "UmengMsg", where it is parsed and shown.
 */
package com.elrevio.coin.commonpart.service;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengMessageService;

public class UmengNotificationService extends UmengMessageService {

    @Override
    public void onMessage(Context context,Intent intent){
        String body = intent.getStringExtra("body");
        Intent i = new Intent();
        i.setClass(context,MyNotificationService.class);
        i.putExtra("UmengMsg",body);
        context.startService(i);
    }
}
