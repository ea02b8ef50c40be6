/*
 * Holds the fully qualified class name used as the ChangeEnvViewModel key.
 */
package us.cylevik.common.testScreen.env;

public final class ChangeEnvViewModelClassName {
  public static String getClassName() {
    return "us.cylevik.common.testScreen.env.ChangeEnvViewModel";
  }
}
