/*
 * Exercises a circle's group chat screens under Robolectric: the group page with its member
 * avatars and roles, the chat history searched by keyword and by file, the picture-and-video grid,
 * the "@" member picker, role lookup through MoreGroupRolePresenter, and the video picker reading
 * the media store. Most tests begin at openGroupChat, which signs in both the app user and the
 * chat client and opens ChatActivity for group1, then walk forward with next, which asserts the
 * started screen's class before building it. The chat client is reached through
 * EMClient.getInstance(), so messages received or sent in one step are seen by later screens of
 * the same test.
 */
package com.elrevio.coin.commonpart.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.ReadOnlyProvider;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.circlev4.activity.Activity_Personal;
import com.elrevio.coin.commonpart.chat.entity.GroupRoleEntity;
import com.elrevio.coin.commonpart.chat.personter.MoreGroupRolePresenter;
import com.elrevio.coin.commonpart.model.SendEntity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * A circle's group chat on both stand-ins: the group page with its members and their roles, its
 * chat history searched by keyword and by file, its pictures and videos, and "@" to choose whom
 * to remind.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatGroupTest {
    @Rule
    public StandIn standIn = new StandIn();
    /**
     * Gives the picture and video tests real files, deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theGroupPageShowsMembersAndSearchesTheHistory() {
        ChatActivity chat = openGroupChat();
        StandIn.tap(chat.findViewById(R.id.comment_freament_end));
        ChatGroupNotifyActivity page = next(chat, ChatGroupNotifyActivity.class);
        assertEquals("group1", page.getIntent().getStringExtra("groupId"));
        ViewGroup avatars = page.findViewById(R.id.over);
        // The wait is not asserted; the first avatar slot is expected to be hidden once members
        // load, and slots 2 and 3 are checked after it.
        StandIn.idleUntil(() -> avatars.getChildAt(0).getVisibility() == View.GONE);
        assertEquals(View.GONE, avatars.getChildAt(2).getVisibility());
        assertEquals(View.VISIBLE, avatars.getChildAt(3).getVisibility());

        StandIn.tap(page.findViewById(R.id.ll_circle_member));
        GroupMemberActivity members = next(page, GroupMemberActivity.class);
        ListView memberList = members.findViewById(R.id.listview);
        StandIn.idleUntil(() -> memberList.getAdapter().getCount() == 2);
        assertEquals(2, memberList.getAdapter().getCount());
        // Idling with no delay runs pending layout, so getChildAt returns the bound rows of the
        // member list.
        StandIn.idleFor(0);
        View owner = memberList.getChildAt(0);
        assertEquals("王明", text(owner, R.id.username));
        assertEquals("群主", text(owner, R.id.identity));
        assertEquals("2019-03-01加入", text(owner, R.id.tv5));
        View guest = memberList.getChildAt(1);
        assertEquals("李娜", text(guest, R.id.username));
        // Tapping the second member's row opens that member's personal page with uid 2.
        StandIn.tap(guest.findViewById(R.id.lmember));
        Intent person = shadowOf(members).getNextStartedActivity();
        assertEquals(Activity_Personal.class.getName(), person.getComponent().getClassName());
        assertEquals(2, person.getIntExtra("uid", 0));

        StandIn.tap(page.findViewById(R.id.ll_search_chat_content));
        ActivityGroupChatHistory history = next(page, ActivityGroupChatHistory.class);
        // An empty keyword gives a toast and no search.
        search(history, "");
        assertEquals("请输入搜索内容", StandIn.toast());
        ListView found = search(history, "读书会");
        StandIn.idleUntil(() -> found.getAdapter().getCount() == 3);
        assertEquals(3, found.getAdapter().getCount());
        // Builds row 1 straight from the adapter, so it need not be laid out on screen.
        View first = found.getAdapter().getView(1, null, found);
        assertEquals("李娜", text(first, R.id.tv_userid));
        assertEquals("周六下午我可以参加读书会", text(first, R.id.tv_chatcontent));
        // The search title row is hidden while results are shown.
        assertEquals(View.GONE, history.findViewById(R.id.ll_search_title).getVisibility());
        search(history, "明天");
        StandIn.idleUntil(() -> found.getAdapter().getCount() == 0);
        // A keyword with no match shows the no-data view inside the results area.
        assertEquals(View.VISIBLE, history.findViewById(R.id.ll_content).findViewById(R.id.comment_nodata_linear).getVisibility());

        // clearing the search brings back what else can be searched
        StandIn.tap(history.findViewById(R.id.clear_text));
        // Clearing the field hides the whole results area, uncovering the file and picture
        // entries.
        assertEquals(View.GONE, history.findViewById(R.id.ll_content).getVisibility());
        StandIn.tap(history.findViewById(R.id.file));
        ActivityGroupChatFileHistory files = next(history, ActivityGroupChatFileHistory.class);
        ListView fileFound = search(files, "周六");
        StandIn.idleUntil(() -> fileFound.getAdapter().getCount() == 2);
        assertEquals(2, fileFound.getAdapter().getCount());
        // the keyboard's send key searches too
        EditText fileSearch = files.findViewById(R.id.et_search_member);
        fileSearch.setText("读书会");
        // The editor's send action runs a search just as Enter does.
        fileSearch.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(StandIn.idleUntil(() -> fileFound.getAdapter().getCount() == 3));
        // a reply that leaves out an empty result empties the list too
        standIn.server.add("Circle/selectChatHistoryByKeywordAndChatroom", request -> StubServer.ok(null));
        search(files, "周六");
        assertTrue(StandIn.idleUntil(() -> fileFound.getAdapter().getCount() == 0));

        // The history screen built earlier is still used to open the picture grid.
        StandIn.tap(history.findViewById(R.id.image_video));
        ActivityChatImageVideo pictures = next(history, ActivityChatImageVideo.class);
        assertEquals("图片及视频", ((TextView) pictures.findViewById(R.id.comment_freament_text)).getText().toString());
        // With no picture messages in group1, the grid screen shows its no-data view.
        assertEquals(View.VISIBLE, pictures.findViewById(R.id.comment_nodata_linear).getVisibility());
    }

    @Test
    public void picturesAndVideosShowTheGroupsPictures() throws Exception {
        ChatActivity chat = openGroupChat();
        // Two picture messages are received into group1 before the grid is opened, so it has 2
        // children.
        EMClient.getInstance().chatManager().receiveMessages(Arrays.asList(
                Chats.picture("group1", folder.newFile("a.png")), Chats.picture("group1", folder.newFile("b.png"))));
        StandIn.tap(chat.findViewById(R.id.comment_freament_end));
        ChatGroupNotifyActivity page = next(chat, ChatGroupNotifyActivity.class);
        StandIn.tap(page.findViewById(R.id.ll_search_chat_content));
        ActivityGroupChatHistory history = next(page, ActivityGroupChatHistory.class);
        StandIn.tap(history.findViewById(R.id.image_video));
        ActivityChatImageVideo pictures = next(history, ActivityChatImageVideo.class);
        GridView grid = pictures.findViewById(R.id.image_grid);
        assertEquals(2, grid.getChildCount());
        ImageView second = grid.getChildAt(1).findViewById(R.id.imageView);
        // A width above 0 and a set drawable show the second cell was laid out and its picture
        // loaded.
        assertTrue(second.getWidth() > 0 && second.getDrawable() != null);
        assertEquals(View.GONE, pictures.findViewById(R.id.comment_nodata_linear).getVisibility());
    }

    @Test
    public void anAtChoosesWhomToRemindAndMessagesCarryTheSendersRole() throws Exception {
        ChatActivity chat = openGroupChat();
        EditText input = chat.findViewById(R.id.chat_input);
        // Typing "@" starts the member picker for a result; its id extra 1 is the circle opened in
        // openGroupChat.
        input.setText("@");
        Intent choose = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(1, choose.getIntExtra("id", 0));
        Activity_ChangeGroupPeoples people = Robolectric.buildActivity(Activity_ChangeGroupPeoples.class, choose).setup().get();
        ListView list = people.findViewById(R.id.lv_career_list);
        StandIn.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("李娜", text(list.getAdapter().getView(0, null, list), R.id.member_name));
        // Row 1 is the signed-in user: choosing oneself gives a toast and leaves the picker open.
        StandIn.tapItem(list, 1);
        assertEquals("自己不能@自己", StandIn.toast());
        assertFalse(people.isFinishing());
        ((EditText) people.findViewById(R.id.et_searchmember)).setText("li");
        assertEquals(1, list.getAdapter().getCount());
        StandIn.tapItem(list, 0);
        assertTrue(people.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(people).getResultCode());

        shadowOf(chat).receiveResult(choose, Activity.RESULT_OK, shadowOf(people).getResultIntent());
        // The chosen name is inserted as "@" plus the name plus a trailing space.
        assertEquals("@李娜 ", input.getText().toString());
        input.append("周六见");
        StandIn.tap(chat.findViewById(R.id.chat_send));
        // The sent message carries the reminded member's id as aId and the sender's role number
        // and role name as attributes.
        EMMessage sent = EMClient.getInstance().chatManager().getConversation("group1").getLastMessage();
        assertEquals(EMMessage.ChatType.GroupChat, sent.getChatType());
        assertEquals("2", sent.getStringAttribute("aId", ""));
        assertEquals(3, sent.getIntAttribute("userRole", 0));
        assertEquals("圈主", sent.getStringAttribute("userRoleName", ""));

        List<GroupRoleEntity> roles = new ArrayList<>();
        // The ids are comma-separated with a trailing comma and include a group the server does
        // not know; two roles are expected back.
        new MoreGroupRolePresenter().getGroupRole(chat, "group1,group2,nogroup,", new ReturnDataListener<List<GroupRoleEntity>>() {
            @Override
            public void returnSuccess(List<GroupRoleEntity> results) {
                roles.addAll(results);
            }

            // Failure is ignored here; roles then stays empty and the get(1) below fails.
            @Override
            public void returnFail(String msg) {
            }
        }, false);
        // This wait is not asserted; a short list fails at the get(1) that follows.
        StandIn.idleUntil(() -> roles.size() == 2);
        assertEquals("group2", roles.get(1).getGroupId());
        assertEquals("成员", roles.get(1).getUserRoleName());
    }

    @Test
    public void theVideoPickerListsTheDevicesVideosAndHandsOneBack() throws Exception {
        File video = folder.newFile("walk.mp4");
        // The path is set before the provider is created, because query reads this static field.
        Videos.path = video.getAbsolutePath();
        Robolectric.buildContentProvider(Videos.class).create(MediaStore.AUTHORITY);
        standIn.signIn(0);
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
        GridView grid = picker.findViewById(R.id.image_grid);
        // The provider gives two rows but the test expects one cell: the picker leaves out the row
        // whose file does not exist.
        assertEquals(1, grid.getAdapter().getCount());

        StandIn.tapItem(grid, 0);
        assertTrue(picker.isFinishing());
        assertEquals(video.getAbsolutePath(), shadowOf(picker).getResultIntent().getStringExtra("path"));
        // The duration handed back is the DURATION column of the chosen row, 15000.
        assertEquals(15000, shadowOf(picker).getResultIntent().getIntExtra("dur", 0));
    }

    /** The media store's video table: one video at path, one whose file is gone. */
    public static class Videos extends ReadOnlyProvider {
        /**
         * Static because Robolectric creates the provider instance itself, so the test cannot hand
         * it a value.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores the uri, projection, selection and sort order, so every query gets both
            // rows.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
                    MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE});
            cursor.addRow(new Object[]{1, "walk", path, 15000, 2048L});
            // The ".gone" suffix names a file that is never created in the temporary folder.
            cursor.addRow(new Object[]{2, "gone", path + ".gone", 9000, 1024L});
            return cursor;
        }
    }

    /** Opens circle 1's group chat as the circle page does, signed in as its owner. */
    private ChatActivity openGroupChat() {
        standIn.signIn(0);
        // The chat client signs in as user1 as well as the app user, since sending and
        // conversations go through EMClient.
        StandIn.chatSignIn("user1");
        SendEntity entity = new SendEntity();
        // The send entity and the extras userId, chatType and id are those the circle page passes
        // when it opens the group chat.
        entity.setOtherId(1);
        entity.setOtherName("产品经理成长圈");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("userId", "group1")
                .putExtra("chatType", 2)
                .putExtra("id", 1)
                .putExtra("SEND_ENTITY", entity);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // Lets the chat screen's startup loads finish before the test taps anything.
        StandIn.idleFor(500);
        return chat;
    }

    /** Builds the screen that from started next, which must be a type. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if the started screen is not the expected class, before trying to build
        // it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // A short pause so the new screen's first replies arrive.
        StandIn.idleFor(100);
        return activity;
    }

    /** Types the keyword and presses enter; the results list of the screen's history fragment. */
    private static ListView search(Activity screen, String keyword) {
        EditText field = screen.findViewById(R.id.et_search_member);
        field.setText(keyword);
        // Only the key-down is dispatched; the searches run on it.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The results list is found inside ll_content, the area that shows and hides with the
        // results.
        return screen.findViewById(R.id.ll_content).findViewById(R.id.listview);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
