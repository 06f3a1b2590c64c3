/*
 * Checks the "more" list screens, each built from the extras its caller would pass. An industry's
 * list and the own-circles list take a title, a request path and a type, and each fills a list
 * whose row names are read through a fresh row view. The category screen lists two circles. A tap
 * on one of its rows starts the circle's page for a user who manages it and the apply screen for
 * anyone else. The owners' area needs no extras and lists as many items as the mindDetails
 * records.
 */
package com.elrevio.coin.circlev4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.circlev4.activity.ActivityCircleCategory;
import com.elrevio.coin.circlev4.activity.ActivityMoreMainCircle;
import com.elrevio.coin.circlev4.activity.Activity_Apply_Purchase;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;
import com.elrevio.coin.circlev4.activity.Activity_MoreCircles;
import com.elrevio.coin.circlev4.activity.Activity_MoreMyCircles;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 1, the lists behind "more" (screens nothing reaches from the start, opened with their callers' extras): circles of an industry and one's own circles (with the extras
 * Fragment_VIP gives), a category's circles and the owners' area. An item opens the circle for its
 * manager and the apply screen for anyone else.
 */
@RunWith(RobolectricTestRunner.class)
public class FindMoreCirclesTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void moreCirclesOfAnIndustryAndOfOnesOwn() {
        standIn.signIn(0);
        Intent industry = intent(Activity_MoreCircles.class);
        industry.putExtra("title", "互联网");
        // The url extra names the request path the list loads from; with type 2 and industry 1 two
        // circles come back.
        industry.putExtra("url", "Circle/selectByPageV3_2");
        industry.putExtra("type", 2);
        industry.putExtra("industry", 1);
        Activity_MoreCircles more = Robolectric.buildActivity(Activity_MoreCircles.class, industry).setup().get();
        ListView list = more.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 2));
        // The title extra becomes the header text.
        assertEquals("互联网", ((TextView) more.findViewById(R.id.comment_freament_text)).getText().toString());
        assertEquals("创业交流圈", name(list, 1));

        // The own-circles screen is driven by the same kind of extras, with type 1 and a different
        // path, and lists user 0's three circles.
        Intent own = intent(Activity_MoreMyCircles.class);
        own.putExtra("title", "我的圈子");
        own.putExtra("url", "circle/selectMyCircle_v1_0");
        own.putExtra("type", 1);
        Activity_MoreMyCircles mine = Robolectric.buildActivity(Activity_MoreMyCircles.class, own).setup().get();
        ListView circles = mine.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> circles.getAdapter().getCount() == 3));
        assertEquals("每天读一本书", name(circles, 1));
    }

    @Test
    public void aCategoryListsItsCirclesAndAnItemOpensByOnesPlace() {
        standIn.signIn(0);
        Intent intent = intent(ActivityCircleCategory.class);
        intent.putExtra("name", "互联网");
        // CIRCLE_TYPE is passed as a String, not an int.
        intent.putExtra("CIRCLE_TYPE", "1");
        ActivityCircleCategory screen = Robolectric.buildActivity(ActivityCircleCategory.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 2));
        assertEquals("产品经理成长圈", name(list, 0));
        // The row's user line joins the owner's name and job with a hyphen.
        assertEquals("王明-产品经理", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_username)).getText().toString());

        StandIn.tapItem(list, 0);
        // The next screen starts after an asynchronous step, so the test waits on
        // peekNextStartedActivity, which leaves the intent in place, before taking it with
        // getNextStartedActivity.
        assertTrue(StandIn.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null));
        assertEquals(Activity_CircleDetail.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The user changes while the screen stays open, so the choice between the two screens is
        // made at tap time, not when the list loads.
        standIn.signIn(2);
        StandIn.tapItem(list, 1);
        assertTrue(StandIn.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent apply = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_Apply_Purchase.class.getName(), apply.getComponent().getClassName());
        // The second row's circle is id 3; the default 0 in getIntExtra would mean the extra was
        // absent.
        assertEquals(3, apply.getIntExtra("id", 0));
    }

    @Test
    public void theOwnersAreaShowsTheColumnsUnderItsTitle() {
        standIn.signIn(0);
        ActivityMoreMainCircle screen = Robolectric.buildActivity(ActivityMoreMainCircle.class).setup().get();
        assertEquals("圈主专区", ((TextView) screen.findViewById(R.id.comment_freament_text)).getText().toString());
        ListView list = screen.findViewById(R.id.listview);
        int items = standIn.server.records().list("mindDetails").size();
        // The expected count is read before the wait and compared against the adapter once it
        // exists.
        assertTrue(StandIn.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == items));
    }

    private static Intent intent(Class<? extends Activity> screen) {
        // Builds an explicit intent for a screen against the test application context.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static String name(ListView list, int position) {
        // Reads a row's circle name through a freshly inflated row view, independent of which rows
        // the list has laid out.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.circle_name)).getText().toString();
    }
}
