/*
 * Connects callers to one shared AppMeasurementSdk object. getInstance builds it lazily under a
 * class lock, passing a data-collection default when the config has one, and subscribes to
 * DataCollectionState events so later changes reach the SDK. logEvent and setUserProperty run each
 * call through the b_2 checks and return quietly when any check fails. registerListener keeps at
 * most one listener wrapper per origin in a concurrent map, and only the origins "fiam" and "clx"
 * produce a wrapper.
 */
package measurement.connector;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzef;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.internal.f_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import events.EventBus;

import config.DataCollectionConfig;
import config.DataCollectionState;

public class AnalyticsConnectorImpl implements AnalyticsConnector {

  /**
   * Volatile, so a thread that passes the unlocked null test in getInstance sees a fully built
   * object once another thread has stored it.
   */
  private static volatile AnalyticsConnector instance;
  final AppMeasurementSdk measurementSdk;

  /**
   * Maps an origin string to its listener wrapper; isRegistered reads it to refuse a second
   * registration for the same origin.
   */
  final Map registrations;

  /**
   * Throws when the SDK is null, so measurementSdk is never null after construction.
   */
  AnalyticsConnectorImpl(AppMeasurementSdk appMeasurementSdk) {
    Preconditions.checkNotNull(appMeasurementSdk);
    this.measurementSdk = appMeasurementSdk;
    this.registrations = new ConcurrentHashMap();
  }

  /**
   * Returns the shared {@link AnalyticsConnector}, creating it on first use.
   *
   * @return a {@link AnalyticsConnector} instance
   */
  @KeepForSdk
  public static AnalyticsConnector getInstance(
      DataCollectionConfig firebaseApp,
      Context context,
      EventBus eventBus) {
    Preconditions.checkNotNull(firebaseApp);
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(eventBus);
    Preconditions.checkNotNull(context.getApplicationContext());
    // Double-checked: the outer test skips the lock once the object exists, and the inner test
    // stops a thread that waited on the lock from building a second one. On later calls the
    // arguments are checked for null but otherwise ignored.
    if (instance == null) {
      synchronized (AnalyticsConnectorImpl.class) {
        if (instance == null) {
          // Capacity 1, holding at most dataCollectionDefaultEnabled; it stays empty when the
          // config has no data collection setting.
          Bundle params = new Bundle(1);
          if (firebaseApp.hasDataCollectionSetting()) {
            // Forward data collection changes to the measurement SDK.
            eventBus.subscribe(DataCollectionState.class, Runnable::run, event -> {
              boolean isEnabled = ((DataCollectionState) event.getPayload()).enabled;

              // The subscriber is registered before instance is assigned; taking the same class
              // lock makes a handler on another thread wait until the enclosing block has stored
              // instance.
              synchronized (AnalyticsConnectorImpl.class) {
                ((AnalyticsConnectorImpl) Preconditions.checkNotNull(instance))
                        .measurementSdk.zza(isEnabled);
              }
            });
            params.putBoolean(
                "dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
          }

          instance = new AnalyticsConnectorImpl(zzef.zzg(context,
              null,
              null,
              null,
              params).zzd());
        }
      }
    }

    return instance;
  }

  @Override
  @KeepForSdk
  public void logEvent(String origin, String name, Bundle params) {
    // A fresh bundle stands in for null so the checks below never see null; a bundle the caller
    // passed is used and changed directly.
    if (params == null) {
      params = new Bundle();
    }
    if (!com.google.firebase.analytics.connector.internal.b_2.d(origin)) {
      return;
    }
    if (!com.google.firebase.analytics.connector.internal.b_2.b(name, params)) {
      return;
    }
    if (!com.google.firebase.analytics.connector.internal.b_2.a(origin, name, params)) {
      return;
    }
    // For this origin and event pair, "_r" is set to 1 inside the bundle itself, which is the
    // caller's object when one was given.
    if ("clx".equals(origin) && "_ae".equals(name)) {
      params.putLong("_r", 1);
    }
    measurementSdk.logEvent(origin, name, params);
  }

  @Override
  @KeepForSdk
  public void setUserProperty(String origin, String name, Object value) {
    if (!com.google.firebase.analytics.connector.internal.b_2.d(origin)) {
      return;
    }
    if (!com.google.firebase.analytics.connector.internal.b_2.e(origin, name)) {
      return;
    }
    measurementSdk.setUserProperty(origin, name, value);
  }

  @Override
  @KeepForSdk
  public Registration registerListener(
      String origin, EventListener listener) {
    Preconditions.checkNotNull(listener);
    // Returns null when origin fails the d check or already has a stored wrapper, so the first
    // registration for an origin wins.
    if (!com.google.firebase.analytics.connector.internal.b_2.d(origin)
        || isRegistered(origin)) {
      return null;
    }

    AppMeasurementSdk measurement = this.measurementSdk;
    Object listenerWrapper = null;
    if ("fiam".equals(origin)) {
      listenerWrapper = new com.google.firebase.analytics.connector.internal.d_2(measurement, listener);
    } else if ("clx".equals(origin)) {
      listenerWrapper = new f_2(measurement, listener);
    }

    // Any origin other than "fiam" or "clx" ends here without touching the map.
    if (listenerWrapper == null) {
      return null;
    }
    registrations.put(origin, listenerWrapper);
    // The returned handle holds no state.
    return new Registration() {};
  }

  private final boolean isRegistered(String tag) {
    // An empty tag never counts as registered; any other tag counts only when a non-null wrapper
    // is stored for it.
    if (!tag.isEmpty() && registrations.containsKey(tag)) {
      return registrations.get(tag) != null;
    }
    return false;
  }
}
