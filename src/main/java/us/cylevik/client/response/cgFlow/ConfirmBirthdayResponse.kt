/*
 * Returns the passenger after a birthday confirmation, or null.
 */
package us.cylevik.client.response.cgFlow

import us.cylevik.client.data.Passenger

class ConfirmBirthdayResponse(
        val passenger: Passenger?
)
