/*
 * Exercises the topic composer that the circle detail page opens. composer() loads circle 1, waits
 * for its name, taps the edit control and builds Activity_PublishTopic from the intent that tap
 * started. Tests feed the album, recorder and file-chooser results straight into onActivityResult
 * with their request codes, publish, wait for the composer to finish and check the newest
 * circleTopics record on the StandIn server. Attachments exclude each other, each refusal shown as
 * a toast: a picture blocks a voice recording, and a document blocks pictures. link() fills and
 * confirms the dialog the link control opens.
 */
package com.elrevio.coin.better.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;
import com.elrevio.coin.circlev4.activity.Activity_VoiceTopic;
import com.elrevio.coin.commonpart.ui.Activity_ShowBigPhoto;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** A circle topic with text and a picture, a document or a link, published from the composer the circle page opens. */
@RunWith(RobolectricTestRunner.class)
public class PublishTopicTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aTopicWithTextAndAPictureReachesTheCircle() throws Exception {
        // The signed-in user's record is kept so the topic's uid can be checked against it.
        JsonObject user = standIn.signIn(0);
        Activity_PublishTopic activity = composer();

        // Publishing with no text and no attachment is refused with a toast.
        StandIn.tap(activity.findViewById(R.id.publish));
        assertEquals("请输入内容", StandIn.toast());

        // the album hands back the chosen pictures (request 11); they are uploaded, then shown
        File picture = File.createTempFile("reading", ".jpg");
        // The first two bytes are the JPEG start-of-image marker, enough to pass as a picture
        // file.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        // The extra key picker_result carries the list of paths the album returns.
        activity.onActivityResult(11, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", picked));
        RecyclerView grid = activity.findViewById(R.id.recyview);
        // After the upload the grid holds two items, one more than the single picture chosen.
        assertTrue(StandIn.idleUntil(() -> grid.getAdapter().getItemCount() == 2));
        // Tapping a shown picture opens the full-size photo screen.
        StandIn.tap(grid.getChildAt(0).findViewById(R.id.img_url));
        assertEquals(Activity_ShowBigPhoto.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        StandIn.tap(activity.findViewById(R.id.img_voice));
        // idleFor(0) runs the pending tasks, so the refusal toast is up before it is read.
        StandIn.idleFor(0);
        assertEquals("音频和图片不能同时上传", StandIn.toast());

        ((EditText) activity.findViewById(R.id.huati)).setText("读书会的照片");
        StandIn.tap(activity.findViewById(R.id.publish));
        // The composer finishes only after a successful publish, so the wait ends there.
        assertTrue(StandIn.idleUntil(activity::isFinishing));
        assertEquals("话题发表成功", StandIn.toast());

        List<JsonObject> topics = standIn.server.records().list("circleTopics");
        // Records are appended, so the newest topic is the last in the list.
        JsonObject topic = topics.get(topics.size() - 1);
        assertEquals("读书会的照片", topic.get("content").getAsString());
        // cid 1 is the circle composer() opened.
        assertEquals(1, topic.get("cid").getAsInt());
        assertEquals(user.get("id").getAsInt(), topic.get("uid").getAsInt());
        // The stored picture address lies under the server's files path, so the upload's result
        // reached the topic.
        assertTrue(topic.get("picture").getAsString().startsWith(standIn.server.getUrl() + "files/"));
    }

    @Test
    public void aVoiceRecordingGivenUpLeavesAPlainTextTopic() {
        standIn.signIn(0);
        Activity_PublishTopic activity = composer();

        // the recorder opens and is left without a recording (request 1002)
        StandIn.tap(activity.findViewById(R.id.img_voice));
        // The voice control opens the recorder screen.
        assertEquals(Activity_VoiceTopic.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A canceled result with no data intent leaves no recording attached.
        activity.onActivityResult(1002, Activity.RESULT_CANCELED, null);

        ((EditText) activity.findViewById(R.id.huati)).setText("只发文字");
        StandIn.tap(activity.findViewById(R.id.publish));
        assertTrue(StandIn.idleUntil(activity::isFinishing));
        List<JsonObject> topics = standIn.server.records().list("circleTopics");
        JsonObject topic = topics.get(topics.size() - 1);
        assertEquals("只发文字", topic.get("content").getAsString());
        // A text-only topic is stored with type 1; the document and link tests below expect 3 and
        // 12.
        assertEquals(1, topic.get("type").getAsInt());
    }

    @Test
    public void aTopicWithADocumentCarriesItsAddress() throws Exception {
        standIn.signIn(0);
        Activity_PublishTopic activity = composer();

        // the file chooser hands back the chosen document (request 1000); it is uploaded, then named
        File document = File.createTempFile("notes", ".pdf");
        // The bytes are the PDF header line, enough for a document file.
        Files.write(document.toPath(), "%PDF-1.4".getBytes());
        // The file chooser's result carries the chosen file under the path extra.
        activity.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("path", document.getPath()));
        TextView name = activity.findViewById(R.id.profile);
        // The file name appears only once the upload is done, so the wait covers the upload.
        assertTrue(StandIn.idleUntil(() -> document.getName().equals(name.getText().toString())));
        StandIn.tap(activity.findViewById(R.id.addPic));
        // With a document attached, adding pictures is refused.
        assertEquals("图片和文件不能同时上传", StandIn.toast());

        // a document needs no text
        StandIn.tap(activity.findViewById(R.id.publish));
        assertTrue(StandIn.idleUntil(activity::isFinishing));
        List<JsonObject> topics = standIn.server.records().list("circleTopics");
        JsonObject topic = topics.get(topics.size() - 1);
        assertEquals(3, topic.get("type").getAsInt());
        assertEquals(document.getName(), topic.get("fileName").getAsString());
        // The file address is the uploaded copy under the server's files path.
        assertTrue(topic.get("fileUrl").getAsString().startsWith(standIn.server.getUrl() + "files/"));
    }

    @Test
    public void aLinkTopicCarriesThePagesTitle() {
        standIn.signIn(0);
        Activity_PublishTopic activity = composer();

        // a link nothing serves is refused; one to a served page shows its title
        StandIn.tap(activity.findViewById(R.id.addAct));
        // The .invalid top-level name never resolves, so fetching the page fails and the address
        // is refused.
        link("http://example.invalid/nothing.html");
        assertTrue(StandIn.idleUntil(() -> "链接有误,请重新输入".equals(StandIn.toast())));
        // A page the StandIn server serves, so its title can be fetched.
        String address = standIn.server.getUrl() + "html/app_client/circleRule.html";
        StandIn.tap(activity.findViewById(R.id.addAct));
        link(address);
        TextView title = activity.findViewById(R.id.tvlink);
        assertTrue(StandIn.idleUntil(() -> "圈子规则".equals(title.getText().toString())));
        // The link row becomes visible once the title is shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linlink).getVisibility());

        ((EditText) activity.findViewById(R.id.huati)).setText("新人先读圈规");
        StandIn.tap(activity.findViewById(R.id.publish));
        assertTrue(StandIn.idleUntil(activity::isFinishing));
        List<JsonObject> topics = standIn.server.records().list("circleTopics");
        JsonObject topic = topics.get(topics.size() - 1);
        assertEquals(12, topic.get("type").getAsInt());
        // The typed address is stored as is, and the page title becomes the file name.
        assertEquals(address, topic.get("fileUrl").getAsString());
        assertEquals("圈子规则", topic.get("fileName").getAsString());
    }

    /** The composer, as the circle page of 产品经理成长圈 opens it for its owner. */
    private static Activity_PublishTopic composer() {
        // The id extra selects circle 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_CircleDetail.class).putExtra("id", 1);
        Activity_CircleDetail circle = Robolectric.buildActivity(Activity_CircleDetail.class, intent).setup().get();
        TextView name = circle.findViewById(R.id.tv_circleName);
        // Waiting for the name means the circle's data has arrived before the edit control is
        // tapped.
        assertTrue(StandIn.idleUntil(() -> "产品经理成长圈".equals(name.getText().toString())));
        StandIn.tap(circle.findViewById(R.id.fl_edit_circle));
        Intent open = shadowOf(circle).getNextStartedActivity();
        assertEquals(Activity_PublishTopic.class.getName(), open.getComponent().getClassName());
        // Building from the captured intent keeps the extras the circle page put on it.
        return Robolectric.buildActivity(Activity_PublishTopic.class, open).setup().get();
    }

    /** Types the address into the link dialog and confirms it. */
    private static void link(String address) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.link)).setText(address);
        // The latest dialog is the link dialog the link control opened.
        StandIn.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvsure));
    }
}
