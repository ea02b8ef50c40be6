/*
 * hasTemplate is a lookup in a process-wide set; a null id is never in it.
 */
package templates

/**
 * The trips whose repeating template this device holds. Nothing in this build stores one, so no
 * trip has a local template.
 */
object LocalTripTemplateManager {
    private val tripIds = mutableSetOf<Int>()

    fun hasTemplate(tripId: Int?): Boolean = tripId in tripIds
}
