/*
 * Drives the notes screens under Robolectric against the server records of the StandIn rule. The
 * first test goes from the noted books to one book's notes. It then builds the editor directly
 * with an EditNoteBundle, checks the empty-note prompt and saves. It confirms the stored record
 * and that the still-open note list reloads with the new note first. The second test opens a
 * book's notes by its typeid extra, then edits and deletes the first note through its popup menu,
 * checking the records after each step.
 */
package com.elrevio.coin.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.blockchainV5.entity.EditNoteBundle;
import com.elrevio.coin.book.activity.ActivityEditNoteBook;
import com.elrevio.coin.book.activity.ActivityPreNoteDetail;
import com.elrevio.coin.book.activity.ActivityTotalNoteList;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Notes: all noted books, one book's notes, writing, editing and deleting a note. Nothing opens
 * ActivityTotalNoteList: it is opened directly, without extras.
 */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void notedBooksOpenTheirNotesAndAWrittenNoteIsStoredAndShown() {
        standIn.signIn(0);
        ActivityTotalNoteList all = Robolectric.buildActivity(ActivityTotalNoteList.class).setup().get();
        ListView books = all.findViewById(R.id.listview);
        // Both counts are awaited because the adapter can hold two rows before the ListView has
        // laid them out, and getChildAt(0) below needs a laid-out child.
        assertTrue(StandIn.idleUntil(() -> books.getAdapter().getCount() == 2 && books.getChildCount() == 2));
        View first = books.getChildAt(0);
        assertEquals("人类简史", ((TextView) first.findViewById(R.id.book_name)).getText().toString());
        StandIn.tap(first);
        // The intent the row started is reused to build the detail screen, so that screen gets
        // exactly the extras the row put in.
        Intent opened = shadowOf(all).getNextStartedActivity();
        assertEquals(ActivityPreNoteDetail.class.getName(), opened.getComponent().getClassName());

        ActivityPreNoteDetail notes = Robolectric.buildActivity(ActivityPreNoteDetail.class, opened).setup().get();
        ListView list = notes.findViewById(R.id.listview);
        // The book starts with one note, which is why the count is 2 once the new note is saved.
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 1));

        // a passage noted from the player, as Activity_MusicDetails opens the editor
        EditNoteBundle bundle = new EditNoteBundle();
        // type, mid and extract are what the editor receives. extract is checked again on the
        // stored record after saving.
        bundle.type = 2;
        bundle.mid = 2;
        bundle.extract = "认知革命";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityEditNoteBook.class).putExtra("edit_note", bundle);
        ActivityEditNoteBook edit = Robolectric.buildActivity(ActivityEditNoteBook.class, intent).setup().get();
        // The first tap on save, with the note field still empty, must produce the prompt toast
        // instead of a stored record.
        StandIn.tap(edit.findViewById(R.id.comment_freament_right));
        assertEquals("请您输入要编辑的内容", StandIn.toast());
        ((EditText) edit.findViewById(R.id.et_note)).setText("语言让人能谈论不存在的事");
        StandIn.tap(edit.findViewById(R.id.comment_freament_right));
        // The editor finishing marks the end of the save, so the success toast is checked only
        // after that.
        assertTrue(StandIn.idleUntil(edit::isFinishing));
        assertEquals("笔记保存成功", StandIn.toast());
        List<JsonObject> stored = standIn.server.records().list("bookNotes");
        // The new note is the last bookNotes record, and signing in at index 0 stores uid 1 on it.
        JsonObject added = stored.get(stored.size() - 1);
        assertEquals("认知革命", added.get("extract").getAsString());
        assertEquals(1, added.get("uid").getAsInt());
        // the open note list reloads on the editor's event
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 2));
        // Passing a null convertView builds row 0 straight from the adapter, so the newest note,
        // which sorts first, is read without waiting for a relayout.
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("语言让人能谈论不存在的事", ((TextView) newest.findViewById(R.id.user_note_detail)).getText().toString());
    }

    @Test
    public void aNoteIsEditedAndDeletedFromItsMenu() {
        standIn.signIn(0);
        // 原则's notes, opened with the extra a row of the noted books (ActivityTotalNoteList) gives
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityPreNoteDetail.class).putExtra("typeid", 1);
        ActivityPreNoteDetail notes = Robolectric.buildActivity(ActivityPreNoteDetail.class, open).setup().get();
        ListView list = notes.findViewById(R.id.listview);
        // Both notes must be laid out because the menu icon is looked up on child 0.
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 2 && list.getChildCount() == 2));

        // edit: the menu's first item opens the editor filled with the note
        StandIn.tap(list.getChildAt(0).findViewById(R.id.iv_note_menu));
        // The note menu is a PopupWindow rather than a Dialog, so it is fetched as the
        // application's latest popup.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StandIn.tap(menu.getContentView().findViewById(R.id.menu_item1));
        // The edit item starts the editor with the note in its intent, which is why the field
        // already holds the note's text.
        Intent editing = shadowOf(notes).getNextStartedActivity();
        ActivityEditNoteBook edit = Robolectric.buildActivity(ActivityEditNoteBook.class, editing).setup().get();
        EditText text = edit.findViewById(R.id.et_note);
        assertEquals("先定目标，再找问题", text.getText().toString());
        text.setText("目标先于问题");
        StandIn.tap(edit.findViewById(R.id.comment_freament_right));
        assertTrue(StandIn.idleUntil(edit::isFinishing));
        // The first row's note is record id 2, and its content is read back after the edit.
        assertEquals("目标先于问题", standIn.server.records().find("bookNotes", "id", "2").get("content").getAsString());

        // delete: the second item removes the note here and at the stand-in
        StandIn.idleFor(300);
        StandIn.tap(list.getChildAt(0).findViewById(R.id.iv_note_menu));
        // A new popup is shown for this tap, so it is looked up again. menu_item2 is the delete
        // entry.
        StandIn.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_item2));
        // Deleting takes the list from two notes to one, and the record with id 2 is gone from the
        // server.
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 1));
        assertEquals(null, standIn.server.records().find("bookNotes", "id", "2"));
        // With one note left, the empty-state layout stays hidden.
        assertEquals(View.GONE, notes.findViewById(R.id.comment_nodata_linear).getVisibility());
    }
}
