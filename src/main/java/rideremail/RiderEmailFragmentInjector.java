/*
 * One method whose implementation sets the dependencies of the fragment passed in.
 */
package rideremail;

import com.teltanix.hsd_android_v2.galreNo.email.RiderEmailFragment;

/** Members injection of RiderEmailFragment; the component implements it. */
public interface RiderEmailFragmentInjector {
  void injectRiderEmailFragment(RiderEmailFragment target);
}
