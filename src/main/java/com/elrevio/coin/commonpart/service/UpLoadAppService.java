/*
 * Downloads an APK from the URL given to the service, shows its progress in a notification and
 * then opens the system installer for it. onStart stores the URL and creates a silent channel; a
 * bound client calls DownloadBinder.start, which runs startDownload on a new thread. That thread
 * streams the response into a file and posts codes to handler, which on the main thread redraws
 * the notification, clears the AppCache downloading flag and launches installation when done. The
 * shared cancelled flag is the stop signal: start clears it, and cancel, onStart, onDestroy and
 * the end of the download thread set it. Errors pass through handMessage, which shows a toast and
 * then triggers the same cleanup as a cancel.
 */
package com.elrevio.coin.commonpart.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.base.BaseHelper;
import com.elrevio.coin.commonpart.utils.AppUtils;
import com.elrevio.coin.commonpart.utils.FileUtils;
import com.elrevio.coin.commonpart.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

/**
 * onStart (from startService with an "updateURL" extra) must run before a bound client calls
 * DownloadBinder.start, because it sets updateURL and mNotificationManager, which the download and
 * the handler both use.
 */
public class UpLoadAppService extends Service {
    private Context mContext = this;
    private final String fileName = "懂行";
    private final String apkName = "donghang.apk";
    /**
     * Written by the main thread and the download thread; the copy loop checks it before each
     * read, so a cancel takes effect after the chunk being read.
     */
    private boolean cancelled;
    private String updateURL = "";
    private Notification mNotification;
    private DownloadBinder binder = new DownloadBinder();
    /**
     * Id 1 is cancelled by openFile before installing; id 0 is the progress entry, and passing it
     * to createNotification also selects that method's case 0.
     */
    private static final int NOTIFY_OK_ID = 1;
    private static final int NOTIFY_DOW_ID = 0;
    private NotificationManager mNotificationManager;

    // 应用程序存放路径
    private File downFile = null;
    // 下载状态
    private final static int DOWNLOAD_COMPLETE = 1;

    /**
     * URLConnection gives -1 when the server sends no length; sendMessage then computes a negative
     * percentage and never posts an update.
     */
    private int fileSize;// 下载的文件总大小
    private int readSize;// 每次读出来的大小
    private int downSize;// 已经下载的文件大小
    private int progress;// 当前下载的百分比

    private Notification.Builder builder;
    private static final String PUSH_CHANNEL_ID = "PUSH_CHANNEL_ID";
    private static final String PUSH_CHANNEL_NAME = "PUSH_CHANNEL_NAME";

    /**
     * Built on the thread that constructs the service, the main thread, so messages from the
     * download thread run here: 1 finishes and opens the installer, 0 redraws the bar with arg1 as
     * percent, 2 resets the flag and removes the progress entry.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD_COMPLETE:
                    mNotificationManager.cancel(NOTIFY_DOW_ID);
                    AppCache.setApkDowning(false);
                    openFile(downFile);
                    break;
                case 0:
                    // Reuses the RemoteViews from createNotification and re-posts the same id, so
                    // the existing entry is updated in place rather than a new one being added.
                    RemoteViews contentView = mNotification.contentView;
                    contentView.setTextViewText(R.id.rate,
                            msg.arg1 + "%");
                    contentView.setProgressBar(R.id.progress, 100, msg.arg1,
                            false);
                    mNotificationManager.notify(NOTIFY_DOW_ID, mNotification);
                    break;
                case 2:
                    AppCache.setApkDowning(false);
                    mNotificationManager.cancel(NOTIFY_DOW_ID);
                    break;
                default:
            }
        }

    };

    /**
     * 创建通知窗口
     */
    private void createNotification(int id) {
        // Only builds mNotification and never posts it; the progress entry first appears when
        // handler gets its first code-0 message.
        long when = System.currentTimeMillis();
        switch (id) {
            // The completion branch makes a tappable notification that views the downloaded file
            // with the type from getMIMEType, then stops the service and raises cancelled.
            case DOWNLOAD_COMPLETE: {
                mNotification = new Notification(R.mipmap.mainlogo,
                        "下载完毕", when);
                mNotification.flags = Notification.FLAG_AUTO_CANCEL;
                Intent installIntent = new Intent();
                installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                installIntent.setAction(Intent.ACTION_VIEW);
                String type = getMIMEType(downFile);
                installIntent.setDataAndType(Uri.fromFile(downFile), type);// 获取文件file的MIME类型
                Resources res = mContext.getResources();
                PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, installIntent, 0);
                builder = new Notification.Builder(mContext);
                // From Android O a notification must name a channel; PUSH_CHANNEL_ID matches the
                // one created in onStart, and the built notification replaces mNotification.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder = new Notification.Builder(mContext);
                    builder.setContentIntent(contentIntent)
                            .setSmallIcon(R.mipmap.mainlogo)
                            .setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.mainlogo))
                            .setAutoCancel(true)
                            .setContentTitle("懂行")
                            .setContentText("已经下载完成!");
                    builder.setChannelId(PUSH_CHANNEL_ID);
                    mNotification = builder.build();
                } else {
                    builder.setContentIntent(contentIntent)
                            .setSmallIcon(R.mipmap.mainlogo)
                            .setLargeIcon(BitmapFactory.decodeResource(res, R.mipmap.mainlogo))
                            .setAutoCancel(true)
                            .setContentTitle("懂行")
                            .setContentText("已经下载完成!");
                }
                stopSelf();// 停掉服务自身
                cancelled = true;
            }
            break;
            case 0://开始下载
                // 下载的通知栏
                long when1 = System.currentTimeMillis();
                mNotification = new Notification(R.mipmap.mainlogo,
                        "懂行开始下载", when1);
                // The ongoing flag keeps the entry from being swiped away; handler removes it with
                // cancel on code 1 or 2.
                mNotification.flags |= Notification.FLAG_ONGOING_EVENT;
                RemoteViews contentView = new RemoteViews(
                        mContext.getPackageName(), R.layout.download_notification_layout);
                contentView.setTextViewText(R.id.fileName,
                        "懂行");
                mNotification.contentView = contentView;
                PendingIntent contentIntent1 = PendingIntent.getActivity(mContext, 0, new Intent(), 0);
                mNotification.contentIntent = contentIntent1;
                // On O and later the builder's result replaces the notification above, so only the
                // content view, intent, icon and channel id carry over, not the ongoing flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder = new Notification.Builder(mContext);
                    builder.setContentIntent(contentIntent1)
                            .setSmallIcon(R.mipmap.default_qrcode_gray)
                            .setContent(contentView);
                    builder.setChannelId(PUSH_CHANNEL_ID);
                    mNotification = builder.build();
                }
        }
    }

    public class DownloadBinder extends Binder {
        public void start() {
            // Cleared before the thread starts so the copy loop runs; the thread sets it again
            // when startDownload returns, so isCancelled also reports a finished or failed
            // download.
            cancelled = false;
            Thread thread = new Thread() {
                @Override
                public void run() {
                    createNotification(NOTIFY_DOW_ID); // 创建一个通知栏
                    AppCache.setApkDowning(true);
                    startDownload(); // 开始下载
                    cancelled = true;
                }
            };
            thread.start();
        }

        /**
         * Returns the last percentage posted by sendMessage, which only moves in steps of at least
         * two.
         */
        public int getProgress() {
            return progress;
        }

        public void cancel() {
            cancelled = true;
        }

        public boolean isCancelled() {
            return cancelled;
        }

    }

    public UpLoadAppService() {
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (intent == null) {
            return;
        }
        // A later start downloads whatever address the most recent onStart stored.
        updateURL = intent.getStringExtra("updateURL");
        mNotificationManager = (NotificationManager) this
                .getSystemService(this.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(PUSH_CHANNEL_ID,
                    PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            channel.setImportance(NotificationManager.IMPORTANCE_LOW);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(channel);
            }
        }
        // Stays set until a client calls DownloadBinder.start.
        cancelled = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelled = true;
    }

    /**
     * 开始下载文件
     */
    private void startDownload() {
        // Reset so a second download starts from zero; otherwise sendMessage would compare against
        // the previous run's progress.
        fileSize = 0;
        downSize = 0;
        readSize = 0;
        progress = 0;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(updateURL);
            URLConnection conn = url.openConnection();
            conn.connect();
            fileSize = conn.getContentLength();
            is = conn.getInputStream();
            if (is == null) {
                throw new RuntimeException("stream is null");
            }
            // Both branches end in the fixed name donghang.apk, so each download overwrites the
            // previous file there.
            String path = FileUtils.getDirPath("download");
            path += File.separator;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                downFile = new File(path + apkName);
            } else {
                path = path + apkName;
                BaseHelper.chmod("777", path);
                downFile = new File(path);
            }
            fos = new FileOutputStream(downFile);
            // The loop ends on cancel or when read returns -1 at end of stream; each chunk calls
            // sendMessage(0), which may redraw the bar.
            byte[] buffer = new byte[1024 * 1024];
            while (!cancelled && (readSize = is.read(buffer)) > 0) {
                fos.write(buffer, 0, readSize);
                downSize += readSize;
                sendMessage(0);
            }
            // A cancelled run leaves a partial file, so it is deleted; code 2 clears the flag and
            // removes the notification.
            if (cancelled) {
                handler.sendEmptyMessage(2);
                downFile.delete(); //删除未下载完成文件
            } else {
                handler.sendEmptyMessage(DOWNLOAD_COMPLETE);
            }
        } catch (MalformedURLException e) {
            // MalformedURLException extends IOException, so it must be caught first to get the
            // connection-failure toast (0) instead of the missing-file toast (1) used for other
            // I/O errors.
            e.printStackTrace();
            handMessage.sendEmptyMessage(0);
        } catch (IOException e) {
            e.printStackTrace();
            handMessage.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
            handMessage.sendEmptyMessage(0);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送更新通知
     */
    public void sendMessage(int key) {
        // Example: 3 MB of 10 MB gives 30; with progress at 28 it posts (30 > 29), at 29 it does
        // not, so the bar is redrawn only after a gain of at least two points.
        int lastProgress = (int) (((double) downSize / (double) fileSize) * 100);
        if (lastProgress > progress + 1) {
            progress = lastProgress;
            Message msg = handler.obtainMessage();
            msg.what = key;
            msg.arg1 = progress;
            handler.sendMessage(msg);
        }
    }

    /**
     * 打开文件
     */
    private void openFile(File file) {
        // Removes notification id 1 before the installer is launched.
        mNotificationManager.cancel(NOTIFY_OK_ID);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Intent mIntent = new Intent();
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.setAction(android.content.Intent.ACTION_VIEW);
            String type = getMIMEType(file);
            mIntent.setDataAndType(Uri.fromFile(file), type);
            startActivity(mIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            install(file);
        }
    }


    public void install(File file) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // authority 需与清单文件中配置的 FileProvider 一致
        Uri uri = FileProvider.getUriForFile(this, AppUtils.getpackageName(this.getApplicationContext()) + ".fileprovider", file);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read grant lets the installer app open the content Uri, which it could not read
        // otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * 根据文件后缀名获得对应的MIME类型。
     */
    private String getMIMEType(File file) {

        String type = "*";
        String filefix = "*";
        String fName = file.getName();
        // 获取后缀名前的分隔符"."在fName中的位置。
        int dotIndex = fName.lastIndexOf(".");
        /* 获取文件的后缀名 */
        filefix = fName.substring(dotIndex + 1).toLowerCase();
        if (filefix.equals("m4a") || filefix.equals("mp3") || filefix.equals("mid")
                || filefix.equals("xmf") || filefix.equals("ogg")
                || filefix.equals("wav")) {
            type = "audio";
        } else if (filefix.equals("3gp") || filefix.equals("mp4")) {
            type = "video";
        } else if (filefix.equals("jpg") || filefix.equals("gif")
                || filefix.equals("png") || filefix.equals("jpeg")
                || filefix.equals("bmp")) {
            type = "image";
        } else if (filefix.equals("apk")) {
            type = "application/vnd.android.package-archive";
        }

        if (!filefix.equals("apk")) {
            type += "/*";
        }
        return type;
    }

    /**
     * Also bound to the main thread, so the toast shows from there; after every message it posts
     * code 2 to handler, so each error ends with the same cleanup as a cancel.
     */
    private Handler handMessage = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtils.show("服务器连接失败，请稍后再试！");
                    break;
                case 1:
                    ToastUtils.show("服务器端文件不存在，下载失败！");
                    break;
            }
            handler.sendEmptyMessage(2);
        }
    };
}
