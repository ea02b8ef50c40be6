/*
 * Social network kinds; JSON values must match these lowercase constant names exactly.
 */
package com.dranebex.core.models.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class KusSocialType {
    twitter,
    facebook,
    instagram,
    linkedin
}
