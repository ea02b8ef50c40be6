/*
 * The component fills the fragment's injected members through this one method, so call it before
 * those members are read.
 */
package emergencycontactinject;

import com.teltanix.hsd_android_v2.addEditRider.contact.EmergencyContactFragment;

/** Members injection of EmergencyContactFragment; the component implements it. */
public interface EmergencyContactFragmentInjector {
  void injectEmergencyContactFragment(EmergencyContactFragment target);
}
