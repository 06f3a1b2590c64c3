package com.elrevio.coin.commonpart.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMClient;

/**
 * 来电监听：AppHelper registers it for the chat SDK's incoming-call broadcast
 * (callManager().getIncomingCallBroadcastAction()). The broadcast names the caller ("from") and the
 * kind of call ("type", "video" or "voice"); a video call opens VideoCallActivity as an incoming
 * call. The app has no voice call screen, so a voice call is not answered here.
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 未登录时不接听
        if (!EMClient.getInstance().isLoggedInBefore()) {
            return;
        }
        String from = intent.getStringExtra("from");
        String type = intent.getStringExtra("type");
        // Any other type is ignored, including voice and a missing value.
        if ("video".equals(type)) {
            Intent callIntent = new Intent(context, VideoCallActivity.class);
            callIntent.putExtra("username", from);
            // Makes VideoCallActivity start as an incoming call for the user named in from.
            callIntent.putExtra("isComingCall", true);
            // Required because a receiver's context is not an activity; without a new task,
            // startActivity fails.
            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(callIntent);
        }
    }
}
