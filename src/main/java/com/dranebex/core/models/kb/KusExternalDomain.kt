package com.dranebex.core.models.kb

/** The knowledge base's own web domain, if it has one. */
data class KusExternalDomain(val domain: String?, val verified: Boolean? = null)
