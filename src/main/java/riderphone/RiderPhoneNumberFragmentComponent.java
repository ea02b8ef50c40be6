/*
 * Its single inject method fills the dependencies of the RiderPhoneNumberFragment it is given.
 */
package riderphone;

import com.teltanix.hsd_android_v2.galreNo.phoneNumber.RiderPhoneNumberFragment;

/** Members injection of RiderPhoneNumberFragment; the component implements it. */
public interface RiderPhoneNumberFragmentComponent {
  void inject(RiderPhoneNumberFragment target);
}
