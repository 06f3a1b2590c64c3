/*
 * Runs one group as two users in turn. First user2 joins a fresh group and sets its announcement.
 * Then user1 opens the page as a member and sees the notice read-only. Finally user2 opens it
 * again and publishes a change. Each switch calls signIn and chatSignIn together so the app user
 * and the chat account stay paired. open builds the group page from intent extras, and edit
 * follows the page's recorded start into ActivityEditGroupNotify, checking it shows the same
 * notice.
 */
package com.elrevio.coin.commonpart.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.hyphenate.chat.EMClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A group's page on the chat stand-in: its notice for every member, and the editor that only the
 * owner or an admin may use.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatGroupNotifyActivityTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void membersReadTheNoticeAndTheOwnerChangesIt() throws Exception {
        // A nanoTime suffix gives each run a new group id, so no group from another run can share
        // it.
        String groupId = "g" + System.nanoTime();
        standIn.signIn(1);
        StandIn.chatSignIn("user2");
        // user2 joins and sets the announcement while signed in, and the test later treats user2
        // as the one allowed to edit.
        EMClient.getInstance().groupManager().joinGroup(groupId);
        EMClient.getInstance().groupManager().updateGroupAnnouncement(groupId, "本周六读书会");

        standIn.signIn(0);
        StandIn.chatSignIn("user1");
        ChatGroupNotifyActivity member = open(groupId);
        // The wait's result is not asserted. The assertEquals that follows reports a wrong or
        // missing notice.
        StandIn.idleUntil(() -> "本周六读书会".equals(text(member, R.id.group_content)));
        assertEquals("本周六读书会", text(member, R.id.group_content));
        // ll_trouble is visible for a member but GONE for user2, as checked further down.
        assertEquals(View.VISIBLE, member.findViewById(R.id.ll_trouble).getVisibility());
        // user1 never joined explicitly, yet after opening the page the group's members include
        // user1.
        assertTrue(EMClient.getInstance().groupManager().getGroup(groupId).getMembers().contains("user1"));
        ActivityEditGroupNotify reader = edit(member);
        // A member gets no release button and a disabled text field.
        assertEquals(View.GONE, reader.findViewById(R.id.release).getVisibility());
        assertFalse(reader.findViewById(R.id.edit_group_content).isEnabled());

        standIn.signIn(1);
        StandIn.chatSignIn("user2");
        ChatGroupNotifyActivity owner = open(groupId);
        StandIn.idleUntil(() -> owner.findViewById(R.id.ll_trouble).getVisibility() == View.GONE);
        assertEquals(View.GONE, owner.findViewById(R.id.ll_trouble).getVisibility());
        ActivityEditGroupNotify editor = edit(owner);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.release).getVisibility());
        ((EditText) editor.findViewById(R.id.edit_group_content)).setText("改到周日下午");
        // Release must store the new announcement in the group and finish the editor.
        StandIn.tap(editor.findViewById(R.id.release));
        StandIn.idleUntil(() -> "改到周日下午".equals(EMClient.getInstance().groupManager().getGroup(groupId).getAnnouncement()));
        assertEquals("改到周日下午", EMClient.getInstance().groupManager().getGroup(groupId).getAnnouncement());
        assertTrue(editor.isFinishing());
    }

    private static ChatGroupNotifyActivity open(String groupId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatGroupNotifyActivity.class)
                .putExtra("name", "产品读书会")
                .putExtra("groupId", groupId)
                .putExtra("create_time", "2026-12-01");
        ChatGroupNotifyActivity activity = Robolectric.buildActivity(ChatGroupNotifyActivity.class, intent).setup().get();
        StandIn.idleFor(100);
        return activity;
    }

    /** Opens the notice editor from the group page, showing the notice. */
    private static ActivityEditGroupNotify edit(ChatGroupNotifyActivity page) {
        StandIn.tap(page.findViewById(R.id.ll_group));
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivityEditGroupNotify.class.getName(), intent.getComponent().getClassName());
        ActivityEditGroupNotify editor = Robolectric.buildActivity(ActivityEditGroupNotify.class, intent).setup().get();
        // Waits for the editor's field to fill, then checks it matches the page's notice.
        StandIn.idleUntil(() -> text(editor, R.id.edit_group_content).length() > 0);
        assertEquals(text(page, R.id.group_content), text(editor, R.id.edit_group_content));
        return editor;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
