package com.elrevio.coin.tmbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.tmbook.view.activity.BookCategoryActivity;
import com.elrevio.coin.tmbook.view.activity.BookDetailsActivity;
import com.elrevio.coin.tmbook.view.activity.TMDraftDatilsActivity;
import com.elrevio.coin.tmbook.view.activity.TMDraftListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A book's page, the categories, the theme book lists and one theme list's books. */
@RunWith(RobolectricTestRunner.class)
public class BookPagesTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aBookPageShowsTheBookAndPutsItOnTheShelf() {
        standIn.signIn(1);
        BookDetailsActivity page = Robolectric.buildActivity(BookDetailsActivity.class, book(1)).setup().get();
        TextView title = page.findViewById(R.id.title);
        assertTrue(StandIn.idleUntil(() -> "原则".equals(title.getText().toString())));
        assertEquals("加入VIP免费畅听", ((TextView) page.findViewById(R.id.rightT)).getText().toString());
        assertEquals("0/3", ((TextView) page.findViewById(R.id.book_number)).getText().toString());
        assertEquals(1, ((ListView) page.findViewById(R.id.listview)).getAdapter().getCount());

        page.findViewById(R.id.take_book_shelf).performClick();
        assertTrue(StandIn.idleUntil(() -> "已加入书架".equals(toast())));
        assertEquals("已加入书架", ((TextView) page.findViewById(R.id.add_book_shelf)).getText().toString());
        assertNotNull(standIn.server.records().find("bookShelf", "uid", "2"));

        Robolectric.buildActivity(BookDetailsActivity.class, book(99)).setup();
        assertTrue(StandIn.idleUntil(() -> "书籍不存在".equals(toast())));
    }

    @Test
    public void categoriesShowTheirBooks() {
        BookCategoryActivity activity = Robolectric.buildActivity(BookCategoryActivity.class).setup().get();
        ListView categories = activity.findViewById(R.id.leftListview);
        AdapterView<?> books = activity.findViewById(R.id.rightListview);
        assertTrue(StandIn.idleUntil(() -> categories.getAdapter().getCount() == 3 && books.getAdapter().getCount() == 2));
        books.performItemClick(null, 1, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getExtras().getInt("bookId"));
    }

    @Test
    public void themeListsOpenTheirBooks() {
        TMDraftListActivity activity = Robolectric.buildActivity(TMDraftListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 2));
        list.performItemClick(null, 0, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TMDraftDatilsActivity.class.getName(), opened.getComponent().getClassName());

        TMDraftDatilsActivity detail = Robolectric.buildActivity(TMDraftDatilsActivity.class, opened).setup().get();
        ListView books = detail.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> books.getAdapter().getCount() == 3));
        assertEquals("看懂世界的书单", ((TextView) detail.findViewById(R.id.tmbook_draft_datils_title)).getText().toString());
        assertEquals("共2书", ((TextView) detail.findViewById(R.id.tmbook_draft_head_number)).getText().toString());
    }

    private static Intent book(int id) {
        return new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivity.class)
                .putExtra("bookId", id).putExtra("comeType", 1);
    }

    /** The text of the latest toast (ToastUtils shows its text in a custom view). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toasttext)).getText().toString();
    }
}
