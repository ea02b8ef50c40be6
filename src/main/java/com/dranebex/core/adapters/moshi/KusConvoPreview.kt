/*
 * Declares KusConvoPreview, a Moshi JSON qualifier annotation retained at runtime.
 */
package com.dranebex.core.adapters.moshi

import com.squareup.moshi.JsonQualifier

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class KusConvoPreview
