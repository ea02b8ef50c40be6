/*
 * Describes one waypoint of a trip request, with a factory for an entry that carries only an
 * existing id.
 */
package us.cylevik.client.data

class SimpleWaypointAttribute(
    anchor: Boolean?,
    instructions: String?,
    passengerIds: List<Int>?,
    location: SimpleLocation?
) : ClientObject() {
    var id: Int? = null
    var anchor: Boolean? = null
    var instructions: String?
    var passengerIds: List<Int>?
    var location: SimpleLocation? = location
        private set

    /**
     * Delegates to the primary constructor, whose init sets id to null, then assigns id afterward
     * so the value survives.
     */
    private constructor(id: Int) : this(null, null, null, null) {
        this.id = id
    }

    init {
        this.id = null
        this.anchor = anchor
        this.instructions = instructions
        this.passengerIds = passengerIds
    }

    companion object {
        /**
         * The result has the id, an empty passenger list, and null anchor, instructions and
         * location.
         */
        fun markForDeletion(id: Int): SimpleWaypointAttribute {
            val attribute = SimpleWaypointAttribute(id)
            attribute.passengerIds = ArrayList<Int>()
            attribute.anchor = null
            return attribute
        }
    }
}
