package io.refiner

/**
 * The Refiner SDK configuration options the host passes to [Refiner.initialize].
 */
data class RefinerConfigs(
    val projectId: String,
    val enableDebugMode: Boolean
)
