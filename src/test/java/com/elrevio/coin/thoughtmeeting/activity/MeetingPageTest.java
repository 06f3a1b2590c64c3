/*
 * Tests the column page for a user who has not subscribed, driving real activities under
 * Robolectric and checking both the screens and the records kept by StandIn's server. The first
 * test goes from the circle page's first tab, through the knowledge link of its one row, to a free
 * column that subscribes on a single tap. The second opens a priced column, walks its trial list
 * into an item with its messages, and ends at the balance refusal. Each test starts from its own
 * StandIn rule. The static helpers `comments`, `toast` and `dialogText` are package-visible, so
 * other tests in this package import them.
 */
package com.elrevio.coin.thoughtmeeting.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.circlev4.CirclePages;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;
import com.elrevio.coin.circlev4.adapter.TeacherSaidAdapter;
import com.elrevio.coin.circlev4.fragment.Fragment_TeacherSaid;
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
 * A column's page for a user who has not subscribed: the circle's knowledge topic opens it, a free
 * column is subscribed at once; a priced one offers its free trial list, an item of it with its
 * messages, and the subscribe bar, answered unpaid by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingPageTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void theCirclesKnowledgeTopicOpensAFreeColumnWhichIsSubscribedAtOnce() {
        // `signIn` returns the user's JSON, and the user's `id` is compared later with the `uid`
        // of the subscription record.
        JsonObject user = standIn.signIn(0);
        // the reading circle, as the me tab's circle list opens it
        Intent circle = new Intent(RuntimeEnvironment.getApplication(), Activity_CircleDetail.class).putExtra("id", 2);
        Activity_CircleDetail screen = Robolectric.buildActivity(Activity_CircleDetail.class, circle).setup().get();
        // The `&&` chain short-circuits in a fixed order. The fragment's view may not exist yet,
        // then the adapter, then the single row, and only then does `knowledge` cast and read item
        // 0, so no step meets a null or an empty list.
        assertTrue(StandIn.idleUntil(() -> teachersWords(screen) != null && teachersWords(screen).getAdapter() != null
                && teachersWords(screen).getAdapter().getItemCount() == 1 && knowledge(screen).getType() == 8));
        // The topic is captured before the tab tap, so its `tmid` can be compared with the `mid`
        // extra of the intent that the tap starts.
        ToPicEntity topic = knowledge(screen);
        CirclePages.tab(screen, R.id.tablayout, 0);
        StandIn.tap(CirclePages.row(teachersWords(screen), 0).findViewById(R.id.lKnow));
        // `peekNextStartedActivity` leaves the intent queued, so the `getNextStartedActivity` call
        // below still receives it.
        assertTrue(StandIn.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(MeetingDetailsActivityWeb.class.getName(), opened.getComponent().getClassName());
        // `getIntExtra` defaults to 0, so a missing `mid` extra fails here unless the topic's
        // `tmid` is also 0.
        assertEquals(topic.getTmid(), opened.getIntExtra("mid", 0));

        MeetingDetailsActivityWeb page = Robolectric.buildActivity(MeetingDetailsActivityWeb.class, opened).setup().get();
        assertTrue(StandIn.idleUntil(() -> page.showBottom.getVisibility() == View.VISIBLE));
        // Subscribing to a free column shows no price in the button, and the free-read entry is
        // hidden.
        assertEquals("订阅专栏", page.tvSubject.getText().toString());
        assertEquals(View.GONE, page.tvFreeRead.getVisibility());
        StandIn.tap(page.tvSubject);
        // The page finishes after the subscription, so waiting on `isFinishing` covers the whole
        // request and its reply.
        assertTrue(StandIn.idleUntil(page::isFinishing));
        assertEquals("订阅成功!", toast());
        Intent bought = shadowOf(page).getNextStartedActivity();
        assertEquals(MeetingDatilsActivity.class.getName(), bought.getComponent().getClassName());
        assertEquals(2, bought.getIntExtra("mid", 0));
        // The record is looked up by the string "2", while `uid` is read back as an int.
        JsonObject subscribed = standIn.server.records().find("mindBuys", "mid", "2");
        assertNotNull(subscribed);
        assertEquals(user.get("id").getAsInt(), subscribed.get("uid").getAsInt());
    }

    @Test
    public void aPricedColumnOffersItsTrialAndItsItemShowsWithMessages() {
        standIn.signIn(1);
        // the priced column's page, as a circle's knowledge card opens it (see the test above)
        MeetingDetailsActivityWeb page = Robolectric.buildActivity(MeetingDetailsActivityWeb.class,
                new Intent().putExtra("mid", 1)).setup().get();
        assertTrue(StandIn.idleUntil(() -> page.showBottom.getVisibility() == View.VISIBLE));
        // This priced column puts its price into the subscribe button's text.
        assertEquals("订阅专栏99元", page.tvSubject.getText().toString());

        StandIn.tap(page.tvFreeRead);
        // The started intent is read without waiting, so the probation screen must be started
        // within the tap itself.
        Intent trial = shadowOf(page).getNextStartedActivity();
        assertEquals(Activity_Probation.class.getName(), trial.getComponent().getClassName());
        Activity_Probation probation = Robolectric.buildActivity(Activity_Probation.class, trial).setup().get();
        ListView items = probation.findViewById(R.id.probation_list);
        assertTrue(StandIn.idleUntil(() -> items.getAdapter().getCount() == 1));

        StandIn.tapItem(items, 0);
        Intent item = shadowOf(probation).getNextStartedActivity();
        Activity_ProbationDetail detail = Robolectric.buildActivity(Activity_ProbationDetail.class, item).setup().get();
        // `comments` counts only the wrapped adapter's rows, so the header does not count towards
        // the two messages.
        assertTrue(StandIn.idleUntil(() -> comments(detail.listview) == 2));
        // With a header present, position 0 of a `HeaderViewListAdapter` is the header view, which
        // is where the item's title is shown.
        View header = ((HeaderViewListAdapter) detail.listview.getAdapter()).getView(0, null, detail.listview);
        assertEquals("第一讲：什么是好需求", ((TextView) header.findViewById(R.id.title)).getText().toString());
        assertEquals("订阅：¥99.0元", detail.tvtsu.getText().toString());

        // not subscribed: no message; subscribing a priced column from the balance is refused
        StandIn.tap(detail.findViewById(R.id.leaving));
        // The toast is read straight after the tap, so refusing a message for a non-subscriber
        // involves no server call.
        assertEquals("暂不支持留言", toast());
        StandIn.tap(detail.lbottom);
        StandIn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.surebtn));
        // `dialogText` returns null until a dialog with a `textcontent` view is shown, so it can
        // be polled safely while the purchase request is still running.
        assertTrue(StandIn.idleUntil(() -> "余额不足，是否前去充值？".equals(dialogText())));
        // The `mindBuys` list stays at one record, so the refused purchase added no subscription.
        assertEquals(1, standIn.server.records().list("mindBuys").size());
    }

    /** The teachers' words (师说) tab's list of the circle page, once its fragment shows. */
    private static RecyclerView teachersWords(FragmentActivity screen) {
        // This returns null while no attached `Fragment_TeacherSaid` has a view yet, and the
        // callers' wait conditions allow for that.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Fragment_TeacherSaid && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.recyview);
            }
        }
        return null;
    }

    private static ToPicEntity knowledge(FragmentActivity screen) {
        // Call this only once `teachersWords` is non-null and its adapter has a row; otherwise it
        // fails with a null pointer or an index error.
        return ((TeacherSaidAdapter) teachersWords(screen).getAdapter()).getItem(0);
    }

    static int comments(ListView list) {
        // The cast fails if the list has no header or footer, because only then does `ListView`
        // wrap its adapter in a `HeaderViewListAdapter`.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    static String toast() {
        // This reads the text from the custom toast layout's `toasttext` view, and it throws if no
        // toast has been shown yet.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toasttext)).getText().toString();
    }

    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(R.id.textcontent);
        // Both nulls are handled, so this can serve as an `idleUntil` condition before any dialog
        // appears.
        return text == null ? null : text.getText().toString();
    }
}
