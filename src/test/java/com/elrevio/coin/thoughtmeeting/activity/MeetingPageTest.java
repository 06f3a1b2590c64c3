package com.elrevio.coin.thoughtmeeting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A column's page for a user who has not subscribed, its free trial list and an item of it, with
 * the subscribe actions answered by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingPageTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aPricedColumnOffersItsTrialAndItsItemShowsWithMessages() {
        standIn.signIn(1);
        MeetingDetailsActivityWeb page = Robolectric.buildActivity(MeetingDetailsActivityWeb.class,
                new Intent().putExtra("mid", 1)).setup().get();
        assertTrue(StandIn.idleUntil(() -> page.showBottom.getVisibility() == View.VISIBLE));
        assertEquals("订阅专栏99元", page.tvSubject.getText().toString());

        page.tvFreeRead.performClick();
        Intent trial = shadowOf(page).getNextStartedActivity();
        assertEquals(Activity_Probation.class.getName(), trial.getComponent().getClassName());
        Activity_Probation probation = Robolectric.buildActivity(Activity_Probation.class, trial).setup().get();
        ListView items = probation.findViewById(R.id.probation_list);
        assertTrue(StandIn.idleUntil(() -> items.getAdapter().getCount() == 1));

        shadowOf(items).performItemClick(0);
        Intent item = shadowOf(probation).getNextStartedActivity();
        Activity_ProbationDetail detail = Robolectric.buildActivity(Activity_ProbationDetail.class, item).setup().get();
        assertTrue(StandIn.idleUntil(() -> comments(detail.listview) == 2));
        View header = ((HeaderViewListAdapter) detail.listview.getAdapter()).getView(0, null, detail.listview);
        assertEquals("第一讲：什么是好需求", ((TextView) header.findViewById(R.id.title)).getText().toString());
        assertEquals("订阅：¥99.0元", detail.tvtsu.getText().toString());

        // not subscribed: no message; subscribing a priced column from the balance is refused
        detail.findViewById(R.id.leaving).performClick();
        assertEquals("暂不支持留言", toast());
        detail.lbottom.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.surebtn).performClick();
        assertTrue(StandIn.idleUntil(() -> "余额不足，是否前去充值？".equals(dialogText())));
        assertEquals(1, standIn.server.records().list("mindBuys").size());
    }

    @Test
    public void aFreeColumnIsSubscribedAtOnceAndOpensAsBought() {
        JsonObject user = standIn.signIn(1);
        MeetingDetailsActivityWeb page = Robolectric.buildActivity(MeetingDetailsActivityWeb.class,
                new Intent().putExtra("mid", 2)).setup().get();
        assertTrue(StandIn.idleUntil(() -> page.showBottom.getVisibility() == View.VISIBLE));
        assertEquals("订阅专栏", page.tvSubject.getText().toString());
        assertEquals(View.GONE, page.tvFreeRead.getVisibility());

        page.tvSubject.performClick();
        assertTrue(StandIn.idleUntil(page::isFinishing));
        assertEquals("订阅成功!", toast());
        Intent bought = shadowOf(page).getNextStartedActivity();
        assertEquals(MeetingDatilsActivity.class.getName(), bought.getComponent().getClassName());
        assertEquals(2, bought.getIntExtra("mid", 0));
        assertNotNull(standIn.server.records().find("mindBuys", "mid", "2"));
        assertEquals(user.get("id").getAsInt(), standIn.server.records().find("mindBuys", "mid", "2").get("uid").getAsInt());
    }

    static int comments(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toasttext)).getText().toString();
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(R.id.textcontent);
        return text == null ? null : text.getText().toString();
    }
}
