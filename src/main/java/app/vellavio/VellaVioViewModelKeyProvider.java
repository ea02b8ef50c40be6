/*
 * Provides the VellaVio view-model key: get() returns the class name from VellaVioViewModelName
 * after a Dagger non-null check.
 */
package app.vellavio;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VellaVioViewModelKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return getViewModelKey();
  }


    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(VellaVioViewModelName.getViewModelClassName());
    }
}
