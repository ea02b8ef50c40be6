package token.provider;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

/**
 * Provides auth tokens and lets callers listen to token changes.
 */
@KeepForSdk
public interface TokenProvider {
  /**
   * Gets the auth token.
   */
  @KeepForSdk
  public String getToken();

  /**
   * Gets the auth token in the form of a Task.
   */
  @KeepForSdk
  public Task<String> getTokenTask();

  /**
   * Adds a listener for token changes.
   */
  @KeepForSdk
  public void addListener(final TokenListener listener);

  /** TokenListener listens for token changes. */
  @KeepForSdk
  public interface TokenListener {
  }
}
