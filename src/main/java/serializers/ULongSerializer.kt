/*
 * Serializes a ULong as an inline value around a signed Long, reusing the same 64 bits.
 */
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ULongSerializer : KSerializer<ULong> {

  override val descriptor: SerialDescriptor = InlinePrimitiveDescriptor(
    "kotlin.ULong",
    Long.serializer()
  )

  override fun deserialize(decoder: Decoder): ULong {
    // The bits pass through unchanged: ULong.MAX_VALUE is written as Long -1, and -1 read back
    // through toULong gives 18446744073709551615.
    return decoder.decodeInline(descriptor).decodeLong().toULong()
  }

  override fun serialize(encoder: Encoder, value: ULong) {
    encoder.encodeInline(descriptor).encodeLong(value.toLong())
  }
}
