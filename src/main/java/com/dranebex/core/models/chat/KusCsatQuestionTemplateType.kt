/*
 * Maps each question display kind to the string a template stores as displayType.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class KusCsatQuestionTemplateType(val value: String) {
    TEXT(value = "text"),
    RADIO(value = "radio"),
    CHECKBOX(value = "checkbox"),
}
