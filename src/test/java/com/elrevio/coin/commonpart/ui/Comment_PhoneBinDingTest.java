package com.elrevio.coin.commonpart.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Changing the bound phone number: a code is sent to the new number, and the number is bound with
 * it on the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class Comment_PhoneBinDingTest {
    @Rule
    public StandIn standIn = new StandIn();

    private Comment_PhoneBinDing activity;

    @Test
    public void theCodeSentToTheNewNumberBindsIt() {
        JsonObject user = standIn.signIn(0);
        activity = Robolectric.buildActivity(Comment_PhoneBinDing.class).setup().get();

        type(R.id.et_phone1, "13900000009");
        click(R.id.btn_sendreg, "验证码已下发至您的手机，请注意查收");
        // The code is read from the server's records, since the test has no phone to receive it.
        String code = standIn.server.records().find("verifyCodes", "telephone", "13900000009").get("code").getAsString();
        type(R.id.et_code, code);
        click(R.id.firstearch, "手机绑定成功");

        // The signed-in user is the server's own record, so binding changes it in place.
        assertEquals("13900000009", user.get("telephone").getAsString());
        assertEquals("13900000009", PreferencesUtil.getPreference("user_phone"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyOrWrongNumbersAndCodesAndATakenNumberAreRefused() {
        JsonObject user = standIn.signIn(0);
        activity = Robolectric.buildActivity(Comment_PhoneBinDing.class).setup().get();

        // These checks run before any request, so a tap followed by a zero idle is enough to see
        // the toast.
        tap(R.id.btn_sendreg);
        assertEquals("请输入手机号", toastText());
        type(R.id.et_phone1, "12345");
        tap(R.id.btn_sendreg);
        assertEquals("手机号有误，请重新输入", toastText());
        type(R.id.et_phone1, "13900000009");
        tap(R.id.firstearch);
        assertEquals("请输入验证码", toastText());
        // No code is recorded while the number is missing or wrong.
        assertNull(standIn.server.records().find("verifyCodes", "telephone", "13900000009"));

        type(R.id.et_code, "000000");
        click(R.id.firstearch, "验证码不正确,请重新输入");
        // This number already belongs to another seeded user.
        type(R.id.et_phone1, "13800000002");
        click(R.id.btn_sendreg, "验证码已下发至您的手机，请注意查收");
        type(R.id.et_code, standIn.server.records().find("verifyCodes", "telephone", "13800000002").get("code").getAsString());
        click(R.id.firstearch, "该手机号已是懂行用户,请更换手机号");
        // A refused binding leaves the user's number as it was.
        assertEquals("13800000001", user.get("telephone").getAsString());
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view and waits for the toast the answer shows. */
    private void click(int id, String toast) {
        // Resetting first keeps a toast from an earlier step from ending the wait.
        ShadowToast.reset();
        tap(id);
        StandIn.idleUntil(() -> toast.equals(toastText()));
        assertEquals(toast, toastText());
    }

    /** The text of the latest toast: ToastUtils shows its own layout with the text in toasttext. */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toasttext)).getText().toString();
    }

    /** Taps the view; the butterknife binding takes the next tap only after the main looper ran. */
    private void tap(int id) {
        StandIn.tap(activity.findViewById(id));
        StandIn.idleFor(0);
    }
}
