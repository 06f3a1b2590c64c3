/*
 * Drives two talk flows in Robolectric with a signed-in seeded user. The first goes from the main
 * tab's first list row into the micro-talk screen, then into a lesson's player details, then to
 * the apply-to-circle screen. The second reads the more-talks list and checks the intent its
 * second row fires. Each next screen is built from the intent the previous one recorded as
 * started, because Robolectric records starts rather than launching them. Texts and lists fill
 * asynchronously, so checks wait through StandIn.idleUntil before asserting.
 */
package com.elrevio.coin.circlev4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.ui.BetterTabMainActivity;
import com.elrevio.coin.circlev4.activity.ActivityMircoSpeak;
import com.elrevio.coin.circlev4.activity.ActivityMoreTalk;
import com.elrevio.coin.circlev4.activity.Activity_Apply_Purchase;
import com.elrevio.coin.commonpart.base.AppCache;
import com.elrevio.coin.thoughtmeeting.activity.Activity_MusicDetails;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 9, the talks: a column of the owners' area opens as a micro-talk with its author, whose
 * circle one can apply to, and whose lessons play with their details; the more-talks screen lists
 * every talk.
 */
@RunWith(RobolectricTestRunner.class)
public class TalksTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aColumnOfTheCirclesTabOpensAsTalkLeadingToItsCircle() {
        // The seeded user index decides whose data the screens load. This test uses index 1, and
        // the second test uses index 0.
        standIn.signIn(1);
        BetterTabMainActivity main = Robolectric.buildActivity(BetterTabMainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.listview);
        // The adapter may still be unset or empty before the load completes, so the wait checks
        // both null and a non-empty count before tapping row 0.
        assertTrue(StandIn.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        StandIn.tapItem(list, 0);
        // getNextStartedActivity consumes the recorded intent. It is passed unchanged to the talk
        // screen so its extras reach that screen's setup.
        Intent opened = shadowOf(main).getNextStartedActivity();
        ActivityMircoSpeak talk = Robolectric.buildActivity(ActivityMircoSpeak.class, opened).setup().get();
        TextView author = talk.findViewById(R.id.tv_circle_name);
        // The author name arriving shows the talk's data has loaded. The title and position checks
        // below rely on that same load and do not wait again.
        assertTrue(StandIn.idleUntil(() -> "王明".equals(author.getText().toString())));
        assertEquals("第一讲：什么是好需求", ((TextView) talk.findViewById(R.id.top_circle_text)).getText().toString());
        assertEquals("懂行科技,产品经理", ((TextView) talk.findViewById(R.id.tv_position)).getText().toString());

        // a lesson plays as a micro-talk item, whose details the player's 详情 opens
        StandIn.tap(CirclePages.row(talk.findViewById(R.id.audil_list), 0));
        // Tapping the lesson row starts playback through the app-wide play service. Its current
        // item must have type 5, and that same entity is what the details screen receives.
        MindDetailEntity playing = AppCache.getPlayService().getPlayingMusic();
        assertEquals(5, playing.getType());
        // The details screen is built from a fresh intent holding the playing entity under the key
        // music, not from a recorded start.
        Activity_MusicDetails details = Robolectric.buildActivity(Activity_MusicDetails.class,
                new Intent().putExtra("music", playing)).setup().get();
        TextView writer = details.findViewById(R.id.ypg);
        assertTrue(StandIn.idleUntil(() -> "撰稿：王明 · 懂行科技产品经理".equals(writer.getText().toString())));

        // The wait only peeks, leaving the intent in place for getNextStartedActivity to consume
        // below.
        StandIn.tap(talk.findViewById(R.id.tvbuy));
        assertTrue(StandIn.idleUntil(() -> shadowOf(talk).peekNextStartedActivity() != null));
        Intent apply = shadowOf(talk).getNextStartedActivity();
        assertEquals(Activity_Apply_Purchase.class.getName(), apply.getComponent().getClassName());
        // The circle id arrives under the key id. The default 0 makes a missing extra fail this
        // check instead of passing.
        assertEquals(1, apply.getIntExtra("id", 0));
    }

    @Test
    public void moreTalksListsEveryTalk() {
        // The more-talks screen is built directly, with no intent extras.
        standIn.signIn(0);
        // only the circles tab (Fragment_Simple_VIP, the discovery area's) opens it
        ActivityMoreTalk screen = Robolectric.buildActivity(ActivityMoreTalk.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        // The count must be exactly two, so a partial load or extra rows keep the wait failing.
        assertTrue(StandIn.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        // getView with a null convertView inflates a fresh row, so the name can be read without
        // that row being laid out on screen.
        assertEquals("每天听一本书", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.circle_name)).getText().toString());
        StandIn.tapItem(list, 1);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityMircoSpeak.class.getName(), opened.getComponent().getClassName());
        // This screen sends the talk's id as mid, whereas the apply intent above uses id.
        assertEquals(2, opened.getIntExtra("mid", 0));
    }
}
