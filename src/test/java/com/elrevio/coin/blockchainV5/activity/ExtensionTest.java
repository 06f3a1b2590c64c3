/*
 * Robolectric tests of the topic promotion screen, opened with an intent carrying a seeded topic's
 * id. Each test signs in, seeds or names a topic, taps the promotion choice or the with-source
 * box, fills fields and confirms, then checks the toast and whether the screen finished. The
 * topic's JsonObject is the same one the server updates, so the fields written back can be read
 * straight from it. toastText is shared with other tests in this package.
 */
package com.elrevio.coin.blockchainV5.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Applying to promote a topic, opened as the teacher's-words page opens it (the topic's id).
 */
@RunWith(RobolectricTestRunner.class)
public class ExtensionTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own StandIn with its
     * own sign-in and server records.
     */
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * The topic id goes under the extra key "id". setup() runs the activity up to resumed, so its
     * views can be found and tapped right away.
     */
    private Activity_Extension open(int topicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Extension.class);
        intent.putExtra("id", topicId);
        return Robolectric.buildActivity(Activity_Extension.class, intent).setup().get();
    }

    /**
     * The test reads the new topic's "id" from the object that add returns, so add assigns the id.
     * The later assertions read that same object for the fields the screen stored.
     */
    private JsonObject topic() {
        JsonObject topic = new JsonObject();
        topic.addProperty("uid", 1);
        topic.addProperty("content", "链上数据怎么读");
        return standIn.server.records().add("circleTopics", topic);
    }

    @Test
    public void aPromotionWithoutSourceIsStoredOnTheTopic() {
        standIn.signIn(0);
        JsonObject topic = topic();
        Activity_Extension screen = open(topic.get("id").getAsInt());
        assertEquals("申请推广", ((TextView) screen.findViewById(R.id.comment_freament_text)).getText().toString());

        // The screen needs a choice before confirming. Tapping the lin1 row picks the promotion
        // without a source.
        StandIn.tap(screen.findViewById(R.id.lin1));
        StandIn.tap(screen.findViewById(R.id.sure));

        // The request completes asynchronously, so the test waits for the screen to finish before
        // reading the toast and the record.
        assertTrue(StandIn.idleUntil(screen::isFinishing));
        assertEquals("推广成功", toastText());
        // The value is compared as a string, so it passes whether the server stored "2" as a
        // number or as text.
        assertEquals("2", topic.get("isPromotion").getAsString());
        assertFalse(topic.has("topicFrom"));
    }

    @Test
    public void aPromotionWithSourceNeedsTheSourceAndAnAddress() {
        standIn.signIn(0);
        JsonObject topic = topic();
        Activity_Extension screen = open(topic.get("id").getAsInt());
        EditText name = screen.findViewById(R.id.etName);
        EditText link = screen.findViewById(R.id.etlink);
        assertFalse(name.isShown());
        // the box beside 有来源 chooses it as its row does
        CheckBox withSource = screen.findViewById(R.id.rb2);
        StandIn.tap(withSource);
        assertTrue(withSource.isChecked() && name.isShown() && link.isShown());

        StandIn.tap(screen.findViewById(R.id.sure));
        assertEquals("请输入来源", toastText());
        name.setText("财经日报");
        link.setText("www.example.com/a");
        StandIn.tap(screen.findViewById(R.id.sure));
        assertEquals("请输入来源正确地址", toastText());

        link.setText("http://www.example.com/a");
        StandIn.tap(screen.findViewById(R.id.sure));
        assertTrue(StandIn.idleUntil(screen::isFinishing));
        assertEquals("财经日报", topic.get("topicFrom").getAsString());
        assertEquals("http://www.example.com/a", topic.get("topicFromUrl").getAsString());
    }

    @Test
    public void anUnknownTopicIsRefused() {
        standIn.signIn(0);
        // No topic is seeded with id 9999, so the server refuses it: the failure toast appears and
        // the screen stays open.
        Activity_Extension screen = open(9999);

        StandIn.tap(screen.findViewById(R.id.lin1));
        StandIn.tap(screen.findViewById(R.id.sure));

        assertTrue(StandIn.idleUntil(() -> "推广失败".equals(toastText())));
        assertFalse(screen.isFinishing());
    }

    /** The text of the latest toast (ToastUtils shows it in its own view), null if none. */
    static String toastText() {
        // Returning null when no toast has been shown keeps calls like "x".equals(toastText())
        // inside a wait loop from throwing.
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        // The toast carries its own layout, so the text is read from its toasttext TextView rather
        // than from a toast message.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toasttext)).getText().toString();
    }
}
