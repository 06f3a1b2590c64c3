package com.elrevio.coin.better.ui.three;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.view.View;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.commonpart.model.BaseSharedEntity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sharing a topic (share type 4) to the user's circles, or to friends and circles together. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aTopicIsSharedToAChosenCircle() {
        JsonObject user = standIn.signIn(0);
        // nothing from the start opens this screen for a topic: opened directly
        Shared_ChooseCircleActivity activity = Robolectric.buildActivity(Shared_ChooseCircleActivity.class,
                topic(Shared_ChooseCircleActivity.class)).setup().get();
        GridView circles = activity.findViewById(R.id.nscgv_circle_member);
        assertTrue(StandIn.idleUntil(() -> circles.getAdapter().getCount() == 3));

        // nothing chosen: nothing is sent
        TextView sure = activity.findViewById(R.id.comment_freament_right);
        StandIn.tap(sure);
        StandIn.idleFor(300);
        assertEquals(0, standIn.server.records().list("topicShares").size());

        StandIn.tapItem(circles, 1);
        assertEquals("确定(1)", sure.getText().toString());
        StandIn.tap(sure);
        assertTrue(StandIn.idleUntil(activity::isFinishing));
        assertEquals("分享成功", StandIn.toast());
        JsonObject share = standIn.server.records().list("topicShares").get(0);
        assertEquals("2", share.get("cids").getAsString());
        assertEquals("3", share.get("type").getAsString());
        assertEquals("101", share.get("mid").getAsString());
        assertEquals(user.get("id").getAsString(), share.get("uid").getAsString());
    }

    @Test
    public void aTopicIsSharedToAFriendAndACircle() {
        standIn.signIn(0);
        Shared_ChooseFriendActivity activity = Robolectric.buildActivity(Shared_ChooseFriendActivity.class,
                topic(Shared_ChooseFriendActivity.class)).setup().get();
        // the friend 李娜, then the circles 1, 2 and 3
        assertTrue(StandIn.idleUntil(() -> activity.listview.getAdapter().getCount() == 4));
        StandIn.tap(row(activity.listview, 0).findViewById(R.id.lmember));
        StandIn.tap(row(activity.listview, 1).findViewById(R.id.lmember));
        assertEquals("确定(2)", activity.commentFreamentRight.getText().toString());
        assertTrue(((CheckBox) row(activity.listview, 0).findViewById(R.id.checkBox)).isChecked());

        StandIn.tap(activity.commentFreamentRight);
        assertTrue(StandIn.idleUntil(() -> standIn.server.records().list("topicShares").size() == 1));
        JsonObject share = standIn.server.records().list("topicShares").get(0);
        assertEquals("2", share.get("fids").getAsString());
        assertEquals("1", share.get("cids").getAsString());
        assertTrue(StandIn.idleUntil(() -> "分享成功".equals(StandIn.toast())));
    }

    /** The share screen with a topic (share type 4), as the share dialog (DialogBottomShared) opens it. */
    private static Intent topic(Class<?> screen) {
        BaseSharedEntity shared = new BaseSharedEntity();
        shared.setmId(101);
        shared.setContent("这周读完了《启示录》，产品经理必读。");
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("sharedtype", 4)
                .putExtra("sharedEntity", shared);
    }

    /** The row at position as the list shows it, after scrolling to it. */
    private static View row(ListView list, int position) {
        list.setSelection(position);
        StandIn.idleFor(0);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
