/*
 * Sends a birthday as month and day only, so 1990-07-04 becomes "07-04".
 */
package us.cylevik.client.request

import org.joda.time.DateTime

class CareGiverConfirmRequest(val dateOfBirth: String?) {
    constructor(birthday: DateTime) : this(birthday.toString("MM-dd"))
}
