/*
 * Starts the app's background services under Robolectric the way their callers do and checks the
 * effects against the StandIn server. Uploaded files are read back from the addresses the server
 * returns. The update service downloads the address the version check reports and then starts an
 * install intent. The start service fills AppCache's book categories. A push is forwarded from one
 * service to another and becomes a notification only in some states. Notification counts go
 * through pushes(), which leaves out chat notifications.
 */
package com.elrevio.coin.commonpart.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.entity.UpImageBaseEntity;
import com.elrevio.coin.better.entity.UpImageEntity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.http.SendHttpRequest;
import com.elrevio.coin.commonpart.http.SendUpFileRequest;
import com.elrevio.coin.commonpart.interf.IGetData;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.commonpart.utils.FileUtils;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The background services, started the way their callers start them (Robolectric starts none by
 * itself): uploads reach the stand-in and are served back; the update service downloads the
 * newest version and opens it to install; the start service fetches the book categories; a push
 * becomes a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Test files are written to this application's cache directory, and system services are taken
     * from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void filesUploadedTogetherAreAllKeptAndATopicsFileGoesToTheFileService() throws Exception {
        File first = new File(app.getCacheDir(), "first.jpg");
        Files.write(first.toPath(), "picture 1".getBytes(StandardCharsets.UTF_8));
        File second = new File(app.getCacheDir(), "second.jpg");
        Files.write(second.toPath(), "picture 2".getBytes(StandardCharsets.UTF_8));
        List<Message> answers = new ArrayList<>();
        // Collects upload results on the main looper. Message.obtain copies each message because
        // the looper recycles the original once handleMessage returns.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                answers.add(Message.obtain(msg));
            }
        };
        // as SuggestActivity sends its pictures
        HashMap<String, String> params = new HashMap<>();
        // The params are copied as the calling screen sends them; both pictures go in one request.
        params.put("fileTypes", "00");
        params.put("method", "post");
        new UploadService(handler, NetAdress.getPublicUrl("https://api.example/", "file/uploadImg"))
                .uploadFileToServer(params, new ArrayList<>(Arrays.asList(first, second)));
        // The upload runs off the main thread and answers through the handler, so the test idles
        // until a message arrives.
        assertTrue(StandIn.idleUntil(() -> !answers.isEmpty()));
        assertEquals(1, answers.get(0).what);
        // result holds one address per uploaded file, in the order sent. Fetching each address
        // proves the bytes were kept.
        JsonArray kept = JsonParser.parseString((String) answers.get(0).obj).getAsJsonObject().getAsJsonArray("result");
        assertEquals(2, kept.size());
        assertEquals("picture 1", fetch(kept.get(0).getAsString()));
        assertEquals("picture 2", fetch(kept.get(1).getAsString()));

        // as Activity_PublishTopic uploads a topic's file
        File notes = new File(app.getCacheDir(), "notes.pdf");
        Files.write(notes.toPath(), "reading notes".getBytes(StandardCharsets.UTF_8));
        List<String> replies = new ArrayList<>();
        // A failure is recorded with a prefix, so parsing it below fails visibly instead of the
        // wait timing out.
        new SendUpFileRequest(app, new IGetData() {
            @Override
            public void getSuccessData(String data) {
                replies.add(data);
            }

            @Override
            public void getFailureData(String data) {
                replies.add("failed " + data);
            }
        }).upLoadFile(notes);
        assertTrue(StandIn.idleUntil(() -> !replies.isEmpty()));
        // The reply splits notes.pdf into name notes and suffix pdf, and fileId is an address the
        // content can be read back from.
        UpImageEntity file = ParseJson.getPerson(UpImageBaseEntity.class, replies.get(0)).getBody();
        assertEquals("notes", file.getFileName());
        assertEquals("pdf", file.getFileSuffix());
        assertEquals("reading notes", fetch(file.getFileId()));
    }

    @Test
    public void theNewestVersionIsDownloadedByTheUpdateServiceAndOpenedToInstall() throws Exception {
        // as SettingActivity asks for the newest version
        List<String> answers = new ArrayList<>();
        SendHttpRequest request = SendHttpRequest.getInstance();
        // The shared request's callback collects the version check's answer; its result string is
        // used as the download address.
        request.setCallback((data, flag, mark) -> answers.add(data));
        request.sendPostForString(NetAdress.getPublicUrl("https://api.example/", "user/upgradedVersion2_V1_1"),
                MapUtils.UpVedion(209), 1, true);
        assertTrue(StandIn.idleUntil(() -> !answers.isEmpty()));
        String url = JsonParser.parseString(answers.get(0)).getAsJsonObject().get("result").getAsString();

        // as UpVesionActivity starts and binds it, then starts the download after the rocket
        UpLoadAppService.DownloadBinder binder = update(url);
        binder.start();
        ShadowApplication shadowApp = shadowOf(app);
        // A finished download is announced by starting an ACTION_VIEW activity with the APK MIME
        // type, so the test waits for that start.
        assertTrue(StandIn.idleUntil(() -> shadowApp.peekNextStartedActivity() != null));
        Intent install = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file lands under a fixed name in the app's download directory, and its content must
        // equal what the server served.
        File downloaded = new File(FileUtils.getDirPath("download"), "donghang.apk");
        assertEquals("build 210", new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.UTF_8));
        assertEquals(100, binder.getProgress());
        // A completed download posts no notification other than chat ones.
        assertEquals(0, pushes().size());

        // an address the stand-in does not serve
        update(standIn.server.getUrl() + "files/none.apk").start();
        assertTrue(StandIn.idleUntil(() -> "服务器端文件不存在，下载失败！".equals(StandIn.toast())));
    }

    @Test
    public void theStartServiceFetchesTheBookCategories() {
        // AppCache is static and may keep categories from an earlier test. Clearing it makes the
        // count of three come only from this fetch.
        AppCache.getBookCategorys().clear();
        // as WelcomeActivity starts it
        Robolectric.buildService(UpLoadDictionaryDataService.class,
                new Intent(app, UpLoadDictionaryDataService.class)).create().startCommand(0, 1);
        // The fetch answers asynchronously. The test waits for exactly three categories, then
        // checks the first and the last by position.
        assertTrue(StandIn.idleUntil(() -> AppCache.getBookCategorys().size() == 3));
        assertEquals("商业", AppCache.getBookCategorys().get(0).getName());
        assertEquals("心理", AppCache.getBookCategorys().get(2).getName());
    }

    @Test
    public void aPushIsShownOnlyWhileTheAppIsInTheBackgroundAndPushesAreOn() {
        String body = "{\"body\":{\"title\":\"新回答\",\"text\":\"李娜回答了你的问题\"}}";
        ShadowApplication shadowApp = shadowOf(app);
        // Drains every service start recorded so far, so the peek below reports only the forward
        // made by the push service.
        while (shadowApp.getNextStartedService() != null) {
            // the services started before (the play service)
        }
        // the push SDK hands the message to the service AppCache names
        Robolectric.buildService(UmengNotificationService.class,
                new Intent(app, UmengNotificationService.class).putExtra("body", body)).create().startCommand(0, 1);
        // UmengNotificationService passes the message on by starting MyNotificationService; that
        // intent is captured here and replayed three times below.
        assertTrue(StandIn.idleUntil(() -> shadowApp.peekNextStartedService() != null));
        Intent forwarded = shadowApp.getNextStartedService();
        assertEquals(MyNotificationService.class.getName(), forwarded.getComponent().getClassName());

        // the app is in front: nothing is posted
        Robolectric.buildService(MyNotificationService.class, forwarded).create().startCommand(0, 1);
        assertEquals(0, pushes().size());

        // With an empty running-process list, the next start posts one notification whose title
        // and text come from the body JSON.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
        Robolectric.buildService(MyNotificationService.class, forwarded).create().startCommand(0, 2);
        assertEquals(1, pushes().size());
        Notification shown = pushes().get(0);
        assertEquals("新回答", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("李娜回答了你的问题", shown.extras.getString(Notification.EXTRA_TEXT));

        // pushes switched off in the settings
        PreferencesUtil.saveBoolean("messagepush", false);
        // With messagepush saved as false nothing new is posted, so the count stays at one.
        Robolectric.buildService(MyNotificationService.class, forwarded).create().startCommand(0, 3);
        assertEquals(1, pushes().size());
    }

    /**
     * Reads the whole body at an address as UTF-8, to confirm what the server stored.
     */
    private static String fetch(String address) throws Exception {
        try (InputStream in = new URL(address).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private UpLoadAppService.DownloadBinder update(String url) {
        Intent intent = new Intent(app, UpLoadAppService.class).putExtra("updateURL", url);
        // create and startCommand hand the updateURL extra to the service before onBind is asked
        // for its binder.
        UpLoadAppService service = Robolectric.buildService(UpLoadAppService.class, intent).create().startCommand(0, 1).get();
        return (UpLoadAppService.DownloadBinder) service.onBind(intent);
    }

    /** The notifications posted here but the chat's (chat senders of earlier tests may still post). */
    private List<Notification> pushes() {
        List<Notification> pushes = new ArrayList<>();
        for (Notification notification : notifications().getAllNotifications()) {
            // A notification with no channel id also counts, because the comparison is made on the
            // constant and cannot throw on null.
            if (!"chat_message".equals(notification.getChannelId())) {
                pushes.add(notification);
            }
        }
        return pushes;
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
