package crash.report

import app.valrato.SdkCore
import n5.EventWriter

/**
 * Event map processor.
 * Performs some work on the event map.
 */
internal interface EventMapProcessor {

    /**
     * The map is untyped, so implementations must check its keys and values themselves.
     */
    fun process(eventMap: Map<*, *>, sdkCore: SdkCore, eventWriter: EventWriter<Any>)
}
