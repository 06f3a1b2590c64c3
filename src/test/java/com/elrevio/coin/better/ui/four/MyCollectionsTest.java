/*
 * Robolectric tests for the collections screen's circle, question and topic tabs and for the
 * my-questions screen. Each test signs in, opens its screen from the me tab's grid with Me.cell
 * and Me.opened, then waits for the lists to load. The list helper finds a tab's ListView by
 * scanning the fragment manager for a fragment of that class that has a view. The click helper
 * adds a looper pass after each tap. Deletions are checked both in the list and in the records
 * held by standIn.server.
 */
package com.elrevio.coin.better.ui.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.ui.four.fragment.CollectionCircleFragment;
import com.elrevio.coin.better.ui.four.fragment.PutQuestionFragment;
import com.elrevio.coin.circlev4.fragment.Fragment_activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The "me" page's collections (circles, questions and topics, deleted in edit mode) and my questions,
 * whose answers can be praised.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionsTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Returns the ListView of the first fragment of class tab that currently has a view. It
     * returns null while that fragment has no view, for instance after the pager has let its page
     * go. Callers poll it for this reason, and one test relies on the null.
     */
    private static ListView list(MyCollectActivity screen, Class<? extends Fragment> tab) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.listview);
            }
        }
        return null;
    }

    /** Taps and runs the looper once: butterknife takes one click until the next frame. */
    private static void click(View view) {
        StandIn.tap(view);
        StandIn.idleUntil(() -> true);
    }

    @Test
    public void collectedCirclesAndQuestionsShowAndAChosenCircleIsTakenOut() {
        standIn.signIn(0);
        StandIn.tap(Me.cell(Me.tab(), "我的收藏"));
        MyCollectActivity collect = Me.opened(MyCollectActivity.class);
        // Waits until the circles tab's list exists and both it and the questions tab show two
        // items each.
        assertTrue(StandIn.idleUntil(() -> list(collect, CollectionCircleFragment.class) != null
                && list(collect, CollectionCircleFragment.class).getCount() == 2
                && list(collect, PutQuestionFragment.class).getCount() == 2));
        ListView circles = list(collect, CollectionCircleFragment.class);
        // Row 0 is inflated through the adapter to read the first circle's name, independent of
        // the list's layout.
        assertEquals("每天读一本书", ((TextView) circles.getAdapter().getView(0, null, circles)
                .findViewById(R.id.circle_name)).getText().toString());

        // The title bar's right button switches to edit mode, which shows the bottom bar with the
        // delete button.
        click(collect.findViewById(R.id.comment_freament_right));
        assertEquals(View.VISIBLE, collect.findViewById(R.id.ll_bottom).getVisibility());
        // Delete with nothing selected is refused with a toast.
        click(collect.findViewById(R.id.delete));
        assertEquals("请选择要删除的收藏", StandIn.toast());

        // After selecting row 0 and deleting, the list drops from two circles to one. The record
        // with id 1 is gone from collects, leaving three.
        StandIn.tapItem(circles, 0);
        click(collect.findViewById(R.id.delete));
        assertTrue(StandIn.idleUntil(() -> circles.getCount() == 1));
        assertNull(standIn.server.records().find("collects", "id", "1"));
        assertEquals(3, standIn.server.records().list("collects").size());
    }

    @Test
    public void theCirclesTabLoadsAgainWhenComingBackFromTheTopicsTab() {
        standIn.signIn(0);
        StandIn.tap(Me.cell(Me.tab(), "我的收藏"));
        MyCollectActivity collect = Me.opened(MyCollectActivity.class);
        assertTrue(StandIn.idleUntil(() -> list(collect, CollectionCircleFragment.class) != null
                && list(collect, CollectionCircleFragment.class).getCount() == 2));
        // Child 2 of the title bar opens the topics tab, and child 0, tapped later, opens the
        // circles tab.
        click(((ViewGroup) collect.findViewById(R.id.title_bar)).getChildAt(2));
        // the pager slides to the tab; drawing would call computeScroll each frame, and on the
        // frame after it arrives the slide ends and the far circles' page is let go
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        collect.findViewById(R.id.viewpager).computeScroll();
        collect.findViewById(R.id.viewpager).computeScroll();
        // A second second of looper time lets the removal of the circles page run before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The circles fragment no longer has a view, so list returns null.
        assertNull(list(collect, CollectionCircleFragment.class));

        // the circles' page is made again and loads
        click(((ViewGroup) collect.findViewById(R.id.title_bar)).getChildAt(0));
        // Coming back creates the circles page again, so its list is looked up anew rather than
        // reused.
        assertTrue(StandIn.idleUntil(() -> list(collect, CollectionCircleFragment.class) != null));
        // The list's grandparent is the page's root. The loading view is searched under it, so the
        // circles page's own indicator is read rather than another page's.
        View circles = (View) list(collect, CollectionCircleFragment.class).getParent().getParent();
        // The loading view hiding marks the reload as done, after which the two circles are back.
        assertTrue(StandIn.idleUntil(() -> circles.findViewById(R.id.comment_loadingview).getVisibility() == View.GONE));
        assertEquals(2, list(collect, CollectionCircleFragment.class).getCount());
    }

    @Test
    public void aKeptTopicIsTakenOutFromTheTopicsTab() {
        // The second user is signed in here; after the tab switch, that user's topics list holds
        // one kept topic.
        standIn.signIn(1);
        StandIn.tap(Me.cell(Me.tab(), "我的收藏"));
        MyCollectActivity collect = Me.opened(MyCollectActivity.class);
        click(((ViewGroup) collect.findViewById(R.id.title_bar)).getChildAt(2));
        assertTrue(StandIn.idleUntil(() -> list(collect, Fragment_activity.class) != null
                && list(collect, Fragment_activity.class).getCount() == 1));
        ListView topics = list(collect, Fragment_activity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pager slides to the tab,
        collect.findViewById(R.id.viewpager).computeScroll(); // which drawing would call

        // The order is edit mode first, then selecting row 0, then the bottom bar's delete.
        click(collect.findViewById(R.id.comment_freament_right));
        StandIn.tapItem(topics, 0);
        click(collect.findViewById(R.id.ll_bottom).findViewById(R.id.delete)); // the rows have one too
        assertTrue(StandIn.idleUntil(() -> topics.getCount() == 0));
        // Deleting the topic empties topicCollects and leaves the four records in collects
        // untouched.
        assertTrue(standIn.server.records().list("topicCollects").isEmpty());
        assertEquals(4, standIn.server.records().list("collects").size());
    }

    @Test
    public void myQuestionsShowWhomIAskedAndTheAnswer() {
        standIn.signIn(0);
        StandIn.tap(Me.cell(Me.tab(), "我的提问"));
        Activity_Question questions = Me.opened(Activity_Question.class);
        ListView list = questions.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> list.getCount() == 2));
        // Row 0 is the newest question, still unanswered, so its answer view is GONE.
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("读书笔记怎么写才有用？", ((TextView) newest.findViewById(R.id.ask)).getText().toString());
        assertEquals(View.GONE, newest.findViewById(R.id.answer).getVisibility());
        View answered = list.getAdapter().getView(1, null, list);
        assertEquals("李娜", ((TextView) answered.findViewById(R.id.header)).getText().toString());
        assertEquals("先看目录，再挑重点章节精读。", ((TextView) answered.findViewById(R.id.answer)).getText().toString());
        // the answered question scrolled into the unanswered one's row still shows its answer
        View reused = list.getAdapter().getView(1, newest, list);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.answer).getVisibility());
        assertEquals("先看目录，再挑重点章节精读。", ((TextView) reused.findViewById(R.id.answer)).getText().toString());

        // the row's praise reaches the screen's callback, which praises the answer
        int praises = standIn.server.records().list("answerPraises").size();
        // The tap goes to the second row as the list shows it, so the click runs through that
        // row's own listener.
        StandIn.tap(list.getChildAt(1).findViewById(R.id.fabulous));
        // The praise count is taken before the tap, so the check needs exactly one new praise
        // record whatever the starting data held.
        assertTrue(StandIn.idleUntil(() -> standIn.server.records().list("answerPraises").size() == praises + 1));
        // The second row's praise label then reads 1. It is read from a newly made row so the
        // updated data is what gets checked.
        assertTrue(StandIn.idleUntil(() -> "1".equals(((TextView) list.getAdapter().getView(1, null, list)
                .findViewById(R.id.fabulous)).getText().toString())));
    }
}
