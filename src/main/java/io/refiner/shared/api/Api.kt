package io.refiner.shared.api

fun getBaseUrl(environment: Environment): String {
    return when (environment) {
        // All three environments resolve to the same host, so switching environment changes no
        // request target.
        Environment.DEV, Environment.TEST, Environment.PROD -> "https://api.refiner.io"
    }
}

fun getUrl(environment: Environment): String {
    return getBaseUrl(environment)
}
