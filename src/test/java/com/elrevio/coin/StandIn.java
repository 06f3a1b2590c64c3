package com.elrevio.coin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevio.coin.better.music.service.PlayService;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test rule: starts the server stand-in on a free port, points NetAdress at it and starts the
 * play service that MyApplication asks for (Robolectric does not start services by itself).
 * signIn() stores a seeded user the way LoginActivity does after a login.
 * butterknife's DebouncingOnClickListener ignores clicks until a runnable it posts has run;
 * Robolectric drops that runnable when a test ends, so each test starts with clicks let through.
 * The chat stand-in lives as long as the JVM: each test starts with no conversations on it.
 */
public class StandIn extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = new StubServer(0);
        NetAdress.setServer(server.getUrl());
        Robolectric.setupService(PlayService.class);
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        for (String id : new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().keySet())) {
            EMClient.getInstance().chatManager().deleteConversation(id, true);
        }
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** The seeded user at index (0 = the first of seed.json's "users"). */
    public JsonObject user(int index) {
        return server.records().list("users").get(index);
    }

    /** Signs in the seeded user at index, as LoginActivity's saveUserData leaves it. */
    public JsonObject signIn(int index) {
        JsonObject user = user(index);
        PreferencesUtil.saveBoolean("KEY_ISLOGIN", true);
        PreferencesUtil.saveInt("user_id", user.get("id").getAsInt());
        PreferencesUtil.savePreference("user_phone", user.get("telephone").getAsString());
        PreferencesUtil.savePreference("easeName", user.get("easeName").getAsString());
        PreferencesUtil.savePreference("user_nickname", user.get("realName").getAsString());
        return user;
    }

    /** Logs easeName in on the chat stand-in. */
    public static void chatSignIn(String easeName) {
        EMClient.getInstance().login(easeName, "pwd", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /** Runs the main looper until done holds (answers from the stand-in arrive on it), 10 s at most. */
    public static boolean idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return done.getAsBoolean();
    }

    /** Runs the main looper for ms milliseconds, for screens that send several requests. */
    public static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        idleUntil(() -> System.currentTimeMillis() >= end);
    }

    /** The text of the latest toast: ToastUtils shows it in its own view (R.id.toasttext). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(R.id.toasttext)).getText().toString();
    }
}
