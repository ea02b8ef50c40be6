package us.cylevik.common.testScreen.env;

<<<<<<< HEAD
import dagger.internal.Preconditions;

import javax.inject.Provider;
=======
import javax.inject.Provider;

import dagger.internal.Preconditions;
>>>>>>> commonui

public final class ChangeEnvViewModelKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return getViewModelKey();
  }

  public static String getViewModelKey() {
    // Key derived from the class name string, so renaming the view model class requires updating
    // that string too.
    return Preconditions.checkNotNullFromProvides(ChangeEnvViewModelClassName.getClassName());
  }
}
