package com.elrevio.coin.blockchainV5.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The bill detail screen opened as the account lists open it (IncomeFragment: an income row of
 * the chosen kind; the bill's AccountShopRecordAdapter: a withdrawal row), filled from the record
 * the row came from. Opened directly: the account's entry on the me tab leads there through the
 * account's screens.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceOfPaymentsTest {
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * The extra isflag is always false here; the other extras vary per case.
     */
    private Activity_BaanceOfPayments open(int type, int inoutType, int id, boolean kol) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_BaanceOfPayments.class);
        intent.putExtra("type", type);
        intent.putExtra("isflag", false);
        intent.putExtra("isKolTotalPay", kol);
        intent.putExtra("inoutType", inoutType);
        intent.putExtra("id", id);
        Activity_BaanceOfPayments screen = Robolectric.buildActivity(Activity_BaanceOfPayments.class, intent).setup().get();
        View shown = screen.findViewById(R.id.show_linear);
        View empty = screen.findViewById(R.id.comment_nodata_linear);
        // The screen shows either the record panel or the empty panel, so waiting for either lets
        // callers check both outcomes.
        assertTrue(StandIn.idleUntil(() -> shown.getVisibility() == View.VISIBLE || empty.getVisibility() == View.VISIBLE));
        return screen;
    }

    /**
     * Requiring the view to be shown stops a hidden view's stale text from passing.
     */
    private static String text(Activity_BaanceOfPayments screen, int id) {
        TextView view = screen.findViewById(id);
        assertTrue(view.isShown());
        return view.getText().toString();
    }

    @Test
    public void anIncomeAndAWithdrawalShowTheirOwnRecords() {
        standIn.signIn(0);

        // the income of 30.50 from 李娜 for a circle (buyType 2)
        Activity_BaanceOfPayments screen = open(1, 2, 1, false);
        assertEquals("交易明细", text(screen, R.id.comment_freament_text));
        assertEquals("收入金额", text(screen, R.id.tv_type_name));
        assertEquals("¥30.50", text(screen, R.id.tv_type_price));
        assertEquals("购买圈子分润", text(screen, R.id.tv_reason_content));
        assertEquals("李娜", text(screen, R.id.tv_from_content));
        assertEquals("2019-03-05 10:20:00", text(screen, R.id.tv_time_content));

        // the withdrawal of 50.00 (inOutType 16)
        screen = open(2, 16, 1, true);
        assertEquals("出账金额", text(screen, R.id.tv_type_name));
        assertEquals("¥50.00", text(screen, R.id.tv_type_price));
        // For a withdrawal, the from field holds the time.
        assertEquals("2019-04-10 15:00:00", text(screen, R.id.tv_from_content));
        assertEquals("提现银行", text(screen, R.id.tv_pay_name));
        assertEquals("已到账", text(screen, R.id.apply_status));

        // the same withdrawal as a type 4 entry shows the amount received
        screen = open(4, 16, 1, true);
        // As type 4, the amount appears in the time field.
        assertEquals("¥50.00", text(screen, R.id.tv_time_content));
    }

    @Test
    public void anotherUsersOrAnUnknownEntryShowsTheEmptyPanel() {
        // Record 1 belongs to signIn(0)'s user and record 99 does not exist; both must show the
        // empty panel to signIn(1).
        standIn.signIn(1);

        for (int id : new int[]{1, 99}) {
            Activity_BaanceOfPayments screen = open(1, 2, id, false);

            assertTrue(screen.findViewById(R.id.comment_nodata_linear).isShown());
            assertEquals(View.GONE, screen.findViewById(R.id.show_linear).getVisibility());
        }
    }
}
