/*
 * Downloads a file from a URL into a fixed folder on external storage and opens it with an app
 * that handles its MIME type. showNoticeDialog opens an existing finished copy directly and
 * otherwise asks the user. Confirming through sureButton shows a progress dialog and starts a
 * background thread that streams the file and reports to mHandler on the UI thread.
 * OpenHistoryDbHelpUtils gets the file name stored with the value 1000 when a download is
 * cancelled or fails, and has it removed when one finishes, so a partial file is downloaded again
 * rather than opened.
 */
package com.elrevio.coin.commonpart.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.db.OpenHistoryDbHelpUtils;
import com.elrevio.coin.commonpart.interf.IDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

//打开网络文件
public class OpeanFile implements IDialog {
    /**
     * Values for mHandler's messages: DOWN_UPDATE refreshes the progress bar, and DOWN_OVER closes
     * the dialog and opens the file.
     */
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;
    private Dialog downloadDialog;
    /* 下载文件保存路径 */
    private static final String savePath = "/sdcard/downfile/";
    /**
     * Built from the last '/'-separated segment of the URL, so a URL ending in /a/report.pdf is
     * saved as /sdcard/downfile/report.pdf. Two URLs that end in the same name share one local
     * file.
     */
    private String saveFileName;
    private ProgressBar mProgress;
    private String fileUrl;
    private int progress;
    private Thread downLoadThread;
    /**
     * Set on the UI thread by the cancel button and read by the download loop, which stops after
     * its current chunk once it sees true.
     */
    private boolean interceptFlag = false;
    private Context context;
    private OpenHistoryDbHelpUtils utils;

    public OpeanFile(Context context, String url) {
        this.context = context;
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        this.fileUrl = url;
        utils = OpenHistoryDbHelpUtils.getInstance(context);
        saveFileName = savePath + url.split("/")[url.split("/").length - 1];
    }

    /**
     * 显示下载提示对话框，供主程序调用
     */
    public void showNoticeDialog() {
        File file = new File(saveFileName);
        // A file that exists and whose name differs from what the history lookup returns is
        // treated as a finished download and opened at once. A missing file, or one recorded after
        // a cancel or failure, leads to the download prompt instead.
        if (file.exists() && !saveFileName.equals(utils.selectbyString(saveFileName, 1000))) {
            openFile();
            return;
        }
        // Passes this object as the IDialog listener, so confirming lands in sureButton and
        // declining in cancelButton.
        DialogWindowUtils.showDialogVideo(false, context, "以后再说", "马上下载", "发现新资源,请及时下载", this, 0, 0, "");
    }

    /**
     * 显示文件下载的进度
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The no-argument Handler constructor binds to the Looper of the thread that created
            // this object, which has to be the UI thread for these view calls.
            switch (msg.what) {
            case DOWN_UPDATE:
                mProgress.setProgress(progress);
                break;
            case DOWN_OVER:
                downloadDialog.dismiss();
                // Deleting the history record marks the file as complete, so the next
                // showNoticeDialog opens it directly.
                utils.DelForTitle(saveFileName, 1000);
                openFile();
                break;
            default:
                break;
            }
        }
    };

    /**
     * 显示下载进度的对话框
     */
    private void showDownloadDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.progress, null);
        downloadDialog = new Dialog(context, R.style.custom_dialog);
        downloadDialog.show();
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        downloadDialog.setContentView(v);
        mProgress = (ProgressBar) v.findViewById(R.id.progress);
        Button cancelBtn = (Button) v.findViewById(R.id.canclebtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                downloadDialog.dismiss();
                // The loop checks this flag only between chunks, and the record written next makes
                // the partial file be downloaded again on a later attempt.
                interceptFlag = true;
                utils.Histroyintodata(saveFileName, 1000);
            }
        });
        // The dialog and mProgress must exist before the thread starts, because the first
        // DOWN_UPDATE already uses mProgress.
        downloadfile();
    }

    /**
     * 下载文件
     */
    private void downloadfile() {
        downLoadThread = new Thread(mdownfileRunnable);
        downLoadThread.start();
    }

    private Runnable mdownfileRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                URL url = new URL(fileUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                int length = conn.getContentLength();
                InputStream ins = conn.getInputStream();
                File file = new File(savePath);
                if (!file.exists()) {
                    // mkdir creates only the last folder, so the parent path must already exist.
                    file.mkdir();
                }
                String apkfile = saveFileName;
                File ApkFile = new File(apkfile);
                FileOutputStream fos = new FileOutputStream(ApkFile);
                int count = 0;
                byte buf[] = new byte[1024];
                do {
                    int numread = ins.read(buf);
                    count += numread;
                    // Percent done: 51,200 of 102,400 bytes gives 50. It is written on this thread
                    // and read on the UI thread when DOWN_UPDATE arrives.
                    progress = (int) (((float) count / length) * 100);
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    // read returns -1 at the end of the stream, and only then is DOWN_OVER sent. A
                    // cancel leaves through the while condition instead, so the file is not
                    // opened.
                    if (numread <= 0) {
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    fos.write(buf, 0, numread);
                } while (!interceptFlag);
                fos.close();
                ins.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
                downloadFailed();
            } catch (IOException e) {
                e.printStackTrace();
                downloadFailed();
            }

        }
    };

    private void downloadFailed() {
        // Posted to mHandler because the dialog has to be touched from the UI thread. The history
        // record makes the next attempt download again.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                downloadDialog.dismiss();
                utils.Histroyintodata(saveFileName, 1000);
            }
        });
    }

    /**
     * 打开保存好的文件
     */
    private void openFile() {
        File file = new File(saveFileName);
        if (!file.exists()) {
            return;
        }
        try {
            Intent intent = new Intent();
            //设置intent的Action属性
            intent.setAction(Intent.ACTION_VIEW);
            //获取文件file的MIME类型
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {//7.0以上的版本对uri有限制必须是fileprovider 方式
                // Before Android 7.0 a file Uri can be handed to another app directly.
                intent.setDataAndType(Uri.fromFile(file), getMIMEType(file));
            } else {
                // The authority must match a FileProvider declared for the app. Otherwise
                // getUriForFile throws and the catch below shows the toast.
                Uri uri = FileProvider.getUriForFile(context, "com.elrevio.coin.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, getMIMEType(file));
            }
            //跳转
            context.startActivity(intent);
        } catch (Exception e) {
            // Reached when no app handles the type, or when the Uri cannot be built.
            ToastUtils.show("请安装相关的软件打开文档");
        }
    }

    /**
     * 根据文件后缀名获得对应的MIME类型。
     *
     * @param file
     */
    private String getMIMEType(File file) {
        String type = "";
        // The extension is the text after the last dot, lower-cased, so "Report.PDF" gives "pdf".
        // A name without a dot yields the whole name, which falls through to the final branch.
        String fName = file.getName();
        /* 取得扩展名 */
        String end = fName.substring(fName.lastIndexOf(".") + 1).toLowerCase();
        /* 依扩展名的类型决定MimeType */
        if (end.equals("m4a") || end.equals("mp3") || end.equals("mid") ||
                end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
            type = "audio";
        } else if (end.equals("3gp") || end.equals("mp4")) {
            type = "video";
        } else if (end.equals("jpg") || end.equals("gif") || end.equals("png") ||
                end.equals("jpeg") || end.equals("bmp")) {
            type = "image/*";
        } else if (end.equals("doc") || end.equals("docx")) {
            type = "application/msword";
        } else if (end.equals("ppt") || end.equals("pot") || end.equals("pps") || end.equals("pptx")) {
            type = "application/vnd.ms-powerpoint";
        } else if (end.equals("xla") || end.equals("xlc") || end.equals("xlm") ||
                end.equals("xls") || end.equals("xlt") || end.equals("xlw") || end.equalsIgnoreCase("xlsx")) {
            type = "application/vnd.ms-excel";
        } else if (end.equals("xll")) {
            type = "application/x-excel";
        } else if (end.equals("pdf")) {
            type = "application/pdf";
        } else if (end.equals("zip")) {
            type = "application/zip";
        } else if (end.equals("rar")) {
            type = "application/x-rar-compressed";
        } else if (end.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else {
            type = "/*";
        }
        return type;
    }

    @Override
    public void sureButton(int flag) {
        // Confirming the prompt opens the progress dialog, which in turn starts the download
        // thread.
        showDownloadDialog();
    }

    @Override
    public void cancelButton(int flag) {

    }


}
