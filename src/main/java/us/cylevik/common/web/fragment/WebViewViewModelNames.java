/*
 * Holds the fully qualified WebViewViewModel class name that is used as its key.
 */
package us.cylevik.common.web.fragment;

public final class WebViewViewModelNames {
  public static String getViewModelName() {
    return "us.cylevik.common.web.fragment.WebViewViewModel";
  }
}
