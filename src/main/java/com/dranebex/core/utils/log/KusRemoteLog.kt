/*
 * Reports errors to Sentry once initSentry has configured the client and tagged the scope with
 * organization, SDK and device details. Until then the sentryInitialized flag stays false and
 * logError does nothing.
 */
package com.dranebex.core.utils.log

import android.os.Build
import io.sentry.Sentry

internal object KusRemoteLog : KusRemoteLogger {

    private var sentryInitialized = false

    internal fun initSentry(key: String, orgName: String?) {

        Sentry.init { options ->
            options.dsn = "https://$key@o38471.ingest.sentry.io/6150289"
        }

        Sentry.configureScope { scope ->
            scope.setTag("org_name", orgName ?: "")
            scope.setTag("sdk_version", "2.10.1")
            scope.setTag("android_version", Build.VERSION.SDK_INT.toString())
            scope.setTag("device_manufacturer", Build.MANUFACTURER)
            scope.setTag("device_model", Build.MODEL)
        }

        sentryInitialized = true
    }

    override fun logError(tag: String, message: String, e: Exception?) {

        if (sentryInitialized) {
            // Tag and extra are set on the global scope, so they carry into later captures until
            // overwritten.
            Sentry.setTag("classname", tag)
            Sentry.setExtra("message", message)
            // A new Throwable is built from the exception's message and cause, so a null exception
            // still sends a capture with a null message.
            Sentry.captureException(Throwable(e?.message, e?.cause))
        }
    }
}
