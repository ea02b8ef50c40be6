/*
 * Moshi qualifier, kept at runtime, that routes annotated Long values through KusDateJsonAdapter.
 */
package com.dranebex.core.adapters.moshi

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class KusDate
