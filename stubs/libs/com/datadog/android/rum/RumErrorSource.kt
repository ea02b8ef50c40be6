// Stand-in for the Datadog Android SDK v1 (not served): where an error came from.
package com.datadog.android.rum

enum class RumErrorSource { NETWORK, SOURCE, CONSOLE, LOGGER, AGENT, WEBVIEW }
