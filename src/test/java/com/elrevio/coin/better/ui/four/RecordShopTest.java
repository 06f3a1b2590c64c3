/*
 * Robolectric tests for exchanging points for goods across the shop page, the order screen, the
 * address form and the points screen. Calling the shop's bridge with the NOTEBOOK JSON starts the
 * order screen, which the started helper catches. The form's result is handed back to the order
 * screen by hand with receiveResult. The server's records are then checked for the saved address
 * and the placed order.
 */
package com.elrevio.coin.better.ui.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.entity.BaseWebEntity;
import com.elrevio.coin.better.ui.four.inter.JSRecordDetailInterface;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The points shop: its page asks (through the "hybrid" bridge) to exchange a goods, the order
 * screen shows the delivery address, a new address is saved, the order is confirmed in the dialog
 * and the points are taken; my points then show what is left and what was used.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordShopTest {
    /**
     * The goods JSON the shop page would pass: goods 7, one copy, at 200 points. The second test
     * raises integral to 5000 so the exchange is refused with 积分不足.
     */
    private static final String NOTEBOOK = "{\"goodsId\":7,\"goodsType\":1,\"csId\":2,\"num\":1,"
            + "\"integral\":200,\"totalIntegral\":\"200\",\"title\":\"定制笔记本\",\"csName\":\"A5\"}";

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Returns the latest toast's text from its toasttext view, or null when no toast has been
     * shown.
     */
    private static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toasttext)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Unlike Me.started, this does not pass over other starts. It waits, without taking anything,
     * until the next started activity seen through peek is of class screen, then takes it.
     */
    private static Intent started(Class<?> screen) {
        StandIn.idleUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(screen.getName());
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aGoodsIsExchangedForPointsToANewAddress() {
        standIn.signIn(0);
        // opened directly: the me tab's grid never lists 积分商城, which opens it
        ActivityRecordShop shop = Robolectric.buildActivity(ActivityRecordShop.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityRecordShop.class)).setup().get();
        WebView page = shop.findViewById(R.id.web_shop);
        // The shop page loads with the signed-in user's uid, here 1.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("integral/mall.html?uid=1"));

        // Calling the bridge as the page would starts the order screen for the notebook.
        new JSRecordDetailInterface(shop).exChangeRecord(NOTEBOOK);
        Activity order = Robolectric.buildActivity(ActivityRecordOrder.class, started(ActivityRecordOrder.class)).setup().get();
        // The address comes from the server asynchronously, so it is waited for. The name and the
        // 200 points come from the goods JSON.
        assertTrue(StandIn.idleUntil(() -> text(order, R.id.tv_address).equals("收货地址：北京市北京市朝阳区朝阳路1号")));
        assertEquals("定制笔记本", text(order, R.id.shop_name));
        assertEquals("200积分", text(order, R.id.order_record));

        // a new address: the form starts from the current one
        StandIn.tap(order.findViewById(R.id.add_address));
        // The form is started for a result, so its intent is kept in order to hand the result back
        // later.
        Intent form = shadowOf(order).getNextStartedActivityForResult().intent;
        Activity create = Robolectric.buildActivity(ActivityCreateOrderAdderss.class, form).setup().get();
        // The form starts filled from the current address, so the receiver name is already set.
        assertEquals("王明", text(create, R.id.et_receiver_order));
        ((EditText) create.findViewById(R.id.detail_adderess)).setText("建国路88号");
        StandIn.tap(create.findViewById(R.id.save));
        assertTrue(StandIn.idleUntil(create::isFinishing));
        JsonObject saved = standIn.server.records().find("addresses", "caAdress", "建国路88号");
        // The server gives the new address the caAId 3.
        assertEquals(3, saved.get("caAId").getAsInt());
        // Robolectric does not carry the result between separately built activities, so it is
        // delivered by hand. The address line then shows the new street.
        shadowOf(order).receiveResult(form, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        assertEquals("收货地址：北京市北京市朝阳区建国路88号", text(order, R.id.tv_address));

        ((EditText) order.findViewById(R.id.leave_message)).setText("周末送达");
        StandIn.tap(order.findViewById(R.id.submit_order));
        // The confirmation dialog comes up after a load, so the wait needs both a dialog and its
        // tv_buy button.
        assertTrue(StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy) != null));
        Dialog confirm = ShadowDialog.getLatestDialog();
        StandIn.tap(confirm.findViewById(R.id.tv_buy));
        assertTrue(StandIn.idleUntil(order::isFinishing));
        // The order is looked up by the saved address's id. It must be confirmed, point at goods 7
        // and carry the left message.
        JsonObject placed = standIn.server.records().find("integralOrders", "coAddressId", saved.get("id").getAsString());
        assertTrue(placed.get("confirmed").getAsBoolean());
        assertEquals(7, placed.get("coComId").getAsInt());
        assertEquals("周末送达", placed.get("coOrderRemake").getAsString());

        // opened directly: the partner's me tab opens ID management for his points instead
        Activity mine = Robolectric.buildActivity(ActivityMyRecord.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityMyRecord.class)).setup().get();
        // After the exchange the points screen shows 500 left and 300 used.
        assertTrue(StandIn.idleUntil(() -> text(mine, R.id.tv_record).equals("500")));
        assertEquals("已用积分：300", text(mine, R.id.used_record));
        // its rules close with the image under them
        StandIn.tap(mine.findViewById(R.id.comment_freament_right));
        // the shop's points dialog after the exchange can still come up after it
        Dialog rules = null;
        // The last showing dialog that has a know button is taken, passing over the shop's points
        // dialog, which may also be up.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.know) != null) {
                rules = shown;
            }
        }
        StandIn.tap(rules.findViewById(R.id.know));
        assertFalse(rules.isShowing());
    }

    @Test
    public void tooFewPointsAnEmptyNameABadPhoneAndNoAddressAreRefused() {
        standIn.signIn(0);
        // opened directly: the shop has no way in from the me tab; the order screens as its page opens them
        ActivityRecordShop shop = Robolectric.buildActivity(ActivityRecordShop.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityRecordShop.class)).setup().get();
        new JSRecordDetailInterface(shop).exChangeRecord(NOTEBOOK.replace("\"integral\":200", "\"integral\":5000"));
        assertTrue(StandIn.idleUntil(() -> "积分不足".equals(toast())));

        // Built with only the x extra, the form has no receiver name, so the first save is refused
        // for the empty name.
        Activity create = Robolectric.buildActivity(ActivityCreateOrderAdderss.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityCreateOrderAdderss.class).putExtra("x", 0)).setup().get();
        StandIn.tap(create.findViewById(R.id.save));
        assertEquals("收货人姓名不能为空", toast());
        ((EditText) create.findViewById(R.id.et_receiver_order)).setText("王明");
        ((EditText) create.findViewById(R.id.et_phone)).setText("123");
        ((TextView) create.findViewById(R.id.address)).setText("北京市北京市朝阳区");
        ((EditText) create.findViewById(R.id.detail_adderess)).setText("建国路88号");
        // With every field filled in, a three-digit phone still fails the format check.
        StandIn.tap(create.findViewById(R.id.save));
        assertEquals("请输入正确的手机号码格式", toast());

        // the second user has no address yet: the order cannot be sent
        standIn.signIn(1);
        Activity order = Robolectric.buildActivity(ActivityRecordOrder.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityRecordOrder.class)
                        .putExtra("ex_shop", ParseJson.getPerson(BaseWebEntity.class, NOTEBOOK))).setup().get();
        // A short idle lets the address load finish, so the refusal comes from the missing address
        // rather than from a pending load.
        StandIn.idleFor(300);
        StandIn.tap(order.findViewById(R.id.submit_order));
        assertEquals("请填写收货地址", toast());
        // No order reaches the server.
        assertEquals(0, standIn.server.records().list("integralOrders").size());
    }
}
