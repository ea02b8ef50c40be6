/*
 * Pairs a required property type with an optional name defaulting to null.
 */
package com.dranebex.core.models

data class KusCustomerProperty(
    val propertyType: KusCustomerPropertyType,
    val name: String? = null
)
