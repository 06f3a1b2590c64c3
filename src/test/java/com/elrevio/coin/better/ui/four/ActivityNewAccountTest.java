package com.elrevio.coin.better.ui.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
 * My account as the "me" page opens it (isflag, typeid): balance and totals, the income of a date
 * range and of one kind, and the income detail list the balance button opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityNewAccountTest {
    @Rule
    public StandIn standIn = new StandIn();

    private static Intent open(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("isflag", true).putExtra("typeid", 0);
    }

    @Test
    public void showsBalanceAndTheIncomeOfTheChosenRangeAndKind() {
        standIn.signIn(0);
        ActivityNewAccount account = Robolectric.buildActivity(ActivityNewAccount.class,
                open(ActivityNewAccount.class)).setup().get();
        TextView balance = account.findViewById(R.id.tv_account_number);
        TextView settlement = account.findViewById(R.id.tvSettlementIncome);
        assertTrue(StandIn.idleUntil(() -> balance.getText().toString().equals("812.40")
                && settlement.getText().toString().startsWith("￥")));
        assertEquals("862.40", ((TextView) account.findViewById(R.id.tvCumulativeIncome)).getText().toString());
        assertEquals("50.00", ((TextView) account.findViewById(R.id.tvWithdrawNumber)).getText().toString());
        assertEquals("￥0.00", settlement.getText().toString());

        // the range picker answers March 2019: two own orders and one of the team
        account.findViewById(R.id.layout_recharge).performClick();
        Intent picker = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(Activity_ChooseAccountTime.class.getName(), picker.getComponent().getClassName());
        shadowOf(account).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("startTime", "2019/03/01").putExtra("endTime", "2019/03/31"));
        assertTrue(StandIn.idleUntil(() -> settlement.getText().toString().equals("￥62.40")));
        assertEquals("2019/03/01-2019/03/31", ((TextView) account.findViewById(R.id.tv_recharge)).getText().toString());
        assertEquals("2", ((TextView) account.findViewById(R.id.tvPersonalOrderNum)).getText().toString());
        assertEquals("1", ((TextView) account.findViewById(R.id.tvTeamOrderNum)).getText().toString());

        account.updateTypeData("购买圈子分润");
        assertTrue(StandIn.idleUntil(() -> settlement.getText().toString().equals("￥42.50")));
        assertEquals("￥30.50", ((TextView) account.findViewById(R.id.tvPersonalOrderIncome)).getText().toString());

        // the balance button opens the detail of that kind for the month
        account.findViewById(R.id.tvBalanceBtn).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("typeTab", -1));
        Activity detail = Robolectric.buildActivity(Activity_IncomeBreakdown.class, next).setup().get();
        ListView list = detail.findViewById(R.id.ll_container);
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 2));

        // the withdraw button opens the money in and out, by month
        account.findViewById(R.id.tvWithdrawBtn).performClick();
        Activity bill = Robolectric.buildActivity(Account_WithdrawActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        ListView months = bill.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> months.getAdapter().getCount() == 2));
    }

    @Test
    public void withoutASignedInUserTheBalanceIsRefused() {
        Robolectric.buildActivity(ActivityNewAccount.class, open(ActivityNewAccount.class)).setup();
        assertTrue(StandIn.idleUntil(() -> ShadowToast.getLatestToast() != null));
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toasttext);
        assertEquals("请求数据失败！", text.getText().toString());
    }
}
