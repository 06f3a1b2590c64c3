/*
 * Shows an income breakdown screen that hosts one IncomeFragment and drives its paging from a
 * SmartRefreshLayout. startAction packs typeid, typeTab and time into an Intent, and init reads
 * them back to build the fragment and put it in the view_pager container. Refresh and load-more
 * gestures are forwarded to the fragment. The fragment reports back through a ReturnDataListener:
 * on success its Boolean turns load-more on or off, and both outcomes stop the indicators. The
 * view fields are filled by ButterKnife.bind in onCreate and are null before that call.
 */
package com.elrevio.coin.better.ui.four;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.better.ui.four.fragment.IncomeFragment;
import com.elrevio.coin.blockchainV5.objObserver.ReturnDataListener;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class Activity_IncomeBreakdown extends BaseActivity {
    ImageView commentFreamentBack;
    TextView commentFreamentText;
    LinearLayout viewPager;
    SmartRefreshLayout refreslayout;
    private IncomeFragment incomeFragment;

    @Override
    protected int addChildView() {
        return R.layout.activity_incomebreakdown;
    }

    /**
     * The three extras are the only input the screen gets; init reads them back under the same
     * keys.
     */
    public static void startAction(Context mContext, int typeid, int typeTab,String time) {
        Intent it = new Intent(mContext, Activity_IncomeBreakdown.class);
        it.putExtra("typeid", typeid);
        it.putExtra("typeTab", typeTab);
        it.putExtra("time", time);
        mContext.startActivity(it);
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        commentFreamentBack.setVisibility(View.VISIBLE);
        commentFreamentText.setText("收入明细");
        // If an extra is absent, typeid and typeTab fall back to 0 and time to null before
        // reaching the fragment.
        incomeFragment = IncomeFragment.newInstance(intent.getIntExtra("typeid", 0),intent.getIntExtra("typeTab", 0),intent.getStringExtra("time"));
        // replace puts this fragment in the view_pager container in place of whatever was there;
        // commit applies it asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.view_pager, incomeFragment).commit();
        refreslayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                incomeFragment.setLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                incomeFragment.setRefresh();
            }
        });
        // The fragment answers each refresh or load-more through this listener, so the indicators
        // stop only after data or an error comes back.
        incomeFragment.setFinisState(new ReturnDataListener<Boolean>() {
            @Override
            public void returnSuccess(Boolean objects) {
                // The Boolean from the fragment decides whether load-more stays enabled for the
                // next swipe.
                refreslayout.setEnableLoadmore(objects);
                finishRefresh();
            }

            @Override
            public void returnFail(String msg) {
                finishRefresh();
            }
        });
    }

    /**
     * Both indicators are ended because neither callback records which gesture started the
     * request.
     */
    private void finishRefresh(){
        refreslayout.finishRefresh();
        refreslayout.finishLoadmore();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Reached through the back view's click listener set up during binding.
     */
    public void onViewClicked() {
        finish();
    }
}
