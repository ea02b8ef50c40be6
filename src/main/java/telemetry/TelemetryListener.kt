package telemetry

import m4.d_2
import m4.e_2

/**
 * Adds callbacks for timings, logs, configuration, actions, view events, errors and messages to
 * e_2.
 */
interface TelemetryListener : e_2 {

    fun onTiming(timeElapsed: Long, target: String)

    /**
     * onLog requires a non-null throwable, while onError allows null.
     */
    fun onLog(message: String, source: d_2, throwable: Throwable)

    fun onConfigure(configuration: h3.b_2)

    fun onAction(key: Any, time: Long, type: y4.e_2.u_2)

    fun onViewEvent(viewId: String, event: UserAction)

    fun onError(message: String, throwable: Throwable?)

    fun onMessage(message: String)
}
