package net.lorralin

/**
 * Holds setting values by id; ids outside 0..9 are silently dropped by set.
 */
class Settings {

    /**
     * Bit n set means setting n has been assigned.
     */
    private var presentFlags: Int = 0
    private val values = IntArray(10)

    /** Returns true if a value has been assigned for the setting `id`.  */
    fun isSet(id: Int): Boolean = (1 shl id) and presentFlags != 0

    /** Returns the value for the setting `id`, or 0 if unset.  */
    operator fun get(id: Int): Int = values[id]

    /** Returns the number of settings that have values assigned.  */
    fun size(): Int = Integer.bitCount(presentFlags)

    /** Assigns `value` for the setting `id`. Returns self.  */
    operator fun set(id: Int, value: Int): Settings {
        // Also guards the shift, since ids up to 9 fit in the Int mask.
        if (id < 0 || id >= values.size) {
            return this // Discard unknown settings 
        }
        // Marking present before storing keeps isSet and size consistent even when the value is 0.
        presentFlags = presentFlags or (1 shl id)
        values[id] = value
        return this
    }

    /**
     * Returns the value of the [HEADER_TABLE_SIZE] setting, or -1 if unset.
     */
    fun getHeaderTableSize(): Int = if (presentFlags and (1 shl HEADER_TABLE_SIZE) != 0) values[HEADER_TABLE_SIZE] else -1

    /**
     * Returns the value of the [MAX_CONCURRENT_STREAMS] setting, or [Int.MAX_VALUE] if unset.
     */
    fun getMaxConcurrentStreams(): Int = if (presentFlags and (1 shl MAX_CONCURRENT_STREAMS) != 0) values[MAX_CONCURRENT_STREAMS] else Int.MAX_VALUE

    /**
     * Returns the value of the [MAX_FRAME_SIZE] setting, or `defaultValue` if unset.
     */
    fun getMaxFrameSize(defaultValue: Int): Int = if (presentFlags and (1 shl MAX_FRAME_SIZE) != 0) values[MAX_FRAME_SIZE] else defaultValue

    /**
     * Returns the value of the [INITIAL_WINDOW_SIZE] setting, or the default value of `65535`
     * if unset.
     */
    fun getInitialWindowSize(): Int = if (presentFlags and (1 shl INITIAL_WINDOW_SIZE) != 0) values[INITIAL_WINDOW_SIZE] else 65535

    /**
     * Writes `other`'s assigned values to this. Any values not specified by `other` are
     * retained.
     */
    fun merge(other: Settings) {
        // Covers every id set can store; values.size is 10.
        for (i in 0..9) {
            if (other.isSet(i)) set(i, other[i])
        }
    }

    /**
     * Setting ids used as indexes into values, e.g. INITIAL_WINDOW_SIZE 0x7 sets bit 7 of
     * presentFlags.
     */
    companion object {

        @JvmField
        val HEADER_TABLE_SIZE = 0x1

        @JvmField
        val MAX_CONCURRENT_STREAMS = 0x4

        @JvmField
        val INITIAL_WINDOW_SIZE = 0x7

        @JvmField
        val MAX_FRAME_SIZE = 0x5
    }
}
