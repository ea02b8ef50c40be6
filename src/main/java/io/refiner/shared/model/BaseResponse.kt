/*
 * Models the backend reply and keeps componentData and styles both as parsed JSON and as JSON
 * strings.
 */
package io.refiner.shared.model

import io.refiner.shared.ext.AnySerializer
import io.refiner.shared.ext.toJsonString
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The json fields default from their sources at construction, so a reply without them re-encodes
 * the parsed data, e.g. {"a":1} gives "{\"a\":1}"; a null source gives null.
 */
@Serializable
data class BaseResponse(
    val component: String?,
    @SerialName("component_data")
    @Serializable(AnySerializer::class)
    val componentData: Any?,
    val message: String?,
    @SerialName("on_screen_delay")
    val onScreenDelay: Int?,
    @Serializable(AnySerializer::class)
    val styles: Any?,
    val token: String?,
    @SerialName("component_data_json")
    var componentDataJson: String? = componentData?.toJsonString(),
    @SerialName("styles_json")
    var stylesJson: String? = styles?.toJsonString()
)
