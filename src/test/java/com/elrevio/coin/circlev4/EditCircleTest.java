/*
 * Checks the owner's editing of a circle. The circle's page menu opens the settings screen, whose
 * button starts the edit screen; that screen refuses an empty name and saves a new one into the
 * circle record. The same edit screen is also opened with create-mode extras, walked field by
 * field, and its save is refused. A menu entry's dialog sets the members' name on the circle
 * record.
 */
package com.elrevio.coin.circlev4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;
import com.elrevio.coin.circlev4.activity.Activity_CircleEdit;
import com.elrevio.coin.circlev4.activity.Activity_CreateCircle;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 3: the owner names his circle's members and opens its settings from its page's menu, edits its data and saves it. The same screen in
 * create mode (no screen opens it so) has no create request: it asks to update circle 0, which
 * the stand-in refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class EditCircleTest {
    @Rule
    public StandIn standIn = new StandIn();


    @Test
    public void theOwnerRenamesHisCircleAndAnEmptyNameIsRefused() {
        standIn.signIn(0);
        Activity_CircleDetail page = CirclePages.circlePage("产品经理成长圈");
        CirclePages.menu(page, R.id.tv_circle_detail);
        Activity_CircleEdit settings = CirclePages.next(page, Activity_CircleEdit.class);
        TextView name = settings.findViewById(R.id.tvinformation);
        // The settings screen fills its name after loading, so the test waits for the circle's
        // name before tapping on.
        assertTrue(StandIn.idleUntil(() -> "产品经理成长圈".equals(name.getText().toString())));

        // The started intent is reused to build the edit screen, so the screen gets the extras the
        // settings screen gave and shows the current name.
        StandIn.tap(settings.findViewById(R.id.outCircle));
        Intent edit = shadowOf(settings).getNextStartedActivity();
        assertEquals(Activity_CreateCircle.class.getName(), edit.getComponent().getClassName());
        Activity_CreateCircle screen = Robolectric.buildActivity(Activity_CreateCircle.class, edit).setup().get();
        EditText field = screen.findViewById(R.id.name);
        assertEquals("产品经理成长圈", field.getText().toString());

        // An emptied name is refused at once with a toast, before any save request.
        field.setText("");
        StandIn.tap(screen.findViewById(R.id.sure));
        assertEquals("请输入圈子名称", StandIn.toast());

        // The wait keeps the two taps apart, so the toast read after the second tap is the save's
        // own.
        StandIn.idleFor(100);
        field.setText("产品经理进阶圈");
        StandIn.tap(screen.findViewById(R.id.sure));
        // The record is fetched before the save completes, and the name is read from that same
        // object after the success toast, so the check relies on the record being updated in
        // place.
        JsonObject circle = standIn.server.records().find("circles", "id", "1");
        assertTrue(StandIn.idleUntil(() -> "编辑圈子成功".equals(StandIn.toast())));
        assertEquals("产品经理进阶圈", circle.get("circleName").getAsString());
        // A successful save also closes the edit screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theOwnerNamesTheMembersOfHisCircle() {
        standIn.signIn(0);
        Activity_CircleDetail page = CirclePages.circlePage("产品经理成长圈");
        CirclePages.menu(page, R.id.ll_custom);
        // The dialog is the newest one, raised by the ll_custom menu entry.
        Dialog naming = ShadowDialog.getLatestDialog();
        ((EditText) naming.findViewById(R.id.link)).setText("产品人");
        StandIn.tap(naming.findViewById(R.id.tvsure));
        // The fansName field exists only after the save reaches the records, hence the wait on
        // has() before reading it.
        assertTrue(StandIn.idleUntil(() -> standIn.server.records().find("circles", "id", "1").has("fansName")));
        assertEquals("产品人", standIn.server.records().find("circles", "id", "1").get("fansName").getAsString());
    }

    @Test
    public void createModeAsksForEachFieldAndItsSaveIsRefused() {
        standIn.signIn(0);
        // nothing opens this screen in create mode: opened with the extras a caller would give
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_CreateCircle.class);
        // isflag false with id 0 gives create mode, which labels the button with the next-step
        // text checked below.
        intent.putExtra("isflag", false);
        intent.putExtra("id", 0);
        Activity_CreateCircle screen = Robolectric.buildActivity(Activity_CreateCircle.class, intent).setup().get();
        assertEquals("下一步", ((TextView) screen.findViewById(R.id.sure)).getText().toString());

        ((EditText) screen.findViewById(R.id.name)).setText("新人成长圈");
        // Only the name is filled, so the check stops at the next empty field, the introduction.
        StandIn.tap(screen.findViewById(R.id.sure));
        assertEquals("请输入圈子介绍", StandIn.toast());
        ((EditText) screen.findViewById(R.id.desc)).setText("新人互助");
        ((EditText) screen.findViewById(R.id.rule)).setText("友善交流");
        ((EditText) screen.findViewById(R.id.tvinduction)).setText("做了十年产品");
        StandIn.idleFor(100);
        StandIn.tap(screen.findViewById(R.id.sure));
        assertTrue(StandIn.idleUntil(() -> "编辑圈子失败".equals(StandIn.toast())));
        // The record count stays at 3: the refused request added no circle.
        assertEquals(3, standIn.server.records().list("circles").size());
    }
}
