package com.elrevio.coin.thoughtmeeting.activity;

import static com.elrevio.coin.thoughtmeeting.activity.MeetingPageTest.comments;
import static com.elrevio.coin.thoughtmeeting.activity.MeetingPageTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.thoughtmeeting.entivity.MindDetailEntity;
import com.elrevio.coin.thoughtmeeting.fragment.SearchContentFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A message left on an item reaches the stand-in and shows on the item's details; the column list
 * (干货区) pages by category; the content search finds items by their words.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesAndListsTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void aMessageIsStoredAndShowsOnTheDetails() {
        JsonObject user = standIn.signIn(1);
        Activity_Messages messages = Robolectric.buildActivity(Activity_Messages.class,
                new Intent().putExtra("detailId", 1)).setup().get();
        // an empty message is not sent
        messages.editPublishEva.setText("   ");
        StandIn.tap(messages.commentFreamentRight);
        assertEquals("留言内容不能为空！", toast());
        assertEquals(2, standIn.server.records().list("mindComments").size());

        messages.editPublishEva.setText("排优先级那段很实用");
        StandIn.idleFor(100);
        StandIn.tap(messages.commentFreamentRight);
        assertTrue(StandIn.idleUntil(messages::isFinishing));
        assertEquals("提交成功！", toast());
        assertEquals("成功", shadowOf(messages).getResultIntent().getStringExtra("success"));
        JsonObject stored = standIn.server.records().list("mindComments").get(2);
        assertEquals("排优先级那段很实用", stored.get("content").getAsString());
        assertEquals(user.get("id").getAsInt(), stored.get("reviewersId").getAsInt());

        MindDetailEntity music = new MindDetailEntity();
        music.setId(1);
        music.setType(1);
        Activity_MusicDetails details = Robolectric.buildActivity(Activity_MusicDetails.class,
                new Intent().putExtra("music", music)).setup().get();
        assertTrue(StandIn.idleUntil(() -> comments(details.listview) == 3));
    }

    @Test
    public void theColumnListFiltersByCategoryAndOpensAColumn() {
        standIn.signIn(1);
        UpWorkplaceActivity columns = Robolectric.buildActivity(UpWorkplaceActivity.class,
                new Intent().putExtra("isflag", true)).setup().get();
        assertTrue(StandIn.idleUntil(() -> columns.tablayout.getTabCount() == 3 && columns.listview.getAdapter().getCount() == 2));
        assertEquals("已更新2条", columns.tvNumber.getText().toString());

        columns.tablayout.getTabAt(2).select();
        assertTrue(StandIn.idleUntil(() -> columns.listview.getAdapter().getCount() == 1));
        StandIn.tapItem(columns.listview, 0);
        Intent opened = shadowOf(columns).getNextStartedActivity();
        assertEquals(MeetingDetailsActivityWeb.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("mid", 0));
    }

    @Test
    public void theSearchFindsItemsByTheirWords() {
        standIn.signIn(0);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchContentFragment search = new SearchContentFragment();
        Bundle args = new Bundle();
        args.putString("keyWord", "第");
        search.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, search).commitNow();
        ListView found = search.getView().findViewById(R.id.noScroll_1);
        assertTrue(StandIn.idleUntil(() -> found.getAdapter().getCount() == 3));

        StandIn.tapItem(found, 1);
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(Activity_MusicDetails.class.getName(), details.getComponent().getClassName());
        assertEquals(2, ((MindDetailEntity) details.getSerializableExtra("music")).getId());
    }
}
