package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

/** A satisfaction (CSAT) form: its rating scale, intro, prompt and follow-up questions. */
@JsonClass(generateAdapter = true)
data class KusCsatForm(
    var id: String? = null,
    var rawJson: Any? = null,
    val name: String,
    val enabled: Boolean,
    val scale: KusCsatScale,
    val introduction: String,
    val ratingPrompt: String,
    val questions: List<KusCsatQuestionTemplate>?
)
