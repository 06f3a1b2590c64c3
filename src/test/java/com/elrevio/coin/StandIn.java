package com.elrevio.coin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevio.coin.better.music.service.PlayService;
import com.elrevio.coin.commonpart.http.OkHttpClientManager;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;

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
        // A request still running when the server stops would fail into the next test's start.
        try {
            Field client = OkHttpClientManager.class.getDeclaredField("mOkHttpClient");
            client.setAccessible(true);
            Dispatcher dispatcher = ((OkHttpClient) client.get(OkHttpClientManager.getInstance())).getDispatcher();
            long end = System.currentTimeMillis() + 5000;
            while (dispatcher.getRunningCallCount() > 0 && System.currentTimeMillis() < end) Thread.sleep(10);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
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

    /**
     * Taps view as a user can: it fails unless the view is shown, has a width and a height, shows
     * something (a text, an image or a background in it or in a view below it) and lies inside its
     * window once its scrolling parents have scrolled to it; then it clicks it.
     */
    public static void tap(View view) {
        String fault = unseen(view);
        assertTrue(describe(view) + fault, fault.isEmpty());
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        assertTrue(describe(view) + " reacts to a tap", target.isClickable());
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger pulls the page down from its top and lets go. */
    public static void pullDown(View page) {
        pull(page, 100, 160, 260, 400);
    }

    /** A finger pulls the page up from its bottom and lets go. */
    public static void pullUp(View page) {
        pull(page, 400, 340, 240, 100);
    }

    /** A finger goes down at the first height, moves through the others and lets go at the last. */
    private static void pull(View page, int... ys) {
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 200, ys[i], 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 200, ys[ys.length - 1], 0));
    }

    /** Taps the row at position of a list as a user can (see tap), after scrolling the list to it. */
    public static void tapItem(AdapterView<?> list, int position) {
        String fault = unseen(list);
        assertTrue(describe(list) + fault, fault.isEmpty());
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull(describe(list) + " shows row " + position, row);
        fault = unseen(row);
        assertTrue(describe(list) + " row " + position + fault, fault.isEmpty());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Why a user could not tap view, or "" when one could. */
    private static String unseen(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown()) {
            return " is not shown";
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return " has no size (" + view.getWidth() + "x" + view.getHeight() + ")";
        }
        if (!shows(view)) {
            return " shows no text, image or background";
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        return view.getGlobalVisibleRect(new Rect()) ? "" : " lies outside its window";
    }

    private static boolean shows(View view) {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        if (shows(view.getBackground())) {
            return true;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().toString().trim().length() > 0 || text.getHint() != null && text.getHint().length() > 0) {
                return true;
            }
            for (Drawable drawable : text.getCompoundDrawables()) {
                if (shows(drawable)) {
                    return true;
                }
            }
        }
        if (view instanceof ImageView && shows(((ImageView) view).getDrawable())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean shows(Drawable drawable) {
        if (drawable == null) {
            return false;
        }
        drawable = drawable.getCurrent();
        if (drawable instanceof ColorDrawable) {
            return ((ColorDrawable) drawable).getAlpha() > 0 && ((ColorDrawable) drawable).getColor() >>> 24 > 0;
        }
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) drawable;
            for (int i = 0; i < layers.getNumberOfLayers(); i++) {
                if (layers.getId(i) != android.R.id.mask && shows(layers.getDrawable(i))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    private static String describe(View view) {
        try {
            return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.toString();
        }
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
