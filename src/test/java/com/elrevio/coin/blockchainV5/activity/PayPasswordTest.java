/*
 * Robolectric tests of the pay password flows, which start from the choose-password screen, opened
 * directly. Each test taps an entry, takes the intent that entry started and builds the next
 * screen from it, carrying any extras along. The forget flow checks the phone against the
 * signed-in user, waits for the code the server stored, and then sets the password in the settings
 * screen. The change flow enters the old, new and confirmation passwords. The server writes the
 * password onto the user JsonObject that signIn returns, which is where the tests read it.
 */
package com.elrevio.coin.blockchainV5.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.blockchainV5.view.PwdView;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pay password: forgetting it (the signed-in phone gets a code, the code opens the set
 * screen), setting it (twice the same six digits) and changing it (the old one first). Nothing
 * in the app opens the pay password screen (Activity_ChoosePwd): the tests open it directly.
 */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {
    /**
     * A new StandIn for each test instance, as JUnit creates one instance per test.
     */
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aCodeToTheSignedInPhoneLeadsToSettingANewPayPassword() {
        // signIn returns the user's record. The test reads its telephone here and later reads the
        // payPassword the server writes onto it.
        JsonObject user = standIn.signIn(0);
        String phone = user.get("telephone").getAsString();
        Activity_ChoosePwd choose = Robolectric.buildActivity(Activity_ChoosePwd.class).setup().get();
        StandIn.tap(choose.findViewById(R.id.tv_forget_pwd));
        // getNextStartedActivity takes the intent the tap started. Building the next screen from
        // that intent passes its extras on unchanged.
        Intent forget = shadowOf(choose).getNextStartedActivity();
        assertEquals(Activity_ForgetPwdV5.class.getName(), forget.getComponent().getClassName());

        Activity_ForgetPwdV5 screen = Robolectric.buildActivity(Activity_ForgetPwdV5.class, forget).setup().get();
        EditText phoneField = screen.findViewById(R.id.et_phone);
        EditText codeField = screen.findViewById(R.id.et_code);
        // A number other than the signed-in user's is refused with a toast before any code is
        // requested.
        phoneField.setText("13900000000");
        StandIn.tap(screen.findViewById(R.id.btn_sendreg));
        assertEquals("请输入当前用户登录账号", ExtensionTest.toastText());

        phoneField.setText(phone);
        StandIn.tap(screen.findViewById(R.id.btn_sendreg));
        assertTrue(StandIn.idleUntil(() -> "验证码已下发至您的手机，请注意查收".equals(ExtensionTest.toastText())));
        // The code is read from the server's verifyCodes record for this phone, so the test does
        // not depend on how the code is made.
        String code = standIn.server.records().find("verifyCodes", "telephone", phone).get("code").getAsString();

        // The wrong code is chosen to differ from the real one. If the real code is "000000" the
        // test types "111111", otherwise it types "000000".
        codeField.setText("000000".equals(code) ? "111111" : "000000");
        StandIn.tap(screen.findViewById(R.id.btSure));
        assertTrue(StandIn.idleUntil(() -> "修改失败".equals(ExtensionTest.toastText())));
        codeField.setText(code);
        StandIn.tap(screen.findViewById(R.id.btSure));
        assertTrue(StandIn.idleUntil(screen::isFinishing));
        Intent set = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_SettingAccout.class.getName(), set.getComponent().getClassName());

        Activity_SettingAccout setting = Robolectric.buildActivity(Activity_SettingAccout.class, set).setup().get();
        // Two different entries into the same PwdView produce the mismatch toast. A single further
        // entry of 135790 then finishes the screen, so the first entry is kept after the mismatch.
        enter(setting, "135790", "135791");
        assertEquals(setting.getString(R.string.input_password_no_same), ExtensionTest.toastText());
        enter(setting, "135790");
        assertTrue(StandIn.idleUntil(setting::isFinishing));
        assertEquals("设置成功", ExtensionTest.toastText());
        assertEquals("135790", user.get("payPassword").getAsString());
    }

    @Test
    public void changingThePayPasswordNeedsTheOldOne() {
        JsonObject user = standIn.signIn(0);
        // The old password is put on the user's record before the change screen opens, so the
        // server has something to compare against.
        user.addProperty("payPassword", "246810");
        Activity_ChoosePwd choose = Robolectric.buildActivity(Activity_ChoosePwd.class).setup().get();
        StandIn.tap(choose.findViewById(R.id.tv_change_pwd));
        Intent change = shadowOf(choose).getNextStartedActivity();

        // Three entries in order: old password, new password, confirmation.
        Activity_SettingAccout wrong = Robolectric.buildActivity(Activity_SettingAccout.class, change).setup().get();
        enter(wrong, "111111", "222222", "222222");
        assertTrue(StandIn.idleUntil(() -> "原支付密码错误".equals(ExtensionTest.toastText())));
        assertFalse(wrong.isFinishing());

        // The refused screen stays open, so a second screen is built from the same intent for the
        // correct attempt.
        Activity_SettingAccout right = Robolectric.buildActivity(Activity_SettingAccout.class, change).setup().get();
        enter(right, "246810", "369258", "369258");
        assertTrue(StandIn.idleUntil(right::isFinishing));
        assertEquals("修改成功", ExtensionTest.toastText());
        assertEquals("369258", user.get("payPassword").getAsString());
    }

    /** Types each entry one digit at a time, as the keyboard does. */
    private static void enter(Activity_SettingAccout screen, String... entries) {
        // Each digit is appended and the main looper is idled after it, so whatever the screen
        // does on each keystroke runs before the next digit arrives.
        PwdView password = screen.findViewById(R.id.passwordInputView);
        for (String entry : entries) {
            for (char digit : entry.toCharArray()) {
                password.getText().append(digit);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }
}
