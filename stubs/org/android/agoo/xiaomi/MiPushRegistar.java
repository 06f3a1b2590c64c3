package org.android.agoo.xiaomi;

import android.content.Context;

/**
 * Stand-in for Umeng agoo's MiPushRegistar, which registers with Xiaomi's push channel; there is
 * no such channel in this build, so it registers nothing.
 */
public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
    }
}
