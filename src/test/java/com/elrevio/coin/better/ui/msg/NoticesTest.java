package com.elrevio.coin.better.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.circlev4.activity.Activity_AnswerQuestions;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;
import com.elrevio.coin.circlev4.activity.TopicDatilsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Friend requests among the notices, the group notices and the reward messages. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void anAcceptedFriendRequestMakesFriends() {
        standIn.signIn(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Notice.class).putExtra("titile", "好友请求");
        Activity_Notice activity = Robolectric.buildActivity(Activity_Notice.class, intent).setup().get();
        assertTrue(StandIn.idleUntil(() -> activity.listview.getAdapter().getCount() == 2));
        assertEquals("好友请求", activity.commentFreamentText.getText().toString());

        // newest first: the user's own request to 陈静, then 赵强's request to the user
        View sent = activity.listview.getAdapter().getView(0, null, activity.listview);
        assertEquals("您请求陈静为好友", ((TextView) sent.findViewById(R.id.title)).getText().toString());
        assertEquals("申请中", ((TextView) sent.findViewById(R.id.statustxt)).getText().toString());
        View got = activity.listview.getAdapter().getView(1, null, activity.listview);
        assertEquals("好友请求：赵强", ((TextView) got.findViewById(R.id.title)).getText().toString());

        got.findViewById(R.id.surebtn).performClick();
        assertTrue(StandIn.idleUntil(() -> standIn.server.records().list("friends").size() == 2));
        assertEquals("21", standIn.server.records().list("friends").get(1).get("uid").getAsString());
        View answered = activity.listview.getAdapter().getView(1, null, activity.listview);
        assertEquals("已同意", ((TextView) answered.findViewById(R.id.statustxt)).getText().toString());

        // a request answered already is refused
        answered.findViewById(R.id.cancel).performClick();
        assertTrue(StandIn.idleUntil(() -> "该请求已处理".equals(toast())));
        assertEquals(2, standIn.server.records().find("friendApplies", "id", "1").get("status").getAsInt());
    }

    @Test
    public void groupNoticesAndRewardMessagesOpenWhatTheyAreAbout() {
        standIn.signIn(0);
        Intent notices = new Intent(RuntimeEnvironment.getApplication(), Activity_GroupNoticeV4.class).putExtra("type", 2);
        Activity_GroupNoticeV4 group = Robolectric.buildActivity(Activity_GroupNoticeV4.class, notices).setup().get();
        assertTrue(StandIn.idleUntil(() -> group.mContainer.getChildCount() == 2));
        View topic = group.mContainer.getChildAt(0);
        assertEquals("话题被评论", ((TextView) topic.findViewById(R.id.tv_username)).getText().toString());
        topic.findViewById(R.id.ll_parent).performClick();
        assertEquals(TopicDatilsActivity.class.getName(),
                shadowOf(group).getNextStartedActivity().getComponent().getClassName());
        group.mContainer.getChildAt(1).findViewById(R.id.ll_parent).performClick();
        Intent circle = shadowOf(group).getNextStartedActivity();
        assertEquals(Activity_CircleDetail.class.getName(), circle.getComponent().getClassName());
        assertEquals(1, circle.getIntExtra("id", 0));

        Intent rewards = new Intent(RuntimeEnvironment.getApplication(), Activity_Message_Reward.class).putExtra("type", 3);
        Activity_Message_Reward reward = Robolectric.buildActivity(Activity_Message_Reward.class, rewards).setup().get();
        assertTrue(StandIn.idleUntil(() -> reward.listview.getChildCount() == 2));
        View answer = reward.listview.getChildAt(0);
        assertEquals("赵强打赏了您的回答 5.00元", ((TextView) answer.findViewById(R.id.content)).getText().toString());
        answer.performClick();
        assertEquals(Activity_AnswerQuestions.class.getName(),
                shadowOf(reward).getNextStartedActivity().getComponent().getClassName());

        // a list with nothing in it shows the empty panel
        Intent none = new Intent(RuntimeEnvironment.getApplication(), Activity_Message_Reward.class).putExtra("type", 9);
        Activity_Message_Reward empty = Robolectric.buildActivity(Activity_Message_Reward.class, none).setup().get();
        assertTrue(StandIn.idleUntil(() -> empty.commentLoadingview.getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, empty.commentNodataLinear.getVisibility());
        assertEquals(0, empty.listview.getChildCount());
    }

    /** The text of the latest toast (ToastUtils shows its own view). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toasttext)).getText().toString();
    }
}
