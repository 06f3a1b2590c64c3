package com.elrevio.coin.scratch;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;
import com.elrevio.coin.circlev4.fragment.Fragment_TeacherSaid;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void page() {
        standIn.signIn(1);
        Activity_CircleDetail page = LookTest.open(Activity_CircleDetail.class, "id", 1);
        com.elrevio.coin.circlev4.CirclePagesAccess.tab(page, 0);
        RecyclerView topics = com.elrevio.coin.circlev4.CirclePagesAccess.fragment(page, Fragment_TeacherSaid.class).getView().findViewById(R.id.recyview);
        StandIn.idleFor(500);
        View row = topics.getChildAt(1);
        AppBarLayout bar = page.findViewById(R.id.barlayout);
        System.out.println("before top=" + bar.getTop() + " range=" + bar.getTotalScrollRange());
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        System.out.println("after top=" + bar.getTop());
        Rect r = new Rect();
        System.out.println("vis " + row.getGlobalVisibleRect(r) + " " + r);
        Look.show("page", page);
    }
}
