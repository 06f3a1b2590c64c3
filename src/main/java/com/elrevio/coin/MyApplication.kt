package com.elrevio.coin

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.elrevio.coin.better.music.service.PlayService
import com.elrevio.coin.commonpart.base.AppCache
import com.elrevio.coin.commonpart.base.NetBroadcastReceiver

/**
 * The app's Application: keeps the application context for the helpers that have none of their
 * own, sets up AppCache (chat, share, push, preferences), starts the play service and listens
 * for network changes for the current screen.
 */
class MyApplication : Application() {

    companion object {
        lateinit var context: Context

        /** -1 until the welcome screen has run in this process (BaseActivity restarts from it). */
        var flag: Int = -1
    }

    override fun onCreate() {
        super.onCreate()
        // Set first, because AppCache.init and the play service run right after and may read
        // MyApplication.context; reading the lateinit field before this line throws.
        context = applicationContext
        AppCache.init(this)
        startService(Intent(this, PlayService::class.java))
        // Registered on the application, not an activity, so it lasts as long as the process and
        // does not depend on any one screen being open.
        registerReceiver(NetBroadcastReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }
}
