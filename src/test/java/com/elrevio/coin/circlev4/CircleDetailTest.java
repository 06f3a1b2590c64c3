package com.elrevio.coin.circlev4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;
import com.elrevio.coin.circlev4.fragment.Fragment_Essence;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 2: a circle's page, its head and its lessons tab, as a member and as an outsider. */
@RunWith(RobolectricTestRunner.class)
public class CircleDetailTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aMemberSeesTheCircleAndItsLessonsWithoutTheJoinBar() {
        standIn.signIn(1);
        Activity_CircleDetail screen = open(1);
        TextView name = screen.findViewById(R.id.tv_circleName);

        assertTrue(StandIn.idleUntil(() -> "产品经理成长圈".equals(name.getText().toString())));
        assertEquals("王明", ((TextView) screen.findViewById(R.id.username)).getText().toString());
        assertEquals("2位成员", ((TextView) screen.findViewById(R.id.circle_member_add)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_vip).getVisibility());
        RecyclerView lessons = essence(screen).getView().findViewById(R.id.recyview);
        assertTrue(StandIn.idleUntil(() -> lessons.getAdapter().getItemCount() == 2));
    }

    @Test
    public void anOutsiderGetsTheJoinBar() {
        standIn.signIn(2);
        Activity_CircleDetail screen = open(2);
        TextView name = screen.findViewById(R.id.tv_circleName);

        assertTrue(StandIn.idleUntil(() -> "每天读一本书".equals(name.getText().toString())));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_vip).getVisibility());
        RecyclerView lessons = essence(screen).getView().findViewById(R.id.recyview);
        assertTrue(StandIn.idleUntil(() -> lessons.getAdapter().getItemCount() == 1));
    }

    private static Activity_CircleDetail open(int cid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_CircleDetail.class);
        intent.putExtra("id", cid);
        return Robolectric.buildActivity(Activity_CircleDetail.class, intent).setup().get();
    }

    private static Fragment essence(Activity_CircleDetail screen) {
        StandIn.idleUntil(() -> find(screen) != null);
        return find(screen);
    }

    private static Fragment find(Activity_CircleDetail screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Fragment_Essence && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }
}
