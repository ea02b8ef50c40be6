/*
 * Holds one span's identifiers, naming, timing and error count as private fields, with
 * field-by-field equality, hashing and a text form.
 */
package trace

class SpanEvent {

    private var traceId: String? = null
    private var spanId: String? = null
    private var parentId: String? = null
    private var resource: String? = null
    private var name: String? = null
    private var service: String? = null
    private var duration: Long = 0
    private var start: Long = 0
    private var error = 0L
    private val metrics: Map<String, Number>? = null
    private val meta: Map<String, String>? = null

    companion object
    /**
     * Checks the same instance first and then the type. It then compares each field in declaration
     * order and returns false at the first mismatch. The string fields use Kotlin's null-safe ==.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpanEvent) return false

        if (traceId != other.traceId) return false
        if (spanId != other.spanId) return false
        if (parentId != other.parentId) return false
        if (resource != other.resource) return false
        if (name != other.name) return false
        if (service != other.service) return false
        if (duration != other.duration) return false
        if (start != other.start) return false
        if (error != other.error) return false
        if (null != other.metrics) return false
        if (null != other.meta) return false

        return true
    }

    /**
     * Folds the fields with the usual multiplier of 31, and a null field adds 0. An all-default
     * span hashes to 0. With only duration 5 set, the four later steps give 5 × 31^4 = 4617605.
     */
    override fun hashCode(): Int {
        var result = traceId.hashCode()
        result = 31 * result + spanId.hashCode()
        result = 31 * result + parentId.hashCode()
        result = 31 * result + resource.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + service.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + start.hashCode()
        result = 31 * result + error.hashCode()
        result = 31 * result + metrics.hashCode()
        result = 31 * result + meta.hashCode()
        return result
    }

    override fun toString(): String {
        // Null fields print as the text null, so an unset span reads traceId=null through
        // meta=null.
        return "SpanEvent(traceId=$traceId, spanId=$spanId, parentId=$parentId, resource=$resource, name=$name, service=$service, duration=$duration, start=$start, error=$error, metrics=$metrics, meta=$meta)"
    }
}
