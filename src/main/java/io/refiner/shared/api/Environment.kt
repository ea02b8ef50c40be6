package io.refiner.shared.api

/**
 * Feeds the URL lookup (TEST is the local replacement server) and the log level.
 */
enum class Environment {
    DEV,
    TEST,
    PROD
}
