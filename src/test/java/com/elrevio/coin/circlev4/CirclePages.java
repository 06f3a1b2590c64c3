package com.elrevio.coin.circlev4;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.ui.BetterTabMainActivity;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonRecyclerAdapter;
import com.elrevio.coin.circlev4.activity.ActivityMyCircles;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The ways into the circles' screens that the tests share: the me tab's entries (my circles) and
 * a circle's page from it, its tabs, its menu and the screens a tap started.
 */
public final class CirclePages {
    /**
     * Only static helpers: never instantiated.
     */
    private CirclePages() {
    }

    /** The activity that from started last, built as the app builds it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // peek leaves the intent queued. getNext then takes it off, so a later call sees the
        // following start, not this one again.
        assertTrue(StandIn.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        // Built from the started intent, so the screen gets the extras its caller set.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // The new screen gets time for its first load to begin.
        StandIn.idleFor(200);
        return activity;
    }

    /** The main screen on its me tab, as the start leaves a signed-in user there. */
    static BetterTabMainActivity meTab() {
        BetterTabMainActivity main = Robolectric.buildActivity(BetterTabMainActivity.class).setup().get();
        StandIn.tap(main.findViewById(R.id.tab_me));
        StandIn.idleFor(500);
        return main;
    }

    /** The screen that the me tab's grid entry of that name opens. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T fromMeTab(String entry, Class<T> screen) {
        BetterTabMainActivity main = meTab();
        RecyclerView grid = main.findViewById(R.id.me_list);
        assertTrue(StandIn.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0));
        // The grid's items are the entries' names as strings.
        CommonRecyclerAdapter<String> entries = (CommonRecyclerAdapter<String>) grid.getAdapter();
        int position = -1;
        // The last match wins, and the position stays -1 when none matches.
        for (int i = 0; i < entries.getItemCount(); i++) {
            if (entry.equals(entries.getItem(i))) {
                position = i;
            }
        }
        assertTrue(entry + " is on the me tab", position >= 0);
        StandIn.tap(row(grid, position));
        return next(main, screen);
    }

    /** My circles, opened from the me tab, once its rows (or its note) are in. */
    static ActivityMyCircles myCircles() {
        ActivityMyCircles screen = fromMeTab("我的圈子", ActivityMyCircles.class);
        ListView list = screen.findViewById(R.id.listview);
        // Ends on rows or on the empty note. The result is not asserted, so a circle-less user
        // still gets the screen.
        StandIn.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                || screen.findViewById(R.id.comment_nodata_linear).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** The page of the signed-in user's circle of that name, opened from my circles. */
    static Activity_CircleDetail circlePage(String name) {
        ActivityMyCircles mine = myCircles();
        ListView list = mine.findViewById(R.id.listview);
        int row = -1;
        // Each row is built with no convertView, so names of rows off the screen are read too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View shown = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) shown.findViewById(R.id.circle_name)).getText().toString())) {
                row = i;
            }
        }
        assertTrue(name + " is among my circles", row >= 0);
        StandIn.tapItem(list, row);
        Activity_CircleDetail page = next(mine, Activity_CircleDetail.class);
        TextView shownName = page.findViewById(R.id.tv_circleName);
        // Waiting for the name confirms that the tapped row opened that circle.
        assertTrue(StandIn.idleUntil(() -> name.equals(shownName.getText().toString())));
        return page;
    }

    /** Taps the tab at position of the TabLayout tabs. */
    public static void tab(Activity screen, int tabs, int position) {
        TabLayout layout = screen.findViewById(tabs);
        View custom = layout.getTabAt(position).getCustomView();
        StandIn.tap(custom);
        // the pager scrolls to the page on the main looper's clock, frame by frame as it is drawn:
        // Robolectric draws nothing, so the frame after the scroll's end is given here
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View pager = screen.findViewById(R.id.viewPager);
        // Screens without a viewPager skip the scroll step.
        if (pager != null) {
            pager.computeScroll();
        }
        StandIn.idleFor(100);
    }

    /** The shown fragment of that type, once it has a view. */
    static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        // A fragment can be attached before its view exists, so find skips those until a view is
        // made.
        StandIn.idleUntil(() -> find(screen, type) != null);
        T found = find(screen, type);
        assertNotNull(type.getSimpleName(), found);
        return found;
    }

    private static <T extends Fragment> T find(FragmentActivity screen, Class<T> type) {
        // The first fragment of the type with a view is returned.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The row at position of a RecyclerView as laid out on the screen, scrolled to. */
    public static View row(RecyclerView list, int position) {
        // Only laid-out rows have a holder, so the list is scrolled and idled first.
        // findViewHolderForAdapterPosition is null otherwise.
        list.scrollToPosition(position);
        StandIn.idleFor(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        return scrollTo(holder.itemView);
    }

    /**
     * Scrolls the view's scrolling parents to it as a user's swipe does: on a circle's page the head
     * scrolls away first, which takes the main looper's clock.
     */
    static View scrollTo(View view) {
        // The rectangle is in the view's own coordinates, and true asks for the scroll without
        // animation.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return view;
    }

    /** Opens the circle page's menu and taps the entry with that id. */
    static void menu(Activity_CircleDetail page, int entry) {
        // comment_freament_end opens the page's menu as a Dialog, taken as the latest one shown.
        StandIn.tap(page.findViewById(R.id.comment_freament_end));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        StandIn.tap(menu.findViewById(entry));
    }
}
