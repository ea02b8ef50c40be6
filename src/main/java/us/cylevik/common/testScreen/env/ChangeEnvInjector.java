/*
 * Member-injection hook that Hilt_ChangeEnvActivity calls on its component for ChangeEnvActivity.
 */
package us.cylevik.common.testScreen.env;

public interface ChangeEnvInjector {
  void injectChangeEnvActivity(ChangeEnvActivity changeEnvActivity);
}
