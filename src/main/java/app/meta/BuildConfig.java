package app.meta;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.showatune";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "flavor_ZHAOHEMINGQU";
  public static final int VERSION_CODE = 47;
  public static final String VERSION_NAME = "1.2.4";
  public static final String SONG_TITLE = "昭和の名曲";
  public static final int ITEM_CODE = 1008;
}
