/*
 * Carries optional data with an error text and empty and loading flags.
 */
package io.refiner.shared.model

import kotlinx.serialization.Serializable

@Serializable
data class DataState<out T>(
    val data: T? = null,
    val error: String? = null,
    val empty: Boolean = false,
    val isLoading: Boolean = false
)
