package io.refiner.shared.api

/**
 * Only feeds the URL lookup, where every value currently maps to one base URL.
 */
enum class Environment {
    DEV,
    TEST,
    PROD
}
