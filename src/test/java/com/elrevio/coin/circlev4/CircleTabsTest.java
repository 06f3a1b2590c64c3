package com.elrevio.coin.circlev4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.better.entity.ToPicEntity;
import com.elrevio.coin.better.ui.four.MyCollectActivity;
import com.elrevio.coin.circlev4.activity.ActivityCircleAnnouncement;
import com.elrevio.coin.circlev4.activity.Activity_CircleDetail;
import com.elrevio.coin.circlev4.fragment.Fragment_Share;
import com.elrevio.coin.circlev4.fragment.Fragment_Square;
import com.elrevio.coin.circlev4.fragment.Fragment_TeacherSaid;
import com.elrevio.coin.circlev4.fragment.Fragment_activity;
import com.elrevio.coin.commonpart.utils.TBWindownUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 2, the other tabs of a circle: teachers' words and shares on its page, its announcements,
 * the square of essence topics (a fragment no screen shows: hosted here), where one keeps a topic,
 * and the kept topics.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleTabsTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void theTeachersWordsAndTheSharesOfACircle() {
        standIn.signIn(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_CircleDetail.class);
        intent.putExtra("id", 1);
        Activity_CircleDetail screen = Robolectric.buildActivity(Activity_CircleDetail.class, intent).setup().get();
        RecyclerView teachers = list(screen, Fragment_TeacherSaid.class);
        RecyclerView shares = list(screen, Fragment_Share.class);

        assertTrue(StandIn.idleUntil(() -> teachers.getAdapter().getItemCount() == 2 && shares.getAdapter().getItemCount() == 2));
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(0);
        StandIn.idleFor(200);
        assertEquals("王明", text(teachers, 0, R.id.userName));
        assertEquals("李娜", text(shares, 0, R.id.userName));
    }

    @Test
    public void theAnnouncementsOfACircleForItsManager() {
        standIn.signIn(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCircleAnnouncement.class);
        intent.putExtra("id", 1);
        intent.putExtra("isMainGroup", true);
        intent.putExtra("groupId", "group1");
        ActivityCircleAnnouncement screen = Robolectric.buildActivity(ActivityCircleAnnouncement.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.listview);

        assertTrue(StandIn.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        assertEquals("圈子公告", ((TextView) screen.findViewById(R.id.comment_freament_text)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.new_build).getVisibility());
    }

    @Test
    public void theSquareAndTheKeptTopics() {
        standIn.signIn(1);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment_Square square = new Fragment_Square();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, square).commitNow();
        ListView topics = square.getView().findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> topics.getAdapter() != null && topics.getAdapter().getCount() == 2));
        assertEquals("这周读完了《启示录》，产品经理必读。", ((ToPicEntity) topics.getAdapter().getItem(0)).getContent());
        topics.getAdapter().getView(1, null, topics).findViewById(R.id.open).performClick();
        TBWindownUtils.tbWindownUtils.contentView.findViewById(R.id.menu_item4).performClick();
        assertTrue(StandIn.idleUntil(() -> "话题操作成功".equals(StandIn.toast())));

        MyCollectActivity collections = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        ((ViewPager) collections.findViewById(R.id.viewpager)).setCurrentItem(2);
        StandIn.idleUntil(() -> find(collections, Fragment_activity.class) != null);
        ListView kept = find(collections, Fragment_activity.class).getView().findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> kept.getAdapter() != null && kept.getAdapter().getCount() == 2));
        assertEquals(1, ((ToPicEntity) kept.getAdapter().getItem(0)).getId());
    }

    private static RecyclerView list(FragmentActivity screen, Class<? extends Fragment> tab) {
        StandIn.idleUntil(() -> find(screen, tab) != null);
        return find(screen, tab).getView().findViewById(R.id.recyview);
    }

    private static Fragment find(FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    private static String text(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }
}
