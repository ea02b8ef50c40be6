// Stand-in for the LaunchDarkly Android client SDK (not served): the listener told when a flag changes.
package com.launchdarkly.sdk.android

fun interface FeatureFlagListener {
    fun onFeatureFlagChange(flagKey: String)
}
