package com.qz.reader;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.qz.reader";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Qrd00012";
  public static final int VERSION_CODE = 295001;
  public static final String VERSION_NAME = "2.95.001";
  public static final String APPID = "qizhi";
  public static final boolean HAS_THIRD_LOGIN = true;
  public static final boolean SHOW_VIP = false;
}
