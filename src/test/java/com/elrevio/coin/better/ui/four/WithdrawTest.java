package com.elrevio.coin.better.ui.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

import java.util.List;

/**
 * Withdrawing to a bank card as the account opens it: the withdraw screen (ActivityAccountList)
 * checks the balance and the identity, the form keeps the card after the phone's code, the cash
 * screen books the amount and the progress screen shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    private static final String CARD = "6227001234567890121";

    @Rule
    public StandIn standIn = new StandIn();

    private static Intent open(Class<?> screen, boolean kol) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("isflag", kol).putExtra("typeid", 0);
    }

    private static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toasttext)).getText().toString();
    }

    /** Clicks and runs the looper once: butterknife takes one click until the next frame. */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        StandIn.idleUntil(() -> true);
    }

    private static Intent started(Class<?> screen) {
        StandIn.idleUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(screen.getName());
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void codeSentTo(String phone, String code) {
        JsonObject sent = new JsonObject();
        sent.addProperty("telephone", phone);
        sent.addProperty("code", code);
        standIn.server.records().add("verifyCodes", sent);
    }

    @Test
    public void aBankWithdrawalIsBookedAndShowsItsProgress() {
        standIn.signIn(1);
        ActivityAccountList list = Robolectric.buildActivity(ActivityAccountList.class,
                open(ActivityAccountList.class, false)).setup().get();
        assertTrue(StandIn.idleUntil(() -> list.getAccountMoney() == 500.0));
        click(list, R.id.ll_bank);
        Intent form = started(Activity_WithDrawals.class);

        // the form shows the kept card's owner; a new card is kept after the phone's code
        Activity withDrawals = Robolectric.buildActivity(Activity_WithDrawals.class, form).setup().get();
        TextView name = withDrawals.findViewById(R.id.edittext_name);
        assertTrue(StandIn.idleUntil(() -> name.getText().toString().equals("李娜")));
        ((EditText) withDrawals.findViewById(R.id.edittext_bankcard)).setText(CARD);
        ((EditText) withDrawals.findViewById(R.id.edittext_phone)).setText("13800000002");
        codeSentTo("13800000002", "246810");
        ((EditText) withDrawals.findViewById(R.id.edittext_verificationcode)).setText("246810");
        click(withDrawals, R.id.surebtn);
        Intent cashIntent = started(Activity_WithDrawCash.class);
        JsonObject kept = standIn.server.records().find("bankInfos", "bankCard", CARD);
        assertEquals(kept.get("id").getAsInt(), cashIntent.getIntExtra("wid", 0));
        assertEquals("李娜", kept.get("bankUsername").getAsString());

        Activity cash = Robolectric.buildActivity(Activity_WithDrawCash.class, cashIntent).setup().get();
        TextView bank = cash.findViewById(R.id.tvback);
        TextView all = cash.findViewById(R.id.tvallmoney);
        assertTrue(StandIn.idleUntil(() -> bank.getText().toString().equals("中国建设银行")
                && all.getText().toString().equals("本次可提现500.00元")));
        // the card comes with the form's spaces, and the mask keeps the last four characters
        assertEquals("6227***************" + " 121", ((TextView) cash.findViewById(R.id.tvcardnumber)).getText().toString());
        ((EditText) cash.findViewById(R.id.ed_money)).setText("100");
        click(cash, R.id.apply);
        Intent complete = started(Activity_CashComplete.class);
        List<JsonObject> withdrawals = standIn.server.records().list("withdrawals");
        JsonObject booked = withdrawals.get(withdrawals.size() - 1);
        assertEquals(100.0, booked.get("money").getAsDouble(), 0.001);
        assertEquals(CARD, booked.get("bankCard").getAsString());
        assertEquals(400.0, standIn.server.records().find("userAccounts", "uid", "2").get("balance").getAsDouble(), 0.001);

        Activity progress = Robolectric.buildActivity(Activity_CashComplete.class, complete).setup().get();
        assertEquals("¥ 100.00", ((TextView) progress.findViewById(R.id.tvmoney)).getText().toString());
        assertEquals("中国建设银行", ((TextView) progress.findViewById(R.id.tvbank)).getText().toString());
    }

    @Test
    public void lowBalanceEmptyFieldsAWrongCodeAndTooMuchAreRefused() {
        standIn.signIn(1);
        ActivityAccountList list = Robolectric.buildActivity(ActivityAccountList.class,
                open(ActivityAccountList.class, true)).setup().get();
        assertTrue(StandIn.idleUntil(() -> list.getAccountMoney() == 500.0));
        click(list, R.id.ll_bank);
        assertEquals("账户提现余额不足3000元不可提现", toast());

        Activity withDrawals = Robolectric.buildActivity(Activity_WithDrawals.class,
                open(Activity_WithDrawals.class, false)).setup().get();
        TextView name = withDrawals.findViewById(R.id.edittext_name);
        assertTrue(StandIn.idleUntil(() -> name.getText().toString().equals("李娜")));
        click(withDrawals, R.id.sendcode);
        assertEquals("请输入手机号", toast());
        ((EditText) withDrawals.findViewById(R.id.edittext_bankcard)).setText(CARD);
        ((EditText) withDrawals.findViewById(R.id.edittext_phone)).setText("13800000002");
        click(withDrawals, R.id.surebtn);
        assertEquals("请输入验证码", toast());
        ((EditText) withDrawals.findViewById(R.id.edittext_verificationcode)).setText("000000");
        click(withDrawals, R.id.surebtn);
        assertTrue(StandIn.idleUntil(() -> "验证码不匹配".equals(toast())));
        assertEquals(null, standIn.server.records().find("bankInfos", "bankCard", CARD));

        Activity cash = Robolectric.buildActivity(Activity_WithDrawCash.class,
                open(Activity_WithDrawCash.class, false).putExtra("card", CARD).putExtra("wid", 1)).setup().get();
        TextView all = cash.findViewById(R.id.tvallmoney);
        assertTrue(StandIn.idleUntil(() -> all.getText().toString().equals("本次可提现500.00元")));
        click(cash, R.id.apply);
        assertEquals("请输入提现金额", toast());
        ((EditText) cash.findViewById(R.id.ed_money)).setText("900");
        click(cash, R.id.apply);
        assertEquals("超出本次可提现金额", toast());
        assertEquals(500.0, standIn.server.records().find("userAccounts", "uid", "2").get("balance").getAsDouble(), 0.001);

        // a card of no known bank closes the cash screen with the server's word
        Activity unknown = Robolectric.buildActivity(Activity_WithDrawCash.class,
                open(Activity_WithDrawCash.class, false).putExtra("card", "6214831234567896")).setup().get();
        assertTrue(StandIn.idleUntil(unknown::isFinishing));
        assertEquals("暂不支持该银行卡", toast());
    }
}
