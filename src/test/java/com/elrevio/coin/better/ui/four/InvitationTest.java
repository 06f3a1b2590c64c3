/*
 * Robolectric tests that open the invitation record and recommend-account screens and check what
 * they show. Each test signs in through the rule and reaches its screen, either from the me tab's
 * grid via Me or by building it from an intent. It then polls with StandIn.idleUntil until the
 * asynchronous loads have filled the lists. Messages are read through the local toast helper.
 */
package com.elrevio.coin.better.ui.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The people a partner invited (newest first, the other way round, found by name) and the
 * partners he recommended with his reward, which cannot be taken out under 10000.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitationTest {
    /**
     * JUnit wraps each test in this rule, and both tests call its signIn before opening any
     * screen.
     */
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Reads the text of the latest toast from the TextView with id toasttext inside the toast's
     * view. It returns null when no toast has been shown, so an assertEquals against a message
     * fails instead of throwing.
     */
    private static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toasttext)).getText().toString();
    }

    @Test
    public void invitedPeopleAreListedSortedAndFound() {
        standIn.signIn(0);
        StandIn.tap(Me.cell(Me.tab(), "邀请记录"));
        ActivityInvitationRecord record = Me.opened(ActivityInvitationRecord.class);
        RecyclerView list = record.findViewById(R.id.listview);
        // idleUntil returns whether the condition came true, so wrapping it in assertTrue turns a
        // load that never finishes into a failed assertion.
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getItemCount() == 2));
        // In the default order, the first of the two rows is the one with telephone 13800000003.
        assertEquals("13800000003", record.getInvitationRecordEntity().getData().get(0).getTelephone());

        // The wait checks the entity's first row, not the adapter count, because sorting leaves
        // the count at 2 and only changes the order.
        StandIn.tap(record.findViewById(R.id.ll_sort));
        assertTrue(StandIn.idleUntil(() -> "李娜".equals(record.getInvitationRecordEntity().getData().get(0).getRealName())));
        assertEquals("已购买", record.getInvitationRecordEntity().getData().get(0).isBuyName());

        EditText search = record.findViewById(R.id.et_search_member);
        // Sending with an empty search box does not search and only shows the prompt toast.
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入搜索内容", toast());
        search.setText("李");
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Searching for 李 narrows the two invitees to the one match, so the count drops from 2 to
        // 1.
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getItemCount() == 1));
    }

    @Test
    public void recommendedPartnersShowTheRewardThatCannotYetBeTakenOut() {
        standIn.signIn(0);
        // opened directly: the me tab's grid never lists 我的推荐, which opens it
        Activity account = Robolectric.buildActivity(MyRecommendAccount.class,
                new Intent(RuntimeEnvironment.getApplication(), MyRecommendAccount.class).putExtra("isflag", true)).setup().get();
        RecyclerView people = account.findViewById(R.id.recommend_people);
        TextView reward = account.findViewById(R.id.accountpricenum);
        // Both the partner list and the reward total load asynchronously, so the wait covers both.
        // The total shows with two decimals.
        assertTrue(StandIn.idleUntil(() -> people.getAdapter().getItemCount() == 2
                && reward.getText().toString().equals("800.00")));
        // 800.00 is below the 10000 threshold, so the withdraw tap only shows the refusal toast.
        StandIn.tap(account.findViewById(R.id.tv_apply_crash));
        assertEquals("累计到10000元以上可以提现", toast());

        // a partner's amount opens the reward he brought
        StandIn.tap(people.getChildAt(0).findViewById(R.id.price));
        // Me.opened builds the detail screen from the intent the tap started, so whatever extras
        // the tap put in reach it.
        Activity detail = Me.opened(Account_DetailsActivity.class);
        ListView lines = detail.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> lines.getAdapter().getCount() == 2));
        // getView with a null convertView inflates row 1 anew, so its amount is read whether or
        // not the list has laid it out.
        assertEquals("+500.00", ((TextView) lines.getAdapter().getView(1, null, lines).findViewById(R.id.pricenumber)).getText().toString());
    }
}
