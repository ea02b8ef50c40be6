package clock

/**
 * A clock that combines the system clock with a synced time clock.
 */
class SystemClock(private val clock: th.b_2) : Clock {

    /**
     * Device wall-clock time, which is not adjusted by the synced clock.
     */
    override val currentTimeMillis get() = System.currentTimeMillis()

    /**
     * Delegated to the injected clock.
     */
    override val syncedTimeMillis get() = clock.d()
}
