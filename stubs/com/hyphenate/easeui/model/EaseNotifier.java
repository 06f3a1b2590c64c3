// Stand-in for EaseUI's EaseNotifier: shows a status bar notification for new chat messages, with
// the texts, icon and launch intent the app's provider gives.
package com.hyphenate.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.HashSet;
import java.util.Set;

public class EaseNotifier {

    public interface EaseNotificationInfoProvider {
        /**
         * The ticker text shown when the notification comes.
         */
        String getDisplayedText(EMMessage message);

        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message, int fromUsersNum, int messageNum);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }

    private static final String CHANNEL_ID = "chat_message";
    private static final int NOTIFY_ID = 341;

    private final Context appContext;
    private EaseNotificationInfoProvider infoProvider;
    private int notifyNum;
    private final Set<String> fromUsers = new HashSet<String>();

    public EaseNotifier(Context context) {
        appContext = context;
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        infoProvider = provider;
    }

    /**
     * One notification stands for all messages since the last reset: its title and text get the
     * number of messages and of their senders.
     */
    public synchronized void onNewMsg(EMMessage message) {
        notifyNum++;
        fromUsers.add(String.valueOf(message.getFrom()));
        String appName = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString();
        String digest = EaseCommonUtils.getMessageDigest(message, appContext);
        String ticker = message.getFrom() + ": " + digest;
        String title = appName;
        String text = digest;
        int smallIcon = appContext.getApplicationInfo().icon;
        Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        if (infoProvider != null) {
            ticker = infoProvider.getDisplayedText(message);
            title = infoProvider.getTitle(message, fromUsers.size(), notifyNum);
            text = infoProvider.getLatestText(message, fromUsers.size(), notifyNum);
            smallIcon = infoProvider.getSmallIcon(message);
            intent = infoProvider.getLaunchIntent(message);
        }
        if (smallIcon == 0) {
            smallIcon = android.R.drawable.stat_notify_chat;
        }

        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(appContext, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(appContext);
        }
        builder.setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setWhen(message.getMsgTime())
                .setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(appContext, NOTIFY_ID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(NOTIFY_ID, builder.build());
    }

    /**
     * Clears the counts and the notification, e.g. when the user opens the chats.
     */
    public synchronized void reset() {
        notifyNum = 0;
        fromUsers.clear();
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(NOTIFY_ID);
    }
}
