package com.telmera.videoexperience;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.telmera.videoexperience";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 2555;

  public static final String VERSION_NAME = "3.22.0.2990";

  public static final String PUSH_NOTIFICATIONS_TOKEN_KEY = "com.telmera.videoexperience.pushToken.key";

  public static final String PUSH_NOTICATIONS_SHARED_PREFERENCES = "com.telmera.videoexperience.pushToken";

  public static final String PENDO_KEY = "YOUR_PENDO_KEY";
}
