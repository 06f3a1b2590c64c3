/*
 * Checks a circle's page from two sides. The user signed in at index 1 opens a circle from his
 * circles and sees its head, member count, lessons and topics with no join bar. The user at index
 * 2 opens another circle directly by id and gets the join bar. Its button starts the pay screen
 * with the circle's extras.
 */
package com.elrevio.coin.circlev4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;
import com.elrevio.coin.circlev4.fragment.Fragment_Essence;
import com.elrevio.coin.circlev4.fragment.Fragment_TeacherSaid;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 2: a circle's page, its head, its lessons and its topics, as a member and as an outsider. */
@RunWith(RobolectricTestRunner.class)
public class CircleDetailTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aMemberSeesTheCircleItsLessonsAndItsTopicsWithoutTheJoinBar() {
        standIn.signIn(1);
        Activity_CircleDetail page = CirclePages.circlePage("产品经理成长圈");

        assertEquals("王明", ((TextView) page.findViewById(R.id.username)).getText().toString());
        assertEquals("2位成员", ((TextView) page.findViewById(R.id.circle_member_add)).getText().toString());
        // ll_vip is the join bar, and it is GONE for a member.
        assertEquals(View.GONE, page.findViewById(R.id.ll_vip).getVisibility());
        RecyclerView lessons = CirclePages.fragment(page, Fragment_Essence.class).getView().findViewById(R.id.recyview);
        // Fragment_Essence holds the lessons. Its RecyclerView fills after a load, hence the wait
        // for two items.
        assertTrue(StandIn.idleUntil(() -> lessons.getAdapter().getItemCount() == 2));

        // the owner's topics: the list takes the room below the tabs
        CirclePages.tab(page, R.id.tablayout, 0);
        RecyclerView topics = CirclePages.fragment(page, Fragment_TeacherSaid.class).getView().findViewById(R.id.recyview);
        assertTrue(StandIn.idleUntil(() -> topics.getAdapter().getItemCount() == 2));
        // The height checks catch a list squeezed to nothing under the tabs, which would still
        // pass the item count check.
        assertTrue(topics.getHeight() > 200);
        View first = CirclePages.row(topics, 0);
        assertTrue(first.getHeight() > 0);
        assertEquals("王明", ((TextView) first.findViewById(R.id.userName)).getText().toString());
    }

    @Test
    public void anOutsiderGetsTheJoinBar() {
        standIn.signIn(2);
        // opened as the circles tab's rows (Fragment_Simple_VIP, the discovery area's) open it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_CircleDetail.class);
        intent.putExtra("id", 2);
        Activity_CircleDetail page = Robolectric.buildActivity(Activity_CircleDetail.class, intent).setup().get();
        TextView name = page.findViewById(R.id.tv_circleName);

        // The page loads its details from the id extra. The name is awaited before the join bar's
        // visibility is checked.
        assertTrue(StandIn.idleUntil(() -> "每天读一本书".equals(name.getText().toString())));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_vip).getVisibility());
        StandIn.tap(page.findViewById(R.id.add_circle_vip));
        Intent pay = shadowOf(page).getNextStartedActivity();
        // getIntExtra defaults to 0, so these values prove the button put pay 5 and circle_id 2
        // into the intent.
        assertEquals(5, pay.getIntExtra("pay", 0));
        assertEquals(2, pay.getIntExtra("circle_id", 0));
    }
}
