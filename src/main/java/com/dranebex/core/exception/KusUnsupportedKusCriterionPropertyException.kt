/*
 * Raised when criteria evaluation meets a criterion property of an unexpected type.
 */
package com.dranebex.core.exception

class KusUnsupportedKusCriterionPropertyException(property: String) : Exception(
    "[Chat Assistant Rules] Error evaluating criteria. Encountered unexpected type of KusCriterion property: $property",
)
