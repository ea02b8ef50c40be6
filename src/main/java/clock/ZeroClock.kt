package clock

/**
 * A clock that always returns 0
 */
class ZeroClock : Clock {
    /**
     * Both times are fixed at zero, so nothing built on this clock ever advances.
     */
    override val currentTimeMillis: Long
        get() = 0

    override val syncedTimeMillis: Long
        get() = 0
}
