/*
 * Wraps a serializer so it accepts null. A not-null mark precedes a present value, and null is
 * written as a plain null marker. The descriptor is built by SerialDescriptorForNullable around
 * the inner descriptor.
 */
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class NullableSerializer<T>(private val serializer: KSerializer<T>) : KSerializer<T?> {

  override val descriptor: SerialDescriptor =
    SerialDescriptorForNullable(serializer.descriptor)

  override fun deserialize(decoder: Decoder): T? {
    // When decodeNotNullMark returns false, the encoder wrote null, so the inner serializer is
    // never called.
    return if (decoder.decodeNotNullMark()) decoder.decodeSerializableValue(serializer) else decoder.decodeNull()
  }

  override fun serialize(encoder: Encoder, value: T?) {
    if (value != null) {
      encoder.encodeNotNullMark()
      encoder.encodeSerializableValue(serializer, value)
    } else {
      encoder.encodeNull()
    }
  }

  /**
   * Equality and hashing depend only on the wrapped serializer, so two wrappers of the same
   * serializer compare equal.
   */
  override fun equals(other: Any?): Boolean {
    return when {
      this === other -> true
      other == null || this::class != other::class -> false
      serializer != (other as NullableSerializer<*>).serializer -> false
      else -> true
    }
  }

  override fun hashCode(): Int {
    return serializer.hashCode()
  }
}
