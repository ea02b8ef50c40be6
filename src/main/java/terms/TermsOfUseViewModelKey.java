/*
 * A fixed class name string that must follow TermsOfUseViewModel if it moves.
 */
package terms;

/** Hilt view-model map key of TermsOfUseViewModel: its class name. */
public final class TermsOfUseViewModelKey {
  public static String viewModelKey() {
    return "us.cylevik.common.terms.viewModel.TermsOfUseViewModel";
  }
}
