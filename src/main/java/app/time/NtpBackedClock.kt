/*
 * Serves time snapshots from the NTP service. When the service has none, it falls back to the
 * local wall time with a null second field. Elapsed time always comes from the fallback clock.
 */
package app.time

import th.Clock
import th.TimeSnapshot
import th.TimeSource
import vh.NtpService

class NtpBackedClock(private val ntpService: NtpService, private val fallbackClock: Clock) : TimeSource {

    override fun snapshot(): TimeSnapshot {
        return ntpService.snapshot()
            ?: TimeSnapshot(fallbackClock.currentTimeMillis(), null)
    }

    override fun refresh() {
        ntpService.refresh()
    }

    override fun elapsedRealtime(): Long {
        return fallbackClock.elapsedRealtime()
    }

    override fun shutdown() {
        ntpService.shutdown()
    }
}
