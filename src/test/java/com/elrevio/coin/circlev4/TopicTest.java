package com.elrevio.coin.circlev4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.circlev4.activity.TopicDatilsActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Job 5: a topic with its comments; a member comments on it; a deleted topic closes. A tall
 * screen, so that the list lays out both of its header rows as a phone does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class TopicTest {
    @Rule
    public StandIn standIn = new StandIn();


    @Test
    public void aMemberReadsTheTopicAndComments() {
        standIn.signIn(1);
        TopicDatilsActivity screen = open(1);
        ListView list = screen.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> comments(list) == 2));
        assertEquals("我们每周二下午集中评审。", ((ToPicEntity) list.getAdapter().getItem(headers(list))).getContent());
        StandIn.idleFor(500);

        TextView text = screen.findViewById(R.id.tvcomment);
        text.setText("周二评审，周四复盘。");
        screen.findViewById(R.id.comment_freament_end_right).performClick();
        assertTrue(StandIn.idleUntil(() -> comments(list) == 3));
        List<JsonObject> stored = standIn.server.records().list("topicComments");
        JsonObject mine = stored.get(stored.size() - 1);
        assertEquals("周二评审，周四复盘。", mine.get("content").getAsString());
        assertEquals(2, mine.get("uid").getAsInt());
        assertEquals(1, mine.get("tid").getAsInt());
        assertEquals("", text.getText().toString());
    }

    @Test
    public void aDeletedTopicSaysSoAndCloses() {
        standIn.signIn(1);
        TopicDatilsActivity screen = open(99);
        assertTrue(StandIn.idleUntil(() -> "该话题已经删除".equals(StandIn.toast())));
        assertTrue(screen.isFinishing());
    }

    private static TopicDatilsActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDatilsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("circle_topic_type", 1);
        return Robolectric.buildActivity(TopicDatilsActivity.class, intent).setup().get();
    }

    private static int headers(ListView list) {
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getHeadersCount() : 0;
    }

    private static int comments(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - headers(list)
                - (list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getFootersCount() : 0);
    }
}
