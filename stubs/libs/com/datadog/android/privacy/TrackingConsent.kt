// Stand-in for the Datadog Android SDK v1 (not served): the user's tracking consent.
package com.datadog.android.privacy

enum class TrackingConsent { GRANTED, NOT_GRANTED, PENDING }
