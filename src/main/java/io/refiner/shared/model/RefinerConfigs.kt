/*
 * Pairs a project ID with a debug-mode switch as a plain value type.
 */
package io.refiner.shared.model

data class RefinerConfigs(
    val projectId: String,
    val enableDebugMode: Boolean
)
