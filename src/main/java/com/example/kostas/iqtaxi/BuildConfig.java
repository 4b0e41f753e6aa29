package com.example.kostas.iqtaxi;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "gr.iqs.taxi_one_bg_client";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "taxi_one_bg";
  public static final int VERSION_CODE = 807;
  public static final String VERSION_NAME = "8.0.7";

  public static final Integer SPLASH_CUSTOM = 0;
  public static final Integer SPLASH_DELAY = 2000;
  public static final Integer SPLASH_ZOOM_FIT = SPLASH_CUSTOM;
}
