/*
 * Sends the login POST through the app's SendHttpRequest to a StubServer that NetAdress is
 * redirected to, then parses the reply into LoginEntity. Each test starts a fresh server in
 * @Before and stops it in @After. The phone number and password come from the server's first user
 * record, so the tests carry no credentials of their own. The send helper stores the callback's
 * data, flag and calling thread in fields, and the assertions read those fields afterwards.
 */
package com.elrevio.coin.commonpart.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elrevio.coin.better.entity.LoginEntity;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.HashMap;

import stubserver.StubServer;

/**
 * Signs in through the app's own request class against the stand-in server, which NetAdress
 * points at; the answer is parsed into the app's LoginEntity.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInThroughStandInTest {
    private StubServer server;
    private String answer;
    private int flag;
    private boolean onMainThread;

    @Before
    public void startStandIn() throws IOException {
        server = new StubServer(0);
        // This must run before any URL is built. After it, getPublicUrl returns addresses on this
        // server whatever base is passed in, which the first test checks.
        NetAdress.setServer(server.getUrl());
    }

    @After
    public void stopStandIn() {
        server.stop();
    }

    @Test
    public void loginWithPhoneAndPasswordGetsTheUserParsedIntoLoginEntity() throws InterruptedException {
        JsonObject user = server.records().list("users").get(0);
        String url = NetAdress.getPublicUrl("https://api.example/", "user/login");
        assertTrue(url.startsWith(server.getUrl()));

        send(url, MapUtils.Login(user.get("telephone").getAsString(), user.get("password").getAsString(),
                "116.40", "39.90", null, "北京市"));

        assertEquals(0, flag);
        // The request runs off the main thread, but its callback must come back on the main
        // looper.
        assertTrue(onMainThread);
        LoginEntity entity = ParseJson.getPerson(LoginEntity.class, answer);
        assertNotNull(entity);
        assertEquals(0, entity.getCode());
        // Every parsed field is compared with the same server record the credentials came from.
        assertEquals(user.get("id").getAsInt(), entity.getResult().getId());
        assertEquals(user.get("realName").getAsString(), entity.getResult().getRealName());
        assertEquals(user.get("easeName").getAsString(), entity.getResult().getEaseName());
        assertEquals(user.get("vipLevel").getAsInt(), entity.getResult().getVipLevel());
    }

    @Test
    public void aWrongPasswordGetsTheStandInsRefusal() throws InterruptedException {
        JsonObject user = server.records().list("users").get(0);

        // The password has one extra character appended. The request still succeeds with flag 0;
        // the refusal shows only in the body's nonzero code, its message and its missing result.
        send(NetAdress.getPublicUrl("https://api.example/", "user/login"),
                MapUtils.Login(user.get("telephone").getAsString(), user.get("password").getAsString() + "x",
                        "116.40", "39.90", null, "北京市"));

        assertEquals(0, flag);
        LoginEntity entity = ParseJson.getPerson(LoginEntity.class, answer);
        assertNotNull(entity);
        assertTrue(entity.getCode() != 0);
        assertFalse(entity.getMessage().isEmpty());
        assertNull(entity.getResult());
    }

    /** Posts through SendHttpRequest and runs the main looper until its callback has the answer. */
    private void send(String url, HashMap params) throws InterruptedException {
        SendHttpRequest request = SendHttpRequest.getInstance();
        // SendHttpRequest is a shared instance, so a fresh callback is set for each send to
        // capture this answer.
        request.setCallback((data, flag, mark) -> {
            this.answer = data;
            this.flag = flag;
            this.onMainThread = Looper.myLooper() == Looper.getMainLooper();
        });
        request.sendPostForString(url, params, 1, true);
        // Waits up to ten seconds and idles the main looper every 10 ms. The posted callback only
        // runs when the looper is idled, so without this it would stay queued.
        long end = System.currentTimeMillis() + 10000;
        while (answer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Fails with a message here, so a null answer never reaches the parsers.
        assertNotNull("no answer from the stand-in", answer);
    }
}
