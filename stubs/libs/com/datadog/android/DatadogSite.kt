// Stand-in for the Datadog Android SDK v1 (not served): the site the data would go to.
package com.datadog.android

/**
 * Only US5 exists here; the SDK defines more sites.
 */
enum class DatadogSite { US5 }
