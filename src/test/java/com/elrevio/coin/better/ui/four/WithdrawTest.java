/*
 * Drives a withdrawal to a bank card through the account screens of the me tab. It checks each
 * refusal message along the way and the records the server stores. The main test signs in seeded
 * user 6 and walks from the account screen to the withdraw list, then to the card form, the cash
 * screen and the progress screen, building each screen from the previous one's intent. Before the
 * card can be kept, it seeds a verification code directly into the server's verifyCodes. It then
 * books two withdrawals and checks the remaining balance. The second test only checks the refusal
 * for a balance under the account's floor.
 */
package com.elrevio.coin.better.ui.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Withdrawing to a bank card from the me tab's account: the withdraw screen (ActivityAccountList)
 * checks the balance and the identity, the form keeps the card after the phone's code, the cash
 * screen books the amount and the progress screen shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    /**
     * The kept card is found by this number among bankInfos and withdrawals.
     */
    private static final String CARD = "6227001234567890121";

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Returns the text of the latest toast's toasttext view, or null when no toast has been shown.
     */
    private static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toasttext)).getText().toString();
    }

    /** Taps and runs the looper once: butterknife takes one click until the next frame. */
    private static void tap(Activity screen, int id) {
        StandIn.tap(screen.findViewById(id));
        // Because the condition is already true, idleUntil skips its wait loop and idles the main
        // looper exactly once.
        StandIn.idleUntil(() -> true);
    }

    /**
     * Stores the code as if it had been sent to phone, so a submit with that phone and code passes
     * the code check.
     */
    private void codeSentTo(String phone, String code) {
        JsonObject sent = new JsonObject();
        sent.addProperty("telephone", phone);
        sent.addProperty("code", code);
        standIn.server.records().add("verifyCodes", sent);
    }

    @Test
    public void aBankWithdrawalIsCheckedBookedAndShowsItsProgress() {
        // the seeded maker (idType 1) with 600.00 in cash
        standIn.signIn(6);
        StandIn.tap(Me.tab().findViewById(R.id.fourLinearadd4));
        ActivityNewAccount account = Me.opened(ActivityNewAccount.class);
        StandIn.tap(account.findViewById(R.id.imgWithdraw));
        ActivityAccountList list = Me.opened(ActivityAccountList.class);
        // The balance comes from the server, and 600.0 is this user's seeded cash.
        assertTrue(StandIn.idleUntil(() -> list.getAccountMoney() == 600.0));
        tap(list, R.id.ll_bank);

        // the form: the owner's name and ID are typed, a card is kept after the phone's code
        Activity withDrawals = Me.opened(Activity_WithDrawals.class);
        // A tap on sendcode with no phone typed yet gives 请输入手机号.
        tap(withDrawals, R.id.sendcode);
        assertEquals("请输入手机号", toast());
        ((EditText) withDrawals.findViewById(R.id.edittext_name)).setText("孙丽");
        ((EditText) withDrawals.findViewById(R.id.edittext_IDcard)).setText("11010519491231002X");
        ((EditText) withDrawals.findViewById(R.id.edittext_bankcard)).setText(CARD);
        ((EditText) withDrawals.findViewById(R.id.edittext_phone)).setText("13800000023");
        // Name, ID, card and phone are filled but the code is empty, so the submit stops at the
        // code check.
        tap(withDrawals, R.id.surebtn);
        assertEquals("请输入验证码", toast());
        ((EditText) withDrawals.findViewById(R.id.edittext_verificationcode)).setText("000000");
        tap(withDrawals, R.id.surebtn);
        // The code 000000 was never stored, so the server answers 验证码不匹配 and no bankInfos record
        // exists for CARD.
        assertTrue(StandIn.idleUntil(() -> "验证码不匹配".equals(toast())));
        assertEquals(null, standIn.server.records().find("bankInfos", "bankCard", CARD));
        codeSentTo("13800000023", "246810");
        ((EditText) withDrawals.findViewById(R.id.edittext_verificationcode)).setText("246810");
        // a card of no known bank closes the cash screen with the server's word
        ((EditText) withDrawals.findViewById(R.id.edittext_bankcard)).setText("6214831234567896");
        tap(withDrawals, R.id.surebtn);
        // A card of unknown bank still starts the cash screen, which finishes once the server
        // answers 暂不支持该银行卡.
        Activity unknown = Me.opened(Activity_WithDrawCash.class);
        assertTrue(StandIn.idleUntil(unknown::isFinishing));
        assertEquals("暂不支持该银行卡", toast());
        ((EditText) withDrawals.findViewById(R.id.edittext_bankcard)).setText(CARD);
        // Runs the looper for 1.1 s, so that everything posted after the refused card has run
        // before the next submit.
        StandIn.idleFor(1100);
        tap(withDrawals, R.id.surebtn);
        Intent cashIntent = Me.started(Activity_WithDrawCash.class);
        JsonObject kept = standIn.server.records().find("bankInfos", "bankCard", CARD);
        // The kept card's record id reaches the cash screen as the wid extra.
        assertEquals(kept.get("id").getAsInt(), cashIntent.getIntExtra("wid", 0));
        assertEquals("孙丽", kept.get("bankUsername").getAsString());

        Activity cash = Robolectric.buildActivity(Activity_WithDrawCash.class, cashIntent).setup().get();
        TextView bank = cash.findViewById(R.id.tvback);
        TextView all = cash.findViewById(R.id.tvallmoney);
        // The bank name and the limit come from separate answers, so the test waits for both.
        assertTrue(StandIn.idleUntil(() -> bank.getText().toString().equals("中国建设银行")
                && all.getText().toString().equals("本次可提现600.00元")));
        ((EditText) cash.findViewById(R.id.ed_money)).setText("900");
        tap(cash, R.id.apply);
        // 900 is over the 600.00 shown, so apply is refused with 超出本次可提现金额.
        assertEquals("超出本次可提现金额", toast());
        ((EditText) cash.findViewById(R.id.ed_money)).setText("100");
        tap(cash, R.id.apply);
        Intent complete = Me.started(Activity_CashComplete.class);
        List<JsonObject> withdrawals = standIn.server.records().list("withdrawals");
        JsonObject booked = withdrawals.get(withdrawals.size() - 1);
        assertEquals(100.0, booked.get("money").getAsDouble(), 0.001);
        assertEquals(CARD, booked.get("bankCard").getAsString());
        // Booking 100 out of 600 leaves 500.0 in the userAccounts record with uid 23.
        assertEquals(500.0, standIn.server.records().find("userAccounts", "uid", "23").get("balance").getAsDouble(), 0.001);

        // The progress screen is built from the intent the cash screen started and shows the
        // booked amount and the bank.
        Activity progress = Robolectric.buildActivity(Activity_CashComplete.class, complete).setup().get();
        assertEquals("¥ 100.00", ((TextView) progress.findViewById(R.id.tvmoney)).getText().toString());
        assertEquals("中国建设银行", ((TextView) progress.findViewById(R.id.tvbank)).getText().toString());
        tap(progress, R.id.complte);
        assertTrue(progress.isFinishing());

        // an amount with cents is booked to the cent: 32.05, not 32.04
        Activity again = Robolectric.buildActivity(Activity_WithDrawCash.class, cashIntent).setup().get();
        TextView left = again.findViewById(R.id.tvallmoney);
        // A new cash screen from the same intent reloads the limit, which is now 500.00.
        assertTrue(StandIn.idleUntil(() -> left.getText().toString().equals("本次可提现500.00元")));
        // an amount under the 30 minimum is refused, though the balance is over it
        ((EditText) again.findViewById(R.id.ed_money)).setText("20");
        tap(again, R.id.apply);
        assertEquals("账户提现金额不得少于30元", toast());
        ((EditText) again.findViewById(R.id.ed_money)).setText("32.05");
        // The tolerance of 0.001 makes the assertion below tell 32.05 apart from 32.04, so the
        // amount must reach the server to the cent.
        tap(again, R.id.apply);
        Me.started(Activity_CashComplete.class);
        withdrawals = standIn.server.records().list("withdrawals");
        assertEquals(32.05, withdrawals.get(withdrawals.size() - 1).get("money").getAsDouble(), 0.001);
    }

    @Test
    public void aBalanceUnderTheAccountsFloorIsRefused() {
        // the partner's 20.00 is under the 3000 his account asks for
        standIn.signIn(0);
        StandIn.tap(Me.tab().findViewById(R.id.fourLinearadd4));
        ActivityNewAccount account = Me.opened(ActivityNewAccount.class);
        StandIn.tap(account.findViewById(R.id.imgWithdraw));
        ActivityAccountList list = Me.opened(ActivityAccountList.class);
        assertTrue(StandIn.idleUntil(() -> list.getAccountMoney() == 20.0));
        tap(list, R.id.ll_bank);
        // The refusal comes on the ll_bank tap itself.
        assertEquals("账户提现余额不足3000元不可提现", toast());
    }
}
