/*
 * One method whose implementation sets the injected dependencies of the RiderNameFragment passed
 * in.
 */
package ridername;

import com.teltanix.hsd_android_v2.addEditRider.name.RiderNameFragment;

/** Members injection of RiderNameFragment; the component implements it. */
public interface RiderNameFragmentInjector {
  void injectRiderNameFragment(RiderNameFragment target);
}
