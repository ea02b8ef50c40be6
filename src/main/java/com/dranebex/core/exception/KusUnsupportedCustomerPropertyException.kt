/*
 * Raised when criteria evaluation meets a customer property of an unexpected type.
 */
package com.dranebex.core.exception

class KusUnsupportedCustomerPropertyException(property: String) : Exception(
    "[Chat Assistant Rules] Error evaluating criteria. Encountered unexpected type of KusCurrentCustomer property: $property",
)
