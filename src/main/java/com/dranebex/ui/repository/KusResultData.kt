package com.dranebex.ui.repository

import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.models.KusResult

/** The core providers answer Success(null) when they have nothing; the UI repositories treat that as an error. */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> KusResult<T?>.nonNullData(what: String): KusResult<T> =
    if (this is KusResult.Success && data == null) KusResult.Error(KusApplicationException("No $what")) else this as KusResult<T>
