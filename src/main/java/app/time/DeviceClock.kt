/*
 * Implements Clock with Android's elapsed time since boot and the system wall clock in
 * milliseconds.
 */
package app.time

import android.os.SystemClock
import th.Clock

class DeviceClock : Clock {

    override fun elapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }
}
