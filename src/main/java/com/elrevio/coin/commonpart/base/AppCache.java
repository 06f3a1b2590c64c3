/*
 * Holds process-wide state in one instance reached only through static methods. That state covers
 * playback flags, the shared music queue and its PlayService, cached lookup data and the
 * application Context. init must run once with the Application before getContext or push handling
 * is used, because onInit stores the context and the SDK setup reads it. onInit also sets up
 * sharing, the map SDK, AppHelper and Umeng push. It then requests a flag that decides whether
 * push notifications are built. The queue is one mutable list: addOneMusic prepends an entry
 * unless its id is already present, and onePlay replaces the whole list and starts playback at
 * index 0.
 */
package com.elrevio.coin.commonpart.base;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.baidu.mapapi.SDKInitializer;
import com.elrevio.coin.AppHelper;
import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.ZidianEntity;
import com.elrevio.coin.better.music.service.PlayService;
import com.elrevio.coin.better.ui.BetterTabMainActivity;
import com.elrevio.coin.blockchainV5.view.IsPublishMessageView;
import com.elrevio.coin.commonpart.service.UmengNotificationService;
import com.elrevio.coin.commonpart.utils.DialogMoveUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.elrevio.coin.tmbook.model.BookCategoryEntity;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.android.agoo.xiaomi.MiPushRegistar;

public class AppCache {

    private PlayService mPlayService;
    /**
     * This is the only list instance, and getMusicList returns it as is, so callers change the
     * queue directly. Index 0 is the most recently added entry and the first one onePlay plays.
     */
    private final List<MindDetailEntity> mMusicList = new ArrayList<>();
    private boolean isClick;
    private boolean isHome;
    private boolean isPaly;
    /**
     * The constructor sets this to -1, so reads before any setState see -1 rather than 0.
     */
    private int state;
    private String playurl = "1";

    private int hasResume;
    private int percet;//音乐播放进度
    private int userAcceptVideo;//用户是否接受视频播放

    /**
     * isScan and isDebug have getters but no setters, so they keep these values for the life of
     * the process.
     */
    private boolean isScan = true;
    private boolean isDebug = false;

    private List<String> usernames = new ArrayList<>();
    private boolean loginEase;
    private Context mContext;
    private ZidianEntity entity;
    private String locationCity = "";
    private List<BookCategoryEntity> bookCategorys = new ArrayList<>();
    private boolean isApkDowning = false;
    public Vibrator mVibrator;
    private boolean isInCircle=false;

    /**
     * Private, so the only instance is the one built in SingletonHolder.
     */
    private AppCache() {
        state = -1;
    }

    public static boolean isScan() {
        return getInstance().isScan;
    }

    public static boolean isDebug() {
        return getInstance().isDebug;
    }

    public static ZidianEntity getEntity() {
        return getInstance().entity;
    }

    public static void setEntity(ZidianEntity entity) {
        getInstance().entity = entity;
    }

    /**
     * Returns the live list, not a copy, so changes made by callers are seen by everyone.
     */
    public static List<String> getUsernames() {
        return getInstance().usernames;
    }

    public static String getLocationCity() {
        return getInstance().locationCity;
    }

    public static List<BookCategoryEntity> getBookCategorys() {
        return getInstance().bookCategorys;
    }

    public static boolean isApkDowning() {
        return getInstance().isApkDowning;
    }

    public static void setApkDowning(boolean isApkDowning) {
        getInstance().isApkDowning = isApkDowning;
    }

    public static boolean isClick() {
        return getInstance().isClick;
    }

    public static void setClick(boolean isClick) {
        getInstance().isClick = isClick;
    }

    public static boolean isHome() {
        return getInstance().isHome;
    }

    public static void setHome(boolean isHome) {
        getInstance().isHome = isHome;
    }

    public static boolean isPaly() {
        return getInstance().isPaly;
    }

    public static void setPaly(boolean isPaly) {
        getInstance().isPaly = isPaly;
    }

    public static int getState() {
        return getInstance().state;
    }

    public static void setState(int state) {
        getInstance().state = state;
    }

    public static String getPlayurl() {
        return getInstance().playurl;
    }

    public static void setPlayurl(String playurl) {
        getInstance().playurl = playurl;
    }

    public static int getHasResume() {
        return getInstance().hasResume;
    }

    public static void setHasResume(int hasResume) {
        getInstance().hasResume = hasResume;
    }

    public static int getPercet() {
        return getInstance().percet;
    }

    public static void setPercet(int percet) {
        getInstance().percet = percet;
    }

    public static int getUserAcceptVideo() {
        return getInstance().userAcceptVideo;
    }

    public static void setUserAcceptVideo(int userAcceptVideo) {
        getInstance().userAcceptVideo = userAcceptVideo;
    }

    public static void setLoginEase(boolean loginEase) {
        getInstance().loginEase = loginEase;
    }

    public static boolean isInCircle() {
        return getInstance().isInCircle;
    }

    public static void setInCircle(boolean isInCircle) {
        getInstance().isInCircle = isInCircle;
    }

    /**
     * SingletonHolder is initialised on the first call here, and the JVM builds sAppCache exactly
     * once at that point.
     */
    private static AppCache getInstance() {
        return SingletonHolder.sAppCache;
    }

    public static void init(Application application) {
        getInstance().onInit(application);
    }

    private void onInit(Application application) {
        // Keeping the application context instead of a caller's context stops this long-lived
        // object from holding on to a screen.
        mContext = application.getApplicationContext();
        DialogMoveUtils.getInstance(mContext).initPopView();
        // Overwrites the saved city name with a fixed value on every init, replacing whatever was
        // stored before.
        PreferencesUtil.savePreference("cityName", "北京市");

        UMShareAPI.get(mContext);
        Config.DEBUG = false;

        AppHelper.getInstance().init(mContext);
        SDKInitializer.initialize(mContext);
        // initumeng reads mContext, so it must run after the context is assigned above.
        initumeng();

        // The callback stores "messagepush" as true only when the returned value is 0.
        // getNotification reads that flag and treats it as true until it has been stored.
        new IsPublishMessageView().publishMessage(1, 3, new IsPublishMessageView.IdentityListener() {
            @Override
            public void identitySuccess(int isPublishMessage) {
                PreferencesUtil.saveBoolean("messagepush", isPublishMessage == 0);
            }
        });

    }

    /**
     * Both coordinate getters always return 0 and read no stored location.
     */
    public static double getLat() {
        return 0;
    }

    public static double getLongi() {
        return 0;
    }

    private static class SingletonHolder {
        private static AppCache sAppCache = new AppCache();
    }

    public static Context getContext() {
        return getInstance().mContext;
    }

    public static PlayService getPlayService() {
        return getInstance().mPlayService;
    }

    public static void setPlayService(PlayService mPlayService) {
        getInstance().mPlayService = mPlayService;
    }

    public static List<MindDetailEntity> getMusicList() {
        return getInstance().mMusicList;
    }

    /**
     * Scans the whole queue for a matching id and inserts only when none is found. For example,
     * with ids [5, 3], adding 3 changes nothing, while adding 7 gives [7, 5, 3].
     */
    public static void addOneMusic(MindDetailEntity entity) {
        boolean ishas = false;
        for (int i = 0; i < getMusicList().size(); i++) {
            MindDetailEntity entity1 = getMusicList().get(i);
            if (entity1.getId() == entity.getId()) {
                ishas = true;
                break;
            }
        }
        if (!ishas) {
            getInstance().mMusicList.add(0, entity);
        }
    }

    /**
     * Registers the Xiaomi push channel and keeps at most 10 notifications in the status bar. It
     * sets a quiet period from 23:00 to 07:00, installs the message and click handlers, and only
     * then calls register.
     */
    public void initumeng() {
        PushAgent instance = PushAgent.getInstance(mContext);
        // MI-SDK
        MiPushRegistar.register(mContext, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        //设置显示的通知栏数量
        instance.setDisplayNotificationNumber(10);
        // 设置通知栏免打扰，24小时制
        // startHour：表示设置通知静音开始时间（时）
        // startMinute：表示设置通知静音开始时间（分）
        // endHour：表示设置通知静音终止时间（时）
        // endMinute：表示设置通知静音终止时间（分）
        instance. setNoDisturbMode(23, 0, 7, 0);
        //设置自定义推送处理回调
        instance.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // The click is recorded through UTrack on a Handler created on the thread that
                // delivers the custom message. That Handler needs that thread to have a Looper.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        UTrack.getInstance(mContext).trackMsgClick(msg);
                    }
                });
            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // When the stored flag is false, null is returned instead of a notification.
                // builder_id 1 gets a notification built here with a fixed icon that clears when
                // tapped, and every other id uses the library's default.
                if (PreferencesUtil.getBoolean("messagepush", true)) {
                    switch (msg.builder_id) {
                        case 1:
                            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                            builder.setContentTitle(msg.title).setContentText(msg.text)
                                    .setTicker(msg.text)
                                    .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(),
                                            R.mipmap.default_qrcode_gray))
                                    .setAutoCancel(true)
                                    .setSmallIcon(R.mipmap.default_qrcode_gray);
                            return builder.build();
                        default:
                            //默认为0，若填写的builder_id并不存在，也使用默认。
                            return super.getNotification(context, msg);
                    }
                }
                return null;
            }
        });
        //设置通知被打开后的动作
        instance.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(final Context context, final UMessage msg) {
                String type = msg.extra.get("type");
                Intent intent;
                // Every custom click action opens the main tab activity, whatever the message
                // holds. FLAG_ACTIVITY_NEW_TASK is added because the supplied context may not be
                // an activity.
                intent = new Intent(mContext, BetterTabMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        // On success the device token is saved to preferences and a broadcast with action "um" is
        // sent so other components can react. A failed registration is ignored.
        instance.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                PreferencesUtil.savePreference("device_token", deviceToken);
                mContext.sendBroadcast(new Intent("um"));
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
        // Hands push message delivery to UmengNotificationService.
        instance.setPushIntentServiceClass(UmengNotificationService.class);

    }
    /**
     * setPlayService must have been called first; if not, getPlayService returns null and play(0)
     * throws. The queue is cleared and refilled before playback, so index 0 is the first element
     * of the list passed in.
     */
    public static void onePlay(List<MindDetailEntity> list) {
        getMusicList().clear();
        getMusicList().addAll(list);
        getPlayService().play(0);
    }

}
