package com.elrevio.coin.scratch;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.support.v7.widget.RecyclerView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.circlev4.activity.ActivityHomeSearchCircle;
import com.elrevio.coin.circlev4.activity.Activity_MyPublic;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebugTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void mine() {
        standIn.signIn(1);
        Activity_MyPublic a = LookTest.open(Activity_MyPublic.class);
        ListView list = a.findViewById(R.id.listview);
        StandIn.idleFor(2000);
        System.out.println("MINE count=" + (list.getAdapter() == null ? -1 : list.getAdapter().getCount()) + " toast=" + StandIn.toast());
        ActivityHomeSearchCircle s = LookTest.open(ActivityHomeSearchCircle.class);
        EditText words = s.findViewById(R.id.et_search);
        words.setText("读书");
        words.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        words.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        StandIn.idleFor(2000);
        RecyclerView circles = s.findViewById(R.id.search_circle_list);
        System.out.println("SEARCH count=" + circles.getAdapter().getItemCount() + " toast=" + StandIn.toast());
    }
}
