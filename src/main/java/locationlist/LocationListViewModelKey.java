/*
 * A single static accessor that returns a fixed key string; nothing else lives here.
 */
package locationlist;

/** Hilt view-model map key of LocationListViewModel: its class name. */
public final class LocationListViewModelKey {
  public static String viewModelKey() {
    return "com.teltanix.hsd_android_v2.ftueRidersLocations.viewModel.LocationListViewModel";
  }
}
