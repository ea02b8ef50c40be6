package measurement.connector;

import android.os.Bundle;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Logs events, sets user properties and registers listeners for analytics origins.
 */
public interface AnalyticsConnector {

  /** Listener for Analytics events. */
  @KeepForSdk
  public interface EventListener {
    /**
     * Called when event occurs.
     *
     * @param eventType the event type.
     * @param data additional parameters specific to the event.
     */
    @KeepForSdk
    void onEvent(int eventType, Bundle data);
  }

  /** A Registration signifies a connection to Analytics. */
  @KeepForSdk
  public interface Registration {
  }

  /**
   * Logs an event.
   *
   * @param origin The origin of the event.
   * @param name The name of the event.
   * @param params The parameters of the event; null is treated as an empty bundle.
   */
  @KeepForSdk
  public void logEvent(String origin, String name, Bundle params);

  /**
   * Sets a user property.
   *
   * @param origin The origin of the user property.
   * @param name The name of the user property.
   * @param value The value of the user property.
   */
  @KeepForSdk
  public void setUserProperty(String origin, String name, Object value);

  /**
   * Registers for Analytics events.
   *
   * @param origin the integration with which the {@code listener} registers.
   * @param listener a listener to notify when an event occurs.
   * @return a Registration, or null if the origin is invalid, already registered or unsupported.
   */
  @KeepForSdk
  public Registration registerListener(
      String origin, EventListener listener);
}
