// Stand-in for the Datadog Android SDK v1 (not served): the client token and names the SDK is set up with.
package com.datadog.android.core.configuration

data class Credentials(
    val clientToken: String,
    val envName: String,
    val variant: String,
    val rumApplicationId: String?,
    val serviceName: String? = null
)
