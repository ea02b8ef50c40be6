package us.cylevik.common.activity;

import android.app.ProgressDialog;

import app.location2.ViewUtils;

/**
 * A base activity for activities that show a progress dialog.
 */
@Deprecated
public abstract class BaseProgressActivity extends BaseHsdActivity {

  /**
   * Flag for if onPause has been called. The progress dialog is not dismissed while in a
   * paused state.
   */
  protected boolean paused;

  /**
   * Dialog instance
   */
  protected ProgressDialog progressDialog;

  /*
   |--------------------------------------------------------------------------
   | Life Cycle
   |--------------------------------------------------------------------------
   */
  @Override
  protected void onPause() {
    // Set before super.onPause so that a dismiss request arriving during the pause is ignored
    // rather than dismissing a dialog whose window may be going away.
    paused = true;
    super.onPause();
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();
    paused = false;
  }

  /**
   * The dialog is created once, on the first call; later calls reuse it, so isIndeterminate and
   * strResId only take effect on that first call. Hiding is skipped while paused, so the dialog
   * can stay up after resume until hidden again.
   */
  public void showProgressDialog(boolean show, boolean isIndeterminate, Integer strResId) {
    if (progressDialog == null) {
      progressDialog = ViewUtils.createProgressDialog(this, isIndeterminate, strResId);
    }
    if (show) {
      progressDialog.show();
    } else {
      if (progressDialog.isShowing() && !paused) {
        progressDialog.dismiss();
      }
    }
  }



  /**
   * Sets whether the progress dialog is visible or not
   *
   * @param visible boolean - is the progress dialog visible
   */
  public void setProgressVisible(boolean visible) {
    showProgressDialog(visible, false, null);
  }
}
