// Stand-in for the Datadog Android SDK v1 (not served): told when the tracking consent changes.
package com.datadog.android.privacy

interface TrackingConsentProviderCallback {
    fun onConsentUpdated(previousConsent: TrackingConsent, newConsent: TrackingConsent)
}
