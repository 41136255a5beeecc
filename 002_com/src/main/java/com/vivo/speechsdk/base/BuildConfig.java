package com.vivo.speechsdk.base;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE = "com.vivo.speechsdk.base";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1069;
  public static final String VERSION_NAME = "1.0.6.9";
}
