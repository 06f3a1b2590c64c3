/*
 * Holds the names of the app's own permissions and of one platform permission as string constants
 * that other code can refer to.
 */
package com.elrevio.coin;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {

  public static final class permission {
    public static final String C2D_MESSAGE = "com.elrevio.coin.permission.C2D_MESSAGE";
    public static final String FLASHLIGHT = "android.permission.FLASHLIGHT";
    public static final String MIPUSH_RECEIVE = "com.elrevio.coin.permission.MIPUSH_RECEIVE";
  }
}
