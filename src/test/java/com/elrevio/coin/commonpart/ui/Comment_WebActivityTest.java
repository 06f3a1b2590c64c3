/*
 * Drives the in-app web screen three ways: by following the pay screen's risk notice link, by
 * opening it directly with resume-sharing extras, and with only a title. Each test builds
 * Comment_WebActivity from an Intent and reads the WebView shadow's last loaded URL, so the result
 * depends only on which extras that Intent carries. The first test also fetches that URL over
 * plain HTTP to check the page body, and the first two sign in user 0 through the StandIn rule
 * before any screen starts.
 */
package com.elrevio.coin.commonpart.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.commonpart.utils.NetAdress;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * A page inside the app: the pay screen's risk notice opens the web screen on the page the
 * server stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
public class Comment_WebActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void theRiskNoticeOfThePayScreenShowsTheServedPage() throws Exception {
        standIn.signIn(0);
        // The pay screen is started with the pay, pricenumber and circle_id extras; nothing about
        // them is asserted, only the activity that the risk notice link starts.
        Intent pay = new Intent(RuntimeEnvironment.getApplication(), Comment_Pay_Activity.class)
                .putExtra("pay", 5).putExtra("pricenumber", 99.0).putExtra("circle_id", 1);
        Comment_Pay_Activity payScreen = Robolectric.buildActivity(Comment_Pay_Activity.class, pay).setup().get();
        StandIn.tap(payScreen.findViewById(R.id.tv_webnoti));
        // getNextStartedActivity pops the recorded Intent, and that same Intent then builds the
        // web screen just as the tap would start it.
        Intent page = shadowOf(payScreen).getNextStartedActivity();
        assertEquals(Comment_WebActivity.class.getName(), page.getComponent().getClassName());

        Comment_WebActivity activity = Robolectric.buildActivity(Comment_WebActivity.class, page).setup().get();

        assertEquals("懂行风险提示函", ((TextView) activity.findViewById(R.id.comment_freament_text)).getText().toString());
        String url = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
        // Together the two checks mean NetAdress.KCTLML points under standIn.server's URL, which
        // is why the plain HttpURLConnection below can fetch the page.
        assertEquals(NetAdress.KCTLML, url);
        assertTrue(url.startsWith(standIn.server.getUrl()));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        assertTrue(connection.getContentType().startsWith("text/html"));
        try (InputStream in = connection.getInputStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one string.
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(html.contains("<title>懂行风险提示函</title>"));
            assertTrue(html.contains("付费内容一经购买不支持退款"));
        }
    }

    @Test
    public void aResumeTopicsPageOffersToShareTheResume() {
        standIn.signIn(0);
        // as ToPicStartIntent.startResume opens it for a topic's resume (the topic page is circles')
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Comment_WebActivity.class)
                .putExtra("title", "简历详情").putExtra("rid", 101)
                .putExtra("url", NetAdress.ResumeDatils_WebPage + 101 + "&uid=1")
                .putExtra("shareUrl", NetAdress.ResumeDatils_WebPage + 101).putExtra("isShare", true);
        Comment_WebActivity activity = Robolectric.buildActivity(Comment_WebActivity.class, intent).setup().get();
        // Advances the main looper by 500 ms so work the screen queued during setup has run before
        // the tap.
        StandIn.idleFor(500);

        // The end button is expected to open a dialog; only isShowing of the latest dialog is
        // checked, not its content.
        StandIn.tap(activity.findViewById(R.id.comment_freament_end));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutAnAddressNothingIsLoaded() {
        // No url extra and no sign-in: the screen still builds, and the WebView must never have
        // been asked to load anything.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Comment_WebActivity.class)
                .putExtra("title", "懂行用户协议");
        Comment_WebActivity activity = Robolectric.buildActivity(Comment_WebActivity.class, intent).setup().get();

        assertNull(shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
