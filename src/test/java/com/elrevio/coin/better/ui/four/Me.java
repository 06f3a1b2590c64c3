package com.elrevio.coin.better.ui.four;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.ui.BetterTabMainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The way into the account screens as a signed-in user takes it: the main screen's me tab, its
 * entries and grid, and the screen a tap starts.
 */
final class Me {
    private Me() {
    }

    /** The main screen on the me tab, once the user's identity has come (it decides the entries). */
    static BetterTabMainActivity tab() {
        // Builds a fresh main screen on each call; nothing is shared between calls.
        BetterTabMainActivity main = Robolectric.buildActivity(BetterTabMainActivity.class).setup().get();
        StandIn.tap(main.findViewById(R.id.tab_me));
        // The user's identity decides which entries the me tab shows, so wait until the VIP label
        // has text.
        assertTrue(StandIn.idleUntil(() -> main.findViewById(R.id.tv_vip) != null
                && ((TextView) main.findViewById(R.id.tv_vip)).getText().length() > 0));
        // Gives the grid a further 300 ms to settle after the identity arrives.
        StandIn.idleFor(300);
        return main;
    }

    /** The me grid's cell titled title. */
    static View cell(Activity main, String title) {
        RecyclerView grid = main.findViewById(R.id.me_list);
        // One-slot array so the lambda can hand the match out. It holds the title TextView, not
        // the whole cell, and a later cell with the same title wins.
        View[] found = new View[1];
        StandIn.idleUntil(() -> {
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView text = grid.getChildAt(i).findViewById(R.id.title);
                if (title.equals(text.getText().toString())) {
                    found[0] = text;
                }
            }
            return found[0] != null;
        });
        // Asserts after the wait so a missing cell fails with its title.
        assertTrue("the me tab shows " + title, found[0] != null);
        return found[0];
    }

    /** The intent of the screen of class screen that the last taps started (others started before it are passed over). */
    static Intent started(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        StandIn.idleUntil(() -> {
            Intent next;
            // Drains started intents until a match is found. Intents for other screens are used up
            // and lost to later calls, while those after the match stay queued.
            while (found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        assertTrue("started " + screen.getSimpleName(), found[0] != null);
        return found[0];
    }

    /** Builds the screen of class screen that the last taps started. */
    static <T extends Activity> T opened(Class<T> screen) {
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }
}
