package com.elrevio.coin.better.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** A circle topic with text and a picture, published from the composer the circle page opens. */
@RunWith(RobolectricTestRunner.class)
public class PublishTopicTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aTopicWithTextAndAPictureReachesTheCircle() throws Exception {
        JsonObject user = standIn.signIn(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_PublishTopic.class)
                .putExtra("isflag", false).putExtra("typeid", 1);
        Activity_PublishTopic activity = Robolectric.buildActivity(Activity_PublishTopic.class, intent).setup().get();

        activity.findViewById(R.id.publish).performClick();
        assertEquals("请输入内容", toast());

        // the album hands back the chosen pictures (request 11); they are uploaded, then shown
        File picture = File.createTempFile("reading", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        activity.onActivityResult(11, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_result", picked));
        RecyclerView grid = activity.findViewById(R.id.recyview);
        assertTrue(StandIn.idleUntil(() -> grid.getAdapter().getItemCount() == 2));

        activity.findViewById(R.id.img_voice).performClick();
        StandIn.idleFor(0);
        assertEquals("音频和图片不能同时上传", toast());

        ((EditText) activity.findViewById(R.id.huati)).setText("读书会的照片");
        activity.findViewById(R.id.publish).performClick();
        assertTrue(StandIn.idleUntil(activity::isFinishing));
        assertEquals("话题发表成功", toast());

        List<JsonObject> topics = standIn.server.records().list("circleTopics");
        JsonObject topic = topics.get(topics.size() - 1);
        assertEquals("读书会的照片", topic.get("content").getAsString());
        assertEquals(1, topic.get("cid").getAsInt());
        assertEquals(user.get("id").getAsInt(), topic.get("uid").getAsInt());
        assertTrue(topic.get("picture").getAsString().startsWith(standIn.server.getUrl() + "files/"));
    }

    /** The text of the latest toast (ToastUtils shows its own view). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toasttext)).getText().toString();
    }
}
