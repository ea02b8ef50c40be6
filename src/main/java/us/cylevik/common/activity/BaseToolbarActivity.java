package us.cylevik.common.activity;

import android.widget.TextView;

import app.location2.ActionBarUtils;

import us.cylevik.common.view.ButtonWithProgressView;

/**
 * A base activity that contains a toolbar that has a toolbar title
 */
@Deprecated
public abstract class BaseToolbarActivity extends BaseProgressActivity {

  /**
   * The progress button with progress
   */
  protected ButtonWithProgressView progressButton;

  /*
   |-----------------------------------------------------------------------------------
   | Life Cycle
   |-----------------------------------------------------------------------------------
   */
  @Override
  public void onBackPressed() {
    // Do not let the user click back or navigate if showing progress.
    if (progressButton != null) {
      // While the progress button is in the PROGRESS state, back presses are swallowed entirely;
      // SUCCESS and NO_PROGRESS both allow back.
      if (!progressButton.isInProgress()) {
        super.onBackPressed();
      }
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Attempts to find a custom toolbar title within the tool bar.
   */
  protected TextView findToolbarTextView(int strResId) {
    // Style 0 is passed through as the default style value.
    return findToolbarTextViewWithStyle(strResId, 0);
  }

  /**
   * Attempts to find a custom toolbar title within the tool bar.
   */
  protected TextView findToolbarTextViewWithStyle(int strResId, int style) {
    return ActionBarUtils.setActionBarTitleRes(this, strResId, style);
  }

}
