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
 * The bill detail screen opened as the account lists open it (IncomeFragment: an income row;
 * Account_DetailsActivity: a spending row), filled from the stand-in's account entries.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceOfPaymentsTest {
    @Rule
    public StandIn standIn = new StandIn();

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
        assertTrue(StandIn.idleUntil(() -> shown.getVisibility() == View.VISIBLE || empty.getVisibility() == View.VISIBLE));
        return screen;
    }

    private static String text(Activity_BaanceOfPayments screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void anIncomeRowShowsItsAmountItemAndPayer() {
        standIn.signIn(0);

        Activity_BaanceOfPayments screen = open(1, 2, 1, false);

        assertEquals("交易明细", text(screen, R.id.comment_freament_text));
        assertEquals("收入金额", text(screen, R.id.tv_type_name));
        assertEquals("¥36.00", text(screen, R.id.tv_type_price));
        assertEquals("圈子收入", text(screen, R.id.tv_reason_content));
        assertEquals("李娜", text(screen, R.id.tv_from_content));
        assertEquals("2026-11-02 10:15", text(screen, R.id.tv_time_content));
        assertEquals("2026110210150001", text(screen, R.id.tv_flownumber));
        assertEquals(View.GONE, screen.findViewById(R.id.comment_nodata_linear).getVisibility());
    }

    @Test
    public void aSpendingRowShowsWhatWasBoughtAndHowItWasPaid() {
        standIn.signIn(0);

        Activity_BaanceOfPayments screen = open(2, 5, 2, true);

        assertEquals("消费金额", text(screen, R.id.tv_type_name));
        assertEquals("购买书籍", text(screen, R.id.tv_reason_content));
        assertEquals("区块链革命", text(screen, R.id.tv_from_content));
        assertEquals("余额支付", text(screen, R.id.tv_pay_content));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_paytype).getVisibility());
    }

    @Test
    public void anotherUsersOrAnUnknownEntryShowsTheEmptyPanel() {
        standIn.signIn(0);

        for (int id : new int[]{3, 99}) {
            Activity_BaanceOfPayments screen = open(1, 2, id, false);

            assertEquals(View.VISIBLE, screen.findViewById(R.id.comment_nodata_linear).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.show_linear).getVisibility());
        }
    }
}
