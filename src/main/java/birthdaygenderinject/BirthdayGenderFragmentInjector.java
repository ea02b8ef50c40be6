/*
 * Takes a fragment created outside the graph and fills its injected fields from the graph.
 */
package birthdaygenderinject;

import com.teltanix.hsd_android_v2.addEditRider.birthdayGender.BirthdayGenderFragment;

/** Members injection of BirthdayGenderFragment; the component implements it. */
public interface BirthdayGenderFragmentInjector {
  void injectBirthdayGenderFragment(BirthdayGenderFragment target);
}
