/*
 * Chooses which chat assistant action applies to the current customer by running assistant rules
 * against the customer's attribute map. getChatAssistantAction walks the rules in list order and
 * calls matches for each criterion. matches reads one value from the customer and compares it with
 * the criterion's value under the criterion's operator. It throws for unsupported properties and
 * for numbers that cannot be parsed, and the caller turns that into a logged, skipped rule. No
 * state is kept between calls, so the result depends only on the arguments.
 */
package com.dranebex.core.utils

import com.dranebex.core.exception.KusUnsupportedCustomerPropertyException
import com.dranebex.core.exception.KusUnsupportedKusCriterionPropertyException
import com.dranebex.core.exception.KusUnsupportedOperatorException
import com.dranebex.core.models.KusAssistantAction
import com.dranebex.core.models.KusAssistantRule
import com.dranebex.core.models.KusCriterion
import com.dranebex.core.models.KusCustomerPropertyType
import com.dranebex.core.models.KusOperator
import com.dranebex.core.models.chat.KusCurrentCustomer
import com.dranebex.core.utils.log.KusLog

/**
 * Picks the chat assistant: the first action of the first rule whose criteria the customer meets
 * (all "and" criteria and, if any, one "or" criterion). Session criteria do not apply on mobile.
 */
internal class ChatAssistantRulesEngine {

    fun getChatAssistantAction(customer: KusCurrentCustomer?, rules: List<KusAssistantRule>): KusAssistantAction? =
        rules.firstOrNull { rule ->
            val criteria = rule.criteria ?: return@firstOrNull true
            // An empty or absent and-list passes vacuously, and an empty or absent or-list adds no
            // condition, but a non-empty or-list needs at least one match. Example: and [A true],
            // or [B false, C true] matches, while or [B false] alone would reject the rule.
            try {
                criteria.andCriteria.orEmpty().all { matches(customer, it) } &&
                    (criteria.orCriteria.isNullOrEmpty() || criteria.orCriteria!!.any { matches(customer, it) })
            } catch (e: Exception) {
                KusLog.kusLogError("[Chat Assistant Rules] rule ${rule.id} skipped", e)
                false
            }
        }?.actions?.firstOrNull()

    private fun matches(customer: KusCurrentCustomer?, criterion: KusCriterion): Boolean {
        // Returns false rather than throwing, so in an or-list this criterion simply fails, while
        // in an and-list it rules the whole rule out.
        if (criterion.sessionProperty != null) return false
        val property = criterion.customerProperty ?: throw KusUnsupportedKusCriterionPropertyException(criterion.toString())
        // A null customer or null attribute map leaves actual null without reaching the
        // property-type branch, so an unsupported type does not throw then; EXISTS gives false and
        // NOT_EXISTS gives true.
        val actual = customer?.attributes?.let { attributes ->
            when (property.propertyType) {
                KusCustomerPropertyType.CUSTOM -> (attributes["custom"] as? Map<*, *>)?.get(property.name)
                KusCustomerPropertyType.NAME -> attributes["name"]
                // Only the first entry of the emails list is read, and only its "email" key; a
                // list of other shapes yields null.
                KusCustomerPropertyType.EMAIL -> (attributes["emails"] as? List<*>)?.firstOrNull()?.let { (it as? Map<*, *>)?.get("email") }
                KusCustomerPropertyType.PHONE -> (attributes["phones"] as? List<*>)?.firstOrNull()?.let { (it as? Map<*, *>)?.get("phone") }
                // Read from the customer object, not the attribute map, though the map must still
                // be non-null to reach this branch.
                KusCustomerPropertyType.ID -> customer.id
                else -> throw KusUnsupportedCustomerPropertyException(property.propertyType.name)
            }
        }
        val expected = criterion.value
        return when (criterion.operator) {
            KusOperator.EXISTS -> actual != null
            KusOperator.NOT_EXISTS -> actual == null
            // Both sides are compared as strings, so the number 5 and the text "5" are equal; with
            // a null actual and a non-null expected, NOT_EQUALS is true.
            KusOperator.EQUALS -> actual?.toString() == expected?.toString()
            KusOperator.NOT_EQUALS -> actual?.toString() != expected?.toString()
            // Matching ignores case; a null actual makes CONTAINS false and NOT_CONTAINS true.
            KusOperator.CONTAINS -> actual?.toString()?.contains(expected.toString(), true) == true
            KusOperator.NOT_CONTAINS -> actual?.toString()?.contains(expected.toString(), true) != true
            KusOperator.STARTS_WITH -> actual?.toString()?.startsWith(expected.toString(), true) == true
            KusOperator.ENDS_WITH -> actual?.toString()?.endsWith(expected.toString(), true) == true
            KusOperator.GT, KusOperator.GTE, KusOperator.LT, KusOperator.LTE -> {
                // Both sides are parsed as doubles, so "10" GT "9" is true (10.0 > 9.0), where a
                // string comparison would say false; if either side does not parse, the throw
                // skips the whole rule.
                val a = actual?.toString()?.toDoubleOrNull()
                val b = expected?.toString()?.toDoubleOrNull()
                if (a == null || b == null) throw KusUnsupportedOperatorException(criterion.operator!!, actual.toString(), expected.toString())
                when (criterion.operator) {
                    KusOperator.GT -> a > b
                    KusOperator.GTE -> a >= b
                    KusOperator.LT -> a < b
                    else -> a <= b
                }
            }
            // A criterion with no operator never matches.
            null -> false
        }
    }
}
