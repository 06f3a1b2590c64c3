package com.elrevio.coin.blockchainV5.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.commonpart.ui.Comment_WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A circle's news list, opened as the circle page opens it (circleId), by category, and the news
 * search. The list's search button is hidden (Activity_CircleInformation hides it), so nothing a
 * user can tap opens the search: the test opens it directly.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleInformationTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void theCirclesNewsAreListedAndARowOpensItsPage() {
        standIn.signIn(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_CircleInformation.class);
        intent.putExtra("circleId", 1);
        Activity_CircleInformation screen = Robolectric.buildActivity(Activity_CircleInformation.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.listview);

        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 3));
        assertEquals("媒体资讯", ((TextView) screen.findViewById(R.id.comment_freament_text)).getText().toString());

        StandIn.tapItem(list, 1);
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(Comment_WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("以太坊升级进入测试阶段", web.getStringExtra("title"));

        // more opens the categories, and one of them narrows the list
        StandIn.tap(screen.findViewById(R.id.moreindustry));
        GridView kinds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gv_industry);
        assertTrue(StandIn.idleUntil(() -> kinds.getChildCount() == 3));
        StandIn.tap(kinds.getChildAt(2).findViewById(R.id.rb_industry));
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 1));
    }

    /** Enter searches once, without a newline; a failed search then leaves no rows to tap. */
    @Test
    public void searchingFindsTheNewsWhoseTitleHoldsTheWordAndAFailedSearchEmptiesTheList() {
        standIn.signIn(0);
        Activity_SearchInformation screen = Robolectric.buildActivity(Activity_SearchInformation.class).setup().get();
        EditText word = screen.findViewById(R.id.et_search_member);
        ListView list = screen.findViewById(R.id.listview);

        enter(word);
        assertEquals("请输入关键字", toastText());

        word.setText("比特币");
        enter(word);
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 2));
        StandIn.idleFor(300);
        assertEquals("比特币", word.getText().toString());
        assertEquals(2, list.getAdapter().getCount());

        standIn.server.stop();
        enter(word);
        assertTrue(StandIn.idleUntil(() -> screen.findViewById(R.id.comment_nodata_linear).isShown()));
        assertEquals(0, list.getAdapter().getCount());
    }

    /** Presses and lets go of the Enter key in the field. */
    private static void enter(EditText word) {
        word.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        word.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toasttext)).getText().toString();
    }
}
