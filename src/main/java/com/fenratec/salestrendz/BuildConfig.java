package com.fenratec.salestrendz;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fenratec.salestrendz";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 128;
  public static final String VERSION_NAME = "5.28";
}
