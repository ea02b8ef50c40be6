/*
 * Implements TelemetryListener, and through it e_2, with every method body empty. A caller can
 * hold it wherever a listener is required, and it accepts timings, logs, configuration, actions,
 * view events, errors, messages and the a, g, l, m, b and i calls without doing anything. No
 * method returns a value or throws.
 */
package telemetry

import m4.c_2
import m4.d_2

class NoOpTelemetryListener : TelemetryListener {

    override fun onTiming(timeElapsed: Long, target: String) {
    }

    override fun onLog(message: String, source: d_2, throwable: Throwable) {
    }

    override fun onConfigure(configuration: h3.b_2) {
    }

    override fun onAction(key: Any, time: Long, type: y4.e_2.u_2) {
    }

    override fun onViewEvent(viewId: String, event: UserAction) {
    }

    override fun onError(message: String, throwable: Throwable?) {
    }

    override fun onMessage(message: String) {
    }

    override fun a(type: c_2, name: String, attributes: Map<String, Any?>) {
    }

    override fun g(type: c_2, name: String, attributes: Map<String, Any?>) {
    }

    override fun l(type: c_2, name: String, attributes: Map<String, Any?>) {
    }

    override fun m(message: String, source: d_2, throwable: Throwable?, attributes: Map<String, Any?>) {
    }

    override fun b(key: Any, name: String, attributes: Map<String, Any?>) {
    }

    override fun i(key: Any, attributes: Map<String, Any?>) {
    }
}
