/*
 * Handles each push message that UmengNotificationService forwards. onStartCommand posts an
 * EventBus event and parses the JSON body into a UMessage. It then reports the last shown message
 * as dismissed to Umeng's tracker and signals the in-app observer through a handler. If push is
 * enabled and the app is in the background, it also builds a system notification. The static
 * oldMessage links calls: it keeps the last notification shown so the next message can dismiss it.
 */
package com.elrevio.coin.commonpart.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.elrevio.coin.R;
import com.elrevio.coin.blockchainV5.objObserver.MessageEvent;
import com.elrevio.coin.commonpart.interf.IObserver.INewMessageObserverManger;
import com.elrevio.coin.commonpart.ui.WelcomeActivity;
import com.elrevio.coin.commonpart.utils.AppUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyNotificationService extends Service {

    private static final String TAG = UmengNotificationService.class.getName();

    /**
     * Set only in showNotification, so messages that arrive while the app is in the foreground do
     * not replace it.
     */
    public static UMessage oldMessage = null;


    @Override
    public IBinder onBind(Intent intent){
        // Returns null, so the service can be started but not bound.
        return null;
    }

    @Override
    public void onCreate(){
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent,int flags,int startId){
        if(intent==null){
            // A null intent skips all processing.
            return super.onStartCommand(intent,flags,startId);
        }
        try{
            String UmengMsg = intent.getStringExtra("UmengMsg");
            // Posted before parsing, so subscribers are notified even when the body is not valid
            // JSON.
            EventBus.getDefault().post(new MessageEvent());
            // A JSONException from here skips everything after it, including the handler signal
            // and the notification.
            UMessage msg = new UMessage(new JSONObject(UmengMsg));

            //start -----------以下清除之前的通知
            if(oldMessage!=null){
                // Clear-previous is turned on before oldMessage is reported dismissed.
                UTrack.getInstance(getApplicationContext()).setClearPrevMessage(true);
                UTrack.getInstance(getApplicationContext()).trackMsgDismissed(oldMessage);
            }
            //end -------------以上清除之前的通知

            handler.sendEmptyMessage(1); //type=1 有新通知

            //先判断是否处于推送状态，如果处于推送状态如果用户在前台就不显示在通知栏，如果用户不在前台就显示在通知栏
            if(PreferencesUtil.getBoolean("messagepush",true)){
                // Both conditions must hold: "messagepush" defaults to true, and only a background
                // app gets a status-bar notification.
                if(AppUtils.isAppIsInBackground()){
                    showNotification(msg);
                }
            }

        }catch(JSONException e){
            e.printStackTrace();
        }
        return super.onStartCommand(intent,flags,startId);
    }

    //定义handler,接受消息的类型，action
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            // The handler was built with no Looper argument, so it runs on the thread that created
            // the service; code 1 tells observers of a new message, and other codes are ignored.
            switch(msg.what){
                case 1:
                    INewMessageObserverManger.getInstance().updataUIWhenHaveNoticNewMsg("");
                    break;
                default:
                    break;
            }
        }
    };


    private void showNotification(UMessage msg){
        // A random id, seeded from nanoTime, makes each notify() post a separate notification
        // instead of replacing the previous one.
        int mRandom = new Random(System.nanoTime()).nextInt();

        //将这次的notification保存
        oldMessage = msg;

        NotificationManager mNotificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);

        // Tapping the notification opens WelcomeActivity whatever the message content.
        PendingIntent xPendingIntent = getClickPendingIntent(this,msg);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setContentTitle(msg.title)// 设置通知栏标题
                .setContentIntent(xPendingIntent) // 设置通知栏点击意图
                .setContentText(msg.text) // 设置通知栏显示内容
                .setTicker(msg.text)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),R.mipmap.icon_message_logo)) // 设置通知大图标
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.icon_message_logo); // 设置通知小icon

        Notification notification = mBuilder.build();

        //声音
        if(PreferencesUtil.getBoolean("voice_tip",true)) // 是否声音提示
        {
            // The sound and vibration flags are OR'd into defaults after build(); both preferences
            // default to true.
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
        //震动
        if(PreferencesUtil.getBoolean("vector_tip",true)) // 是否震动提示
        {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }

        mNotificationManager.notify(mRandom,notification);
    }

    public PendingIntent getClickPendingIntent(Context context,UMessage xUMessage){
        Intent xClickIntent = new Intent();
        try{
            xClickIntent.setAction(Intent.ACTION_VIEW);
            xClickIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  // if it is ready open, don't open more
            xClickIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);     // reuse the activity if it is already on top
            xClickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);       // open a new window
            xClickIntent.setClass(context,WelcomeActivity.class);
        }catch(Exception e){
            e.printStackTrace();
        }
        // Request code 0 and an identical intent mean every notification shares one PendingIntent;
        // FLAG_CANCEL_CURRENT cancels the existing one and makes a new one on each call.
        return PendingIntent.getActivity(context,0,xClickIntent,PendingIntent.FLAG_CANCEL_CURRENT);     // 获取PendingIntent

    }
}
