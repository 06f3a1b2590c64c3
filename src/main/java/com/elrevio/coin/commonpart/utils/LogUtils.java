/*
 * Thin wrappers over android.util.Log that print only when AppCache.isDebug() is true and silently
 * drop null or empty messages. The single-argument variants use the fixed tag "info", and the
 * Object variants use the caller's simple class name as the tag. LogShitou splits long text into
 * numbered pieces of 2000 characters each.
 */
package com.elrevio.coin.commonpart.utils;

import android.text.TextUtils;
import android.util.Log;

import com.elrevio.coin.commonpart.base.AppCache;

public class LogUtils {
  private static final String TAG = "info";
  //是否需要打印日志
  private static boolean isPrintLog = true;


  public static void i(String msg) {
    if (AppCache.isDebug()) {
      if (TextUtils.isEmpty(msg)) {
        return;
      }
      Log.i(TAG, msg);
    }
  }

  public static void d(String msg) {
    if (AppCache.isDebug()) {
      if (TextUtils.isEmpty(msg)) {
        return;
      }
      Log.d(TAG, msg);
    }
  }

  public static void e(String msg) {
    if (AppCache.isDebug()) {
      if (TextUtils.isEmpty(msg)) {
        return;
      }
      Log.e(TAG, msg);
    }
  }

  public static void v(String msg) {
    if (AppCache.isDebug()) {
      if (TextUtils.isEmpty(msg)) {
        return;
      }
      Log.v(TAG, msg);
    }
  }

  public static void i(Object obj, String msg) {
    if (AppCache.isDebug()) {
      if (TextUtils.isEmpty(msg)) {
        return;
      }
      // obj only supplies a tag: for an Activity named MainActivity the line is tagged
      // "MainActivity".
      Log.i(obj.getClass().getSimpleName(), msg);
    }
  }


  public static void d(String tag, String msg) {
    if (AppCache.isDebug()) {
      if (TextUtils.isEmpty(msg)) {
        return;
      }
      Log.d(tag, msg);
    }
  }

  public static void e(Object obj, String msg) {
    if (AppCache.isDebug()) {
      if (TextUtils.isEmpty(msg)) {
        return;
      }
      Log.e(obj.getClass().getSimpleName(), msg);
    }
  }

  public static void v(String tag, String msg) {
    if (AppCache.isDebug()) {
      if (TextUtils.isEmpty(msg)) {
        return;
      }
      Log.v(tag, msg);
    }
  }


  /**
   * log对象过长时分段打印
   **/
  private static int LOG_MAXLENGTH = 2000;

  public static void LogShitou(String log) {
    if (AppCache.isDebug()) {
      if (TextUtils.isEmpty(log)) {
        return;
      }
      int strLength = log.length();
      int start = 0;
      int end = LOG_MAXLENGTH;
      // At most 100 pieces are printed, so text beyond 200,000 characters is not logged. For 4,500
      // characters, piece 0 covers 0–2000 and piece 1 covers 2000–4000. Then end is 6000, which is
      // ≥ 4500, so piece 2 prints 4000–4500 and the loop stops.
      for (int i = 0; i < 100; i++) {
        //最后的日志输出
        if (strLength <= end) {
          Log.i("shitou___" + i, log.substring(start, strLength));
          break;
        }
        //剩下的文本还是大于规定长度则继续重复截取并输出
        Log.i("shitou___" + i, log.substring(start, end));
        start = end;
        end += LOG_MAXLENGTH;
      }
    }
  }

  public static void LogShitou(String offLine, String onLine) {
  }

}
