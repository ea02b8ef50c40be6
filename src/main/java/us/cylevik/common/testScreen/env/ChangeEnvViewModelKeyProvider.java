package us.cylevik.common.testScreen.env;

import sl.ViewModelKeyProvider;

import ri.ViewModelKeys;

public final class ChangeEnvViewModelKeyProvider implements ViewModelKeyProvider {
  public static String getViewModelKey() {
    // Key derived from the class name string, so renaming the view model class requires updating
    // that string too.
    return ViewModelKeys.keyFor(ChangeEnvViewModelClassName.getClassName());
  }
}
