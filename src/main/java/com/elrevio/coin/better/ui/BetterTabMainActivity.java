package com.elrevio.coin.better.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.better.fragment.Fragment_four;
import com.elrevio.coin.circlev4.fragment.FragmentCircleMain;
import com.elrevio.coin.circlev4.fragment.Fragment_Simple_VIP;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.chat.FragmentChatNotify;
import com.hyphenate.chat.EMClient;

/**
 * The main screen: discovery, circles, messages and me as bottom tabs. Each tab's fragment is made
 * once and shown or hidden. The "newMsg" broadcast that AppHelper sends for each received message
 * updates the unread count on the messages tab.
 */
public class BetterTabMainActivity extends BaseActivity {
    public static BetterTabMainActivity activityInstance;

    private RadioGroup mTabs;
    private TextView mUnread;
    private final Fragment[] fragments = new Fragment[4];
    private int current = -1;

    private final BroadcastReceiver newMsgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUnread();
        }
    };

    @Override
    protected int addChildView() {
        return R.layout.activity_better_tab_main;
    }

    @Override
    protected boolean enableSliding() {
        return false;
    }

    @Override
    protected void init() {
        activityInstance = this;
        mTabs = findViewById(R.id.main_tabs);
        mUnread = findViewById(R.id.tv_main_unread);
        mTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.tab_discovery) {
                    showTab(0);
                } else if (checkedId == R.id.tab_circle) {
                    showTab(1);
                } else if (checkedId == R.id.tab_msg) {
                    showTab(2);
                } else if (checkedId == R.id.tab_me) {
                    showTab(3);
                }
            }
        });
        mTabs.check(R.id.tab_circle);
        IntentFilter filter = new IntentFilter("newMsg");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(newMsgReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(newMsgReceiver, filter);
        }
        updateUnread();
    }

    /** Shows the fragment of tab index (0 discovery, 1 circles, 2 messages, 3 me), making it on first use. */
    public void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0 && fragments[current] != null) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? new Fragment_Simple_VIP() : index == 1 ? new FragmentCircleMain()
                    : index == 2 ? new FragmentChatNotify() : new Fragment_four();
            transaction.add(R.id.main_container, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        current = index;
    }

    private void updateUnread() {
        int count = EMClient.getInstance().chatManager().getUnreadMessageCount();
        mUnread.setText(count > 99 ? "99+" : String.valueOf(count));
        mUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUnread();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(newMsgReceiver);
        if (activityInstance == this) {
            activityInstance = null;
        }
        super.onDestroy();
    }
}
