/*
 * Encodes a FloatArray as a sequence of float elements. Decoding appends each element to a
 * FloatArrayBuilder, and encoding writes the first size values at matching indexes.
 */
package serializers

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

object FloatArraySerializer : PrimitiveArraySerializer<Float, FloatArray, FloatArrayBuilder>(Float.serializer()) {

  override fun empty(): FloatArray = FloatArray(0)

  override fun FloatArray.collectionSize(): Int = size

  override fun FloatArray.toBuilder(): FloatArrayBuilder = FloatArrayBuilder(this)

  /**
   * Elements are appended in the order the decoder delivers them; index only selects which element
   * to read.
   */
  override fun readElement(decoder: CompositeDecoder, index: Int, builder: FloatArrayBuilder, checkIndex: Boolean) {
    builder.append(decoder.decodeFloatElement(descriptor, index))
  }

  override fun writeContent(encoder: CompositeEncoder, content: FloatArray, size: Int) {
    for (i: Int in 0 until size) {
      encoder.encodeFloatElement(descriptor, index = i, content[i])
    }
  }
}
