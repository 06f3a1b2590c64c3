package com.elrevio.coin.blockchainV5.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.blockchainV5.objObserver.IdentEvent;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The identity check the withdrawal views open (no extras) for a user who has not passed it: name
 * and ID card number are checked on the phone, then kept by the stand-in. Opened directly: the way
 * in (me, 我的账户, 提现, a withdrawal row) runs through the account's screens.
 */
@RunWith(RobolectricTestRunner.class)
public class VerificIdeTest {
    /**
     * JUnit builds the test class anew for each test, so every test gets its own StandIn and its
     * own server records.
     */
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Set only by the IdentEvent handler, so it stays false when the screen refuses the input.
     */
    private boolean identified;

    @Subscribe
    public void onIdent(IdentEvent event) {
        identified = true;
    }

    /**
     * Each call builds a new screen, fills both fields and taps the confirm button; it does not
     * wait for the result.
     */
    private Activity_VerificIde fill(String name, String card) {
        Activity_VerificIde screen = Robolectric.buildActivity(Activity_VerificIde.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_Name)).setText(name);
        ((EditText) screen.findViewById(R.id.et_Card)).setText(card);
        StandIn.tap(screen.findViewById(R.id.btSure));
        return screen;
    }

    /** The seeded user 刘洋 (350 yuan to take out) has not passed the check. */
    @Test
    public void aValidNameAndCardAreKeptAndTheScreenCloses() {
        standIn.signIn(5);
        // Registered before filling so the IdentEvent posted on success is caught;
        // EventBus.getDefault() is shared across the process, hence the unregister at the end.
        EventBus.getDefault().register(this);

        Activity_VerificIde screen = fill("刘洋", "11010519491231002X");

        // The check ends asynchronously, so wait for the screen to finish before looking at the
        // event and the stored record.
        assertTrue(StandIn.idleUntil(screen::isFinishing));
        assertTrue(identified);
        List<JsonObject> kept = standIn.server.records().list("realNameVerifications");
        assertEquals(1, kept.size());
        assertEquals(4, kept.get(0).get("uid").getAsInt());
        assertEquals("11010519491231002X", kept.get(0).get("cardNo").getAsString());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void missingOrWrongFieldsAndACardOfAnotherUserAreRefused() {
        standIn.signIn(0);
        fill("", "11010519491231002X");
        assertEquals("请输入姓名", ExtensionTest.toastText());
        fill("王明", "");
        assertEquals("请输入身份证号", ExtensionTest.toastText());
        // Same number as the accepted one except for its last character, so that character alone
        // makes it wrong.
        fill("王明", "110105194912310021");
        assertEquals("请输入正确的身份证号", ExtensionTest.toastText());
        // None of the three refusals reached the server.
        assertTrue(standIn.server.records().list("realNameVerifications").isEmpty());

        JsonObject other = new JsonObject();
        other.addProperty("uid", 2);
        other.addProperty("name", "李娜");
        other.addProperty("cardNo", "44030419900307123X");
        // The card is already stored for uid 2, so it passes the checks on the phone and the
        // refusal must come from the server.
        standIn.server.records().add("realNameVerifications", other);
        Activity_VerificIde screen = fill("王明", "44030419900307123X");
        // This toast comes back after the server round trip, so it is awaited rather than read at
        // once.
        assertTrue(StandIn.idleUntil(() -> "该身份证已被其他账号认证".equals(ExtensionTest.toastText())));
        // A refused screen stays open for the user to correct the input.
        assertFalse(screen.isFinishing());
    }
}
