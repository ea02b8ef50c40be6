package app.vellavio;

import keys.ClassKeys;

import providers.KeyProvider;

public final class VellaVioViewModelKeyProvider implements KeyProvider {

    /**
     * Key derived from the class name string, so it changes whenever that name changes.
     */
    public static String getViewModelKey() {
        return ClassKeys.forClassName(VellaVioViewModelName.getViewModelClassName());
    }
}
