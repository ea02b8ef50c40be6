/*
 * Moshi qualifier, kept at runtime, selecting KusOptionalDateJsonAdapter for nullable Long dates.
 */
package com.dranebex.core.adapters.moshi

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class KusOptionalDate
