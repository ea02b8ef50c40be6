package us.cylevik.common.web.fragment;

import sl.a_2;

public final class WebViewViewModelKeyProvider implements a_2 {
  public static String getViewModelKey() {
    // The key is derived from the view model name, so changing the name changes the key.
    return ri.d_2.d(WebViewViewModelNames.getViewModelName());
  }
}
