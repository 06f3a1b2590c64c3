package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's SDKInitializer. The code shows no Baidu map, so there is
 * nothing to set up.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
