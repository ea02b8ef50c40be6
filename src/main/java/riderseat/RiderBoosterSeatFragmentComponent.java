/*
 * Its single inject method fills the dependencies of the RiderBoosterSeatFragment it is given.
 */
package riderseat;

import com.teltanix.hsd_android_v2.galreNo.preferences.RiderBoosterSeatFragment;

/** Members injection of RiderBoosterSeatFragment; the component implements it. */
public interface RiderBoosterSeatFragmentComponent {
  void inject(RiderBoosterSeatFragment target);
}
