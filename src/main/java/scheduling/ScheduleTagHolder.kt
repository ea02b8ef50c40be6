/*
 * A mutable string tag that each schedule step carries.
 */
package scheduling

/** A schedule step's tag. */
interface ScheduleTagHolder {
    var scheduleTag: String
}
