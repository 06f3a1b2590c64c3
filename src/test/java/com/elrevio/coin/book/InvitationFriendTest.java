/*
 * Checks the invite-friends screen under Robolectric. It signs in the first seeded user through
 * the StandIn rule, waits for the invited count to load, and then taps the picture button to check
 * which activity is started.
 */
package com.elrevio.coin.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.book.activity.ActivityGenerationPicture;
import com.elrevio.coin.book.activity.ActivityInvitationFriend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Invite friends: how many the user has invited, and the button to the invitation picture.
 * Nothing opens ActivityInvitationFriend: it is opened directly, without extras.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitationFriendTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void showsTheInvitedFriendsAndOpensThePicture() {
        standIn.signIn(0);
        ActivityInvitationFriend activity = Robolectric.buildActivity(ActivityInvitationFriend.class).setup().get();
        TextView number = activity.findViewById(R.id.invitation_number);
        // The count arrives asynchronously, so the looper is idled until the text takes the loaded
        // sentence's opening. Only then is the whole sentence, carrying the count 2, compared.
        assertTrue(StandIn.idleUntil(() -> number.getText().toString().startsWith("您已经")));
        assertEquals("您已经成功邀请到2名好友", number.getText().toString());

        // Tapping only records the intent. getNextStartedActivity pops it so its target class can
        // be checked, and the picture activity itself is never built here.
        StandIn.tap(activity.findViewById(R.id.generation_picture));
        assertEquals(ActivityGenerationPicture.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
