// Stand-in for a Datadog Android SDK internal (not served): the SDK's own logger; UNBOUND logs nothing.
package com.datadog.android.v2.api

interface InternalLogger {
    companion object {
        @JvmField
        val UNBOUND: InternalLogger = object : InternalLogger {}
    }
}
