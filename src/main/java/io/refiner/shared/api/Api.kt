package io.refiner.shared.api

fun getBaseUrl(environment: Environment): String {
    return when (environment) {
        Environment.DEV, Environment.PROD -> "https://api.refiner.io"
        // The survey replacement server the tests start (stubs/server, stubs.survey.SurveyServer).
        Environment.TEST -> "http://localhost:8090"
    }
}

fun getUrl(environment: Environment): String {
    return getBaseUrl(environment)
}
