/*
 * Robolectric tests for several me-tab screens: notification switches, sending a text to reading
 * groups, opening a guide PDF, and the check-in share dialog. Some screens are reached from the me
 * tab via Me.cell and Me.opened, while others are built directly from an intent made by the intent
 * helper. Results are checked in views and toasts, in the chat client's conversations, in the file
 * written to the pdf directory, and in the records held by standIn.server.
 */
package com.elrevio.coin.better.ui.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.ui.four.inter.JSRecordDetailInterface;
import com.elrevio.coin.book.activity.ActivityGenerationPicture;
import com.elrevio.coin.commonpart.utils.FileUtils;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * The rest of the settings and extras: the notification switches, a text to the reading groups one
 * leads, a guide PDF from the ID introduction, and the check-in share dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeGroupPdfShareTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Returns an explicit intent for screen in the test application, with no extras.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void theNotificationSwitchesFollowTheirRows() {
        standIn.signIn(0);
        StandIn.tap(Me.cell(Me.tab(), "设置"));
        Activity settings = Me.opened(SettingActivity.class);
        // linearLayout2 is the settings row that starts the notification screen.
        StandIn.tap(settings.findViewById(R.id.linearLayout2));
        Activity notices = Me.opened(MessageNoticationActivity.class);
        ToggleButton first = notices.findViewById(R.id.setup_tb1);
        assertTrue(first.isChecked());
        // Tapping the first switch's row, not the switch itself, unchecks it. The looper pass lets
        // the click run, and the second switch stays checked.
        StandIn.tap(notices.findViewById(R.id.messageLinear1));
        StandIn.idleUntil(() -> true);
        assertFalse(first.isChecked());
        assertTrue(((ToggleButton) notices.findViewById(R.id.setup_tb2)).isChecked());
    }

    @Test
    public void aLeaderSendsATextToTheGroupsHeChose() {
        standIn.signIn(0);
        // opened directly: the me tab's grid never lists 学习群, which opens it
        Activity groups = Robolectric.buildActivity(ReadGroupActivity.class, intent(ReadGroupActivity.class)).setup().get();
        ListView list = groups.findViewById(R.id.listview);
        View send = groups.findViewById(R.id.send_message);
        // Three groups show at first, and the wait also needs the send button, which appears once
        // the groups have loaded.
        assertTrue(StandIn.idleUntil(() -> list.getCount() == 3 && send.getVisibility() == View.VISIBLE));

        // the send button lists the two groups he leads and shows the input
        StandIn.tap(send);
        assertTrue(StandIn.idleUntil(() -> list.getCount() == 2));
        // The input menu's first child is the bar holding the text field at index 1 and the send
        // button at index 4.
        ViewGroup bar = (ViewGroup) ((ViewGroup) groups.findViewById(R.id.input_menu)).getChildAt(0);
        EditText text = (EditText) bar.getChildAt(1);
        text.setText("今晚八点共读");
        // Sending before any group is chosen is refused with a toast.
        StandIn.tap(bar.getChildAt(4));
        assertEquals("请选择一个群", StandIn.toast());

        // The title bar's end button picks the groups, so the next send reaches both of them.
        StandIn.tap(groups.findViewById(R.id.comment_freament_end));
        // The text is set again so the send does not depend on the box keeping it after the
        // refused try.
        text.setText("今晚八点共读");
        StandIn.tap(bar.getChildAt(4));
        assertTrue(StandIn.idleUntil(() -> "已发送".equals(StandIn.toast())));
        // Each chosen group's conversation must end with the text just sent.
        for (String group : new String[]{"read1", "read2"}) {
            EMTextMessageBody body = (EMTextMessageBody) EMClient.getInstance().chatManager()
                    .getConversation(group).getLastMessage().getBody();
            assertEquals("今晚八点共读", body.getMessage());
        }
    }

    @Test
    public void aGuideFromTheIdIntroductionOpensAndAMissingOneShowsNothing() throws Exception {
        standIn.signIn(0);
        // Saving the downloaded PDF needs this storage permission granted before the screen asks
        // for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // people_manager opens ID management, whose right title button shows once loaded and opens
        // the introduction.
        StandIn.tap(Me.tab().findViewById(R.id.people_manager));
        Activity ids = Me.opened(ActivityDispatchId.class);
        StandIn.idleUntil(() -> ids.findViewById(R.id.comment_freament_right).getVisibility() == View.VISIBLE);
        StandIn.tap(ids.findViewById(R.id.comment_freament_right));
        Activity introduce = Me.opened(IdIntroduceActivity.class);
        // The page's JavaScript bridge is called directly with the JSON a link would pass. openPdf
        // then starts the PDF screen from the introduction activity with the title 秘籍.
        JSRecordDetailInterface page = new JSRecordDetailInterface(introduce);
        page.openPdf("{\"href\":\"" + standIn.server.getUrl() + "html/identity/guide.pdf\"}");
        Intent opened = shadowOf(introduce).getNextStartedActivity();
        assertEquals("秘籍", opened.getStringExtra("title"));
        Activity pdf = Robolectric.buildActivity(SeePdfActivity.class, opened).setup().get();
        // Once the loading view hides, the PDF view shows and the no-data view stays hidden.
        assertTrue(StandIn.idleUntil(() -> pdf.findViewById(R.id.comment_loadingview).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.pdfview).getVisibility());
        assertEquals(View.GONE, pdf.findViewById(R.id.comment_nodata_linear).getVisibility());
        // The file is saved under the pdf directory with the URL's file name, guide.pdf, and its
        // bytes start with the PDF signature %PDF.
        File saved = new File(FileUtils.getDirPath("pdf"), "guide.pdf");
        assertTrue(new String(Files.readAllBytes(saved.toPath())).startsWith("%PDF"));

        // A URL the server has no file for ends on the no-data view instead.
        page.openPdf("{\"href\":\"" + standIn.server.getUrl() + "html/identity/none.pdf\"}");
        Activity missing = Robolectric.buildActivity(SeePdfActivity.class, shadowOf(introduce).getNextStartedActivity()).setup().get();
        assertTrue(StandIn.idleUntil(() -> missing.findViewById(R.id.comment_nodata_linear).getVisibility() == View.VISIBLE));
    }

    @Test
    public void theCheckInShareIsKeptAndOffersAPicture() {
        standIn.signIn(0);
        // opened directly: nothing in the app opens the check-in share
        Activity share = Robolectric.buildActivity(ShareDialogActivity.class, intent(ShareDialogActivity.class)
                .putExtra("content", "今天听完了《启示录》").putExtra("bookId", 1)).setup().get();
        // Opening the screen alone records the share on the server with bookId 1 and uid 1.
        assertTrue(StandIn.idleUntil(() -> standIn.server.records().find("posterShares", "bookId", "1") != null));
        JsonObject kept = standIn.server.records().find("posterShares", "bookId", "1");
        assertEquals(1, kept.get("uid").getAsInt());

        // The dialog's confirm button starts the picture screen with type_id 2 and passes on the
        // book and text, then finishes the share screen. getIntExtra defaults to 0, so a missing
        // extra fails the checks.
        StandIn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.surebtn));
        Intent picture = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivityGenerationPicture.class.getName(), picture.getComponent().getClassName());
        assertEquals(2, picture.getIntExtra("type_id", 0));
        assertEquals(1, picture.getIntExtra("bookId", 0));
        assertEquals("今天听完了《启示录》", picture.getStringExtra("content"));
        assertTrue(share.isFinishing());
    }
}
