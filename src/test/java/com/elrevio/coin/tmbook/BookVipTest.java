/*
 * Tests the book VIP screens under Robolectric. It covers the VIP page reached from its notice
 * with no purchase made, then year card activation and redeem codes, which are checked by
 * StandIn's server and change its `users`, `yearCards`, `redeemCodes` and `bookShelf` records. The
 * NATIVE graphics mode gives real text layout, which the month dialog's line count check relies
 * on. Empty inputs are refused on the screen itself with an immediate toast, while wrong or used
 * cards and codes need a server reply and are therefore polled with `idleUntil`.
 */
package com.elrevio.coin.tmbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.book.DailyBookTest;
import com.elrevio.coin.commonpart.ui.Comment_Pay_Activity;
import com.elrevio.coin.tmbook.view.activity.TMBookVIPActivity;
import com.elrevio.coin.tmbook.view.activity.YearCardActivationActivity;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Book VIP: the VIP page from its notice, year card activation and redeem codes checked by the
 * stand-in. Nothing opens the year card screen (YearCardActivationActivity): it is opened
 * directly, without extras.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookVipTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void withoutVipThePageOpensFromItsNoticeAndOffersThePlansUnpaid() {
        // `DailyBookTest.notice` gives the intent started by the notice titled "听书VIP", and that
        // intent must target the VIP page.
        Intent notice = DailyBookTest.notice(standIn, "听书VIP");
        assertEquals(TMBookVIPActivity.class.getName(), notice.getComponent().getClassName());
        TMBookVIPActivity vip = Robolectric.buildActivity(TMBookVIPActivity.class, notice).setup().get();
        TextView name = vip.findViewById(R.id.tmbook_head_isvip_name);
        TextView title = vip.findViewById(R.id.tmbook_vip_showtitle);
        // Both texts are polled together because the VIP state is loaded after `setup`.
        assertTrue(StandIn.idleUntil(() -> "开通听书VIP".equals(title.getText().toString())
                && "听书VIP 畅听千本好书".equals(name.getText().toString())));
        StandIn.tap(vip.findViewById(R.id.tmbook_vip_Year));
        Intent pay = shadowOf(vip).getNextStartedActivity();
        assertEquals(Comment_Pay_Activity.class.getName(), pay.getComponent().getClassName());
        // The year plan hands its price to the pay screen as the double extra `pricenumber`,
        // compared with a tolerance of 0.001.
        assertEquals(199.0, pay.getDoubleExtra("pricenumber", 0), 0.001);

        // the month plan: its dialog buys from the balance, answered unpaid
        StandIn.tap(vip.findViewById(R.id.tmbook_vip_Month));
        Dialog month = ShadowDialog.getLatestDialog();
        // With NATIVE graphics the rule text gets a real layout, and here it must fit on one line.
        assertEquals(1, ((TextView) month.findViewById(R.id.tmbook_montly_rule)).getLineCount());
        StandIn.tap(month.findViewById(R.id.tmbook_montly_sure));
        // The test waits until a different dialog becomes the latest one, which shows that the buy
        // request got its reply.
        assertTrue(StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() != month));
        // The unpaid month purchase leaves user 1 with `vipLevel` 0.
        assertEquals(0, standIn.user(1).get("vipLevel").getAsInt());
    }

    @Test
    public void aYearCardIsCheckedByTheStandInAndMakesTheUserVip() {
        standIn.signIn(0);
        // The activity is built without an intent, so it runs with no extras.
        YearCardActivationActivity activity = Robolectric.buildActivity(YearCardActivationActivity.class).setup().get();
        StandIn.tap(activity.findViewById(R.id.my_phone));
        EditText number = activity.findViewById(R.id.card_number);
        EditText password = activity.findViewById(R.id.card_password);
        StandIn.tap(activity.findViewById(R.id.activation));
        // The card number is checked before the password, and both checks toast at once without a
        // server call.
        assertEquals("请您输入卡号!", StandIn.toast());
        number.setText("YC20190001");
        StandIn.tap(activity.findViewById(R.id.activation));
        assertEquals("请您输入卡号密码!", StandIn.toast());
        password.setText("000000");
        StandIn.tap(activity.findViewById(R.id.activation));
        // A wrong password needs the server's answer, hence the polling.
        assertTrue(StandIn.idleUntil(() -> "卡号或密码错误".equals(StandIn.toast())));
        number.setText("YC20190002");
        password.setText("519046");
        StandIn.tap(activity.findViewById(R.id.activation));
        assertTrue(StandIn.idleUntil(() -> "该卡已激活".equals(StandIn.toast())));
        // A card that is already active leaves the user's `vipLevel` at 0.
        assertEquals(0, standIn.user(0).get("vipLevel").getAsInt());

        number.setText("YC20190001");
        password.setText("834271");
        StandIn.tap(activity.findViewById(R.id.activation));
        assertTrue(StandIn.idleUntil(() -> standIn.user(0).get("vipLevel").getAsInt() == 1));
        // A valid card sets `vipLevel` to 1 and sets the expiry to today plus 364 days, for
        // example today 01-01 gives 12-31 of the same year in a non-leap year.
        assertEquals(LocalDate.now().plusDays(364).toString(), standIn.user(0).get("vipExpireDate").getAsString());
        JsonObject card = standIn.server.records().find("yearCards", "cardNo", "YC20190001");
        // The card record is marked with `usedBy` 1.
        assertEquals(1, card.get("usedBy").getAsInt());

        TMBookVIPActivity vip = Robolectric.buildActivity(TMBookVIPActivity.class).setup().get();
        TextView year = vip.findViewById(R.id.tmbook_vip_Year);
        // Once the user is VIP, the year button reads "去续费" (renew).
        assertTrue(StandIn.idleUntil(() -> "去续费".equals(year.getText().toString())));
        assertEquals("王明", ((TextView) vip.findViewById(R.id.tmbook_head_isvip_name)).getText().toString());
        // The header shows the VIP period as two ISO dates joined by "-", from today to today plus
        // 364 days.
        assertEquals(LocalDate.now() + "-" + LocalDate.now().plusDays(364),
                ((TextView) vip.findViewById(R.id.tmbook_head_isvip_content)).getText().toString());
    }

    @Test
    public void aRedeemCodeIsCheckedAndAnUnknownCodeRefused() {
        standIn.signIn(0);
        YearCardActivationActivity activity = Robolectric.buildActivity(YearCardActivationActivity.class).setup().get();
        EditText code = activity.findViewById(R.id.input_code);
        StandIn.tap(activity.findViewById(R.id.btSure));
        // An empty code is refused locally.
        assertEquals("请输入正确的兑换码", StandIn.toast());
        code.setText("NOSUCHCODE");
        StandIn.tap(activity.findViewById(R.id.btSure));
        assertTrue(StandIn.idleUntil(() -> "兑换码无效".equals(StandIn.toast())));

        code.setText("BOOK3GIFT");
        StandIn.tap(activity.findViewById(R.id.btSure));
        // Redeeming the code adds `usedBy` to the code record, puts book 3 on the shelf for `uid`
        // "1", and leaves the activity open.
        assertTrue(StandIn.idleUntil(() -> standIn.server.records().find("redeemCodes", "code", "BOOK3GIFT").has("usedBy")));
        assertEquals("1", standIn.server.records().find("bookShelf", "mid", "3").get("uid").getAsString());
        assertFalse(activity.isFinishing());

        // Resetting the toasts removes the earlier "兑换码无效" toast, so the wait below passes only on
        // a fresh refusal of the reused code.
        ShadowToast.reset();
        code.setText("BOOK3GIFT");
        StandIn.tap(activity.findViewById(R.id.btSure));
        // A code that has already been redeemed gets the same refusal as an unknown one.
        assertTrue(StandIn.idleUntil(() -> "兑换码无效".equals(StandIn.toast())));
    }

}
