package app.codec

/**
 * A codec for bytes.
 */
interface ByteCodec {
    /**
     * Encode the byte array.
     *
     * @param data The bytes to encode.
     * @return The encoded byte array.
     */
    fun encode(data: ByteArray): ByteArray

    /**
     * Decode the byte array.
     *
     * @param data The bytes to decode.
     * @return The decoded byte array.
     */
    fun decode(data: ByteArray): ByteArray
}
