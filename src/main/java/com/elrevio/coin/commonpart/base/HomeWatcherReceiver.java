package com.elrevio.coin.commonpart.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听Home键：系统在关闭系统对话框时广播 ACTION_CLOSE_SYSTEM_DIALOGS，按Home键时 reason 为 homekey。
 * The app then counts as gone to the background (AppCache.isHome), so the floating player bar is not
 * shown until a screen resumes and BaseActivity clears the flag.
 */
public class HomeWatcherReceiver extends BroadcastReceiver {

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other reason also closes system dialogs but leaves the flag alone. Only homekey
        // marks the app as left, and a missing reason counts as another reason.
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && SYSTEM_DIALOG_REASON_HOME_KEY.equals(intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY))) {
            //已离开app
            AppCache.setHome(true);
        }
    }
}
