/*
 * Provider that supplies the WebViewViewModel key string, failing fast through
 * checkNotNullFromProvides if the name lookup returns null.
 */
package us.cylevik.common.web.fragment;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebViewViewModelKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return getViewModelKey();
  }

  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(WebViewViewModelNames.getViewModelName());
  }
}
