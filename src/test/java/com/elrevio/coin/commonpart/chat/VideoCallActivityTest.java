/*
 * Drives the video call screen under Robolectric by sending the chat SDK's incoming-call broadcast
 * to the application and checking whether VideoCallActivity is started and what it then shows. The
 * first test follows one call from broadcast through answer and hang-up, including the shared
 * AppHelper isVideoCalling flag the screen sets and clears. The second opens the screen directly
 * with a callee's name. Both sign in through the StandIn rule and the chat sign-in first, because
 * the receiving side starts nothing once the chat client is logged out, as the last step checks.
 */
package com.elrevio.coin.commonpart.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevio.coin.AppHelper;
import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.hyphenate.chat.EMClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The call screen: an incoming video call broadcast opens it through CallReceiver, and the chat
 * stand-in's call manager makes no call, which the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void anIncomingVideoCallOpensTheScreenWhichShowsTheCallIsOver() {
        standIn.signIn(0);
        StandIn.chatSignIn("user1");
        Application app = RuntimeEnvironment.getApplication();
        // Drops activity starts recorded during sign-in, so the getNextStartedActivity checks
        // below see only what the broadcasts start.
        shadowOf(app).clearNextStartedActivities();
        // A voice call from the same peer must start nothing; only the type extra differs from the
        // video broadcast sent next.
        app.sendBroadcast(incoming("user2", "voice"));
        // The receiver runs on the main looper, so the looper is idled before anything is checked.
        StandIn.idleFor(50);
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(incoming("user2", "video"));
        StandIn.idleFor(50);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("user2", call.getStringExtra("username"));

        // Builds the screen from the very intent the receiver started, so its username extra is
        // what fills the nick view.
        VideoCallActivity activity = Robolectric.buildActivity(VideoCallActivity.class, call).setup().get();
        assertEquals("user2", text(activity, R.id.video_call_nick));
        assertEquals("邀请你进行视频通话", text(activity, R.id.video_call_state));
        // Set while the screen is up and cleared by hanging up, as the check after the hang-up tap
        // shows.
        assertTrue(AppHelper.getInstance().isVideoCalling);
        // Answering does not connect; the state switches to the finished text and the answer
        // button is hidden.
        StandIn.tap(activity.findViewById(R.id.video_call_answer));
        assertEquals("通话已结束", text(activity, R.id.video_call_state));
        assertEquals(View.GONE, activity.findViewById(R.id.video_call_answer).getVisibility());
        StandIn.tap(activity.findViewById(R.id.video_call_hangup));
        assertTrue(activity.isFinishing());
        assertFalse(AppHelper.getInstance().isVideoCalling);

        // After chat logout the same video broadcast must start no screen.
        EMClient.getInstance().logout(true);
        app.sendBroadcast(incoming("user2", "video"));
        StandIn.idleFor(50);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void callingOutShowsThatNoCallCanBeMade() {
        standIn.signIn(0);
        StandIn.chatSignIn("user1");
        // Only the username extra is set, with none of the incoming-call data, so the screen takes
        // the calling-out path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCallActivity.class).putExtra("username", "user2");
        VideoCallActivity activity = Robolectric.buildActivity(VideoCallActivity.class, intent).setup().get();

        assertEquals("无法发起视频通话", text(activity, R.id.video_call_state));
        assertEquals(View.GONE, activity.findViewById(R.id.video_call_answer).getVisibility());
        // ToastUtils shows its own layout, so the text is read from its toasttext view rather than
        // from the toast itself.
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("视频通话暂不可用", ((TextView) toast.getView().findViewById(R.id.toasttext)).getText().toString());
    }

    /**
     * Builds a broadcast with the SDK's incoming-call action; from names the caller and type
     * selects voice or video.
     */
    private static Intent incoming(String from, String type) {
        return new Intent(EMClient.getInstance().callManager().getIncomingCallBroadcastAction())
                .putExtra("from", from).putExtra("type", type);
    }

    private static String text(VideoCallActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
