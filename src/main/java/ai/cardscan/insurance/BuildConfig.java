package ai.cardscan.insurance;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "ai.cardscan.insurance";
  public static final String BUILD_TYPE = "release";
  public static final String TEST_SERVER = "sandbox.cardscan.ai";
}
