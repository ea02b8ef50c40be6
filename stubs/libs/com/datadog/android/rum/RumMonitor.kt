// Stand-in for the Datadog Android SDK v1 (not served): the RUM monitor, with only the members the
// app's monitors implement.
package com.datadog.android.rum

interface RumMonitor {
    fun addUserAction(type: RumActionType, name: String, attributes: Map<String, Any?>)

    fun startUserAction(type: RumActionType, name: String, attributes: Map<String, Any?>)

    fun stopUserAction(type: RumActionType, name: String, attributes: Map<String, Any?>)

    fun addError(message: String, source: RumErrorSource, throwable: Throwable?, attributes: Map<String, Any?>)

    fun startView(key: Any, name: String, attributes: Map<String, Any?>)

    fun stopView(key: Any, attributes: Map<String, Any?>)
}
