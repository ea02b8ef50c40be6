// Stand-in for a Datadog Android SDK v1 internal (not served): what supplies the RUM context.
package com.datadog.android.rum.internal.domain

interface RumContextProvider
