/*
 * Checks the circle lists a user first meets. The main screen's circles tab fills its list from
 * the mindDetails records and shows the owner's name on each row. A user with no circles goes from
 * the empty note's button through the online screen to the search, which finds one circle by a
 * word of its name. The own-circles screen lists user 0's three circles with their role labels,
 * fits them on screen, and shows only the note to a user in none.
 */
package com.elrevio.coin.circlev4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.ui.BetterTabMainActivity;
import com.elrevio.coin.circlev4.activity.ActivityComingOnline;
import com.elrevio.coin.circlev4.activity.ActivityHomeSearchCircle;
import com.elrevio.coin.circlev4.activity.ActivityMyCircles;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 1: the circles tab of the main screen, the search of all circles and the list of one's own circles. */
@RunWith(RobolectricTestRunner.class)
public class FindCirclesTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void theCirclesTabListsTheOwnersAreaFromTheStandIn() {
        standIn.signIn(0);
        // The main screen is built directly; the test needs no tab change to reach the list it
        // reads.
        BetterTabMainActivity main = Robolectric.buildActivity(BetterTabMainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.listview);

        // The adapter may still be null before the first load, so the null check must come before
        // the count.
        assertTrue(StandIn.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        // The expected count comes from the records rather than a fixed number, so changes to
        // mindDetails data keep the check valid.
        int items = standIn.server.records().list("mindDetails").size();
        assertEquals(items, list.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row, so fields are read without
        // depending on the list's layout.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals(standIn.server.records().list("mindDetails").get(0).get("title").getAsString(),
                ((TextView) first.findViewById(R.id.circle_name)).getText().toString());
        assertEquals("王明", ((TextView) first.findViewById(R.id.tv_username)).getText().toString());
    }

    @Test
    public void theSearchOfAllCirclesFindsACircleByItsName() {
        // User 2 belongs to no circle, as the last test shows, so the own-circles screen shows the
        // note whose button is tapped next.
        standIn.signIn(2);
        ActivityMyCircles mine = CirclePages.myCircles();
        StandIn.tap(mine.findViewById(R.id.comment_nodata_button));
        ActivityComingOnline online = CirclePages.next(mine, ActivityComingOnline.class);
        StandIn.tap(online.findViewById(R.id.comment_freament_end));
        ActivityHomeSearchCircle search = CirclePages.next(online, ActivityHomeSearchCircle.class);
        EditText words = search.findViewById(R.id.et_search);
        words.setText("成长");
        // Both the down and up of Enter are sent, since the search starts from the field's key
        // handling rather than from a button.
        words.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        words.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        RecyclerView circles = search.findViewById(R.id.search_circle_list);
        // Only one circle matches the search word.
        assertTrue(StandIn.idleUntil(() -> circles.getAdapter().getItemCount() == 1));
        assertEquals("产品经理成长圈", ((TextView) CirclePages.row(circles, 0).findViewById(R.id.tv_circle)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // rows measured as drawn
    public void myCirclesShowsTheCirclesTheUserIsInOrTheEmptyNote() {
        standIn.signIn(0);
        ActivityMyCircles screen = CirclePages.myCircles();
        ListView list = screen.findViewById(R.id.listview);

        // User 0 is in three circles; the first row carries the label for one's own circle and the
        // second the student label.
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 3));
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("产品经理成长圈", ((TextView) first.findViewById(R.id.circle_name)).getText().toString());
        assertEquals("我的圈子", ((TextView) first.findViewById(R.id.tv_lable)).getText().toString());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("学员", ((TextView) second.findViewById(R.id.tv_lable)).getText().toString());
        // a row holds its summary on one line: the three circles fit the screen
        StandIn.idleFor(100);
        assertEquals(3, list.getChildCount());
        // The message joins the last row's bottom, the list height and a row height, so a failure
        // shows the numbers; the check passes when the third row ends within the list.
        assertTrue(list.getChildAt(2).getBottom() + " " + list.getHeight() + " " + list.getChildAt(0).getHeight(), list.getChildAt(2).getBottom() <= list.getHeight());

        // a user in no circle gets the note and no list
        standIn.signIn(2);
        ActivityMyCircles empty = CirclePages.myCircles();
        View note = empty.findViewById(R.id.comment_nodata_linear);
        assertTrue(StandIn.idleUntil(() -> note.getVisibility() == View.VISIBLE));
        // The empty state hides the list as well as showing the note.
        assertEquals(View.GONE, empty.findViewById(R.id.listview).getVisibility());
        assertEquals("您还暂未加入圈子，去选择圈子加入吧",
                ((TextView) empty.findViewById(R.id.comment_nodata_textview)).getText().toString());
    }
}
