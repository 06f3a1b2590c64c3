/*
 * Opens Comment_Pay_Activity with the extras a circle purchase carries, then drives its pay
 * options by tapping views. It checks the toasts, dialogs and orders that the StandIn server
 * records. The aplpylayout path and the recharge path each create one unpaid order and end on the
 * cancel-result dialog. The weichatpaylinea path is refused before any order exists. The balance
 * path confirms in a dialog and leaves its order unpaid. open() fills the shared activity field
 * that the text and tap helpers read, so each test calls it first.
 */
package com.elrevio.coin.commonpart.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.commonpart.utils.Utils;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Buying a circle as Activity_CircleDetail opens the pay screen: the order reaches the server
 * stand-in, and the pay channels answer unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class Comment_Pay_ActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    private Comment_Pay_Activity activity;

    @Test
    public void aCircleOrderGoesToAlipayAndComesBackUnpaid() {
        standIn.signIn(0);
        open();
        assertEquals("产品读书会", text(R.id.circle_name));
        assertEquals("¥" + Utils.doubleToString(99.0), text(R.id.circletotal_price));
        // The balance arrives from the server after the screen opens. The wait ends once the text
        // starts with the balance label, and then the full text is compared.
        StandIn.idleUntil(() -> text(R.id.accountbalance).startsWith("余额"));
        assertEquals("余额: " + Utils.doubleToString(20.0) + "元", text(R.id.accountbalance));

        tap(R.id.aplpylayout);
        // Paying before the agreement box is ticked is refused with a toast and sends no order.
        pay("请阅读并同意提示函和承诺函");
        tap(R.id.mcheckBox);
        assertTrue(((CheckBox) activity.findViewById(R.id.mcheckBox)).isChecked());
        tap(R.id.paybtn);
        // The channel returns without payment, and the screen shows the result in a dialog that
        // the test waits for.
        StandIn.idleUntil(() -> "取消操作成功！".equals(dialogMessage()));

        assertEquals("取消操作成功！", dialogMessage());
        List<JsonObject> orders = standIn.server.records().list("payOrders");
        assertEquals(1, orders.size());
        assertEquals("1", orders.get(0).get("payType").getAsString());
        // The amount is sent in hundredths: a price of 99.0 becomes 9900.
        assertEquals("9900", orders.get(0).get("banlance").getAsString());
        assertEquals("3", orders.get(0).get("orderType").getAsString());
        // itemId matches the itemId extra that open() puts on the intent.
        assertEquals("1", orders.get(0).get("itemId").getAsString());
        assertEquals("unpaid", orders.get(0).get("status").getAsString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void wechatWithoutItsAppAndTooSmallABalanceAreRefused() {
        standIn.signIn(0);
        open();
        StandIn.idleUntil(() -> text(R.id.accountbalance).startsWith("余额"));

        tap(R.id.accountlayout);
        // Choosing the balance of 20.0 against a price of 99.0 turns the button into a recharge
        // button; choosing another channel turns it back.
        assertEquals("立即充值", text(R.id.paybtn));
        tap(R.id.weichatpaylinea);
        assertEquals("确认支付", text(R.id.paybtn));
        tap(R.id.paybtn);
        // The emulated device has no such client installed, so payment stops at a dialog and the
        // server records no order.
        assertEquals("您未安装微信客户端，请检查安装！", dialogMessage());
        assertEquals(0, standIn.server.records().list("payOrders").size());
    }

    @Test
    public void tooSmallABalanceLeadsToARechargeThatAlipayLeavesUnpaid() {
        standIn.signIn(0);
        open();
        StandIn.idleUntil(() -> text(R.id.accountbalance).startsWith("余额"));
        tap(R.id.accountlayout);
        tap(R.id.paybtn);
        // Too small a balance opens Recharge_Pay_Activity with pay extra 1 instead of paying.
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Recharge_Pay_Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("pay", 0));

        Recharge_Pay_Activity recharge = Robolectric.buildActivity(Recharge_Pay_Activity.class, next).setup().get();
        android.widget.EditText amount = recharge.findViewById(R.id.amount);
        assertEquals(android.view.View.VISIBLE, recharge.findViewById(R.id.ll_recharge).getVisibility());
        StandIn.tap(recharge.findViewById(R.id.paybtn));
        assertEquals("请输入充值金额", StandIn.toast());
        // An amount of 10000000 is over the limit; after it, a lone dot is refused with the same
        // toast as an empty field.
        amount.setText("10000000");
        // Idles the main looper so the next tap is taken, the same step tap() performs on the pay
        // screen.
        StandIn.idleFor(0);
        StandIn.tap(recharge.findViewById(R.id.paybtn));
        assertEquals("充值金额超出最大限额", StandIn.toast());
        amount.setText(".");
        StandIn.idleFor(0);
        StandIn.tap(recharge.findViewById(R.id.paybtn));
        assertEquals("请输入充值金额", StandIn.toast());

        amount.setText("50");
        StandIn.idleFor(0);
        StandIn.tap(recharge.findViewById(R.id.paybtn));
        StandIn.idleUntil(() -> "取消操作成功！".equals(dialogMessage()));
        assertEquals("取消操作成功！", dialogMessage());
        List<JsonObject> orders = standIn.server.records().list("payOrders");
        assertEquals(1, orders.size());
        assertEquals("1", orders.get(0).get("payType").getAsString());
        // The 50 entered becomes 5000, the same factor of 100 as the circle price.
        assertEquals("5000", orders.get(0).get("banlance").getAsString());
        assertEquals("1", orders.get(0).get("orderType").getAsString());
        assertEquals("unpaid", orders.get(0).get("status").getAsString());
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void aCircleBoughtFromTheBalanceIsRefusedAndStaysUnpaid() {
        standIn.signIn(0);
        // A price of 10.0 is below the 20.0 balance, so choosing the balance keeps the button on
        // confirm rather than recharge.
        open(10.0);
        StandIn.idleUntil(() -> text(R.id.accountbalance).startsWith("余额"));
        tap(R.id.accountlayout);
        assertEquals("确认支付", text(R.id.paybtn));
        tap(R.id.mcheckBox);
        tap(R.id.paybtn);
        // Balance payment asks for confirmation in a dialog, and its surebtn sends the order.
        StandIn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.surebtn));
        assertTrue(StandIn.idleUntil(() -> "余额支付未完成".equals(StandIn.toast())));

        List<JsonObject> orders = standIn.server.records().list("payOrders");
        assertEquals(1, orders.size());
        // payType 4 marks this balance order, against 1 for the aplpylayout channel in the other
        // tests; 10.0 is sent as 1000.
        assertEquals("4", orders.get(0).get("payType").getAsString());
        assertEquals("1000", orders.get(0).get("banlance").getAsString());
        assertEquals("unpaid", orders.get(0).get("status").getAsString());
        assertFalse(activity.isFinishing());
    }

    private void open() {
        open(99.0);
    }

    private void open(double price) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Comment_Pay_Activity.class)
                .putExtra("pay", 5)
                .putExtra("pricenumber", price)
                .putExtra("shop_detail", "产品读书会")
                .putExtra("shop_code", "C0001")
                .putExtra("circle_id", 1)
                .putExtra("itemId", 1);
        activity = Robolectric.buildActivity(Comment_Pay_Activity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks pay and checks the toast ToastUtils shows in its own layout. */
    private void pay(String toast) {
        tap(R.id.paybtn);
        Toast latest = ShadowToast.getLatestToast();
        assertEquals(toast, ((TextView) latest.getView().findViewById(R.id.toasttext)).getText().toString());
    }

    /** The message of the latest dialog, null when it has none (the progress dialog). */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Dialogs without an android.R.id.message view give null here instead of throwing.
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Taps the view; the butterknife binding takes the next tap only after the main looper ran. */
    private void tap(int id) {
        StandIn.tap(activity.findViewById(id));
        StandIn.idleFor(0);
    }
}
