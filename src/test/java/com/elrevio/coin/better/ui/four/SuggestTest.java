/*
 * Exercises the feedback form and the push-message switch under Robolectric with the StandIn
 * server. The suggestion test walks the form's checks in order: empty content, then a malformed
 * phone, then a valid send. It reads each refusal from the custom toast, confirms the success
 * dialog and checks the stored feedback record. The push test flips the switch and checks both the
 * user's publish field on the server and the messagepush preference.
 */
package com.elrevio.coin.better.ui.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A suggestion sent from the settings (checked for content and phone first) is kept by the
 * stand-in; the push switch turns pushes off on the server and on the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class SuggestTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Null before any toast, otherwise the text of the custom layout's toasttext view.
     */
    private static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toasttext)).getText().toString();
    }

    /** Taps and runs the looper once: butterknife takes one click until the next frame. */
    private static void click(Activity screen, int id) {
        StandIn.tap(screen.findViewById(id));
        StandIn.idleUntil(() -> true);
    }

    @Test
    public void aSuggestionIsCheckedThenKept() {
        standIn.signIn(0);
        StandIn.tap(Me.cell(Me.tab(), "设置"));
        StandIn.tap(Me.opened(SettingActivity.class).findViewById(R.id.linearLayout8));
        Activity suggest = Me.opened(SuggestActivity.class);
        EditText phone = suggest.findViewById(R.id.etsuggestphone);
        // The phone field starts filled with the signed-in user's number.
        assertEquals("13800000001", phone.getText().toString());

        click(suggest, R.id.suresuggest);
        // Content is checked before the phone, so the bad number is reported only once content is
        // present.
        assertEquals("请填写您的意见或建议", toast());
        ((EditText) suggest.findViewById(R.id.etsuggextContent)).setText("希望增加夜间模式");
        // Three digits fail the phone check.
        phone.setText("138");
        click(suggest, R.id.suresuggest);
        assertEquals("请输入正确的手机号", toast());
        phone.setText("13800000001");
        click(suggest, R.id.suresuggest);
        // Waits until the latest dialog exists and holds a textcontent view. An earlier dialog
        // without it, or none at all, keeps the wait going.
        assertTrue(StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.textcontent) != null));
        StandIn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.surebtn));
        assertTrue(suggest.isFinishing());
        JsonObject kept = standIn.server.records().find("feedbacks", "content", "希望增加夜间模式");
        // The stored record carries uid 1, the signed-in user, and the phone from the form.
        assertEquals(1, kept.get("uid").getAsInt());
        assertEquals("13800000001", kept.get("telephone").getAsString());
    }

    @Test
    public void thePushSwitchTurnsPushesOff() {
        standIn.signIn(0);
        StandIn.tap(Me.cell(Me.tab(), "设置"));
        StandIn.tap(Me.opened(SettingActivity.class).findViewById(R.id.message_tip));
        Activity push = Me.opened(PushMessageActivity.class);
        Switch messages = push.findViewById(R.id.messageSwitch);
        // The switch starts on, so one tap turns pushes off.
        assertTrue(messages.isChecked());
        StandIn.tap(messages);
        assertTrue(StandIn.idleUntil(() -> "消息推送关闭".equals(toast())));
        // Turning pushes off sets the user's publish field to 1 on the server.
        assertEquals(1, standIn.user(0).get("publish").getAsInt());
        // Default true means only a stored false passes.
        assertFalse(PreferencesUtil.getBoolean("messagepush", true));
    }
}
