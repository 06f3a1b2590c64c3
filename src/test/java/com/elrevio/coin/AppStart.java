package com.elrevio.coin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in Robolectric the way a user does, against the server stand-in on this machine:
 * the manifest's launcher with its MAIN intent, the user agreement, the guide pages, the sign-in
 * choice, the login with the first seeded user, then the main screen and its four tabs. Each
 * screen it reaches is drawn to target/screens/NN-name.png and the texts it shows are printed.
 * <p>
 * Run: mvn -B -o -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.elrevio.coin.AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {
    @Rule
    public StandIn standIn = new StandIn();
    private int shots;

    public static void main(String[] args) {
        // as surefire's argLine sets it for the tests
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity welcome = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        show("welcome", welcome.getWindow().getDecorView());
        Dialog agreement = ShadowDialog.getLatestDialog();
        show("agreement", agreement.getWindow().getDecorView());
        StandIn.tap(agreement.findViewById(R.id.surebtn));
        // the welcome screen waits two seconds before it moves on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Activity guide = next(welcome);
        ViewPager pages = guide.findViewById(R.id.loadingviewpager);
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            pages.setCurrentItem(i, false);
            show("guide" + (i + 1), guide.getWindow().getDecorView());
        }
        StandIn.tap(guide.findViewById(R.id.goingbtn));

        Activity choose = next(guide);
        show(name(choose), choose.getWindow().getDecorView());
        StandIn.tap(choose.findViewById(R.id.tv_v4_phone));

        Activity login = next(choose);
        JsonObject user = standIn.user(0);
        ((EditText) login.findViewById(R.id.etuser)).setText(user.get("telephone").getAsString());
        ((EditText) login.findViewById(R.id.etpassword)).setText(user.get("password").getAsString());
        show(name(login), login.getWindow().getDecorView());
        StandIn.tap(login.findViewById(R.id.submit));
        if (!StandIn.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null)) {
            throw new AssertionError("the login did not go on to the main screen");
        }

        Activity main = next(login);
        int[] tabs = {R.id.tab_discovery, R.id.tab_circle, R.id.tab_msg, R.id.tab_me};
        String[] names = {"discovery", "circles", "messages", "me"};
        for (int i = 0; i < tabs.length; i++) {
            StandIn.tap(main.findViewById(tabs[i]));
            StandIn.idleFor(1500);
            show(name(main) + "-" + names[i], main.getWindow().getDecorView());
        }
    }

    /** Builds the activity the intent names and takes it to resumed and shown. */
    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        StandIn.idleFor(1000);
        return activity;
    }

    /** The activity the given one started last. */
    private static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(name(from) + " started no screen");
        }
        return start(intent);
    }

    private static String name(Activity activity) {
        return activity.getClass().getSimpleName();
    }

    /** Draws the view to target/screens/NN-name.png and prints the texts it shows. */
    private void show(String name, View view) throws IOException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        File file = new File("target/screens", String.format("%02d-%s.png", ++shots, name));
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        System.out.println("== " + name + " (" + file + ")");
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText) {
                text = ((EditText) view).getHint();
            }
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
