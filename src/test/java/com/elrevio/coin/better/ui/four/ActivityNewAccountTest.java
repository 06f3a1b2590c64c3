package com.elrevio.coin.better.ui.four;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My account as the me tab opens it: the cash balance and totals, the income of a date range and of
 * one kind, the income detail and the money in and out; the partner's income account lists its
 * bill.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityNewAccountTest {
    @Rule
    public StandIn standIn = new StandIn();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsBalanceAndTheIncomeOfTheChosenRangeAndKind() {
        standIn.signIn(0);
        StandIn.tap(Me.tab().findViewById(R.id.fourLinearadd4));
        ActivityNewAccount account = Me.opened(ActivityNewAccount.class);
        TextView balance = account.findViewById(R.id.tv_account_number);
        TextView settlement = account.findViewById(R.id.tvSettlementIncome);
        // The settlement text starts with ￥ only once the totals have been filled in, so both must
        // be waited for.
        assertTrue(StandIn.idleUntil(() -> balance.getText().toString().equals("20.00")
                && settlement.getText().toString().startsWith("￥")));
        assertEquals("862.40", ((TextView) account.findViewById(R.id.tvCumulativeIncome)).getText().toString());
        assertEquals("50.00", ((TextView) account.findViewById(R.id.tvWithdrawNumber)).getText().toString());
        assertEquals("￥0.00", settlement.getText().toString());

        // the range picker answers March 2019: two own orders and one of the team
        StandIn.tap(account.findViewById(R.id.layout_recharge));
        // The picker is started for a result, and receiveResult hands the chosen range back to the
        // account.
        Intent picker = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(Activity_ChooseAccountTime.class.getName(), picker.getComponent().getClassName());
        shadowOf(account).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("startTime", "2019/03/01").putExtra("endTime", "2019/03/31"));
        assertTrue(StandIn.idleUntil(() -> settlement.getText().toString().equals("￥62.40")));
        // The range is shown as start and end joined by a dash.
        assertEquals("2019/03/01-2019/03/31", ((TextView) account.findViewById(R.id.tv_recharge)).getText().toString());
        assertEquals("2", ((TextView) account.findViewById(R.id.tvPersonalOrderNum)).getText().toString());
        assertEquals("1", ((TextView) account.findViewById(R.id.tvTeamOrderNum)).getText().toString());

        // the picker opens on that range; the end's day turned to 15 is the day it keeps (Robolectric
        // holds the wheel's listener, so a turn is setValue and the listener)
        StandIn.tap(account.findViewById(R.id.layout_recharge));
        Activity_ChooseAccountTime range = Robolectric.buildActivity(Activity_ChooseAccountTime.class,
                shadowOf(account).getNextStartedActivityForResult().intent).setup().get();
        StandIn.tap(range.findViewById(R.id.chooseEndTimeLayout));
        // The dialog's first content child holds the button row at 0 and the wheels at 1. On the
        // wheels, index 2 is the day.
        ViewGroup box = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        NumberPicker day = (NumberPicker) ((ViewGroup) box.getChildAt(1)).getChildAt(2);
        day.setValue(15);
        // setValue alone does not call the listener. The old value 31 is the day of the range's
        // end, 2019/03/31.
        shadowOf(day).getOnValueChangeListener().onValueChange(day, 31, 15);
        // Child 1 of the button row confirms the choice.
        StandIn.tap(((ViewGroup) box.getChildAt(0)).getChildAt(1));
        assertEquals("2019/03/15", ((TextView) range.findViewById(R.id.tvEndTime)).getText().toString());

        // the kind is chosen in the list that drops from the type
        StandIn.tap(account.findViewById(R.id.ll_account));
        View kinds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Item 1 is 购买圈子分润.
        StandIn.tapItem((AdapterView<?>) kinds.findViewById(R.id.rv_account_list), 1);
        assertTrue(StandIn.idleUntil(() -> settlement.getText().toString().equals("￥42.50")));
        assertEquals("购买圈子分润", ((TextView) account.findViewById(R.id.tv_account_drop)).getText().toString());
        assertEquals("￥30.50", ((TextView) account.findViewById(R.id.tvPersonalOrderIncome)).getText().toString());

        // the balance button opens the detail of that kind for the month
        StandIn.tap(account.findViewById(R.id.tvBalanceBtn));
        Intent next = Me.started(Activity_IncomeBreakdown.class);
        // The chosen kind is passed on as typeTab 2.
        assertEquals(2, next.getIntExtra("typeTab", -1));
        Activity detail = Robolectric.buildActivity(Activity_IncomeBreakdown.class, next).setup().get();
        ListView list = detail.findViewById(R.id.ll_container);
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 2));

        // the withdraw button opens the money in and out, by month: the withdrawal is taken out
        StandIn.tap(account.findViewById(R.id.tvWithdrawBtn));
        Activity bill = Me.opened(Account_WithdrawActivity.class);
        ListView months = bill.findViewById(R.id.listview);
        assertTrue(StandIn.idleUntil(() -> months.getAdapter().getCount() == 2));
        // getView with no recycled view builds a row outside layout. Month 0 is April, the newer
        // month.
        ListView april = months.getAdapter().getView(0, null, months).findViewById(R.id.review_lv);
        View withdrawal = april.getAdapter().getView(2, null, april);
        assertEquals("提现", text(withdrawal, R.id.titlename));
        assertEquals("-50.00", text(withdrawal, R.id.pricenumber));
        assertEquals("+500.00", text(april.getAdapter().getView(0, null, april), R.id.pricenumber));
    }

    @Test
    public void aPullDownShowsTheBalanceAsItIsNow() {
        JsonObject user = standIn.signIn(0);
        StandIn.tap(Me.tab().findViewById(R.id.fourLinearadd4));
        ActivityNewAccount account = Me.opened(ActivityNewAccount.class);
        TextView balance = account.findViewById(R.id.tv_account_number);
        assertTrue(StandIn.idleUntil(() -> balance.getText().toString().equals("20.00")));

        // the balance changes on the server; a finger pulls the page down from its top and lets go
        standIn.server.records().find("userAccounts", "uid", user.get("id").getAsString()).addProperty("balance", 80.0);
        StandIn.pullDown(account.findViewById(R.id.refreslayout));
        assertTrue(StandIn.idleUntil(() -> balance.getText().toString().equals("80.00")));
    }

    @Test
    public void theIncomeAccountListsItsBillByMonthAndGoesBack() {
        standIn.signIn(0);
        Activity main = Me.tab();
        StandIn.tap(Me.cell(main, "我的账户"));
        Activity kol = Me.opened(MyAccount.class);
        StandIn.tap(kol.findViewById(R.id.layout_bill));
        Activity details = Me.opened(Account_DetailsActivity.class);
        ListView list = details.findViewById(R.id.listview);
        // two months, each a head and its lines: April's two incomes and one withdrawal, March's three incomes
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 8));
        assertEquals("2019-04", text(list.getAdapter().getView(0, null, list), R.id.tvtime));
        assertEquals("-50.00", text(list.getAdapter().getView(2, null, list), R.id.pricenumber));
        assertEquals("+300.00", text(list.getAdapter().getView(1, null, list), R.id.pricenumber));

        StandIn.tap(details.findViewById(R.id.comment_freament_back));
        assertTrue(details.isFinishing());
    }

    @Test
    public void withoutASignedInUserTheBalanceIsRefused() {
        // opened directly: the me tab is there only for a signed-in user
        Robolectric.buildActivity(ActivityNewAccount.class, new Intent(RuntimeEnvironment.getApplication(), ActivityNewAccount.class)
                .putExtra("isflag", true).putExtra("typeid", 0)).setup();
        // The failure toast appears only after the request returns.
        assertTrue(StandIn.idleUntil(() -> ShadowToast.getLatestToast() != null));
        assertEquals("请求数据失败！", StandIn.toast());
    }
}
