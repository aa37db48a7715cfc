/*
 * Holds the app's custom broadcast permission name as a compile-time string constant.
 */
package app.selnevik.ranch;

public final class Manifest {
  public static final class permission {
    public static final String KW_SDK_BROADCAST = "app.selnevik.ranch.permission.KW_SDK_BROADCAST";
  }
}
