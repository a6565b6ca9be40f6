package com.dratavio.yj;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dratavio.yj";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei";
  public static final int VERSION_CODE = 56;
  public static final String VERSION_NAME = "2.5.1";
  public static final Boolean LogDebug = false;
  public static final String SENTRY_DSN = "http://YOUR_SENTRY_KEY@sentry.example/15";
  public static final String UrlEnvir = "release";
}
