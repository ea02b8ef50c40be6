/*
 * The component fills the fragment's injected members through this method, so call it before those
 * members are read.
 */
package genderprefinject;

import com.teltanix.hsd_android_v2.addEditRider.genderPref.GenderPrefFragment;

/** Members injection of GenderPrefFragment; the component implements it. */
public interface GenderPrefFragmentInjector {
  void injectGenderPrefFragment(GenderPrefFragment target);
}
