/*
 * Member-injection hook that Hilt_TermsOfUseActivity calls on its component for
 * TermsOfUseActivity.
 */
package us.cylevik.common.terms.view;

public interface TermsOfUseInjector {
  void injectTermsOfUseActivity(TermsOfUseActivity termsOfUseActivity);
}
