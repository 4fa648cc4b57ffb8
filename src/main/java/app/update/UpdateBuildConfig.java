/*
 * Build metadata as compile-time constants: debugging off, a release build type and no flavor;
 * Java inlines such constants into the code that reads them.
 */
package app.update;

public final class UpdateBuildConfig {
  public static final boolean DEBUG_ENABLED = false;
  public static final String APPLICATION_ID = "com.xuexiang.xupdate";
  @Deprecated
  public static final String APPLICATION_ID_LEGACY = "com.xuexiang.xupdate";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
