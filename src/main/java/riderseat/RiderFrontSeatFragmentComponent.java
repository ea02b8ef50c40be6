/*
 * Its single inject method fills the dependencies of the RiderFrontSeatFragment it is given.
 */
package riderseat;

import com.teltanix.hsd_android_v2.galreNo.preferences.RiderFrontSeatFragment;

/** Members injection of RiderFrontSeatFragment; the component implements it. */
public interface RiderFrontSeatFragmentComponent {
  void inject(RiderFrontSeatFragment target);
}
