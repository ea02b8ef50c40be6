package us.cylevik.common.web.fragment;

/**
 * Receives a WebViewFragment and fills its injected fields; it is called from injectOnce.
 */
public interface WebViewFragmentInjector {
  void inject(WebViewFragment webViewFragment);
}
