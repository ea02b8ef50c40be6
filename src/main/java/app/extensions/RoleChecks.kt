/*
 * Returns true for a MONITORING, GUARDIAN or null role.
 */
package app.extensions

import us.cylevik.client.response.OrganizerRole

fun OrganizerRole?.isMonitoringOrGuardian(): Boolean {
    return this == OrganizerRole.MONITORING || this == OrganizerRole.GUARDIAN || this == null
}
