package com.elrevio.coin.tmbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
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
import org.robolectric.shadows.ShadowToast;

/** Book VIP: the VIP page, year card activation and redeem codes checked by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BookVipTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void withoutVipThePageOffersTheYearPlanForPayment() {
        standIn.signIn(0);
        TMBookVIPActivity vip = Robolectric.buildActivity(TMBookVIPActivity.class).setup().get();
        TextView name = vip.findViewById(R.id.tmbook_head_isvip_name);
        TextView title = vip.findViewById(R.id.tmbook_vip_showtitle);
        assertTrue(StandIn.idleUntil(() -> "开通听书VIP".equals(title.getText().toString())
                && "听书VIP 畅听千本好书".equals(name.getText().toString())));
        vip.findViewById(R.id.tmbook_vip_Year).performClick();
        Intent pay = shadowOf(vip).getNextStartedActivity();
        assertEquals(Comment_Pay_Activity.class.getName(), pay.getComponent().getClassName());
        assertEquals(199.0, pay.getDoubleExtra("pricenumber", 0), 0.001);
        assertEquals(0, standIn.user(0).get("vipLevel").getAsInt());
    }

    @Test
    public void aYearCardIsCheckedByTheStandInAndMakesTheUserVip() {
        standIn.signIn(0);
        YearCardActivationActivity activity = Robolectric.buildActivity(YearCardActivationActivity.class).setup().get();
        activity.findViewById(R.id.my_phone).performClick();
        EditText number = activity.findViewById(R.id.card_number);
        EditText password = activity.findViewById(R.id.card_password);
        activity.findViewById(R.id.activation).performClick();
        assertEquals("请您输入卡号!", toast());
        number.setText("YC20190001");
        activity.findViewById(R.id.activation).performClick();
        assertEquals("请您输入卡号密码!", toast());
        password.setText("000000");
        activity.findViewById(R.id.activation).performClick();
        assertTrue(StandIn.idleUntil(() -> "卡号或密码错误".equals(toast())));
        number.setText("YC20190002");
        password.setText("519046");
        activity.findViewById(R.id.activation).performClick();
        assertTrue(StandIn.idleUntil(() -> "该卡已激活".equals(toast())));
        assertEquals(0, standIn.user(0).get("vipLevel").getAsInt());

        number.setText("YC20190001");
        password.setText("834271");
        activity.findViewById(R.id.activation).performClick();
        assertTrue(StandIn.idleUntil(() -> standIn.user(0).get("vipLevel").getAsInt() == 1));
        assertEquals(LocalDate.now().plusDays(364).toString(), standIn.user(0).get("vipExpireDate").getAsString());
        JsonObject card = standIn.server.records().find("yearCards", "cardNo", "YC20190001");
        assertEquals(1, card.get("usedBy").getAsInt());

        TMBookVIPActivity vip = Robolectric.buildActivity(TMBookVIPActivity.class).setup().get();
        TextView year = vip.findViewById(R.id.tmbook_vip_Year);
        assertTrue(StandIn.idleUntil(() -> "去续费".equals(year.getText().toString())));
        assertEquals("王明", ((TextView) vip.findViewById(R.id.tmbook_head_isvip_name)).getText().toString());
    }

    @Test
    public void aRedeemCodeIsCheckedAndAnUnknownCodeRefused() {
        standIn.signIn(0);
        YearCardActivationActivity activity = Robolectric.buildActivity(YearCardActivationActivity.class).setup().get();
        EditText code = activity.findViewById(R.id.input_code);
        activity.findViewById(R.id.btSure).performClick();
        assertEquals("请输入正确的兑换码", toast());
        code.setText("NOSUCHCODE");
        activity.findViewById(R.id.btSure).performClick();
        assertTrue(StandIn.idleUntil(() -> "兑换码无效".equals(toast())));

        code.setText("BOOK3GIFT");
        activity.findViewById(R.id.btSure).performClick();
        assertTrue(StandIn.idleUntil(() -> standIn.server.records().find("redeemCodes", "code", "BOOK3GIFT").has("usedBy")));
        assertEquals("1", standIn.server.records().find("bookShelf", "mid", "3").get("uid").getAsString());
        assertFalse(activity.isFinishing());

        ShadowToast.reset();
        code.setText("BOOK3GIFT");
        activity.findViewById(R.id.btSure).performClick();
        assertTrue(StandIn.idleUntil(() -> "兑换码无效".equals(toast())));
    }

    /** The text of the latest toast (ToastUtils shows its text in a custom view). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toasttext)).getText().toString();
    }
}
