/*
 * Reports an operator that cannot compare the two given values, putting the operator's string form
 * and both values into the message.
 */
package com.dranebex.core.exception

import com.dranebex.core.models.KusOperator

class KusUnsupportedOperatorException(operator: KusOperator, propertyValue: String, criterionValue: String) : Exception(
    "[Chat Assistant Rules] Error evaluating criteria. Unsupported operator $operator used to compare " +
        "$propertyValue and $criterionValue",
)
