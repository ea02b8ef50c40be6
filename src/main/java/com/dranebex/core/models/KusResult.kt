/*
 * Three-state result type; dataOrNull is null for Loading and for Error.
 */
package com.dranebex.core.models

/**
 * The outcome of an SDK call: the data, the exception it failed with, or a load still running.
 */
sealed class KusResult<out T> {
    data class Success<out T>(val data: T) : KusResult<T>()
    data class Error(val exception: Exception) : KusResult<Nothing>()
    object Loading : KusResult<Nothing>()

    /**
     * Renamed so this getter does not clash with getDataOrNull() on the JVM.
     */
    @get:JvmName("dataOrNullValue")
    val dataOrNull: T?
        get() = (this as? Success<T>)?.data

    fun getDataOrNull(): T? = dataOrNull
}
