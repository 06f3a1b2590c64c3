package com.elrevio.coin;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elrevio.coin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "formally";
  public static final int VERSION_CODE = 209;
  public static final String VERSION_NAME = "2.5.30";
  public static final boolean showLog = false;
  public static final boolean setProxy = true;
  public static final int netAddress = 3;
}
