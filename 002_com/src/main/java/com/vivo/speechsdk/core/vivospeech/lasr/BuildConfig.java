package com.vivo.speechsdk.core.vivospeech.lasr;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.vivo.speechsdk.core.vivospeech.lasr";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 4115;
  public static final String VERSION_NAME = "4.1.1.5";
}
