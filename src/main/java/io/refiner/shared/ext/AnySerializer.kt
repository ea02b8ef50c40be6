/*
 * Serializes values of any type by routing them through JSON elements, so it works only with the
 * kotlinx Json format.
 */
package io.refiner.shared.ext

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

object AnySerializer : KSerializer<Any> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Any")
    /**
     * Decoding yields a JsonElement rather than plain maps or lists, and a non-JSON decoder fails
     * the cast with ClassCastException.
     */
    override fun deserialize(decoder: Decoder): Any = (decoder as JsonDecoder).decodeJsonElement()
    override fun serialize(encoder: Encoder, value: Any) {
        encoder as JsonEncoder
        // Values that toJsonElement does not recognise are written as JSON null.
        encoder.encodeJsonElement(value.toJsonElement())
    }


}
