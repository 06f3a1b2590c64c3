/*
 * Acts only on CONNECTIVITY_ACTION. The network type is read fresh from NetUtil on each broadcast,
 * so the receiver keeps no state of its own.
 */
package com.elrevio.coin.commonpart.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.elrevio.coin.commonpart.utils.NetUtil;

/**
 * Tells the current screen (BaseActivity.evevt) the network type whenever connectivity changes:
 * -1 none, 0 mobile, 1 wifi.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public interface NetEvevt {
        void onNetChange(int netType);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // When no screen has set BaseActivity.evevt, the change is dropped, not queued.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && BaseActivity.evevt != null) {
            BaseActivity.evevt.onNetChange(NetUtil.getNetWorkState(context));
        }
    }
}
