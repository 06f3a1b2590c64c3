package com.elrevio.coin.better.ui.three;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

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
import org.robolectric.shadows.ShadowToast;

/** Sharing a topic (share type 4) to the user's circles, or to friends and circles together. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aTopicIsSharedToAChosenCircle() {
        JsonObject user = standIn.signIn(0);
        Shared_ChooseCircleActivity activity = Robolectric.buildActivity(Shared_ChooseCircleActivity.class,
                topic(Shared_ChooseCircleActivity.class)).setup().get();
        GridView circles = activity.findViewById(R.id.nscgv_circle_member);
        assertTrue(StandIn.idleUntil(() -> circles.getAdapter().getCount() == 3));

        // nothing chosen: nothing is sent
        TextView sure = activity.findViewById(R.id.comment_freament_right);
        sure.performClick();
        StandIn.idleFor(300);
        assertEquals(0, standIn.server.records().list("topicShares").size());

        circles.performItemClick(circles.getAdapter().getView(1, null, circles), 1, 1);
        assertEquals("确定(1)", sure.getText().toString());
        sure.performClick();
        assertTrue(StandIn.idleUntil(activity::isFinishing));
        assertEquals("分享成功", toast());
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
        activity.listview.getAdapter().getView(0, null, activity.listview).findViewById(R.id.lmember).performClick();
        activity.listview.getAdapter().getView(1, null, activity.listview).findViewById(R.id.lmember).performClick();
        assertEquals("确定(2)", activity.commentFreamentRight.getText().toString());

        activity.commentFreamentRight.performClick();
        assertTrue(StandIn.idleUntil(() -> standIn.server.records().list("topicShares").size() == 1));
        JsonObject share = standIn.server.records().list("topicShares").get(0);
        assertEquals("2", share.get("fids").getAsString());
        assertEquals("1", share.get("cids").getAsString());
        assertTrue(StandIn.idleUntil(() -> "分享成功".equals(toast())));
    }

    private static Intent topic(Class<?> screen) {
        BaseSharedEntity shared = new BaseSharedEntity();
        shared.setmId(101);
        shared.setContent("这周读完了《启示录》，产品经理必读。");
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("sharedtype", 4)
                .putExtra("sharedEntity", shared);
    }

    /** The text of the latest toast (ToastUtils shows its own view). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toasttext)).getText().toString();
    }
}
